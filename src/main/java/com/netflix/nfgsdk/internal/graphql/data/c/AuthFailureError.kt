/*
 * Holds three Apollo Optional fields that default to Absent, which keeps omitted values apart from
 * explicit nulls. equals and hashCode both use all three fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Optional

class AuthFailureError(
	val token: Optional<String?> = Optional.Absent,

	val error: Optional<String?> = Optional.Absent,

	val durationMs: Optional<Int?> = Optional.Absent
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return (other is AuthFailureError) && (token == other.token) && (error == other.error) && (durationMs ==
			other.durationMs)
	}

	override fun hashCode(): Int {
		// Standard 31-multiplier hash over the same three fields that equals compares.
		return ((token.hashCode() * 31 + error.hashCode()) * 31 + durationMs.hashCode())
	}

	override fun toString(): String = """AcquisitionRecaptchaResult(token=$token, error=$error, durationMs=$durationMs)"""
}
