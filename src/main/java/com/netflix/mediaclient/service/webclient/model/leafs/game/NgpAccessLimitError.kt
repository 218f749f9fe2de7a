/*
 * Builds a ServerError from an access-limit reason string and optional LocalizedStrings, using the
 * Context of the given PlatformClientContext. The error is built once at construction and is
 * reached only through getError, typed as Status.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import android.content.Context
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.user.a.ServerError as UserServerError

class NgpAccessLimitError(
    gameAppContext: PlatformClientContext,
    ngpAccessLimitReason: String,
    localizedStrings: LocalizedStrings?,
) {
    /**
     * Private here, so callers see this error only through getError and toString.
     */
    private val error: ServerError = run {
        val context: Context = gameAppContext.getContext()
        UserServerError.JSONException(context, ngpAccessLimitReason, localizedStrings)
    }

    /**
     * The cast succeeds only when the ServerError built above is also a Status.
     */
    fun getError(): Status = error as Status

    override fun toString(): String = "NGPAccessLimitError{errorStatus=$error}"

    companion object
}
