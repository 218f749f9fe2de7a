package com.netflix.mediaclient.service.msl.d

/**
 * Collapses each line break and the indentation after it into one space.
 */
object ParseError {

    // Replace each whitespace character, together with any spaces after it, by a single space
    @JvmStatic
    fun JSONException(query: String): String =
        query.replace("\\s *".toRegex(), " ")
}
