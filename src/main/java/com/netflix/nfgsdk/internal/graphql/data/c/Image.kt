/*
 * Holds the Apollo ObjectType named Image, readable as type or through JSONException().
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class TimeoutError {
  public companion object JSONException {
    fun JSONException() = type
    public val type: ObjectType = ObjectType(
        name = "Image"
    )
  }
}
