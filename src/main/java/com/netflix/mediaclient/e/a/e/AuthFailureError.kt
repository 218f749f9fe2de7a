/*
 * Builds one Apollo GraphQL client from a NetworkError configuration and hands it out through
 * AuthFailureError(). The constructor picks the coroutine dispatcher, wires an HTTP transport from
 * the config's tag and HTTP engine, and turns on automatic persisted queries when the config says
 * so. The client is created once, and each call returns that same instance.
 */
package com.netflix.mediaclient.e.a.e

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.nfgsdk.internal.graphql.d.a.NetworkError
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AuthFailureError @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(config: NetworkError) {
    private val dispatcher: CoroutineDispatcher
    private val config: NetworkError

    private val apolloClient: ApolloClient

    init {
        this.config = config
        // A null dispatcher from the config falls back to Dispatchers.IO, so requests still run
        // off the calling thread.
        dispatcher = config.dispatcher() ?: Dispatchers.IO
        // tag() and httpEngine() are force-unwrapped, so a config returning null for either throws
        // NullPointerException during construction.
        val builder =
            ApolloClient.Builder().requestedDispatcher(dispatcher)
                .networkTransport(
                    HttpNetworkTransport.Builder()
                        .httpRequestComposer(DefaultHttpRequestComposer(this.config.tag()!!))
                        .httpEngine(this.config.httpEngine()!!).build()
                )
        // When isEnabled() is true, both the hash-only request and the full-document retry are
        // sent as POST.
        apolloClient = if (this.config.isEnabled()) {
            builder.autoPersistedQueries(HttpMethod.Post, HttpMethod.Post).build()
        } else {
            builder.build()
        }
    }

    fun AuthFailureError(): ApolloClient {
        return apolloClient
    }

    companion object : com.netflix.android.volley.a.AuthFailureError("NetflixApolloClient")
}
