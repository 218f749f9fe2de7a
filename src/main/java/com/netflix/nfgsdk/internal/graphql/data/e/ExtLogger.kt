/*
 * Converts the ngpProfileSwitch response between JSON and Kotlin objects with Apollo Kotlin
 * adapters, each a stateless singleton. Reading starts in AuthFailureError, which passes the
 * ngpProfileSwitch object to ServerError. ServerError reads __typename, rewinds, and then fills
 * the success fields through Request or the failure fields through ParseError, depending on that
 * type name. Request reads its nested objects through values, valueOf and JSONException, and
 * ParseError reads localizedString through NetworkError. Writing follows the same chain of
 * adapters, so the output has the same shape as the input. ServerError needs a buffered reader so
 * that it can rewind, and AuthFailureError provides one when it calls obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.c.logEvent
import java.io.IOException

/**
 * JSON response adapters for the ngpProfileSwitch result.
 */
class ExtLogger {
  /**
   * Adapter for the outer result object, whose only field is ngpProfileSwitch; fromJson and toJson
   * only hand off to valueOf and values.
   */
  object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError> {
    /**
     * selectName returns a name's position in this list, and each when branch below matches on
     * that position, so reordering the list means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("ngpProfileSwitch")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError {
      return valueOf(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError) {
      values(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun valueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError {
      // Stays null when the field is missing or is JSON null; the result type accepts null, so
      // nothing here fails on either case.
      var ngpProfileSwitch: com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError? = null
      // The loop ends when selectName returns a value that matches no branch, which happens at the
      // end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object before ServerError reads it, which is what
          // lets ServerError call rewind; nullable() maps JSON null to Kotlin null.
          0 -> ngpProfileSwitch = ServerError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError(
        ngpProfileSwitch
      )
    }

    @Throws(IOException::class)
    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.NetworkError) {
      // The same obj(true).nullable() chain writes the field, so a null value is written as a JSON
      // null instead of being left out.
      writer.name("ngpProfileSwitch")
      ServerError.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  /**
   * Adapter for the polymorphic ngpProfileSwitch object; the two fragment fields are filled
   * according to __typename.
   */
  object ServerError : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError {
      return valueOf(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError) {
      values(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun valueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError {
      // First pass over the object: only __typename is wanted here, and every other field is left
      // for the fragment adapters to read after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name neither fragment can be chosen, so a missing __typename stops the read
      // with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching inline fragment reads the object again from its start.
      reader.rewind()
      var onNGPProfileSwitchSuccess: com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType? = null
      // For example, when __typename is "NGPProfileSwitchSuccess" this test passes and Request
      // reads accessToken and the other success fields, the failure test below fails, and
      // onNGPProfileSwitchFailure stays null.
      if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPProfileSwitchSuccess = Request.values(reader, customScalarAdapters)
      }
      // The success read may have moved the reader to the end of the object, so the reader has to
      // go back to the start before the failure fields can be read.
      reader.rewind()
      var onNGPProfileSwitchFailure: com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError? = null
      if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPProfileSwitchFailure = ParseError.NetworkError(reader, customScalarAdapters)
      }
      // When the type name matches neither fragment, both fragment fields are null and only
      // __typename is kept.
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError(
        __typename,
        onNGPProfileSwitchSuccess,
        onNGPProfileSwitchFailure
      )
    }

