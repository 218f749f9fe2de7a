/*
 * Declares how GraphQL operations run as suspend calls that return an ApolloResponse. Mutations
 * also take a JSONException priority, which defaults to NORMAL.
 */
package com.netflix.nfgsdk.internal.graphql.d

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.e.d.c.a.JSONException

public interface values {
    public suspend fun <Q : Query.Data> query(query: Query<Q>): ApolloResponse<Q>
    public suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: JSONException = JSONException.NORMAL
    ): ApolloResponse<M>
}
