/*
 * Defines a GraphQL query that looks up one leaderboard by name and models its response. Apollo
 * calls the query's methods to get the operation text, the response adapter, the root field and
 * the variable serializer. The nested data classes follow the response shape, from the root data
 * down to the name and player count. A companion helper builds the root field's name when it runs.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.logV
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger

data class valueOf(val leaderboardName: String) : Query<valueOf.valueOf_2> {
	fun valueOf() = leaderboardName
	override fun adapter(): Adapter<valueOf_2> = com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardAdapter.obj()

	override fun rootField(): CompiledField =CompiledField.Builder(name = decrypt("", TextUtils.getCapsMode("", 0, 0) + 18899).intern(), type=LocalLogger.valueOf.valueOf()).selections(com.netflix.nfgsdk.internal.graphql.data.a.values.valueOf()).build()

	@Suppress("unused")
	companion object {
		private var key: Long = 0L

		// XOR-decodes a string using a position-dependent key
		private fun decrypt(string: String?, region: Int): String {
			val byteArray: CharArray = string!!.toCharArray()
			// Both the loop index and the region are stored in shared fields of logV, so this lock
			// stops calls running at the same time from overwriting each other's position.
			synchronized(logV.valueOf) {
				logV.values = region
				val size = byteArray.size
				val output = CharArray(size)
				logV.NetworkError = 0
				while (logV.NetworkError < size) {
					// The key term is (index × region) XOR the low 32 bits of key. At index 0 this
					// is just the key bits.
					output[logV.NetworkError] = ((byteArray[logV.NetworkError].code) xor ((logV.NetworkError * logV.values) xor (key.toInt()))).toChar()
					logV.NetworkError++
				}
				return String(output)
			}
		}

		// This sets key when the companion loads, before any decrypt call can use it.
		init {
			initKey()
		}

		private fun initKey() {
			key = -8735008462583329337
		}
	}

	data class valueOf_2(val ngpLeaderboard: JSONException?) : Query.Data { fun values() = ngpLeaderboard }

	/**
	 * onNGPLeaderboard is null when __typename is not NGPLeaderboard. This matches the inline
	 * fragment in the query document.
	 */
	data class JSONException(val __typename: String, val onNGPLeaderboard : NetworkError?) { fun NetworkError() = __typename; fun values() = onNGPLeaderboard }

	data class NetworkError(val name: String, val totalPlayerEntries : Int?) { fun AuthFailureError() = name; fun NetworkError() = totalPlayerEntries }

	override fun name() = "LeaderboardInfo"

	override fun document() : String {
		return("query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries } } }")

	}

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		com.netflix.nfgsdk.internal.graphql.data.e.Request.ResourceLocationType.toJson(writer, customScalarAdapters, this)
	}

	override fun id(): String {
		return("")
	}
}
