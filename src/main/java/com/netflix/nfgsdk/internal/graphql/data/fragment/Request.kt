/*
 * Converts leaderboard entry JSON to and from ServerError objects, and holds the
 * ResourceLocationType fragment class. LeaderboardEntryAdapter reads the four entry fields by name
 * and hands the nested player object to PlayerAdapter, wrapped by obj(true) so that object is
 * buffered. PlayerAdapter reads __typename, rewinds the buffered object and passes it whole to
 * IdentityAdapters.IdentityAdapter. Neither adapter opens or closes its own outer object, so the
 * caller must do that.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// JSON adapters for the leaderboard entry fragment.
class Request {
    // Adapter for deserializing [Player] from a [JsonReader].
    object PlayerAdapter : Adapter<ServerError.Player> {
        /**
         * Only __typename is matched here; the remaining player fields are left to the identity
         * adapter after the rewind.
         */
        private val names = listOf("__typename")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Player {
            var typename: String? = null
            // Any selectName result other than 0 ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // checkNotNull throws IllegalStateException with this message when no __typename was
            // read; after the check, typename is known to be non-null.
            @Suppress("NAME_SHADOWING")
            checkNotNull(typename) { "__typename was not found" }

            // Rewinding works only because obj(true) gave this adapter a buffered object; it goes
            // back to the start so IdentityAdapter sees every field, __typename included.
            reader.rewind()
            val publicUser = IdentityAdapters.IdentityAdapter.fromJson(reader, customScalarAdapters)

            return ServerError.Player(
                typename = typename,
                publicUser = publicUser,
            )
        }
        
        /**
         * Writes __typename and then lets IdentityAdapter add its own fields into the same open
         * object, so the output is one flat object rather than a nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.Player) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            IdentityAdapters.IdentityAdapter.toJson(writer, customScalarAdapters, value.publicUser)
        }
    }

    // Adapter for deserializing `LeaderboardEntry` from JSON.
    object LeaderboardEntryAdapter : Adapter<ServerError> {
        /**
         * Each name's index is its branch number in fromJson, so reordering this list means
         * reordering the when branches too.
         */
        private val names = listOf("position", "rank", "statValue", "player")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ServerError {
            // All four fields start as null so that a missing field can be detected after the
            // loop.
            var position: Int? = null
            var rank: Int? = null
            var statValue: Any? = null
            var player: ServerError.Player? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter accepts any JSON value, so statValue may be a number, string, map
                    // or list.
                    2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) makes PlayerAdapter consume a whole nested object and buffers it,
                    // which is what lets PlayerAdapter call rewind.
                    3 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If any of the four fields was absent or null, the matching !! throws
            // NullPointerException and no entry is built.
            return ServerError(
                position!!,
                rank!!,
                statValue!!,
                player!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ServerError,
        ) {
            // Fields are written in the same order as names, inside an object the caller has
            // already begun.
            writer.name("position")
            IntAdapter.toJson(writer, customScalarAdapters, value.position)
            writer.name("rank")
            IntAdapter.toJson(writer, customScalarAdapters, value.rank)
            writer.name("statValue")
            AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
            writer.name("player")
            // The same obj(true) wrapper writes the braces around the player's fields.
            PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
        }
    }

    // A localized string.
    class ResourceLocationType (
        val typename: String,
        val value: String?,
    ) : Fragment.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceLocationType) return false
            
            if (typename != other.typename) return false
            if (value != other.value) return false
            
            return true
        }
        
        /**
         * Example: when value is null, the second term is 0, so the hash is 31 times
         * typename.hashCode().
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }
        
        override fun toString(): String {
            return "LocalizedStringFields(__typename=$typename, value=$value)"
        }
    }
}
