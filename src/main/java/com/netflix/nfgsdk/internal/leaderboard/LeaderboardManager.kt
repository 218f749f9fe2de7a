/*
 * Serves leaderboard requests for the Leaderboards interface. Each request is validated, run by a
 * fetcher on a background coroutine scope, and its status and data are handed to the caller's
 * callback on the main thread. Every public method follows the same path: log the request, check
 * the name and the signed-in profile, capture the active profile id, launch the fetch, then report
 * through one of three helpers that also log the response status. The user agent arrives later,
 * from platform initialization, and a user status listener cancels the shared scope on logout and
 * replaces it on login. Failures become LeaderboardStatus values that separate sign-outs and
 * profile switches from internal errors.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoCallback
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.android.app.Status
import android.util.Log
import com.netflix.mediaclient.service.Request.ResourceLocationType as ServiceInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.Request.ResourceLocationType as NetflixSdk
import com.netflix.nfgsdk.internal.leaderboard.a.valueOf as ErrorStatusMapper
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardResourceFetcher as FetchAroundUser
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardInfoFetcher as FetchInfo
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardEntriesFetcher as FetchMoreEntries
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardFirstPageFetcher as FetchTopEntries
import com.netflix.nfgsdk.internal.leaderboard.a.values as FetchUserEntry
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardEventLogger as LeaderboardCl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Takes the event logger used for request, response and failure records, and the SDK object that
 * provides platform initialization and handled-exception logging.
 */
