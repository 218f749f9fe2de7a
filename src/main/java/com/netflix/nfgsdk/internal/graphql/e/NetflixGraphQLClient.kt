/*
 * Sends Apollo queries and mutations through a wrapped client as HTTP POST requests and tags each
 * one with a priority header. Both query and mutate get a call from
 * netflixApolloClient.AuthFailureError(), set the header and the method, then hand execution to
 * executeCall. Queries always use NORMAL priority, while mutations take the priority from the
 * caller.
 */
package com.netflix.nfgsdk.internal.graphql.e

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.netflix.mediaclient.e.a.e.AuthFailureError
import com.netflix.mediaclient.e.d.c.a.JSONException
import com.netflix.nfgsdk.internal.graphql.d.values

import io.reactivex.Observable

import kotlin.Unit

class valueOf(private val netflixApolloClient: AuthFailureError, destroyObservable: Observable<Unit>) : values {
    override suspend fun <Q : Query.Data> query(query: Query<Q>): ApolloResponse<Q> {
        val call = netflixApolloClient.AuthFailureError().query(query)
        call.addHttpHeader("X-Netflix-Internal-Volley-Priority", JSONException.NORMAL.toString())
            .httpMethod(HttpMethod.Post)
        // executeCall only runs the block and returns its response, so any exception thrown by
        // execute reaches the caller unchanged.
        return executeCall(call, null) {
            call.execute()
        }
    }

    override suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: JSONException,
    ): ApolloResponse<M> {
        val call = netflixApolloClient.AuthFailureError().mutation(mutation)
        // The header carries the toString() text of the caller's priority.
        call.addHttpHeader("X-Netflix-Internal-Volley-Priority", priority.toString())
            .httpMethod(HttpMethod.Post)
        return executeCall(call, null) {
            call.execute()
        }
    }

    private suspend fun <O : Operation.Data> executeCall(
        call: ApolloCall<O>,
        customNetworkExceptionMessage: String?,
        function: suspend () -> ApolloResponse<O>,
    ): ApolloResponse<O> {
        return function()
    }
}
