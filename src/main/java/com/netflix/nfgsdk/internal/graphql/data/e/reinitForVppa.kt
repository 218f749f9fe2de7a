/*
 * Converts the JSON of an SSO login response to and from its model objects through a tree of
 * Apollo adapters. NgpSsoLoginAdapter reads the top-level ngpSSOLogin field and hands its object
 * to SsoLoginResultAdapter. That adapter reads __typename first, rewinds, and then lets
 * AccountAdapter or CauseAndLocalizedStringAdapter parse the same object, depending on which
 * possible type the typename matches. Rewinding works only because the parents wrap these adapters
 * with obj(true), which buffers the whole object before it is read. The toJson methods walk the
 * same tree, writing each branch's fields into one flat object that the obj wrappers open and
 * close.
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
import com.netflix.nfgsdk.internal.graphql.data.c.isDisabled

/**
 * Holds the adapter singletons; none of them keeps state beyond its constant key list, so they can
 * be shared across calls.
 */
class reinitForVppa {

  object NgpSsoLoginAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.valueOf> {
    /**
     * Keys are matched by position: selectName returns the index in this list, so 0 means
     * ngpSSOLogin.
     */
    private val names = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.valueOf {
      var ngpSsoLogin: com.netflix.nfgsdk.internal.graphql.data.logVx.values? = null

      // selectName skips keys not listed in names and returns -1 once the object has no more keys,
      // which ends the loop; a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object so SsoLoginResultAdapter can rewind it, and
          // nullable() turns a JSON null into a null field instead of failing.
          0 -> ngpSsoLogin = SsoLoginResultAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }

      // A missing ngpSSOLogin key also leaves the field null, so the result is built either way.
      return com.netflix.nfgsdk.internal.graphql.data.logVx.valueOf(
        ngpSsoLogin
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.valueOf
    ) {
      // The wrappers match those used in fromJson, so a null value is written as JSON null and a
      // present one gets its own begin and end object around the flat fields.
      writer.name("ngpSSOLogin")
      SsoLoginResultAdapter.obj(true).nullable()
          .toJson(writer, adapters, value.JSONException())
    }
  }

  object SsoLoginResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.values> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.values {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the object has no __typename, because the branch
      // choice below depends on it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each possible type re-reads the object from its start
      reader.rewind()

      // evaluate is true only when __typename is one of the listed types; for example,
      // NGPSSOLoginFailure leaves loginSuccess null and fills only loginFailure, and a typename
      // matching neither leaves both null.
      val loginSuccess =
        if (possibleTypes("NGPSSOLoginSuccess").evaluate(adapters.variables(), __typename)) {
          AccountAdapter.fromJson(reader, adapters)
        } else {
          null
        }

      // The success branch moved the reader, so a second rewind is needed before the failure
      // branch reads the object again; without it the failure adapter would see only leftover
      // keys.
      reader.rewind()

      val loginFailure =
        if (possibleTypes("NGPSSOLoginFailure").evaluate(adapters.variables(), __typename)) {
          CauseAndLocalizedStringAdapter.fromJson(reader, adapters)
        } else {
          null
        }
      return com.netflix.nfgsdk.internal.graphql.data.logVx.values(
        __typename,
        loginSuccess,
        loginFailure
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.values
    ) {
      // The typename is written first, and each non-null branch then writes its fields into the
      // same open object, mirroring how fromJson read them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.NetworkError())
      if (value.values() != null) {
        AccountAdapter.toJson(writer, adapters, value.values()!!)
      }
      if (value.valueOf() != null) {
        CauseAndLocalizedStringAdapter.toJson(writer, adapters, value.valueOf()!!)
      }
    }
  }

  object AccountAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.ServerError> {
    private val names = listOf("account")

    /**
     * A success object must carry an account: account!! throws NullPointerException when the key
     * is absent.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.ServerError {
      var account: com.netflix.nfgsdk.internal.graphql.data.logVx.JSONException? = null

      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the account object because FragmentTypenameAdapter rewinds it before
          // handing it to the fragment adapter.
          0 -> account = FragmentTypenameAdapter.obj(true).fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.logVx.ServerError(
        account!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.ServerError
    ) {
      writer.name("account")
      FragmentTypenameAdapter.obj(true).toJson(writer,
          adapters, value.NetworkError())
    }
  }

  object FragmentTypenameAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.JSONException> {
    private val names = listOf("__typename")

    /**
     * Reads __typename, then rewinds and passes the whole object to AccountFieldsAdapter, so the
     * fragment reads every key from the start.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      reader.rewind()

      val fragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader, adapters)
      return com.netflix.nfgsdk.internal.graphql.data.logVx.JSONException(
        __typename,
        fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.JSONException
    ) {
      // The fragment adapter writes its fields after __typename inside the object opened by the
      // obj wrapper in AccountAdapter.
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.valueOf())
      com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, adapters,
          value.AuthFailureError())
    }
  }

  object CauseAndLocalizedStringAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.ResourceLocationType> {
    private val names = listOf("cause", "localizedString")

    /**
     * cause is required and localizedString optional: a missing cause key makes cause!! throw
     * NullPointerException, while a missing or null localizedString stays null.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.ResourceLocationType {
      var cause: isDisabled? = null

      var localizedString: com.netflix.nfgsdk.internal.graphql.data.logVx.AuthFailureError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> cause =
              com.netflix.nfgsdk.internal.graphql.data.c.b.JSONException.AuthFailureError.JSONException(reader, adapters)
          // Plain obj() without buffering is enough here because ValueAdapter never rewinds.
          1 -> localizedString = ValueAdapter.obj().nullable().fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.logVx.ResourceLocationType(
        cause!!,
        localizedString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.ResourceLocationType
    ) {
      // Both keys are always written, localizedString as JSON null when absent, so output can
      // contain a key the input lacked.
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.c.b.JSONException.AuthFailureError.JSONException(writer,
          adapters, value.NetworkError())
      writer.name("localizedString")
      ValueAdapter.obj().nullable()
          .toJson(writer, adapters, value.AuthFailureError())
    }
  }

  object ValueAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logVx.AuthFailureError> {
    private val names = listOf("value")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logVx.AuthFailureError {
      var value: String? = null
      while (true) {
        when (reader.selectName(names)) {
          // NullableStringAdapter accepts JSON null, so value ends up null both when the key holds
          // null and when it is missing.
          0 -> value = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.logVx.AuthFailureError(
        value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.logVx.AuthFailureError
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, adapters, value.values())
    }
  }
}
