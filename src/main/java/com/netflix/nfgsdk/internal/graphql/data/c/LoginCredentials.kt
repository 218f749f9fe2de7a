/*
 * Holds login input, where countryCode may be absent, or present with a null value.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Optional

data class logVx(
  val userLoginId: String,
  val password: String,
  val countryCode: Optional<String?>,
)
