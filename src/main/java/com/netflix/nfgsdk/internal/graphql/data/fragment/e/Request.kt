/*
 * Builds the selection tree for a Profile: identity fields, flags, an avatar, the public handle,
 * and a nested choice of handle configuration. Data flows down through private lists built once.
 * publicConfigurationSelections picks UPIConfiguration or FeatureUnavailable by __typename, and
 * the UPIConfiguration branch opens handleConfiguration, which again picks UPIHandleConfiguration
 * or FeatureConfigurationUnavailable. NetworkError reuses values for each profile, and the nested
 * ResourceLocationType builds a separate, smaller list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.AppView
import com.netflix.nfgsdk.internal.graphql.data.c.ContextType
import com.netflix.nfgsdk.internal.graphql.data.c.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.c.addContextType
import com.netflix.nfgsdk.internal.graphql.data.c.error
import com.netflix.nfgsdk.internal.graphql.data.c.logV

object Request {
  private val `urlSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )

  private val `fullHandleSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )

  /**
   * Unlike ParseError's matching list, this one has no __typename entry. Both handle and its
   * fullHandle are optional.
   */
  private val `handleSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handle",
      type = AppView.AuthFailureError.NetworkError()
    ).selections(selections = `fullHandleSelections`).build()
  )

  /**
   * Length limits and pattern are optional and may be absent. Only isHandleRequired is marked
   * non-null, so a configuration always states whether a handle must be set.
   */
  private val `handleConfigSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handleMinLength",
      type = logV.values.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "handleMaxLength",
      type = logV.values.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "handlePattern",
      type = VolleyError.NetworkError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "isHandleRequired",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError().notNull()
    ).build()
  )

  /**
   * Reason selection for the FeatureConfigurationUnavailable branch; reason itself may be null.
   */
  private val `reasonSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )

  /**
   * __typename is listed first so the runtime can decide which of the two fragments below applies
   * to a given handleConfiguration value.
   */
  private val `handleConfigurationFragments`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UPIHandleConfiguration",
      possibleTypes = listOf("UPIHandleConfiguration")
    ).selections(selections = `handleConfigSelections`).build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureConfigurationUnavailable",
      possibleTypes = listOf("FeatureConfigurationUnavailable")
    ).selections(selections = `reasonSelections`).build()
  )

  /**
   * handleConfiguration is nullable, so a UPIConfiguration can come back with no handle
   * configuration at all.
   */
  private val `handleConfigurationSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handleConfiguration",
      type = addContextType.JSONException.valueOf()
    ).selections(selections = `handleConfigurationFragments`).build()
  )

  /**
   * Same shape as reasonSelections, but kept as its own list for the FeatureUnavailable branch of
   * publicIdentityConfiguration.
   */
  private val `unavailableSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = VolleyError.NetworkError.NetworkError()
    ).build()
  )

  /**
   * Two levels of type choice start here. This list picks between UPIConfiguration and
   * FeatureUnavailable, and UPIConfiguration leads into handleConfigurationFragments. For example,
   * a UPIConfiguration whose handleConfiguration is FeatureConfigurationUnavailable is read as
   * __typename, handleConfiguration, __typename again, then reason.
   */
  private val `publicConfigurationSelections`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UPIConfiguration",
      possibleTypes = listOf("UPIConfiguration")
    ).selections(selections = `handleConfigurationSelections`).build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureUnavailable",
      possibleTypes = listOf("FeatureUnavailable")
    ).selections(selections = `unavailableSelections`).build()
  )

  /**
   * guid and userId are the only required fields; name, the flags, primaryLanguage and the object
   * fields may all be null. The avatar field passes the variable avatarDimension as its dimension
   * argument, so every operation that uses this selection must declare and supply that variable.
   */
  val `values`: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "guid",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = VolleyError.NetworkError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "isAccountOwner",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "isKids",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "isPinLocked",
      type = com.netflix.nfgsdk.internal.graphql.data.c.Request.AuthFailureError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "primaryLanguage",
      type = VolleyError.NetworkError.NetworkError()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = TimeoutError.JSONException.JSONException()
    ).arguments(
      listOf(
      CompiledArgument(
        name = "dimension",
        value = CompiledVariable("avatarDimension")
      )
    )
    ).selections(selections = `urlSelections`).build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = error.valueOf.values()
    ).selections(selections = `handleSelections`).build(),
    CompiledField.Builder(
      name = "publicIdentityConfiguration",
      type = ContextType.NetworkError.NetworkError()
    ).selections(selections = `publicConfigurationSelections`).build()
  )

  /**
   * Groups a selection for an item with a required id and an optional directDownload object. When
   * directDownload is present, its base64Data is required.
   */
  object ResourceLocationType {
    private val `base64DataSelections`: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "base64Data",
        type = VolleyError.NetworkError.NetworkError().notNull()
      ).build()
    )

    // Rebuilds the outer list on every call but reuses base64DataSelections.
    fun JSONException(): List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
      ).build(),
      CompiledField.Builder(
        name = "directDownload",
        type = com.netflix.nfgsdk.internal.graphql.data.c.JSONException.values.AuthFailureError()
      ).selections(selections = `base64DataSelections`).build()
    )
  }
}
