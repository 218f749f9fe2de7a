/*
 * Supplies a Volley retry policy whose timeout grows with each retry, and two Apollo adapters that
 * move GraphQL response objects to and from JSON. The policy keeps its retry count and timeout as
 * mutable state, so one instance is good for one request's life. AggregatedStatValueAdapter reads
 * and writes one "ngpStat_aggregatedStatValue" field and hands its nested object to ItemAdapter.
 * ItemAdapter first finds "__typename", then rewinds the buffered object so the fragment adapter
 * can read the same fields again.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.RetryPolicy
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.AuthFailureError as Item
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.values as AggregatedStatValue

/**
 * The timeout defaults to 2500 ms, and JvmOverloads lets Java callers leave it out.
 */
open class NetworkError @JvmOverloads constructor(
  private var currentTimeout: Int = 2500
) : RetryPolicy {
  // Current timeout in ms (member name fixed by the RetryPolicy interface)
  override fun getCurrentTimeout(): Int = currentTimeout

  // Number of retries so far (member name fixed by the RetryPolicy interface)
  override fun getCurrentRetryCount(): Int = retryCount

  private var retryCount: Int = 0
  /**
   * With 2, the first two calls to retry pass and the third rethrows.
   */
  private val maxRetries: Int = 2
  /**
   * A factor of 1 makes each retry double the timeout.
   */
  private val backoffMultiplier: Float = 1f

  // Retry with a backed-off timeout; rethrows once the retries are used up
  @Throws(VolleyError::class)
  override fun retry(error: VolleyError) {
    // The count goes up before the check, so it reaches maxRetries + 1 on the call that fails.
    retryCount++

    // Grow the timeout by currentTimeout * backoffMultiplier
    currentTimeout = (currentTimeout + currentTimeout * backoffMultiplier).toInt()

    // From 2500 ms, the first retry gives count 1 and 5000 ms, and the second gives 2 and 10000
    // ms. The third gives 3 and 20000 ms and rethrows, so the timeout has already grown when the
    // error is thrown.
    val hasAttemptRemaining: Boolean = retryCount <= maxRetries
    if (!hasAttemptRemaining) {
      throw error
    }
  }

  /**
   * javaClass gives the runtime class, so a subclass prints its own name, as in "NetworkError:
   * <hash>, 1 / 2 [5000ms]".
   */
  override fun toString(): String {
    return String.format(
      javaClass.simpleName +
            ": %d, %d / %d [%dms]", hashCode(), retryCount,
      maxRetries, currentTimeout
    )
  }

  object AggregatedStatValueAdapter : Adapter<AggregatedStatValue> {
    private val NAMES = listOf("ngpStat_aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatValue = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AggregatedStatValue
    ): Unit = write(writer, customScalarAdapters, value)

    /**
     * Stops at the end of the object or at the first name not in NAMES. If the field never
     * appears, the result is built with a null item.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatValue {
      var item: Item? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the nested object so ItemAdapter can rewind it, and nullable() turns
          // a JSON null into a null item.
          0 -> item = ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AggregatedStatValue(item)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AggregatedStatValue
    ) {
      writer.name("ngpStat_aggregatedStatValue")
      // The field name is written every time, with JSON null when value.valueOf() returns null.
      ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

  object ItemAdapter : Adapter<Item> {
    private val NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Item
    ): Unit = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
      var typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no "__typename" was read, check throws IllegalStateException.
      check(typename != null) { "__typename was not found" }

      // Goes back to the start of the buffered object, so the fragment adapter sees every field,
      // "__typename" included.
      reader.rewind()
      val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.AuthFailureErrorAdapter.fromJson(reader,
          customScalarAdapters)

      return Item(typename, fragment)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Item
    ) {
      // Writes the type name, then the fragment's fields into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.AuthFailureErrorAdapter.toJson(writer,
          customScalarAdapters, value.NetworkError())
    }
  }
}
