/*
 * Converts profile GraphQL response JSON into the Profile model and back, with one stateless
 * adapter object per nested type. ProfileAdapter is the entry point and hands each nested object
 * to a child adapter wrapped by obj() and nullable(), so a JSON null becomes a Kotlin null and the
 * reverse. Two fields can hold one of several concrete types, keyed by "__typename". Their
 * adapters are wrapped with obj(true), which buffers the object so it can be rewound and read once
 * per candidate type. Serialization writes names in a fixed order, and fragment fields are merged
 * into the parent object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.getLogTag as Profile

@Suppress("UNCHECKED_CAST", "NestedLambdaShadowedImplicitParameter", "USELESS_CAST")
internal class ProfileFragmentAdapters {
  /**
   * Reads and writes the top-level profile object; a JSON value of null for the whole profile is
   * not handled here and belongs to whatever wraps this adapter.
   */
  object ProfileAdapter : Adapter<Profile> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must stay
     * in step with the branches of the when in fromJson.
     */
    private val RESPONSE_NAMES = listOf("guid", "userId", "name", "isAccountOwner", "isKids", "isPinLocked", "primaryLanguage", "avatar", "publicIdentity", "publicIdentityConfiguration")
    /**
     * Each field starts as null and is filled as its name comes up, in any order; if a name
     * repeats, the later value wins. selectName skips values whose names are not in RESPONSE_NAMES
     * and returns -1 at the end of the object, which falls into else and ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile {
      var guid: String? = null
      var userId: String? = null
      var name: String? = null
      var isAccountOwner: Boolean? = null
      var isKids: Boolean? = null
      var isPinLocked: Boolean? = null
      var primaryLanguage: String? = null
      var avatar: Profile.Avatar? = null
      var publicIdentity: Profile.PublicIdentity? = null
      var publicIdentityConfiguration: Profile.PublicIdentityConfiguration? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // "guid" and "userId" use the non-null StringAdapter, so an explicit JSON null in either
          // is rejected while reading rather than stored.
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isAccountOwner =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> primaryLanguage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() consumes the nested object's begin and end markers around AvatarAdapter, and
          // nullable() lets a JSON null pass through as null without calling the inner adapter.
          7 -> avatar = AvatarAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object first, which is what lets
          // PublicIdentityConfigurationAdapter call rewind() on the reader it receives.
          9 -> publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The `!!` asserts make guid and userId required: if either name never appeared,
      // construction throws a NullPointerException. Every other field may be left null.
      return Profile(
        guid = guid!!,
        userId = userId!!,
        name = name,
        isAccountOwner = isAccountOwner,
        isKids = isKids,
        isPinLocked = isPinLocked,
        primaryLanguage = primaryLanguage,
        avatar = avatar,
        publicIdentity = publicIdentity,
        publicIdentityConfiguration = publicIdentityConfiguration
      )
    }

    /**
     * Writes only name/value pairs; the surrounding beginObject and endObject come from whoever
     * calls this adapter, such as an obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile
    ) {
      // Every field is written, including nulls, so a round trip through fromJson sees the same
      // set of names.
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isAccountOwner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
      writer.name("isKids")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
      writer.name("isPinLocked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
      writer.name("primaryLanguage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
      writer.name("avatar")
      AvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("publicIdentity")
      PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
      writer.name("publicIdentityConfiguration")
      PublicIdentityConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.publicIdentityConfiguration)
    }
  }

  /**
   * Reads the single optional "url" string; an empty object yields an Avatar whose url is null.
   */
  object AvatarAdapter : Adapter<Profile.Avatar> {
    private val RESPONSE_NAMES = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.Avatar {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Profile.Avatar(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Wraps an optional handle object; the nested object goes through HandleAdapter via
   * obj().nullable(), just as ProfileAdapter does for its child objects.
   */
  object PublicIdentityAdapter : Adapter<Profile.PublicIdentity> {
    private val RESPONSE_NAMES = listOf("handle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.PublicIdentity {
      var handle: Profile.Handle? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Profile.PublicIdentity(
        handle = handle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.PublicIdentity
    ) {
      writer.name("handle")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Reads the single optional "fullHandle" string; unknown names are skipped by selectName.
   */
  object HandleAdapter : Adapter<Profile.Handle> {
    private val RESPONSE_NAMES = listOf("fullHandle")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.Handle {
      var fullHandle: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Profile.Handle(
        fullHandle = fullHandle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.Handle
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  /**
   * Decodes a value whose concrete type is chosen by "__typename". The first pass reads only that
   * name, and each later pass reads the rewound object with the adapter for one candidate type.
   * For example, {"__typename":"FeatureUnavailable","reason":"x"} yields onUPIConfiguration null
   * and onFeatureUnavailable with reason "x".
   */
  object PublicIdentityConfigurationAdapter :
      Adapter<Profile.PublicIdentityConfiguration> {
    /**
     * Only "__typename" is selected in the first pass, so selectName skips all other names while
     * it looks for it.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.PublicIdentityConfiguration {
      var typename: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "__typename" fails with an IllegalStateException, since no branch could be
      // chosen without it.
      check(typename != null) {
        "__typename was not found"
      }
      // The object is read again for each concrete type it may match.
      reader.rewind()
      var _configuration: Profile.OnUPIConfiguration? = null
      // possibleTypes("UPIConfiguration").evaluate is true only when typename names that type.
      // ConfigurationAdapter then reads its own fields from the start of the buffered object and
      // skips "__typename".
      if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(),
          typename)) {
        _configuration = ConfigurationAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // The reader is rewound again because the previous branch may have read to the end of the
      // object.
      reader.rewind()
      var _featureUnavailable: Profile.OnFeatureUnavailable? = null
      // typename is a single string and the two candidate names differ, so at most one of the two
      // branches fills its field. An unrecognized type leaves both null and keeps only __typename.
      if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(),
          typename)) {
        _featureUnavailable = FeatureUnavailableAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // typename is known to be non-null here because the check above would otherwise have thrown.
      return Profile.PublicIdentityConfiguration(
        __typename = typename,
        onUPIConfiguration = _configuration,
        onFeatureUnavailable = _featureUnavailable
      )
    }

    /**
     * The fragment adapters write their fields into the same object right after "__typename", with
     * no key of their own, which mirrors how fromJson reads them from the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.PublicIdentityConfiguration
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the output holds only the fields of the matched type.
      if (value.onUPIConfiguration != null) {
        ConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIConfiguration)
      }

      if (value.onFeatureUnavailable != null) {
        FeatureUnavailableAdapter.toJson(writer, customScalarAdapters,
            value.onFeatureUnavailable)
      }

    }
  }

  /**
   * Reads the fields that apply when the configuration's type is UPIConfiguration; it runs on an
   * object already opened by the buffered wrapper around PublicIdentityConfigurationAdapter.
   */
  object ConfigurationAdapter : Adapter<Profile.OnUPIConfiguration> {
    private val RESPONSE_NAMES = listOf("handleConfiguration")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.OnUPIConfiguration {
      var handleConfiguration: Profile.HandleConfiguration? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) again buffers the nested object so HandleConfigurationAdapter can rewind it
          // between its type checks.
          0 -> handleConfiguration = HandleConfigurationAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Profile.OnUPIConfiguration(
        handleConfiguration = handleConfiguration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.OnUPIConfiguration
    ) {
      writer.name("handleConfiguration")
      HandleConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.handleConfiguration)
    }
  }

  /**
   * Works like PublicIdentityConfigurationAdapter, one level down: it reads "__typename", then
   * rewinds and reads once per candidate handle-configuration type.
   */
  object HandleConfigurationAdapter : Adapter<Profile.HandleConfiguration> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.HandleConfiguration {
      var typename: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "__typename" here also throws an IllegalStateException, before any rewind.
      check(typename != null) {
        "__typename was not found"
      }
      // The object is read again for each concrete type it may match.
      reader.rewind()
      var _upiHandleConfiguration: Profile.OnUPIHandleConfiguration? =
          null
      // Reads the length, pattern and requirement fields only when typename is
      // "UPIHandleConfiguration".
      if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(),
          typename)) {
        _upiHandleConfiguration = UpiHandleConfigurationAdapter.fromJson(reader,
            customScalarAdapters)
      }

      reader.rewind()
      var _featureConfigurationUnavailable: Profile.OnFeatureConfigurationUnavailable? =
          null
      // Rewound first, so "reason" is found even if the UPI branch above already consumed the
      // object. This branch runs only for typename "FeatureConfigurationUnavailable".
      if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(),
          typename)) {
        _featureConfigurationUnavailable = FeatureConfigurationUnavailableAdapter.fromJson(reader,
            customScalarAdapters)
      }

      return Profile.HandleConfiguration(
        __typename = typename,
        onUPIHandleConfiguration = _upiHandleConfiguration,
        onFeatureConfigurationUnavailable = _featureConfigurationUnavailable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.HandleConfiguration
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fields are written only for the fragment that is present, after "__typename" and inside
      // the same object.
      if (value.onUPIHandleConfiguration != null) {
        UpiHandleConfigurationAdapter.toJson(writer, customScalarAdapters,
            value.onUPIHandleConfiguration)
      }

      if (value.onFeatureConfigurationUnavailable != null) {
        FeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters,
            value.onFeatureConfigurationUnavailable)
      }

    }
  }

  /**
   * Reads handle length limits and pattern, all optional, and the required isHandleRequired flag.
   * Nothing here checks that handleMinLength is at most handleMaxLength.
   */
  object UpiHandleConfigurationAdapter : Adapter<Profile.OnUPIHandleConfiguration> {
    private val RESPONSE_NAMES = listOf("handleMinLength", "handleMaxLength", "handlePattern", "isHandleRequired")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.OnUPIHandleConfiguration {
      var handleMinLength: Int? = null
      var handleMaxLength: Int? = null
      var handlePattern: String? = null
      var isHandleRequired: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> handleMinLength = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> handleMaxLength = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // isHandleRequired uses the non-null BooleanAdapter, so a JSON null here is rejected
          // while reading.
          3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "isHandleRequired" never appears, the `!!` throws a NullPointerException, so that field
      // is mandatory for this type.
      return Profile.OnUPIHandleConfiguration(
        handleMinLength = handleMinLength,
        handleMaxLength = handleMaxLength,
        handlePattern = handlePattern,
        isHandleRequired = isHandleRequired!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.OnUPIHandleConfiguration
    ) {
      writer.name("handleMinLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
      writer.name("handleMaxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
      writer.name("handlePattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
      writer.name("isHandleRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
    }
  }

  /**
   * Holds the optional "reason" given when the handle configuration has the unavailable type;
   * missing or null gives a null reason.
   */
  object FeatureConfigurationUnavailableAdapter :
      Adapter<Profile.OnFeatureConfigurationUnavailable> {
    private val RESPONSE_NAMES = listOf("reason")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.OnFeatureConfigurationUnavailable {
      var reason: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Profile.OnFeatureConfigurationUnavailable(
        reason = reason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.OnFeatureConfigurationUnavailable
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Same shape as FeatureConfigurationUnavailableAdapter, but chosen one level higher, when the
   * public identity configuration's type is FeatureUnavailable.
   */
  object FeatureUnavailableAdapter : Adapter<Profile.OnFeatureUnavailable> {
    private val RESPONSE_NAMES = listOf("reason")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Profile.OnFeatureUnavailable {
      var reason: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Profile.OnFeatureUnavailable(
        reason = reason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Profile.OnFeatureUnavailable
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
