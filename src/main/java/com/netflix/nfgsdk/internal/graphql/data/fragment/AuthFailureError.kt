/*
 * Converts a stat-value result object between Apollo JSON and a NetworkError, using the object's
 * __typename to pick which of three shapes it holds. AuthFailureErrorAdapter first scans for
 * __typename, then rewinds the reader and passes the same object to whichever per-type adapter
 * matches, leaving the other two slots null. Each per-type adapter reads only its own field names.
 * When writing, the outer adapter emits __typename and the filled per-type adapter appends its
 * fields after it, so everything goes into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class AuthFailureError {
  object AuthFailureErrorAdapter : Adapter<NetworkError> {
    /**
     * selectName gives 0 for __typename, and any other result ends the scan.
     */
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError {
      var `__typename`: String? = null

      // Reading continues while selectName reports __typename, and the first other result stops
      // it. If __typename was never seen, the check below throws IllegalStateException with its
      // message.
      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      check(`__typename` != null) { "__typename was not found" }
      // Every possible type is read from the same object, so the reader is rewound before each one.
      reader.rewind()
      // Each branch tests __typename against one type name, and the three names differ, so at most
      // one branch parses. For example, __typename "NGPStat_StatValueNotFoundError" makes the
      // first two results null and fills only the third.
      val statValueSuccess = if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(),
          `__typename`)) {
        StatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val unknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(),
          `__typename`)) {
        UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val statValueNotFoundError = if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(),
          `__typename`)) {
        StatValueNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // The check above smart-casts __typename to non-null, so it can be passed here without !!.
      return NetworkError(
        `__typename` = `__typename`,
        onNGPStat_StatValueSuccess = statValueSuccess,
        onNGPStat_UnknownStatDefinitionError = unknownStatDefinitionError,
        onNGPStat_StatValueNotFoundError = statValueNotFoundError
        )
    }

    /**
     * This method opens and closes no object of its own, so the caller must already have begun
     * one. Null slots write nothing, which means only the matched shape adds fields after
     * __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPStat_StatValueSuccess?.let { StatValueSuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_UnknownStatDefinitionError?.let { UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_StatValueNotFoundError?.let { StatValueNotFoundErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Both fields are required. If either is absent from the object, the !! in the return throws
   * NullPointerException.
   */
  object StatValueSuccessAdapter : Adapter<NetworkError.OnNGPStat_StatValueSuccess> {
    private val fieldNames = listOf(
      "statDefinitionName",
      "aggregatedStatValue"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): NetworkError.OnNGPStat_StatValueSuccess {
      var statDefinitionName: String? = null
      var aggregatedStatValue: Any? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps whatever JSON value the reader yields (number, string, list, map and
          // so on) rather than a fixed Kotlin type.
          1 -> aggregatedStatValue = AnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return NetworkError.OnNGPStat_StatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        aggregatedStatValue = aggregatedStatValue!!
        )
    }
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnNGPStat_StatValueSuccess
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  /**
   * Used by the outer adapter only when __typename names this type. After the rewind it reads
   * __typename again from the same object.
   */
  object UnknownStatDefinitionErrorAdapter : Adapter<NetworkError.OnNGPStat_UnknownStatDefinitionError> {
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): NetworkError.OnNGPStat_UnknownStatDefinitionError {
      var `__typename`: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return NetworkError.OnNGPStat_UnknownStatDefinitionError(
        `__typename` = `__typename`!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnNGPStat_UnknownStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Mirrors the unknown-definition adapter for the not-found shape, and only __typename is read. A
   * missing key makes the !! throw.
   */
  object StatValueNotFoundErrorAdapter : Adapter<NetworkError.OnNGPStat_StatValueNotFoundError> {
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): NetworkError.OnNGPStat_StatValueNotFoundError {
      var `__typename`: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return NetworkError.OnNGPStat_StatValueNotFoundError(
        `__typename` = `__typename`!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnNGPStat_StatValueNotFoundError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
