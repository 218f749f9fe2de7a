/*
 * Wraps a server action string and optional LocalizedStrings into a ServerError, built once at
 * construction from the Context that the PlatformClientContext supplies; toString reports that
 * error.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import android.content.Context
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.mediaclient.service.user.a.ServerError as UserServerError

class NgpAccessDeniedError(
    gameAppContext: PlatformClientContext,
    serverAction: String,
    localizedStrings: LocalizedStrings?
) {
    /**
     * Built in the property initializer, so getContext runs during construction and any exception
     * from it surfaces from the constructor.
     */
    val error: ServerError = run {
        val context: Context = gameAppContext.getContext()
        UserServerError.NetworkError(context, serverAction, localizedStrings)
    }

    override fun toString(): String = "NGPAccessDeniedError{errorStatus=$error}"

    companion object
}
