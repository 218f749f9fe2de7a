/*
 * Describes optional GraphQL network settings: an on/off switch plus a nullable HttpEngine,
 * coroutine dispatcher and tag.
 */
package com.netflix.nfgsdk.internal.graphql.d.a

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

public interface NetworkError {
    public fun isEnabled(): Boolean

    public fun httpEngine(): HttpEngine?

    public fun dispatcher(): CoroutineDispatcher?

    public fun tag(): String?
}
