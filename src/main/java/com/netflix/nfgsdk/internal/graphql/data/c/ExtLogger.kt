/*
 * Builds the NGPLeaderboard_EntriesOutcome union from two member types supplied by logEx and
 * canSendEvent, and the companion function returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.UnionType

class ExtLogger {

	companion object JSONException {
	  fun NetworkError() = ngpLeaderboardEntriesOutcome

		val ngpLeaderboardEntriesOutcome = UnionType("NGPLeaderboard_EntriesOutcome", logEx.valueOf.JSONException(), canSendEvent.AuthFailureError.JSONException())
	}
}
