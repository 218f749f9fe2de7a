/*
 * Describes the delete-slot GraphQL mutation for Apollo. slotName and the optional snapShotId are
 * its variables, written by an adapter object in the e package, and the response goes to another
 * adapter, which fills the classes below. The answer's ngpProgress_deleteSlot field carries a
 * __typename and two branches. onSlotConflictError holds the server's current snapshot, and
 * onDeleteSlotSuccess holds the slot's client id and last snapshot id.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

/**
 * Deletes a cloud-save slot (variables: e/ServerErrorAdapter.kt, response: e/SlotAdapters.kt). The
 * document's input argument names are encoded in data/a/Request.kt and not decoded, so
 * [document] throws.
 */
data class ServerError(val slotName: String, val snapShotId: String?) : Mutation<ServerError.valueOf> {
    fun NetworkError() = slotName
    /**
     * snapShotId may be null, while slotName is always required.
     */
    fun valueOf() = snapShotId
    override fun id(): String = ""
    override fun name(): String = "NgpProgressDeleteSlot"
    override fun document(): String = throw IllegalStateException("delete-slot argument names are encoded and not decoded")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        com.netflix.nfgsdk.internal.graphql.data.e.ServerErrorAdapter.toJson(writer, customScalarAdapters, this)
    override fun adapter(): Adapter<valueOf> = com.netflix.nfgsdk.internal.graphql.data.e.SlotAdapters.DeleteSlotAdapter.obj()
    override fun rootField(): CompiledField = throw IllegalStateException("root-field name is encoded and not decoded")

    data class valueOf(val ngpProgress_deleteSlot: NetworkError?) : Mutation.Data { fun values() = ngpProgress_deleteSlot }
    /**
     * Both branch fields are nullable, so a caller has to check each of them.
     */
    data class NetworkError(val __typename: String, val onSlotConflictError: NoConnectionError?, val onDeleteSlotSuccess: AuthFailureError?) {
        fun AuthFailureError() = __typename
        fun values() = onSlotConflictError
        fun valueOf() = onDeleteSlotSuccess
    }
    /**
     * currentSnapshot may be null; when it is present, it wraps the snapshot fragment together
     * with its __typename.
     */
    data class NoConnectionError(val currentSnapshot: values?) { fun values() = currentSnapshot }
    data class values(val __typename: String, val snapshot: logIx) {
        fun NetworkError() = __typename
        fun values() = snapshot
    }
    data class AuthFailureError(val slotClientId: String, val lastSnapshotId: String) {
        fun AuthFailureError() = slotClientId
        fun JSONException() = lastSnapshotId
    }
}
