/*
 * Converts the AlertFields GraphQL fragment between Apollo JSON streams and model objects, with
 * one adapter object per nested selection. AlertFieldsAdapter reads or writes the five top-level
 * fields. It hands each object-valued field to a nested adapter wrapped with obj() and nullable(),
 * so a JSON null maps to a null property. The four adapters whose selection is only __typename
 * read that name, rewind the reader, and let VolleyError.ResourceLocationTypeAdapter read the
 * fragment fields from the same object; exactly those four are wrapped with obj(true). One
 * response name is kept encoded and rebuilt by decode, which moves a shared index held in
 * TimeoutError under a lock.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.b.c.TimeoutError

/**
 * Reader and writer for AlertFields
 */
class AlertFieldsAdapters {

  /**
   * Top-level adapter. fromJson and toJson only delegate to readAlertFields and writeAlertFields.
   */
  object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * Round keys for decode: KEY_A and KEY_B feed the update of the second char of each block, and
     * KEY_C and KEY_D feed the first. Changing any of them changes every decoded name.
     */
    private const val KEY_A: Char = '\uc2bf'
    private const val KEY_B: Char = '\ue75a'
    private const val KEY_C: Char = '\u7be9'
    private const val KEY_D: Char = '\u4216'

    /**
     * The branch indexes 0 to 4 in readAlertFields follow this order, so reordering the list
     * without the when branches puts values into the wrong fields. The second entry is decoded
     * once, when the object is initialized.
     */
    private val RESPONSE_NAMES = listOf(
        "title",
        decode("\u5644\u6968\u628d\u686c\ueb99\ua009\u111b\u44c3", 7).intern(),
        "errorCode",
        "dismissAction",
        "secondaryAction"
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields {
      return readAlertFields(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields
    ) {
      writeAlertFields(writer, adapters, value)
    }

    /**
     * Each field starts as null and stays null if its name never comes up. If a name repeats, the
     * later value overwrites the earlier one. The result is always built from all five locals in
     * constructor order.
     */
    fun readAlertFields(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.ServerError? = null
      var secondField: AlertFields.AuthFailureError? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.valueOf? = null
      var secondaryAction: AlertFields.NetworkError? = null
      // The loop runs until selectName gives a result outside 0 to 4. The break leaves the while
      // loop, not only the when.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) here and in branch 1 lets the nested adapter rewind within the object it is
          // handed. Branches 3 and 4 use obj() because their adapters never rewind.
          0 -> title = TitleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> secondField = SecondFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // errorCode is a plain nullable string, so no nested adapter is involved.
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> dismissAction = DismissActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> secondaryAction = SecondaryActionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields(title, secondField, errorCode, dismissAction, secondaryAction)
    }

    /**
     * Writes the five fields in the same order as RESPONSE_NAMES, each through the same wrapped
     * adapter used for reading. No beginObject or endObject is called here, so opening and closing
     * the surrounding object is left to the caller.
     */
    fun writeAlertFields(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields,
    ) {
      writer.name("title")
      TitleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
      // The name is decoded again on every write instead of reusing the list entry, so each write
      // takes decode's lock.
      writer.name(decode("\u5644\u6968\u628d\u686c\ueb99\ua009\u111b\u44c3", 7).intern())
      SecondFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
      writer.name("dismissAction")
      DismissActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values())
      writer.name("secondaryAction")
      SecondaryActionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.NetworkError())
    }

