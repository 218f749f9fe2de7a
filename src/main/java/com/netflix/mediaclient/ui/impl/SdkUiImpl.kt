/*
 * Turns SDK UI callbacks into activity launches and a popup menu. The failure callbacks (game
 * limit, offline token expiry, init failure, unknown access action and app update) all go through
 * launchErrorActivityForStatus. That method packs values from a Status into a Bundle and starts
 * the error activity. The profile gate and login callbacks start the auth activity instead. Every
 * activity is started from the application context taken from the game app context at
 * construction. A single menu window is kept between createMenuView and hideNetflixMenu calls.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.nfgsdk.internal.GameAppContext

class SdkUiImpl(val gameAppContext: GameAppContext) : SdkUiApi {
    private val applicationContext: Context = gameAppContext.getContext()
    /**
     * Created on the first createMenuView call and reused until hideNetflixMenu clears it; null
     * means no menu window exists.
     */
    private var gamesMenuPopupWindow: GamesMenuPopupWindow? = null

    override fun onGameLimitExceeded(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        SdkAuthActivity.startSdkAuthActivityForProfileGate(
            applicationContext,
            reason
        )
    }

    override fun showLoginPasswordUi() {
        SdkAuthActivity.startSdkAuthActivity(applicationContext)
    }

    override fun onSdkInitFailed(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onNpgCheckAccessUnknownAction(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onAppUpdateRequired() {
        // This callback receives no Status, so a fixed one from JSONException.dumpExlusiveSessions
        // is handed to the error screen.
        launchErrorActivityForStatus(JSONException.dumpExlusiveSessions)
    }

    override fun launchErrorActivityForStatus(status: Status) {
        // The bundle holds an int, a boolean and a string, each read from the given status and
        // stored under a fixed key.
        val bundle = Bundle().apply {
            putInt(
                "status_code_int_value",
                status.NetworkError().AuthFailureError()
            )
            putBoolean(
                "status_code_should_show_message",
                status.Request()
            )
            putString(
                "status_code_should_display_message",
                status.JSONException()
            )
        }
        SdkErrorActivity.startSdkErrorActivity(applicationContext, bundle)
    }

    override fun createMenuView(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int
    ) {
        // The window is built with the activity of the first call; later calls reuse that window
        // and pass their own activity only to show.
        if (gamesMenuPopupWindow == null) {
            gamesMenuPopupWindow = GamesMenuPopupWindow(activity)
        }
        gamesMenuPopupWindow?.show(userAgent, activity, location)
    }

    override fun hideNetflixMenu() {
        gamesMenuPopupWindow?.hide()
        // Clearing the reference means the next createMenuView builds a new window instead of
        // reusing the hidden one.
        gamesMenuPopupWindow = null
    }

    companion object
}
