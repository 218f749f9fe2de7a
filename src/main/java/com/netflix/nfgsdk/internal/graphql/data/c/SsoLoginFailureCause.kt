/*
 * Parses NGPSSOLoginFailureCause raw strings into four constants, and valueOf() gives back a
 * constant's raw string.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.EnumType

enum class isDisabled(val rawValue: String) {
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  UNKNOWN__("UNKNOWN__");

  fun valueOf() = rawValue

  companion object AuthFailureError {
    fun NetworkError() = type
    val type: EnumType = EnumType(
      name = "NGPSSOLoginFailureCause",
    )

    /**
     * Matches exact strings only, so "TOKEN_INVALID" gives TOKEN_INVALID and any unlisted string
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): isDisabled = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