    // Response names are stored encoded and decoded on use.
    private fun decode(encoded: String, length: Int): String {
      // Works on 2-char blocks, each put through 16 rounds, and keeps only the first length chars
      // of the output. Example: the 8-char input used here forms 4 blocks, and length 7 drops the
      // last decoded char. The input size must be even, because each step also reads index + 1.
      val input = encoded.toCharArray()
      // The loop index lives in the shared field TimeoutError.JSONException, so the lock keeps two
      // callers from moving the same index. The index is reset to 0 inside the lock before the
      // loop starts.
      synchronized(TimeoutError.AuthFailureError) {
        val output = CharArray(input.size)
        TimeoutError.JSONException = 0
        val block = CharArray(2)
        while (TimeoutError.JSONException < input.size) {
          block[0] = input[TimeoutError.JSONException]
          block[1] = input[TimeoutError.JSONException + 1]
          // sum starts at 58224 and falls by 40503 after each of the 16 rounds, so every round
          // mixes in a different value.
          var sum = 58224
          repeat(16) {
            // Each half is reduced by the xor of three terms: the other half plus sum, the other
            // half shifted left by 4 plus a key, and the other half shifted right by 5 plus a key.
            // .code widens to Int and toChar keeps only the low 16 bits, so the subtraction wraps.
            // The second char is updated first, and the first char then uses the new second char,
            // so these two lines must stay in this order.
            block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + KEY_A.code) xor ((block[0].code ushr 5) + KEY_B.code))).toChar()
            block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + KEY_C.code) xor ((block[1].code ushr 5) + KEY_D.code))).toChar()
            sum -= 40503
          }
          output[TimeoutError.JSONException] = block[0]
          output[TimeoutError.JSONException + 1] = block[1]
          TimeoutError.JSONException += 2
        }
        // Chars past length are computed but not included in the result.
        return String(output, 0, length)
      }
    }
  }

  /**
   * Adapter for the title selection, which holds only __typename plus the fragment read by
   * VolleyError.ResourceLocationTypeAdapter.
   */
  object TitleAdapter : Adapter<AlertFields.ServerError> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.ServerError {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.ServerError
    ) {
      write(writer, adapters, value)
    }

    /**
     * The scan stops at the first selectName result other than 0, so __typename is the only name
     * taken here.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.ServerError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(typenameNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when __typename never came. The rewind that follows returns
      // to the start of the object, so the fragment adapter sees every field again, __typename
      // included. This relies on the buffered reader that obj(true) supplies.
      check(typename != null) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again.
      reader.rewind()
      val fragment = VolleyError.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
      return AlertFields.ServerError(typename, fragment)
    }

    private val typenameNames = listOf("__typename")
    /**
     * Writes __typename from value.AuthFailureError(), then the fragment fields from
     * value.JSONException() into the same open object, since no object of their own is opened
     * here.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.ServerError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

      VolleyError.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  /**
   * Same read path as TitleAdapter. On write the getters are swapped: __typename comes from
   * JSONException() and the fragment from AuthFailureError().
   */
  object SecondFieldAdapter : Adapter<AlertFields.AuthFailureError> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.AuthFailureError {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.AuthFailureError
    ) {
      write(writer, adapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.AuthFailureError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again.
      reader.rewind()
      val fragment = VolleyError.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
      return AlertFields.AuthFailureError(typename, fragment)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      VolleyError.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Adapter for the dismissAction object, whose only selection is label. The label is read through
   * DismissLabelAdapter with obj(true) and may be null.
   */
  object DismissActionAdapter : Adapter<AlertFields.valueOf> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.valueOf {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.valueOf
    ) {
      write(writer, adapters, value)
    }

    private val RESPONSE_NAMES = listOf("label")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.valueOf {
      var label: AlertFields.values? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = DismissLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If label is missing or null in the JSON, the result holds a null label.
      return AlertFields.valueOf(label)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.valueOf,
    ) {
      writer.name("label")
      DismissLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

  /**
   * Same pattern as SecondFieldAdapter: typename check, rewind, then the fragment, with the same
   * getter order on write.
   */
  object DismissLabelAdapter : Adapter<AlertFields.values> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.values {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.values
    ) {
      write(writer, adapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.values {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again.
      reader.rewind()
      val fragment = VolleyError.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
      return AlertFields.values(typename, fragment)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.values,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      VolleyError.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Mirrors DismissActionAdapter for secondaryAction, reading label through SecondaryLabelAdapter.
   * The writer takes the label from valueOf().
   */
  object SecondaryActionAdapter : Adapter<AlertFields.NetworkError> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.NetworkError {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.NetworkError
    ) {
      write(writer, adapters, value)
    }

    private val RESPONSE_NAMES = listOf("label")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.NetworkError {
      var label: AlertFields.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = SecondaryLabelAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.NetworkError(label)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.NetworkError,
    ) {
      writer.name("label")
      SecondaryLabelAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

  /**
   * Same typename-then-rewind read as the other label adapters. On write, __typename comes from
   * values() and the fragment from valueOf().
   */
  object SecondaryLabelAdapter : Adapter<AlertFields.JSONException> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.JSONException {
      return read(reader, adapters)
    }

    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: AlertFields.JSONException
    ) {
      write(writer, adapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.JSONException {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(typename != null) {
        "__typename was not found"
      }
      // The fragment fields are read from the same object again.
      reader.rewind()
      val fragment = VolleyError.ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
      return AlertFields.JSONException(typename, fragment)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AlertFields.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())

      VolleyError.ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.valueOf())
    }
  }

}
