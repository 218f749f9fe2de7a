/*
 * Converts the result of submitting a stat value between Apollo JSON and SubmitStatValue, the
 * local alias brought in by the import. EventSenderAdapter reads __typename first, then rewinds
 * the reader and lets the matching per-type adapter parse the same object, storing the other two
 * results as null. The three per-type adapters each know only their own field names. When writing,
 * the outer adapter puts __typename first and the filled per-type adapter appends its fields to
 * the same object.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.logD as SubmitStatValue

class EventSender {
  object EventSenderAdapter : Adapter<SubmitStatValue> {
    /**
     * Only index 0 is handled, so the scan stops at the first result that is not __typename.
     */
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatValue {
      var `__typename`: String? = null

      // If __typename never turns up, the loop still ends and the check below throws
      // IllegalStateException.
      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      check(`__typename` != null) { "__typename was not found" }
      // Every possible type is read from the same object, so the reader is rewound before each one.
      reader.rewind()
      // Each test compares __typename with one type name, so at most one of the three branches
      // parses. For example, "NGPStat_ArchivedStatDefinitionError" skips the first two and fills
      // only archivedStatDefinitionError.
      val submitStatValueSuccess = if (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(),
          `__typename`)) {
        SubmitStatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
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
      val archivedStatDefinitionError = if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(),
          `__typename`)) {
        ArchivedStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // __typename counts as non-null here because of the earlier check, and at most one of the
      // three slots is non-null.
      return SubmitStatValue(
        `__typename` = `__typename`,
        onNGPStat_SubmitStatValueSuccess = submitStatValueSuccess,
        onNGPStat_UnknownStatDefinitionError = unknownStatDefinitionError,
        onNGPStat_ArchivedStatDefinitionError = archivedStatDefinitionError
      )
    }

    /**
     * The caller must have opened the object, because no begin or end call is made here. Each null
     * slot contributes no fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatValue
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPStat_SubmitStatValueSuccess?.let { SubmitStatValueSuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_UnknownStatDefinitionError?.let { UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_ArchivedStatDefinitionError?.let { ArchivedStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads the success shape, where all three fields are required. A missing one makes its !! in
   * the return throw NullPointerException.
   */
  object SubmitStatValueSuccessAdapter : Adapter<SubmitStatValue.OnNGPStat_SubmitStatValueSuccess> {
    private val fieldNames = listOf(
      "statDefinitionName",
      "statValue",
      "aggregatedStatValue"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatValue.OnNGPStat_SubmitStatValueSuccess {
      var statDefinitionName: String? = null
      // Both value fields go through AnyAdapter, so they hold whatever JSON value type the reader
      // produces.
      var statValue: Any? = null
      var aggregatedStatValue: Any? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> statValue = AnyAdapter.fromJson(reader,
            customScalarAdapters)
          2 -> aggregatedStatValue = AnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // The argument order matches the order in which toJson writes these fields, but fromJson
      // accepts the keys in any order because selectName matches by name.
      return SubmitStatValue.OnNGPStat_SubmitStatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        statValue = statValue!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatValue.OnNGPStat_SubmitStatValueSuccess
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  /**
   * Selected only when __typename names the unknown-definition type. It rereads __typename after
   * the rewind and throws through !! if it is absent.
   */
  object UnknownStatDefinitionErrorAdapter : Adapter<SubmitStatValue.OnNGPStat_UnknownStatDefinitionError> {
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatValue.OnNGPStat_UnknownStatDefinitionError {
      var `__typename`: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return SubmitStatValue.OnNGPStat_UnknownStatDefinitionError(
        `__typename` = `__typename`!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatValue.OnNGPStat_UnknownStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Same pattern for the archived-definition shape: it reads only __typename and writes it back
   * under the same key.
   */
  object ArchivedStatDefinitionErrorAdapter : Adapter<SubmitStatValue.OnNGPStat_ArchivedStatDefinitionError> {
    private val typenameNames = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatValue.OnNGPStat_ArchivedStatDefinitionError {
      var `__typename`: String? = null

      loop@ while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return SubmitStatValue.OnNGPStat_ArchivedStatDefinitionError(
        `__typename` = `__typename`!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatValue.OnNGPStat_ArchivedStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
