/*
 * Reads and writes the response data of a login operation for Apollo. DataAdapter takes the
 * top-level ngpLogin object and hands it, buffered, to LoginResultAdapter. That adapter scans for
 * __typename, then rewinds and lets LoginSuccessAdapter or LoginFailureAdapter parse the same
 * object again, depending on the type. AccountAdapter does the same for the account object,
 * handing it whole to a shared account fragment adapter. Writing walks the same tree, emitting
 * __typename first and then the chosen branch's fields inline.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class TimeoutError {
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError> {
    private val fieldNames: List<String> = listOf("ngpLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError {
      var ngpLogin: com.netflix.nfgsdk.internal.graphql.data.Request.JSONException? = null

      // selectName returns 0 for ngpLogin, and any other result returns at once, so a missing key
      // leaves ngpLogin null.
      while (true) {
        when (reader.selectName(fieldNames)) {
          // obj(true) buffers the nested object so LoginResultAdapter can call rewind and read it
          // more than once.
          0 -> ngpLogin =
            LoginResultAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> return com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError(ngpLogin)
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError,
    ) {
      writer.name("ngpLogin")
      LoginResultAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.valueOf())
    }
  }

  object LoginResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.JSONException> {
    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.Request.JSONException {
      var __typename: String? = null

      // This first pass looks only for __typename and stops on the first other result; the
      // remaining fields are read after rewind.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Without __typename no branch can be chosen, so a response lacking it fails here.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Rewind returns the buffered reader to the start of the object so the branch adapter sees
      // every field.
      reader.rewind()
      // Check for LoginSuccess
      val loginSuccess = if (possibleTypes("LoginSuccess").evaluate(
                      customScalarAdapters.variables(), __typename))
        // evaluate is true only when __typename is LoginSuccess, so for LoginFailure loginSuccess
        // stays null, and an unknown typename leaves both branches null.
        LoginSuccessAdapter.fromJson(reader, customScalarAdapters)
      else null

      // A second rewind is needed because the success branch, if it was taken, has already
      // consumed the fields.
      reader.rewind()
      // Check for LoginFailure
      val loginFailure = if (possibleTypes("LoginFailure").evaluate(
                      customScalarAdapters.variables(), __typename))
        LoginFailureAdapter.fromJson(reader, customScalarAdapters)
      else null

      return com.netflix.nfgsdk.internal.graphql.data.Request.JSONException(
        __typename,
        loginSuccess,
        loginFailure
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.Request.JSONException,
    ) {
      // Branch fields are written without a key of their own, so they merge into this object right
      // after __typename; with both branches null, only __typename is written.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      // Check for LoginSuccess
      if (value.NetworkError() != null) {
        LoginSuccessAdapter.toJson(writer, customScalarAdapters, value.NetworkError()!!)
      }


      // Check for LoginFailure
      if (value.AuthFailureError() != null) {
        LoginFailureAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
      }
    }
  }

  object LoginSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.NoConnectionError> {
    private val fieldNames: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.Request.NoConnectionError {
      var account: com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> account = AccountAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // account is required: if the key never appeared, the !! throws NullPointerException instead
      // of producing a success without an account.
      return com.netflix.nfgsdk.internal.graphql.data.Request.NoConnectionError(account!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.Request.NoConnectionError,
    ) {
      writer.name("account")
      AccountAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }

  object AccountAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError> {
    private val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // After the rewind, the fragment adapter parses the whole account object from its start, and
      // its result is stored next to the typename.
      reader.rewind()
      val FragmentValues =
          com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader,
          customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError(
        __typename,
        FragmentValues
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      // The fragment's fields go into the same object after __typename rather than under a nested
      // key.
      com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }

  object LoginFailureAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.values> {
    /**
     * cause and __typename may arrive in either order; selectName maps each one to its index, and
     * the loop ends on any other result.
     */
    private val fieldNames: List<String> = listOf("cause", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.netflix.nfgsdk.internal.graphql.data.Request.values {
      var cause: com.netflix.nfgsdk.internal.graphql.data.c.logD? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> cause = com.netflix.nfgsdk.internal.graphql.data.c.b.AuthFailureError.AuthFailureError.AuthFailureError(reader,
              customScalarAdapters)
          1 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are mandatory, so if either is missing the !! throws NullPointerException
      // rather than yielding a partial failure.
      return com.netflix.nfgsdk.internal.graphql.data.Request.values(
        cause!!,
        __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.Request.values,
    ) {
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.c.b.AuthFailureError.AuthFailureError.values(writer, customScalarAdapters,
          value.AuthFailureError())

      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }
}
