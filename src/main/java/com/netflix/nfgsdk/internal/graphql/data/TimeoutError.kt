/*
 * Describes the get-slot GraphQL query for Apollo. slotName is sent as $slotName, which the
 * document passes as the slotClientId argument, and the response goes to an adapter object in the
 * e package that fills the nested classes below. values holds the nullable ngpProgress_slot field,
 * JSONException holds its __typename and the NGPProgress_Slot branch, NetworkError holds the
 * slot's client id and current snapshot, and AuthFailureError holds that snapshot's __typename and
 * its snapshot fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

/** Fetches one cloud-save slot with its current snapshot (response adapters in e/logVDump.kt). */
data class TimeoutError(val slotName: String) : Query<TimeoutError.values> {
    override fun id(): String = ""
    override fun name(): String = "NgpProgressGetSlot"
    /**
     * The snapshot fragment asks for the snapshot's id and for its data as base64 under
     * directDownload.
     */
    override fun document(): String =
        "query NgpProgressGetSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"
    /**
     * TimeoutError("slot1"), for example, writes the single variable slotName with the value
     * "slot1".
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, slotName)
    }
    override fun adapter(): Adapter<values> = com.netflix.nfgsdk.internal.graphql.data.e.logVDump.SlotWrapperAdapter.obj()
    /** The root field's name is one of the encoded root-field names and is not decoded. */
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    /**
     * ngpProgress_slot is null when the response has no slot; the accessor methods return the same
     * fields as the properties.
     */
    data class values(val ngpProgress_slot: JSONException?) : Query.Data { fun values() = ngpProgress_slot }
    data class JSONException(val __typename: String, val onNGPProgress_Slot: NetworkError?) {
        fun valueOf() = __typename
        fun AuthFailureError() = onNGPProgress_Slot
    }
    /**
     * Both fields here are non-null, while the NGPProgress_Slot branch that holds this class may
     * itself be null.
     */
    data class NetworkError(val slotClientId: String, val currentSnapshot: AuthFailureError) {
        fun AuthFailureError() = slotClientId
        fun NetworkError() = currentSnapshot
    }
    /**
     * snapshot holds the fragment's id and its base64 data, read together with __typename.
     */
    data class AuthFailureError(val __typename: String, val snapshot: logIx) {
        fun JSONException() = __typename
        fun values() = snapshot
    }
}
