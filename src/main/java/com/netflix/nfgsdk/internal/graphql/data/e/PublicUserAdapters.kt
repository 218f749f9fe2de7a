/*
 * Converts a GraphQL response holding a list of public-user lookup results between JSON and the
 * logV model classes, in both directions. NgpPublicUsersAdapter reads the top-level ngpPublicUsers
 * list and passes each element to PublicUserResultAdapter. That adapter reads __typename, rewinds,
 * and runs whichever of three fragment adapters matches the type: a found user, a not-found error
 * or a lookup error. Those delegate nested objects to PublicIdentityAdapter, HandleAdapter,
 * LocalizedTextAdapter and DescriptionAdapter. Each adapter is a stateless singleton whose
 * RESPONSE_NAMES order fixes the indexes its when branches match. No fromJson or toJson body here
 * opens or closes object braces, so callers must wrap them with obj() or open the object
 * themselves.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Namespace only: holds the nested adapter objects and has no state or members of its own.
 */
class PublicUserAdapters {
    /**
     * Reads one element of the ngpPublicUsers list, whose concrete GraphQL type decides which
     * fragment model gets filled. Each possibleTypes check names a different type and __typename
     * is a single string, so at most one of the three fragment results is non-null.
     */
    object PublicUserResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.ServerError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.ServerError {
            var __typename: String? = null
            var onPublicUser: com.netflix.nfgsdk.internal.graphql.data.logV.Request? = null
            var onNGPPublicUserNotFoundError: com.netflix.nfgsdk.internal.graphql.data.logV.NoConnectionError? = null
            var onNGPPublicUserLookupError: com.netflix.nfgsdk.internal.graphql.data.logV.ResourceLocationType? = null
            while (true) {
                // Only __typename is picked out on this first pass, so the type is known before
                // any fragment is parsed; the loop ends at the first result no branch handles.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename makes check throw IllegalStateException, since no fragment
            // could be chosen without it.
            check(__typename != null) { "__typename was not found" }
            // Each fragment reads the same object again from the start
            reader.rewind()
            // Example: __typename "NGPPublicUser" passes only this check, so onPublicUser is read
            // and both error fragments stay null. rewind needs a buffered reader, which obj(true)
            // in NgpPublicUsersAdapter supplies.
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename)) {
                onPublicUser = PublicUserAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewound whether or not the previous fragment ran, so each check starts again from
            // the object's first field.
            reader.rewind()
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPPublicUserNotFoundError = PublicUserNotFoundAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename)) {
                onNGPPublicUserLookupError = PublicUserLookupErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return com.netflix.nfgsdk.internal.graphql.data.logV.ServerError(__typename, onPublicUser, onNGPPublicUserNotFoundError, onNGPPublicUserLookupError)
        }

    /**
     * Writes __typename, then lets each non-null fragment adapter append its fields to the same
     * object, so the output is one flat object rather than nested ones; a null fragment writes
     * nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.ServerError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            if (value.JSONException() != null) {
                PublicUserAdapter.toJson(writer, customScalarAdapters, value.JSONException()!!)
            }
            if (value.AuthFailureError() != null) {
                PublicUserNotFoundAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
            }
            if (value.NetworkError() != null) {
                PublicUserLookupErrorAdapter.toJson(writer, customScalarAdapters, value.NetworkError()!!)
            }
        }

        /**
         * Holds only __typename because the first pass in fromJson needs nothing else.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
                "__typename"
        )
    }

    /**
     * Reads the found-user fragment: a required id and an optional nested publicIdentity object.
     */
    object PublicUserAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.Request> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.Request {
            var id: String? = null
            var publicIdentity: com.netflix.nfgsdk.internal.graphql.data.logV.ParseError? = null
            // break@loop exits the while, ending the read once selectName yields a result no
            // branch handles.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() returns null for a JSON null; otherwise obj() opens the nested
                    // object and hands it to PublicIdentityAdapter.
                    1 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id!! throws NullPointerException when the JSON had no id field; publicIdentity stays
            // null when absent or JSON null.
            return com.netflix.nfgsdk.internal.graphql.data.logV.Request(
                    id!!,
                    publicIdentity
            )
        }

    /**
     * Writes fields in RESPONSE_NAMES order: values() supplies the id and JSONException() the
     * identity object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.Request) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            writer.name("publicIdentity")
            PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }

        /**
         * selectName returns a position in this list, so 0 means id and 1 means publicIdentity;
         * reordering it would mismatch the when branches.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
                "id",
                "publicIdentity"
        )
    }

    /**
     * Reads the identity object nested in a found user: a required __typename and an optional
     * handle object.
     */
    object PublicIdentityAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.ParseError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.ParseError {
            var __typename: String? = null
            var handle: com.netflix.nfgsdk.internal.graphql.data.logV.values? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // __typename!! throws NullPointerException if the field was missing.
            return com.netflix.nfgsdk.internal.graphql.data.logV.ParseError(
                    __typename!!,
                    handle
            )
        }

    /**
     * valueOf() supplies __typename and values() the handle; nullable() writes a null handle as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "handle"
        )
    }

    /**
     * Reads the handle object; its single field fullHandle may be absent or null, and both give a
     * null fullHandle rather than an error.
     */
    object HandleAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.values> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.values {
            var fullHandle: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.logV.values(
                    fullHandle
            )
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.values) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "fullHandle"
        )
    }

    /**
     * Reads the not-found fragment from the rewound object: __typename, userId and an optional
     * localizedDescription.
     */
    object PublicUserNotFoundAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.NoConnectionError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.NoConnectionError {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: com.netflix.nfgsdk.internal.graphql.data.logV.valueOf? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The description goes through LocalizedTextAdapter, wrapped so a JSON null
                    // yields null instead of a nested read.
                    2 -> localizedDescription = LocalizedTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // __typename and userId are required and throw NullPointerException if absent;
            // localizedDescription stays null when missing.
            return com.netflix.nfgsdk.internal.graphql.data.logV.NoConnectionError(
                    __typename!!,
                    userId!!,
                    localizedDescription
            )
        }

    /**
     * Output follows RESPONSE_NAMES order: NetworkError() gives __typename, valueOf() the userId
     * and JSONException() the description.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("localizedDescription")
            LocalizedTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "userId",
                "localizedDescription"
        )
    }

    /**
     * Reads the description object of a not-found error; its value field is nullable, so an empty
     * object gives a model with a null value.
     */
    object LocalizedTextAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.valueOf> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.valueOf {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.logV.valueOf(
                    value
            )
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.valueOf) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.values())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "value"
        )
    }

    /**
     * Same field layout as the not-found fragment, but builds ResourceLocationType and reads its
     * description through DescriptionAdapter, so the two error kinds produce distinct model types.
     */
    object PublicUserLookupErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.ResourceLocationType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.ResourceLocationType {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: com.netflix.nfgsdk.internal.graphql.data.logV.AuthFailureError? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // __typename and userId throw NullPointerException if absent; the description may be
            // null.
            return com.netflix.nfgsdk.internal.graphql.data.logV.ResourceLocationType(
                    __typename!!,
                    userId!!,
                    localizedDescription
            )
        }

    /**
     * JSONException() supplies __typename, AuthFailureError() the userId and values() the
     * description, written in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.ResourceLocationType) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("localizedDescription")
            DescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "userId",
                "localizedDescription"
        )
    }

    /**
     * Same shape as LocalizedTextAdapter but produces AuthFailureError, the description type used
     * by the lookup-error fragment.
     */
    object DescriptionAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.AuthFailureError {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.logV.AuthFailureError(
                    value
            )
        }

    /**
     * The accessor named AuthFailureError() supplies the value string; a null is written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.AuthFailureError) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "value"
        )
    }

    /**
     * Reads the top-level data object holding the ngpPublicUsers list.
     */
    object NgpPublicUsersAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.logV.JSONException> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.logV.JSONException {
            var ngpPublicUsers: List<com.netflix.nfgsdk.internal.graphql.data.logV.ServerError>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each list element so PublicUserResultAdapter can rewind
                    // it, list() applies that per element, and nullable() lets the whole list be
                    // JSON null. Example: two elements typed NGPPublicUser and
                    // NGPPublicUserLookupError give two ServerError values, each with one non-null
                    // fragment.
                    0 -> ngpPublicUsers = PublicUserResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing ngpPublicUsers field also leaves the list null.
            return com.netflix.nfgsdk.internal.graphql.data.logV.JSONException(
                    ngpPublicUsers
            )
        }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.logV.JSONException) {
            writer.name("ngpPublicUsers")
            // Uses the same adapter chain as reading, so a null list becomes JSON null and each
            // element is written as one object.
            PublicUserResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }

        private val RESPONSE_NAMES: List<String> = listOf(
                "ngpPublicUsers"
        )
    }
}
