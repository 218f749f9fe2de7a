/*
 * Builds one GraphQL mutation that saves a progress slot: the four constructor values are its
 * variables, and the nested classes hold the parsed reply. The Apollo runtime writes the variables
 * through VolleyErrorAdapter and reads the reply into NetworkError with the adapter from
 * adapter(). The reply holds one nullable result. Its __typename comes with two nullable branches:
 * Request for a slot conflict, carrying the server's current snapshot, or NoConnectionError for
 * success, carrying the saved slot. rootField() takes its field name from a char table that the
 * companion object loads when the class is first used.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.EventSender
import com.netflix.nfgsdk.internal.graphql.data.e.VolleyErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.logIx

/**
 * slotName and base64Data fill the required ID! and String! variables of the query text, while
 * snapShotId and crc fill the optional ID and String ones, so only those two may be null.
 */
public class VolleyError(
  public val slotName: String,
  public val snapShotId: String?,
  public val base64Data: String,
  public val crc: String?,
) : com.apollographql.apollo3.api.Mutation<VolleyError.NetworkError> {
  /**
   * These accessors return the constructor properties unchanged and add no logic.
   */
  fun NetworkError() = slotName
  fun JSONException() = snapShotId
  fun values() = base64Data
  fun valueOf() = crc

  /**
   * Returned as a fixed literal, not computed from document() at run time, so editing the query
   * text leaves this value as it is.
   */
  public override fun id(): String = "c3af8ac759c5338645843b718d216c981a6b3a2a90c8d57569d749b6bb21b84b"

  /**
   * Both the conflict and the success branch spread the snapshot fragment, which selects id and
   * directDownload.base64Data; the response classes below follow exactly this selection shape.
   */
  public override fun document(): String =
      "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

  public override fun name(): String = "NgpProgressSaveSlot"

  /**
   * Delegates all variable writing to VolleyErrorAdapter, passing this whole instance.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
     com.netflix.nfgsdk.internal.graphql.data.e.VolleyErrorAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps NetworkErrorAdapter as an object adapter for the response data.
   */
  public override fun adapter(): Adapter<NetworkError> = VolleyErrorAdapters.NetworkErrorAdapter.obj()

  /**
   * The field name comes from decode(), whose offset, length and key are computed from platform
   * calls at run time. Offset plus length must stay within the four-char encoded table, or
   * decode() throws an index error. The decoded name is interned.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = decode(KeyEvent.normalizeMetaState(0), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4,
          (TextUtils.indexOf("", "") + 12803).toChar()).intern(),
      type = EventSender.AuthFailureError.NetworkError()
  ).selections(com.netflix.nfgsdk.internal.graphql.data.a.VolleyError.JSONException()).build()

  /**
   * Compares all four variables, and two null optional values count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VolleyError) return false
    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false
    if (base64Data != other.base64Data) return false
    if (crc != other.crc) return false
    return true
  }

  /**
   * Uses a 31-multiplier hash in which a null snapShotId or crc adds 0, which keeps it consistent
   * with equals().
   */
  public override fun hashCode(): Int {
    var result = slotName.hashCode()
    result = 31 * result + (snapShotId?.hashCode() ?: 0)
    result = 31 * result + base64Data.hashCode()
    result = 31 * result + (crc?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints base64Data in full, so the string grows with the payload size.
   */
  override public fun toString(): String = "NgpProgressSaveSlotMutation(slotName=" + slotName +
      ", snapShotId=" + snapShotId +
      ", base64Data=" + base64Data +
      ", crc=" + crc + ')'

  public companion object {
    /**
     * Set only by initKeys(); as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var encoded: CharArray

    private var xorKey: Long = 0L

    /**
     * Runs when the companion is first loaded, so encoded and xorKey are set before rootField()
     * can call decode().
     */
    init {
      initKeys()
    }

    /**
     * Decodes [length] chars of [encoded] starting at [offset], XORing each with its
     * position times [xorKey] and with [key].
     */
    private fun decode(
      offset: Int,
      length: Int,
      key: Char,
    ): String {
      // The loop index is a shared static counter rather than a local variable, so locking that
      // object is what stops concurrent calls from moving each other's index.
      return synchronized(com.b.c.JSONException.JSONException) {
        val resultCharArray = CharArray(length)
        com.b.c.JSONException.values = 0
        while (com.b.c.JSONException.values < length) {
          val index = com.b.c.JSONException.values
          // Worked case: at index 0 the index*xorKey term is 0, so the first char is just
          // encoded[offset] xor key. Later chars also mix in the 64-bit product, and
          // toInt().toChar() keeps only the low 16 bits.
          resultCharArray[index] = (encoded[index + offset].code.toLong() xor (index * xorKey) xor key.code.toLong()).toInt().toChar()
          com.b.c.JSONException.values++
        }
        resultCharArray.concatToString()
      }
    }

    /**
     * Internal and repeatable: calling it again reassigns the same table and key.
     */
    internal fun initKeys() {
      encoded = charArrayOf('\u3267', '\uca2d', '\uc2e9', '\uda8f')
      xorKey = -902700115656902577L
    }
  }

  /**
   * The single result field is nullable; for null, hashCode() yields 0 through Kotlin's
   * Any?.hashCode().
   */
  public class NetworkError(
    public val ngpProgressSaveSlot: JSONException?,
  ) : com.apollographql.apollo3.api.Mutation.Data {
    fun JSONException() = ngpProgressSaveSlot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (ngpProgressSaveSlot != other.ngpProgressSaveSlot) return false
      return true
    }

    public override fun hashCode(): Int = ngpProgressSaveSlot.hashCode()

    override public fun toString(): String = "Data(ngpProgress_saveSlot=" + ngpProgressSaveSlot + ')'
  }

  /**
   * Both branch fields are nullable, so callers must null-check each one, and __typename is kept
   * alongside them.
   */
  public class JSONException(
    public val __typename: String,
    public val onNGPProgress_SlotConflictError: Request?,
    public val onNGPProgress_SaveSlotSuccess: NoConnectionError?,
  ) {
    fun JSONException() = __typename
    fun valueOf() = onNGPProgress_SlotConflictError
    fun NetworkError() = onNGPProgress_SaveSlotSuccess
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (__typename != other.__typename) return false
      if (onNGPProgress_SlotConflictError != other.onNGPProgress_SlotConflictError) return false
      if (onNGPProgress_SaveSlotSuccess != other.onNGPProgress_SaveSlotSuccess) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
      result = 31 * result + (onNGPProgress_SaveSlotSuccess?.hashCode() ?: 0)
      return result
    }

    override public fun toString(): String = "NgpProgress_saveSlot(__typename=" + __typename +
        ", onNGPProgress_SlotConflictError=" +
        onNGPProgress_SlotConflictError + ", onNGPProgress_SaveSlotSuccess=" + onNGPProgress_SaveSlotSuccess + ')'
  }

  /**
   * Conflict branch: its currentSnapshot is nullable, unlike the success branch's slot and
   * snapshot.
   */
  public class Request(
    public val currentSnapshot: AuthFailureError?,
  ) {
    fun valueOf() = currentSnapshot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Request) return false
      if (currentSnapshot != other.currentSnapshot) return false
      return true
    }

    public override fun hashCode(): Int = currentSnapshot.hashCode()

    override public fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=" + currentSnapshot + ')'
  }

  /**
   * Holds the conflict branch's snapshot. It is a separate class from values, so the two
   * never compare equal even with identical fields.
   */
  public class AuthFailureError(
    public val __typename: String,
    public val snapshot: logIx,
  ) {
    fun JSONException() = __typename
    fun values() = snapshot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + snapshot.hashCode()
      return result
    }

    override public fun toString(): String = "CurrentSnapshot(__typename=" + __typename +
        ", snapshot=" + snapshot + ')'
  }

  /**
   * Success branch: slot is required here, so parsing needs it whenever this branch is built.
   */
  public class NoConnectionError(
    public val slot: ServerError,
  ) {
    fun JSONException() = slot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (slot != other.slot) return false
      return true
    }

    public override fun hashCode(): Int = slot.hashCode()

    override public fun toString(): String = "OnNGPProgress_SaveSlotSuccess(slot=" + slot + ')'
  }

  /**
   * Holds the saved slot's client id and its current snapshot; both are non-null and both take
   * part in equals and hashCode.
   */
  public class ServerError(
    public val slotClientId: String,
    public val currentSnapshot: values,
  ) {
    fun JSONException() = slotClientId
    fun NetworkError() = currentSnapshot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerError) return false
      if (slotClientId != other.slotClientId) return false
      if (currentSnapshot != other.currentSnapshot) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = slotClientId.hashCode()
      result = 31 * result + currentSnapshot.hashCode()
      return result
    }

    override public fun toString(): String = "Slot(slotClientId=" + slotClientId +
        ", currentSnapshot=" + currentSnapshot + ')'
  }

  /**
   * Success-side snapshot wrapper with the same two fields as AuthFailureError, holding the shared
   * snapshot fragment as logIx.
   */
  public class values(
    public val __typename: String,
    public val snapshot: logIx,
  ) {
    fun values() = __typename
    fun JSONException() = snapshot
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is values) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + snapshot.hashCode()
      return result
    }

    override public fun toString(): String = "CurrentSnapshot1(__typename=" + __typename +
        ", snapshot=" + snapshot + ')'
  }
}
