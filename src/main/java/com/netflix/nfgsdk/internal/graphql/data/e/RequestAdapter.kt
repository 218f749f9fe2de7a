/*
 * Serializes a Request as GraphQL input variables, writing its three fields under "credentials",
 * "recaptchaResult" and "avatarDimension".
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.Request

object RequestAdapter : Adapter<Request> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
    // Reading always fails, because a Request only ever appears as input and is never parsed from
    // a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
    writer.name("credentials")
    com.netflix.nfgsdk.internal.graphql.data.c.b.NetworkError.obj().toJson(writer, customScalarAdapters, value.valueOf())
    writer.name("recaptchaResult")
    // This is the only field wrapped in nullable, so a null value is written as JSON null; the
    // other two are written without that wrapper.
    com.netflix.nfgsdk.internal.graphql.data.c.b.AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values())
    writer.name("avatarDimension")
    com.netflix.nfgsdk.internal.graphql.data.c.b.ParseError.toJson(writer, customScalarAdapters, value.NetworkError())
  }
}
