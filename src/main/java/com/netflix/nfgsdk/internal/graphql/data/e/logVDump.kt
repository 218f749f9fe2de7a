/*
 * Converts a JSON object holding an ngpProgress_slot field to and from nested TimeoutError types,
 * with one adapter for each level of nesting. SlotWrapperAdapter reads the outer field and hands
 * the nested object to NgpProgressSlotAdapter. That adapter reads __typename, rewinds, and passes
 * the same object to SlotDataAdapter only when the type condition matches. SlotDataAdapter reads
 * slotClientId and currentSnapshot, and hands the snapshot to SnapshotAdapter, which reads
 * __typename and then rewinds so LogIxAdapter can read the fragment fields. Rewinding works
 * because the obj(true) wrappers buffer each nested object before it is read.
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
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.LogIxAdapter

public object logVDump {
    public object SlotWrapperAdapter : Adapter<TimeoutError.values> {
        private val fieldNames = listOf("ngpProgress_slot")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.values {
            
            var ngpProgressSlot: TimeoutError.JSONException? = null
            while (true) {
                // selectName returns the index of the next field named in fieldNames, or -1 once
                // no listed field remains, and that ends the loop.
                when (reader.selectName(fieldNames)) {
                    // A JSON null leaves the slot null; otherwise obj(true) buffers the nested
                    // object so NgpProgressSlotAdapter can rewind it.
                    0 -> ngpProgressSlot = NgpProgressSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }
            return TimeoutError.values(ngpProgressSlot)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.values
        ) {
            
            writer.name("ngpProgress_slot")
            // nullable() writes JSON null when value.values() returns no slot; otherwise obj(true)
            // wraps the slot fields in their own object.
            NgpProgressSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

    public object NgpProgressSlotAdapter : Adapter<TimeoutError.JSONException> {
        private val fieldNames = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.JSONException {
            
            var __typename:
            kotlin.String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }
            // The type condition below needs __typename, so an object without it fails here with
            // IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again for the type-conditional fields
            reader.rewind()
            // After the rewind the reader is back at the start of the buffered object, so
            // SlotDataAdapter reads its fields from the same object.
            var onNgpProgress_Slot: TimeoutError.NetworkError? = null
            // For example, a __typename of "NGPProgress_Slot" matches and fills
            // onNgpProgress_Slot; any other typename leaves it null, and __typename is still kept.
            if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), __typename)) {
                onNgpProgress_Slot = SlotDataAdapter.fromJson(reader, customScalarAdapters)
            }

            return TimeoutError.JSONException(__typename, onNgpProgress_Slot)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.JSONException
        ) {
            
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            // The matched type's fields go into the same JSON object right after __typename; when
            // AuthFailureError() returns null, only __typename is written.
            value.AuthFailureError()?.let { SlotDataAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    public object SlotDataAdapter : Adapter<TimeoutError.NetworkError> {
        private val fieldNames = listOf("slotClientId", "currentSnapshot")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError {
            
            var slotClientId:
            kotlin.String? = null
            var currentSnapshot:
            TimeoutError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the snapshot object so SnapshotAdapter can rewind it;
                    // unlike the outer slot, there is no nullable() wrapper here.
                    1 -> currentSnapshot = SnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }
            // Both fields are required: if either is absent from the object, the !! throws
            // NullPointerException.
            return TimeoutError.NetworkError(slotClientId!!, currentSnapshot!!)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.NetworkError
        ) {
            
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("currentSnapshot")
            // obj(true) opens and closes a nested JSON object around the snapshot fields.
            SnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    public object SnapshotAdapter : Adapter<TimeoutError.AuthFailureError> {
        private val fieldNames = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
            
            var __typename:
            kotlin.String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the object again for the fragment fields
            reader.rewind()
            // LogIxAdapter reads the rewound object from its start, so it sees every field that
            // the loop above skipped.
            val snapshot = LogIxAdapter.fromJson(reader, customScalarAdapters)
            return TimeoutError.AuthFailureError(__typename, snapshot)
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.AuthFailureError
        ) {
            
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // LogIxAdapter writes its fields into the same object after __typename, so no name
            // call comes before it.
            LogIxAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }
}
