/*
 * Holds the Apollo ObjectType named FeatureUnavailable, readable as type or through
 * NetworkError().
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class ServerError {
  public companion object AuthFailureError {
    fun NetworkError() = type
    public val type: ObjectType = ObjectType(
        name = "FeatureUnavailable"
    )
  }
}
