/*
 * Holds the fields of an alert fragment: a title, a message, an error code, and dismiss and
 * secondary actions that each carry an optional label. The title, message and labels each pair a
 * "__typename" with localized string fields, and every property is nullable apart from those inner
 * pairs.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

@Suppress("SpellCheckingInspection")
data class AlertFields(
  val title: ServerError?,
  val message: AuthFailureError?,
  val errorCode: String?,
  val dismissAction: valueOf?,
  val secondaryAction: NetworkError?
) : Fragment.Data {
  /**
   * Each accessor returns one constructor property under a different name, so valueOf() gives
   * errorCode and NetworkError() gives secondaryAction.
   */
  fun AuthFailureError() = title
  fun JSONException() = message
  fun valueOf() = errorCode
  fun values() = dismissAction
  fun NetworkError() = secondaryAction
  /**
   * The title, the message and the two labels share one shape but stay separate types, one for
   * each selection.
   */
  data class ServerError(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  ) {
    fun AuthFailureError() = __typename
    fun JSONException() = localizedStringFields
  }

  data class AuthFailureError(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  ) {
    fun JSONException() = __typename
    fun AuthFailureError() = localizedStringFields
  }

  /**
   * The dismiss action holds nothing beyond its optional label.
   */
  data class valueOf(
    val label: values?
  ) {
    fun valueOf() = label
  }

  data class NetworkError(
    val label: JSONException?
  ) {
    fun valueOf() = label
  }

  data class values(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  ) {
    fun JSONException() = __typename
    fun AuthFailureError() = localizedStringFields
  }

  data class JSONException(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  ) {
    fun values() = __typename
    fun valueOf() = localizedStringFields
  }
}
