/*
 * Turns an error status carried in the launching intent into a dialog whose action ends the app,
 * or finishes at once when no dialog is called for. startSdkErrorActivity copies the caller's
 * extras into a new-task intent. onCreate reads those extras back, builds a Status, stores its
 * code in lastErrorCode and picks the dialog's title, text and kill action from that code. Every
 * dialog message ends with the numeric error code.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // With no status_code_int_value extra, the last stored code is reused. When
        // StatusCode.JSONException returns null, JSONException.valueOf is used as the status
        // instead.
        val statusCode = StatusCode.JSONException(
                intent.getIntExtra("status_code_int_value", lastErrorCode)
        )

        val status: Status = if (statusCode == null) {
            JSONException.valueOf
        } else {
            // Only a built ServerError receives the two display extras. The show-message flag
            // defaults to false, and the message string is null when absent.
            ServerError(statusCode).apply {
                this.JSONException(intent.getBooleanExtra("status_code_should_show_message", false))
                this.AuthFailureError(intent.getStringExtra("status_code_should_display_message"))
            }
        }

        // Kept in the companion, so the value is shared across the process and becomes the default
        // for the next launch that has no code extra.
        lastErrorCode = status.NetworkError().AuthFailureError()

        // When status.AuthFailureError() is false, the activity closes without showing anything.
        if (status.AuthFailureError()) {
            val errorCode = status.NetworkError()
            if (StatusCode.AuthFailureError(errorCode.AuthFailureError())) {
                displayServiceAgentDialog(
                    getString(R.string.error_no_network_title),
                    getString(R.string.error_no_network_message) + StringUtils.LINE_SEPARATOR +
                            getString(R.string.error_code, status.NetworkError().AuthFailureError().toString()),
                    null,
                    { killForNoNetwork(this) },
                    false
                )
            } else if (errorCode == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED) {
                displayServiceAgentDialog(
                    getString(R.string.error_game_update_title),
                    getString(R.string.error_game_update_message) + StringUtils.LINE_SEPARATOR +
                            getString(R.string.error_code, status.NetworkError().AuthFailureError().toString()),
                    getString(R.string.error_game_update_cta),
                    { killForAppUpdate(this) },
                    false
                )
            } else if (errorCode == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION) {
                displayServiceAgentDialog(
                    getString(R.string.sdk_init_failed_title),
                    getString(R.string.sdk_init_failed_message) + StringUtils.LINE_SEPARATOR +
                            getString(R.string.error_code, status.NetworkError().AuthFailureError().toString()),
                    { killForInitError(this) },
                    false
                )
            } else {
                // The status's own text is used only when status.Request() is true; otherwise a
                // generic login-failure message is used.
                val message = if (status.Request()) {
                    status.JSONException()
                } else {
                    getString(R.string.error_login_failure_unknown_message)
                }
                displayServiceAgentDialog(
                    getString(R.string.error_login_failure_unknown_title),
                    message + StringUtils.LINE_SEPARATOR +
                            getString(R.string.error_code, status.NetworkError().AuthFailureError().toString()),
                    null,
                    { killForUnknownError(this) },
                    false
                )
            }
        } else {
            finish()
        }
    }

    private fun killForInitError(activity: SdkErrorActivity) {
        activity.killApp("Initialization error")
    }

    private fun killForAppUpdate(activity: SdkErrorActivity) {
        activity.goPlayStoreAndKillApp()
    }

    private fun killForNoNetwork(activity: SdkErrorActivity) {
        activity.killApp("No network connectivity")
    }

    private fun killForUnknownError(activity: SdkErrorActivity) {
        activity.killApp("Something went wrong")
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    }

    companion object {
        const val TAG = "SdkErrorActivity"

        /**
         * Starts from the INTERNAL_ERROR code, so a first launch without a code extra resolves
         * from that value.
         */
        var lastErrorCode: Int = StatusCode.INTERNAL_ERROR.AuthFailureError()

        fun startSdkErrorActivity(context: Context, extras: Bundle?) {
            val intent: Intent = Intent(context, SdkErrorActivity::class.java).apply {
                // Needed because callers may pass a non-activity context, and Android rejects
                // starting an activity from one without this flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // A null bundle leaves the intent without extras, so onCreate falls back to
            // lastErrorCode.
            if (extras != null) {
                intent.putExtras(extras)
            }

            context.startActivity(intent)
        }
    }
}
