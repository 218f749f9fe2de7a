package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every part of the alert is nullable, and an absent part stays null.
 */
@Suppress("SpellCheckingInspection")
data class AlertFields(
  val title: Title?,
  val message: Message?,
  val errorCode: String?,
  val dismissAction: DismissAction?,
  val secondaryAction: SecondaryAction?
) : Fragment.Data {
  /**
   * Title, Message, Label and Label1 share one shape but stay separate types, one for each
   * selection.
   */
  data class Title(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  )

  data class Message(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  )

  data class DismissAction(
    val label: Label?
  )

  data class SecondaryAction(
    val label: Label1?
  )

  data class Label(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  )

  data class Label1(
    val __typename: String,
    val localizedStringFields: Request.ResourceLocationType
  )
}
