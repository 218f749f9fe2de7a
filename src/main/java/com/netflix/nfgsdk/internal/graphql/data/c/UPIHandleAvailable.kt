/*
 * Holds the Apollo ObjectType named UPIHandleAvailable, which has no interfaces, and valueOf()
 * returns that instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.ObjectType

public class getSchemaVersion {
  public companion object NetworkError {
    fun valueOf() = type
    public val type: ObjectType = ObjectType(
        name = "UPIHandleAvailable"
    )
  }
}