    @Throws(IOException::class)
    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.NoConnectionError) {
      // The type name is written first, and each fragment present then adds its own fields to the
      // same JSON object with no wrapping name.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // A fragment is written only if it is non-null, so the output holds just the fields of the
      // fragment that was read.
      value.values()?.let { Request.AuthFailureError(writer, customScalarAdapters, it) }
      value.AuthFailureError()?.let { ParseError.AuthFailureError(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Adapter for the success fragment; ServerError calls its reader and writer directly, inside an
   * object it has already opened.
   */
  object Request : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType> {
    private val RESPONSE_NAMES: List<String> = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType {
      return values(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType) {
      AuthFailureError(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun values(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType {
      var accessToken: com.netflix.nfgsdk.internal.graphql.data.logVDump.values? = null
      var ngpProfile: com.netflix.nfgsdk.internal.graphql.data.logVDump.Request? = null
      var ngpAuthenticatedUser: com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessToken and ngpProfile use obj() with no nullable(), so they must be JSON objects;
          // only ngpAuthenticatedUser may be null.
          0 -> accessToken = values.obj().fromJson(reader, customScalarAdapters)
          1 -> ngpProfile = valueOf.obj().fromJson(reader, customScalarAdapters)
          2 -> ngpAuthenticatedUser = JSONException.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operators throw NullPointerException when accessToken or ngpProfile never appeared
      // in the JSON.
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType(
        accessToken!!,
        ngpProfile!!,
        ngpAuthenticatedUser
      )
    }

    @Throws(IOException::class)
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.ResourceLocationType) {
      writer.name("accessToken")
      values.obj().toJson(writer, customScalarAdapters, value.valueOf())
      writer.name("ngpProfile")
      valueOf.obj().toJson(writer, customScalarAdapters, value.AuthFailureError())
      writer.name("ngpAuthenticatedUser")
      // ngpAuthenticatedUser is always written, as JSON null when it is absent.
      JSONException.obj().nullable().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  /**
   * Adapter for the accessToken object, whose only field is token.
   */
  object values : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.values> {
    private val RESPONSE_NAMES: List<String> = listOf("token")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.values {
      return valueOf(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.values) {
      values(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun valueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.values {
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing token makes the !! throw NullPointerException, so token is required.
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.values(
        token!!
      )
    }

    @Throws(IOException::class)
    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.values) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())
    }
  }

  /**
   * Adapter for the ngpProfile object; id and loggingId are both required strings.
   */
  object valueOf : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "loggingId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.Request {
      return NetworkError(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.Request) {
      values(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.Request {
      var id: String? = null
      var loggingId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> loggingId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either id or loggingId never appeared, the !! throws NullPointerException before an
      // object is built.
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.Request(
        id!!,
        loggingId!!
      )
    }

    @Throws(IOException::class)
    fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.Request) {
      writer.name("id")
      // The value's NetworkError() getter goes under "id" and its valueOf() getter goes under
      // "loggingId", the same pairing the reader uses when it builds the object.
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("loggingId")
      StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

  /**
   * Adapter for the ngpAuthenticatedUser object, holding one required id.
   */
  object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError {
      return AuthFailureError(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError) {
      AuthFailureError(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id makes the !! throw NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError(
        id!!
      )
    }

    @Throws(IOException::class)
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.AuthFailureError) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Adapter for the failure fragment; ServerError calls it inside an object that is already open,
   * so it writes no object delimiters of its own.
   */
  object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("reason", "localizedString")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError {
      return NetworkError(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError) {
      AuthFailureError(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError {
      var reason: logEvent? = null
      var localizedString: com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // reason is required: if the name never appears it stays null, and the !! below throws
          // NullPointerException.
          0 -> reason = com.netflix.nfgsdk.internal.graphql.data.c.b.valueOf.values.JSONException(reader, customScalarAdapters)
          // localizedString may be missing or JSON null, and either case leaves it null.
          1 -> localizedString = NetworkError.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError(
        reason!!,
        localizedString
      )
    }

    @Throws(IOException::class)
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.ParseError) {
      writer.name("reason")
      // reason is written with the writer of the same external adapter object that read it, which
      // keeps the two directions symmetric.
      com.netflix.nfgsdk.internal.graphql.data.c.b.valueOf.values.valueOf(writer, customScalarAdapters, value.values())
      writer.name("localizedString")
      // Written even when it is null, as a JSON null.
      NetworkError.obj().nullable().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  /**
   * Adapter for the localizedString object, whose single value field is allowed to be null.
   */
  object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException {
      return AuthFailureError(reader, adapters)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException) {
      NetworkError(writer, adapters, value)
    }

    @Throws(IOException::class)
    fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, and no !! follows, so a missing or null value
          // gives an object whose value is null, with no error.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException(
        value
      )
    }

    @Throws(IOException::class)
    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logVDump.JSONException) {
      writer.name("value")
      // A null value is written as a JSON null under "value".
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }
}