internal class LeaderboardManager(
    private val leaderboardCl: LeaderboardCl,
    private val netflixSdk: NetflixSdk,
) : Leaderboards {
    /**
     * Shared by all fetches. The IO dispatcher keeps network work off the main thread, and the
     * SupervisorJob lets one failed fetch end without cancelling the others. It is a var because
     * the login listener swaps in a fresh scope after logout cancels this one.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set only by the platform initialization callback, so it may still be unset when a request
     * arrives; checkStatus tests isInitialized before any method reads it.
     */
    lateinit var userAgent: UserAgent

    /**
     * Runs at construction and asks the platform to report when it is ready; until onInitialized
     * fires, every request returns ERROR_PLATFORM_NOT_INITIALIZED.
     */
    init {
        netflixSdk.getPlatform().AuthFailureError(
            object : ServiceInitListener {
                override fun onInitialized(userAgent: UserAgent) {
                    this@LeaderboardManager.userAgent = userAgent
                    Log.i(TAG, "onInitialized")
                    // The listener is attached to the stored user agent, so it can only be added
                    // after the assignment above.
                    registerListener()
                }

                // Failure is only logged; userAgent stays uninitialized, so later requests keep
                // failing validation with ERROR_PLATFORM_NOT_INITIALIZED.
                override fun onInitializationFailed(status: Status) {
                    Log.e(TAG, "onInitializationFailed $status")
                }
            },
        )
    }

    /**
     * Fetches the leaderboard's metadata with FetchInfo and delivers it in a
     * LeaderboardInfoResult; a validation failure is reported straight away, without launching a
     * coroutine.
     */
    override fun getLeaderboardInfo(
        leaderboardName: String,
        callback: LeaderboardInfoCallback,
    ) {
        val cl = leaderboardCl
        // The request is logged before validation, so a rejected call still leaves a request
        // record followed by a response record carrying the error status.
        cl.logRequest(LeaderboardService.fetchInfo, leaderboardName)

        val validationStatus = checkStatus(leaderboardName)
        if (validationStatus != LeaderboardStatus.OK) {
            reportInfoError(
                LeaderboardService.fetchInfo,
                callback,
                leaderboardName,
                validationStatus,
            )
            return
        }

        // The non-null assertion rests on checkStatus having just returned OK, which needs a
        // non-null profile id; it is captured so a later failure can be compared with whichever
        // profile is active by then.
        val activeProfileId = userAgent.currentProfileGuid!!
        // Handles throwables that the catch block below does not take, such as Errors or anything
        // thrown from inside it. For example, a fetch launched under profile A that fails after a
        // switch to B reports ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val status = statusForException(
                activeProfileId,
                userAgent.currentProfileGuid,
                throwable,
            )
            logFailure(status, LeaderboardService.fetchInfo.toString() + " " + leaderboardName, throwable)
            reportInfoError(LeaderboardService.fetchInfo, callback, leaderboardName, status)
        }

        scope.launch(errorHandler) {
            try {
                val result = FetchInfo(leaderboardName, userAgent).fetchInfo()
                // Used for success as well as failure: the fetcher's own status and info are
                // passed through, so a non-OK status from the fetcher reaches the callback
                // unchanged.
                reportInfoError(
                    LeaderboardService.fetchInfo,
                    callback,
                    leaderboardName,
                    result.status,
                    result.info,
                )
            } catch (e: Exception) {
                // Any Exception from the fetch, including a CancellationException, is mapped to a
                // status by ErrorStatusMapper, logged unless it is the sign-out cancellation, and
                // still reported to the callback.
                val status = ErrorStatusMapper.JSONException(e)
                logFailure(status, LeaderboardService.fetchInfo.toString() + " " + leaderboardName, e)
                reportInfoError(LeaderboardService.fetchInfo, callback, leaderboardName, status)
            }
        }
    }

    /**
     * Same flow as getLeaderboardInfo, but fetches the first page of up to maxEntries entries with
     * FetchTopEntries and reports a LeaderboardEntriesResult.
     */
    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        entriesCallback: LeaderboardEntriesCallback,
    ) {
        leaderboardCl.logRequest(LeaderboardService.fetchTop, leaderboardName)

        val validationStatus = checkStatus(leaderboardName)
        if (validationStatus != LeaderboardStatus.OK) {
            reportEntriesError(
                LeaderboardService.fetchTop,
                leaderboardName,
                entriesCallback,
                validationStatus,
            )
            return
        }

        val activeProfileId = userAgent.currentProfileGuid!!
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val status = statusForException(
                activeProfileId,
                userAgent.currentProfileGuid,
                throwable,
            )
            logFailure(status, LeaderboardService.fetchTop.toString() + " " + leaderboardName, throwable)
            // The status from statusForException goes straight to the report here, while
            // getMoreEntries, getCurrentPlayerEntry and getEntriesAroundCurrentPlayer also pass it
            // through checkProfile.
            reportEntriesError(
                LeaderboardService.fetchTop,
                leaderboardName,
                entriesCallback,
                status,
            )
        }

        scope.launch(errorHandler) {
            try {
                val result = FetchTopEntries(leaderboardName, maxEntries, userAgent).fetchFirstPage()
                reportEntriesError(
                    LeaderboardService.fetchTop,
                    leaderboardName,
                    entriesCallback,
                    result.status,
                    result.page,
                )
            } catch (e: Exception) {
                val status = ErrorStatusMapper.JSONException(e)
                logFailure(status, LeaderboardService.fetchTop.toString() + " " + leaderboardName, e)
                reportEntriesError(
                    LeaderboardService.fetchTop,
                    leaderboardName,
                    entriesCallback,
                    status,
                )
            }
        }
    }

    /**
     * Continues paging from a cursor returned by an earlier page, in the given direction, with the
     * same validate, launch and report steps.
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        entriesCallback: LeaderboardEntriesCallback,
    ) {
        leaderboardCl.logRequest(LeaderboardService.fetchMore, leaderboardName)

        val validationStatus = checkStatus(leaderboardName)
        if (validationStatus != LeaderboardStatus.OK) {
            reportEntriesError(
                LeaderboardService.fetchMore,
                leaderboardName,
                entriesCallback,
                validationStatus,
            )
            return
        }

        val activeProfileId = userAgent.currentProfileGuid!!
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val status = statusForException(
                activeProfileId,
                userAgent.currentProfileGuid,
                throwable,
            )
            logFailure(status, LeaderboardService.fetchMore.toString() + " " + leaderboardName, throwable)
            // checkProfile replaces the status with ERROR_INTERRUPTED_BY_PROFILE_SWITCH whenever
            // the current profile id no longer equals the one captured before launch.
            reportEntriesError(
                LeaderboardService.fetchMore,
                leaderboardName,
                entriesCallback,
                checkProfile(activeProfileId, status),
            )
        }

        scope.launch(errorHandler) {
            try {
                // The cursor, count and direction are handed to the fetcher as given; only the
                // leaderboard name and the user state are checked beforehand.
                val result =
                    FetchMoreEntries(
                        leaderboardName,
                        cursor,
                        maxEntries,
                        direction,
                        userAgent,
                    ).fetchEntries()
                reportEntriesError(
                    LeaderboardService.fetchMore,
                    leaderboardName,
                    entriesCallback,
                    result.status,
                    result.page,
                )
            } catch (e: Exception) {
                val status = ErrorStatusMapper.JSONException(e)
                logFailure(status, LeaderboardService.fetchMore.toString() + " " + leaderboardName, e)
                reportEntriesError(
                    LeaderboardService.fetchMore,
                    leaderboardName,
                    entriesCallback,
                    status,
                )
            }
        }
    }

    /**
     * Fetches only the signed-in player's own entry with FetchUserEntry and reports it in a
     * LeaderboardEntryResult whose entry stays null on every failure path.
     */
    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        entryCallback: LeaderboardEntryCallback,
    ) {
        leaderboardCl.logRequest(LeaderboardService.fetchUser, leaderboardName)

        val validationStatus = checkStatus(leaderboardName)
        if (validationStatus != LeaderboardStatus.OK) {
            reportEntryError(
                LeaderboardService.fetchUser,
                leaderboardName,
                entryCallback,
                validationStatus,
            )
            return
        }

        val activeProfileId = userAgent.currentProfileGuid!!
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val status = statusForException(
                activeProfileId,
                userAgent.currentProfileGuid,
                throwable,
            )
            logFailure(status, LeaderboardService.fetchUser.toString() + " " + leaderboardName, throwable)
            reportEntryError(
                LeaderboardService.fetchUser,
                leaderboardName,
                entryCallback,
                checkProfile(activeProfileId, status),
            )
        }

        scope.launch(errorHandler) {
            try {
                val result = FetchUserEntry(leaderboardName, userAgent).valueOf()
                reportEntryError(
                    LeaderboardService.fetchUser,
                    leaderboardName,
                    entryCallback,
                    result.status,
                    result.leaderboardEntry,
                )
            } catch (e: Exception) {
                val status = ErrorStatusMapper.JSONException(e)
                logFailure(status, LeaderboardService.fetchUser.toString() + " " + leaderboardName, e)
                reportEntryError(
                    LeaderboardService.fetchUser,
                    leaderboardName,
                    entryCallback,
                    status,
                )
            }
        }
    }

    /**
     * Fetches a page of up to maxEntries entries near the current player with FetchAroundUser,
     * using the same flow and profile check as getMoreEntries.
     */
    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        callback: LeaderboardEntriesCallback,
    ) {
        leaderboardCl.logRequest(LeaderboardService.fetchAroundUser, leaderboardName)

        val validationStatus = checkStatus(leaderboardName)
        if (validationStatus != LeaderboardStatus.OK) {
            reportEntriesError(
                LeaderboardService.fetchAroundUser,
                leaderboardName,
                callback,
                validationStatus,
            )
            return
        }

        val activeProfileId = userAgent.currentProfileGuid!!
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val status = statusForException(
                activeProfileId,
                userAgent.currentProfileGuid,
                throwable,
            )
            logFailure(status, LeaderboardService.fetchAroundUser.toString() + " " + leaderboardName, throwable)
            reportEntriesError(
                LeaderboardService.fetchAroundUser,
                leaderboardName,
                callback,
                checkProfile(activeProfileId, status),
            )
        }

        scope.launch(errorHandler) {
            try {
                val result = FetchAroundUser(leaderboardName, maxEntries, userAgent).fetchPage()
                reportEntriesError(
                    LeaderboardService.fetchAroundUser,
                    leaderboardName,
                    callback,
                    result.status,
                    result.page,
                )
            } catch (e: Exception) {
                val status = ErrorStatusMapper.JSONException(e)
                logFailure(status, LeaderboardService.fetchAroundUser.toString() + " " + leaderboardName, e)
                reportEntriesError(
                    LeaderboardService.fetchAroundUser,
                    leaderboardName,
                    callback,
                    status,
                )
            }
        }
    }

    /**
     * Wraps the throwable in a LeaderboardException whose prefix is the service's string form plus
     * the leaderboard name. It then sends that exception to the SDK's handled-exception log and to
     * the event logger along with the mapped status.
     */
    private fun logFailure(status: LeaderboardStatus, prefix: String, e: Throwable) {
        // A CancellationException with the message "user signed out" is the one raised by the
        // logout listener, so it is not recorded as a failure; the callback is still told through
        // the caller's report.
        if (!(e is CancellationException && e.message == "user signed out")) {
            val exception = LeaderboardException(prefix, e)
            netflixSdk.logHandledException(exception)
            leaderboardCl.reportFailure(status, exception)
        }
    }

    /**
     * Checks run in a fixed order and the first failing rule wins. A blank name gives
     * ERROR_VALIDATION even before the platform is ready, and the profile read happens only after
     * isInitialized is true.
     */
    private fun checkStatus(leaderboardName: String): LeaderboardStatus {
        return when {
            StringUtils.isBlank(leaderboardName) -> LeaderboardStatus.ERROR_VALIDATION
            !::userAgent.isInitialized -> LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
            userAgent.currentProfileGuid == null -> LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
            else -> LeaderboardStatus.OK
        }
    }

    /**
     * Logs the response under the status name, then builds the result inside a new MainScope, so
     * the callback runs on the main thread whichever thread reported. It serves successes too;
     * info stays null on every error path.
     */
    private fun reportInfoError(
        service: LeaderboardService,
        callback: LeaderboardInfoCallback,
        leaderboardName: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo? = null,
    ) {
        leaderboardCl.logResponse(service, leaderboardName, status.name)
        // Each report creates its own MainScope, independent of the IO scope, so cancelling the IO
        // scope at logout does not cancel a delivery already started here.
        MainScope().launch {
            val result =
                LeaderboardInfoResult().apply {
                    this.status = status
                    this.info = info
                }
            callback.onResult(result)
        }
    }

    /**
     * Entries counterpart of the info report, used by getTopEntries, getMoreEntries and
     * getEntriesAroundCurrentPlayer; page is left null on every error path.
     */
    private fun reportEntriesError(
        service: LeaderboardService,
        leaderboardName: String,
        entriesCallback: LeaderboardEntriesCallback,
        status: LeaderboardStatus,
        page: LeaderboardPage? = null,
    ) {
        leaderboardCl.logResponse(service, leaderboardName, status.name)
        MainScope().launch {
            val result =
                LeaderboardEntriesResult().apply {
                    this.status = status
                    this.page = page
                }
            entriesCallback.onResult(result)
        }
    }

    /**
     * Single-entry counterpart, used only by getCurrentPlayerEntry; the entry is null unless a
     * fetch returned one.
     */
    private fun reportEntryError(
        service: LeaderboardService,
        leaderboardName: String,
        entryCallback: LeaderboardEntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry? = null,
    ) {
        leaderboardCl.logResponse(service, leaderboardName, status.name)
        MainScope().launch {
            val result =
                LeaderboardEntryResult().apply {
                    this.status = status
                    this.leaderboardEntry = entry
                }
            entryCallback.onResult(result)
        }
    }

    /**
     * Hooks login and logout into the shared scope, so running fetches are cancelled on sign-out
     * and requests after sign-in run on a live scope.
     */
    private fun registerListener() {
        val userStatusListener =
            object : UserStatusListener {
                override fun onLogin() {
                    // A cancelled scope cannot run new coroutines, so a new one is built on each
                    // login to replace the scope cancelled at logout.
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                }

                override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                    // This message text is the marker that logFailure and statusForException
                    // compare against, so all three strings must stay identical.
                    scope.cancel(CancellationException("user signed out"))
                }

                // Profile changes are not handled here; each request detects a switch itself by
                // comparing profile ids.
                override fun onProfileChange(success: Boolean) {}
            }
        userAgent.addListener(userStatusListener)
    }

    /**
     * Chooses the status for a throwable that reached a coroutine exception handler. The sign-out
     * cancellation comes first, then a changed profile id, and anything else is ERROR_INTERNAL.
     */
    private fun statusForException(
        activeProfileId: String,
        currentActiveProfileId: String?,
        throwable: Throwable,
    ): LeaderboardStatus =
        when {
            // Checked first, so a sign-out cancellation reports ERROR_USER_PROFILE_NOT_SELECTED
            // even if the profile ids also differ.
            throwable is CancellationException &&
                throwable.message == "user signed out" -> LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
            // currentActiveProfileId is read when the handler runs, not at launch, so it can
            // differ from the captured id or be null.
            !StringUtils.safeEquals(activeProfileId, currentActiveProfileId) -> LeaderboardStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            else -> LeaderboardStatus.ERROR_INTERNAL
        }

    /**
     * Keeps the given status only while the profile id captured at launch still equals the current
     * one. For example, launched under "p1" with current "p2" or null, it returns
     * ERROR_INTERRUPTED_BY_PROFILE_SWITCH whatever status was passed.
     */
    private fun checkProfile(
        activeProfileGuid: String,
        status: LeaderboardStatus,
    ): LeaderboardStatus {
        return if (activeProfileGuid == userAgent.currentProfileGuid) {
            status
        } else {
            LeaderboardStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        }
    }

    companion object {
        /**
         * Log tag for the platform initialization messages.
         */
        private const val TAG = "nf_leaderboard"
    }
}
