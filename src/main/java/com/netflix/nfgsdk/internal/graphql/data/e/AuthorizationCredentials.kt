/*
 * Holds a three-string credential class with value equality, and Apollo adapters that read and
 * write a leaderboard response. LeaderboardAdapter reads the "ngpLeaderboard" field and hands its
 * object to NgpLeaderboardAdapter. That adapter reads "__typename" first, rewinds, and only when
 * the type is NGPLeaderboard lets PlayerEntriesAdapter read "name" and "totalPlayerEntries" from
 * the same object. Writing takes the same path in reverse, with no rewind needed.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException
import com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.valueOf.valueOf_2

/**
 * Mutable holder of three nullable strings whose equality and hash cover all three fields.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class values(
  @JvmField var JSONException_3: String?,
  @JvmField var valueOf: String?,
  @JvmField var values_3: String?,

) {
    /**
     * The no-argument constructor yields an all-null instance and can only be called from inside
     * the class.
     */
    private constructor() : this(null, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass never equals an
        // instance of this class.
        if (other == null || javaClass != other.javaClass) return false

        other as values

        if (valueOf != other.valueOf) return false
        if (values_3 != other.values_3) return false
        if (JSONException_3 != other.JSONException_3) return false

        return true
    }

    /**
     * The hash uses the same three fields as equals, so equal instances always hash alike, and a
     * null field counts as 0; with all fields null the result is 31*(31*0+0)+0 = 0.
     */
    override fun hashCode(): Int {
        var result = valueOf?.hashCode() ?: 0
        result = 31 * result + (values_3?.hashCode() ?: 0)
        result = 31 * result + (JSONException_3?.hashCode() ?: 0)
        return result
    }

    /**
     * The output contains each field's full value, quoted.
     */
    override fun toString(): String {
        return "AuthorizationCredentials{" +
                "userId='" + JSONException_3 + '\'' +
                "netflixId='" + valueOf + '\'' +
                ", secureNetflixId='" + values_3 + '\'' +
                '}'
    }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
object LeaderboardAdapter : Adapter<valueOf_2> {
  /**
   * The position in this list is the index selectName returns, so 0 means "ngpLeaderboard"; any
   * other result ends the loop.
   */
  private val names = listOf("ngpLeaderboard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf_2 {
    var ngpLeaderboard: JSONException? = null
    while(true) {
      when (reader.selectName(names)) {
        // obj(true) buffers the nested object so that NgpLeaderboardAdapter can rewind over it,
        // and nullable() turns a JSON null into null.
        0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // When the field never appears, null is passed here.
    return valueOf_2(
      ngpLeaderboard
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: valueOf_2) {
    writer.name("ngpLeaderboard")
    // The field name is always written, with a null value when the leaderboard is null.
    NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
object NgpLeaderboardAdapter : Adapter<JSONException> {
  private val names = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      JSONException {
    var __typename: String? = null
    // This stays null unless the type check below passes.
    var NGPLeaderboard_PlayerEntries: NetworkError? = null

    loop@ while (true) {
      when (reader.selectName(names)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing "__typename" fails the whole read, because the type check needs it.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // Read the same object again for the type-conditional fields.
    reader.rewind()
    // For example, "NGPLeaderboard" leads to a player-entries read, while any other typename
    // leaves the entries null.
    if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
      // The entry fields are read from this same object level, not from a nested field.
      NGPLeaderboard_PlayerEntries =
          PlayerEntriesAdapter.fromJson(reader, customScalarAdapters)
    }

    return JSONException(
      __typename,
      NGPLeaderboard_PlayerEntries)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: JSONException
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

    // The entry fields are written into the current object with no field name of their own, and
    // only when they are present.
    value.values()?.let {
      PlayerEntriesAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
object PlayerEntriesAdapter : Adapter<NetworkError> {
  /**
   * Index 0 selects "name" and index 1 selects "totalPlayerEntries".
   */
  private val names = listOf("name", "totalPlayerEntries")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NetworkError {
    var name: String? = null
    var totalPlayerEntries: Int? = null

    loop@ while (true) {
      when (reader.selectName(names)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing name throws here, while a missing total stays null.
    return NetworkError(
      name!!,
      totalPlayerEntries
    )
  }

  /**
   * Only the two fields are written, so the caller must already have opened the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NetworkError
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    writer.name("totalPlayerEntries")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
  }
}
