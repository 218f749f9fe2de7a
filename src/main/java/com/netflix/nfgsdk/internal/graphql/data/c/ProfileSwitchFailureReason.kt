/*
 * Turns NGPProfileSwitchFailureReason raw strings into enum constants; valueOf() returns the
 * schema EnumType, and safeValueOf maps unknown strings to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.EnumType

enum class logEvent(val rawValue: String) {
  PASSPORT_NOT_AVAILABLE("PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID("PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED("PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  /**
   * This constant is spelled with three Cs, and it and the next constant are separate values, each
   * matched only by its own exact raw string.
   */
  PROFILE_ACCCESS_PIN_INCORRECT("PROFILE_ACCCESS_PIN_INCORRECT"),
  PROFILE_ACCESS_PIN_INCORRECT("PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE("UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER("FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE("CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND("CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE("GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE("AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD("GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN("FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH("PROFILE_NOT_MATURE_ENOUGH"),
  UNKNOWN__("UNKNOWN__");

  companion object JSONException {
    fun valueOf() = type
    val type: EnumType = EnumType(
      name = "NGPProfileSwitchFailureReason",
    )

    /**
     * Unlike the enum's built-in valueOf(String), this never throws, so "CUSTOMER_NOT_FOUND" gives
     * CUSTOMER_NOT_FOUND and any unlisted string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): logEvent = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
