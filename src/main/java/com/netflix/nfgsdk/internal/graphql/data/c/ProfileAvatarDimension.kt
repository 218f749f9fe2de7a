/*
 * Lists the avatar sizes of ProfileAvatarDimension as enum constants parsed from their raw
 * strings, and unrecognised strings fall back to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.EnumType

enum class isDebug(val rawValue: String) {
  AVATAR_SIZE_32("AVATAR_SIZE_32"),
  AVATAR_SIZE_34("AVATAR_SIZE_34"),
  AVATAR_SIZE_50("AVATAR_SIZE_50"),
  AVATAR_SIZE_52("AVATAR_SIZE_52"),
  AVATAR_SIZE_56("AVATAR_SIZE_56"),
  AVATAR_SIZE_64("AVATAR_SIZE_64"),
  AVATAR_SIZE_66("AVATAR_SIZE_66"),
  AVATAR_SIZE_80("AVATAR_SIZE_80"),
  AVATAR_SIZE_100("AVATAR_SIZE_100"),
  AVATAR_SIZE_104("AVATAR_SIZE_104"),
  AVATAR_SIZE_112("AVATAR_SIZE_112"),
  AVATAR_SIZE_116("AVATAR_SIZE_116"),
  AVATAR_SIZE_160("AVATAR_SIZE_160"),
  AVATAR_SIZE_190("AVATAR_SIZE_190"),
  AVATAR_SIZE_200("AVATAR_SIZE_200"),
  AVATAR_SIZE_310("AVATAR_SIZE_310"),
  AVATAR_SIZE_320("AVATAR_SIZE_320"),
  UNKNOWN__("UNKNOWN__");

  companion object valueOf {
    /**
     * Does the same lookup as safeValueOf, so "AVATAR_SIZE_64" gives AVATAR_SIZE_64.
     */
    fun AuthFailureError(rawValue: String) = safeValueOf(rawValue)
    // The schema type is built but not kept.
    init {
      EnumType(
        name = "ProfileAvatarDimension",
      )
    }

    /**
     * Scans every constant on each call, so an unlisted size such as "AVATAR_SIZE_48" yields
     * UNKNOWN__ and does not throw.
     */
    fun safeValueOf(rawValue: String): isDebug = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
