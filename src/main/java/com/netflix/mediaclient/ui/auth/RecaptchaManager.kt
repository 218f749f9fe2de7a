/*
 * Checks whether reCAPTCHA can run for the held activity and starts token requests, building a
 * fresh RecaptchaRequestHandler per getRecaptcha call, which reports back through
 * RecaptchaResponseCallback as a RecaptchaResponse carrying either a token or an error.
 */
package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

class RecaptchaManager(
    val activity: ComponentActivity
) {
    fun interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    data class RecaptchaResponse(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    )

    fun canDoRecaptcha(): Boolean {
        val canDo = RecaptchaRequestHandler.canDoRecaptcha(activity)

        return canDo.valueOf()
    }

    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }
}
