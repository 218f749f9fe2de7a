/*
 * Writes the variables object of the aggregated-stat query as one JSON string field, whose text
 * comes from value.values() through Apollo's StringAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Variables of the aggregated-stat query: only aggregatedStatName.
 */
object valueOf {
  fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NetworkError) {
    writer.name("aggregatedStatName")
    // The name must come first, because JsonWriter pairs each name with the value written next.
    StringAdapter.toJson(writer, customScalarAdapters, value.values())
  }
}
