/*
 * Maps LoginFailureCause raw strings to enum constants, and UNKNOWN__ catches any string the enum
 * does not list.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.EnumType

enum class logD(val rawValue: String) {
  INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
  INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
  INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
  INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
  THROTTLING("THROTTLING"),
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  fun NetworkError() = rawValue

  companion object valueOf {
    fun JSONException() = type
    val type: EnumType = EnumType(
      name = "LoginFailureCause",
    )

    /**
     * Scans for an exact, case-sensitive match, so "THROTTLING" gives THROTTLING, while
     * "throttling" or a new server value gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): logD = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
