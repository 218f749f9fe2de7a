package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.logV

/**
 * Writes the variables of the NgpPublicUsers query: userIds, a required list of IDs.
 */
object logWx {
  object valueOf {
    fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logV) {
      writer.name("userIds")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
    }
  }
}
