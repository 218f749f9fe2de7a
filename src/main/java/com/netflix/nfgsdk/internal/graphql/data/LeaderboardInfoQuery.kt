package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.logV
import com.netflix.nfgsdk.internal.graphql.data.c.`Platform$LocalLogger`

data class LeaderboardInfoQuery(val leaderboardName: String) : Query<LeaderboardInfoQuery.Data> {
	override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.e.values.NetworkError.NetworkError.obj()

	override fun rootField(): CompiledField =CompiledField.Builder(name = decrypt("", TextUtils.getCapsMode("", 0, 0) + 18899).intern(), type=`Platform$LocalLogger`.valueOf.valueOf()).selections(com.netflix.nfgsdk.internal.graphql.data.a.values.valueOf()).build()

	@Suppress("unused")
	companion object {
		private var key: Long = 0L

		// XOR-decodes a string using a position-dependent key
		private fun decrypt(string: String?, region: Int): String {
			val byteArray: CharArray = string!!.toCharArray()
			synchronized(logV.valueOf) {
				logV.values = region
				val size = byteArray.size
				val output = CharArray(size)
				logV.NetworkError = 0
				while (logV.NetworkError < size) {
					output[logV.NetworkError] = ((byteArray[logV.NetworkError].code) xor ((logV.NetworkError * logV.values) xor (key.toInt()))).toChar()
					logV.NetworkError++
				}
				return String(output)
			}
		}

		init {
			initKey()
		}

		private fun initKey() {
			key = -8735008462583329337
		}
	}

	data class Data(val ngpLeaderboard: NgpLeaderboard?) : Query.Data

	data class NgpLeaderboard(val __typename: String, val onNGPLeaderboard : OnNGPLeaderboard?)

	data class OnNGPLeaderboard(val name: String, val totalPlayerEntries : Int?)

	override fun name() = "LeaderboardInfo"

	override fun document() : String {
		return("query LeaderboardInfo(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries } } }")

	}

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		com.netflix.nfgsdk.internal.graphql.data.e.`Request$ResourceLocationType`.values(writer, customScalarAdapters, this)
	}

	override fun id(): String {
		return("")
	}
}
