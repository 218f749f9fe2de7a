/*
 * Sends the set-handle mutation through Apollo and parses the answer with the private adapters
 * below. DataAdapter reads setHandle. SetHandleAdapter reads __typename, rewinds, and then reads
 * the fields of the matching outcome. HandleAdapter and DetailAdapter read the handle and the
 * alert, and AlertFieldsAdapters reads the alert body itself. Each adapter finds its fields
 * through readField, and toJson writes the same shape back, with every failure type's alert under
 * a single key.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.c.InputKind
import com.netflix.nfgsdk.internal.graphql.data.c.getId
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.Data as UnavailableError

/**
 * Sets the player's public handle. The answer is one of the UPISetHandleOutcome types (data/c/JsonSerializer.kt):
 * success carries the handle, each error the alert to show.
 */
data class SetHandleMutation(val handle: String) : Mutation<SetHandleMutation.Data> {
    override fun id(): String = ""
    override fun name(): String = "UpiSetHandle"
    /**
     * upiSetHandle is aliased to setHandle, the name DataAdapter looks for; all three error types
     * select the same alert fields, so one Failure class and one DetailAdapter serve them all.
     */
    override fun document(): String =
        "mutation UpiSetHandle(\$handle: String!) { setHandle: upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { fullHandle } } ... on UPIHandleModerationError { alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } ... on UPIHandleValidationError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, handle)
    }
    /**
     * Wrapped with obj() and no buffering, because DataAdapter reads its only field once and never
     * rewinds.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    /**
     * setHandle is null when the field is absent, because readField then returns null.
     */
    data class Data(val setHandle: SetHandle?) : Mutation.Data
    /** Only the member of the outcome's type is set. */
    data class SetHandle(val typename: String, val success: Success?, val moderation: Failure?, val unavailable: Failure?, val validation: Failure?)
    data class Success(val handle: Handle?)
    data class Handle(val fullHandle: String?)
    /**
     * Shared by the moderation, unavailable and validation outcomes; detail is null when the alert
     * is missing or JSON null.
     */
    data class Failure(val detail: Detail?)
    /**
     * alert is non-null: a Detail is built only after AlertFieldsAdapter has read the alert.
     */
    data class Detail(val __typename: String, val alert: AlertFields)

    private object DataAdapter : Adapter<Data> {
        /**
         * obj(true) buffers the setHandle object so SetHandleAdapter can rewind into it, and
         * nullable() turns a JSON null into a null setHandle.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            Data(readField(reader, "setHandle") { SetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) })
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("setHandle")
            SetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.setHandle)
        }
    }

    private object SetHandleAdapter : Adapter<SetHandle> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandle {
            // Because the object is buffered, __typename is found wherever it sits among the
            // fields; if it is absent, checkNotNull throws IllegalStateException and the parse
            // fails.
            val typename = checkNotNull(readField(reader, "__typename") { StringAdapter.fromJson(reader, customScalarAdapters) }) { "__typename was not found" }
            // The outcome's own fields are read again from the start of the buffered object.
            fun failure(): Failure {
                // readField has already scanned to the end of the object in search of __typename,
                // so the reader has to go back to the start before it can find alert.
                reader.rewind()
                return Failure(readField(reader, "alert") { DetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) })
            }
            // Each known type name fills only its own member. A name equal to
            // InputKind.upiHandleValidationError.name, for example, gives SetHandle(typename,
            // null, null, null, Failure(...)), and an unknown name leaves all four members null.
            return when (typename) {
                Exclusive.upiSetHandleSuccess.name -> {
                    reader.rewind()
                    SetHandle(typename, Success(readField(reader, "handle") { HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters) }), null, null, null)
                }
                // The getId.type name fills the moderation member.
                getId.type.name -> SetHandle(typename, null, failure(), null, null)
                UnavailableError.upiHandleUnavailableError.name -> SetHandle(typename, null, null, failure(), null)
                InputKind.upiHandleValidationError.name -> SetHandle(typename, null, null, null, failure())
                else -> SetHandle(typename, null, null, null, null)
            }
        }
        /**
         * Writes __typename, then handle for a success. It then writes alert for the first failure
         * member that is set, checked in the order moderation, unavailable, validation. An outcome
         * with no member set writes only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandle) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            value.success?.let {
                writer.name("handle")
                HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, it.handle)
            }
            (value.moderation ?: value.unavailable ?: value.validation)?.let {
                writer.name("alert")
                DetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, it.detail)
            }
        }
    }

    private object HandleAdapter : Adapter<Handle> {
        /**
         * A missing or null fullHandle gives Handle(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            Handle(readField(reader, "fullHandle") { NullableStringAdapter.fromJson(reader, customScalarAdapters) })
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    private object DetailAdapter : Adapter<Detail> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Detail {
            val typename = checkNotNull(readField(reader, "__typename") { StringAdapter.fromJson(reader, customScalarAdapters) }) { "__typename was not found" }
            // The rewind lets AlertFieldsAdapter read the alert object from its first field; both
            // callers wrap DetailAdapter with obj(true), which buffers the object so that the
            // rewind can work.
            reader.rewind()
            return Detail(typename, AlertFieldsAdapters.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Detail) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The alert's fields go into the same object as __typename, which matches what
            // fromJson reads.
            AlertFieldsAdapters.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alert)
        }
    }

    private companion object {
        /** Reads one field of the current object, skipping the others; a missing field reads as null. */
        fun <T> readField(reader: JsonReader, name: String, read: () -> T): T? {
            var result: T? = null
            // selectName returns 0 only for the single name asked for, so the loop ends when the
            // object's fields run out; if the name appears twice, the later value wins.
            while (reader.selectName(listOf(name)) == 0) result = read()
            return result
        }
    }
}
