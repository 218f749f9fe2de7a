/*
 * Describes what is fetched for the ngpPublicUsers field, given the userIds variable: a list of
 * results, each resolved by its concrete type. An NGPPublicUser yields publicIdentity with its
 * handle and fullHandle. NGPPublicUserNotFoundError and NGPPublicUserLookupError each yield a
 * non-null userId and a localizedDescription value. The lists are built leaf-first and each refers
 * to ones declared above it, so property order must be kept. Callers read the finished tree
 * through publicUsersSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.c.AppView
import com.netflix.nfgsdk.internal.graphql.data.c.error
import com.netflix.nfgsdk.internal.graphql.data.c.snapshot

public object PublicUserSelections {
  /**
   * fullHandle has no notNull(), so a handle without one is still accepted.
   */
  private val __fullHandle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
    ).build()
  )

  private val __handle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "handle",
      type = AppView.AuthFailureError.NetworkError()
    ).selections(__fullHandle)
    .build()
  )

  private val __publicIdentity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = error.valueOf.values()
    ).selections(__handle)
    .build()
  )

  private val __value: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
    ).build()
  )

  /**
   * __error and __error1 hold the same fields but are separate lists with their own __value and
   * __value1 leaves. The not-found and lookup-error fragments each use one of them, so editing the
   * fields for one error type leaves the other unchanged.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = com.netflix.nfgsdk.internal.graphql.data.c.getLogTag.valueOf.AuthFailureError()
    ).selections(__value)
    .build()
  )

  private val __value1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError()
    ).build()
  )

  private val __error1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = com.netflix.nfgsdk.internal.graphql.data.c.ParseError.JSONException.JSONException().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = com.netflix.nfgsdk.internal.graphql.data.c.getLogTag.valueOf.AuthFailureError()
    ).selections(__value1)
    .build()
  )

  /**
   * __typename is requested so the response can be matched to a fragment. Only the fragment whose
   * typeCondition equals the returned type adds its fields, and each fragment lists exactly one
   * possible type.
   */
  private val __publicUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NetworkError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPublicUser",
      possibleTypes = listOf("NGPPublicUser")
    ).selections(__publicIdentity)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPublicUserNotFoundError",
      possibleTypes = listOf("NGPPublicUserNotFoundError")
    ).selections(__error)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPublicUserLookupError",
      possibleTypes = listOf("NGPPublicUserLookupError")
    ).selections(__error1)
    .build()
  )

  private val __ngpPublicUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpPublicUsers",
      type = snapshot.AuthFailureError.get().notNull().list()
    ).arguments(listOf(
        CompiledArgument(
          name = "userIds",
          value = CompiledVariable("userIds")
        )
      )).selections(__publicUser)
    .build()
  )

  public val publicUsersSelections: List<CompiledSelection>
    get() = __ngpPublicUsers
}
