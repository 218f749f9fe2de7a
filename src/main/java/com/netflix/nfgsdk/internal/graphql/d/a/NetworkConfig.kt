package com.netflix.nfgsdk.internal.graphql.d.a

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

public interface NetworkError {
    public fun AuthFailureError(): Boolean

    public fun JSONException(): HttpEngine?

    public fun NetworkError(): CoroutineDispatcher?

    public fun valueOf(): String?
}
