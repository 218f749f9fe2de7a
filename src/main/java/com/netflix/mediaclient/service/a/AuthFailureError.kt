/*
 * Contract with two Context setup calls, a Throwable handler, a String handler and a getter for a
 * CrashReporterConfig; the JSONException object implements it.
 */
package com.netflix.mediaclient.service.a

import android.content.Context
import com.netflix.android.api.common.CrashReporterConfig

interface AuthFailureError {
    fun AuthFailureError(context: Context)
    fun JSONException(throwable: Throwable)
    fun NetworkError(context: Context)
    fun NetworkError(value: String)
    fun valueOf(context: Context): CrashReporterConfig
}
