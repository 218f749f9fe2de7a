/*
 * StatsManager turns caller stats into rows tagged with the current profile guid and writes them
 * to a local database on a single-thread executor. It then posts a send job, keyed by profile
 * guid, onto a dedicated handler thread, which submits the rows in batches. submitStatNow also
 * queues a weakly held callback with a timer that reports ERROR_TIMED_OUT after timeoutMs, and
 * finishSubmitStat resolves a stat only when its row is actually deleted. getAggregatedStat
 * flushes the current profile's queue and then fetches on the same handler thread, racing its own
 * timer for the callback. Platform initialization supplies the UserAgent; after that, login,
 * logout, profile-change and network-available events purge, fail or resend stored stats.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.values as NfLog
import com.netflix.mediaclient.service.Request.ResourceLocationType as IInitializationCallback
import com.netflix.mediaclient.service.a.NetworkError as ErrorLoggerProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.Request.ResourceLocationType as INetflixSdk
import com.netflix.nfgsdk.internal.stats.StatsFactory.Converter as StatConverter
import com.netflix.nfgsdk.internal.stats.a.StatFetcher as AggregatedStatValueProvider
import com.netflix.nfgsdk.internal.stats.a.SubmitStatWorkflowProvider as SubmitStatsRequest
import com.netflix.nfgsdk.internal.stats.c.AuthFailureError as StatsCl
import com.netflix.nfgsdk.internal.stats.db.NetworkError as StatsDb
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.StatsHandler as StatsNetworkHandler
import com.netflix.nfgsdk.internal.stats.StatsHandler.ErrorHandler as StatsErrorListener
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implementer of [Stats]. It stores submitted stats in a database, sends them and fetches
 * aggregated stats.
 *
 * @param statsCl Logger for stat events.
 * @param netflixSdk Netflix sdk adapter.
 * @param timeoutMs Maximum time to wait before a callback is considered to have "timed out".
 */
internal class StatsManager private constructor(
    private val statsCl: StatsCl,
    private val netflixSdk: INetflixSdk,
    private val timeoutMs: Long,
    private val getAggregatedStatValueProvider: (userAgent: UserAgent) -> AggregatedStatValueProvider,
) : Stats, StatsErrorListener {
  /**
   * Until onInitialized stores the agent, userAgent stays null and every submit fails at once with
   * ERROR_PLATFORM_NOT_INITIALIZED through checkProfileStatus; the user status listener can only
   * be registered once an agent exists.
   */
  private val callback =
      object : IInitializationCallback {
        override fun onInitialized(agent: UserAgent) {
          userAgent = agent
          NfLog.logVerbose("nf_stats", "onInitialized")
          registerUserListener(this@StatsManager)
        }

        override fun onInitializationFailed(status : Status) {
          NfLog.logWarn("nf_stats", "onInitializationFailed $status")
        }
      }

  /**
   * Read from the caller's thread, the executor, the handler thread and timer threads, and null
   * until platform initialization succeeds.
   */
  @get:JvmName("values")
  @set:JvmName("NetworkError")
  var userAgent: UserAgent? = null
  /**
   * Assigned only by registerUserListener, so reading it before onInitialized throws.
   */
  private lateinit var userStatusListener: UserStatusListener

  /**
   * The callback is held weakly, so a caller that has been garbage collected simply gets no
   * result, while the stat is still finished and logged.
   */
  private data class QueuedCallback(
      val callback: WeakReference<Stats.SubmitStatCallback>,
      val stat: Stat,
      val timerTask: TimerTask,
  )

  /**
   * Keyed by Stat.uniqueKey: entries are added in submitStatNow, removed by finishSubmitStat and
   * cleared by failQueuedCallbacks; a second stat with the same key replaces the earlier entry.
   */
  private val queuedCallbacks = ConcurrentHashMap<String, QueuedCallback>()
  /**
   * One Timer thread runs all submitStatNow timeout tasks.
   */
  private val callbackTimer = Timer("callbackTimer")
  /**
   * A single thread keeps database inserts and deletions in submission order.
   */
  private val executor = Executors.newSingleThreadExecutor()
  /**
   * Lazy, so the database is opened on first use rather than during construction.
   */
  private val statsDb by lazy { StatsDb(netflixSdk.getAppContext().getContext()) }

  /**
   * Send jobs are posted with the profile guid as token, so
   * removeCallbacksAndMessages(profileGuid) collapses repeated requests into one pending send;
   * postAtTime with uptime 0 places the job ahead of messages due later.
   */
  private val handler: Handler =
      HandlerThread("nf_StatsNetworkHandler").run {
        start()
        StatsNetworkHandler(looper, this@StatsManager)
      }

  // The network callback is registered in the init block.
  private var networkCallback =
      object : ConnectivityManager.NetworkCallback() {
        // A newly available network retriggers sending of stats kept in the database after
        // ERROR_NETWORK; nothing happens while no profile is selected.
        override fun onAvailable(network: Network) {
          NfLog.logVerbose("nf_stats", "NetworkCallback onAvailable")
          val currentProfileGuid = userAgent?.currentProfileGuid ?: return
          flushProfileStats(this@StatsManager, currentProfileGuid)
        }
      }

  /**
   * The network request matches networks with internet capability on either the wifi or the
   * cellular transport.
   */
  init {
    netflixSdk.getPlatform().AuthFailureError(callback)

    val context = netflixSdk.getAppContext().getContext()
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
    val connectivityManager = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
  }


  /**
   * Defaults to a 30 000 ms timeout and builds a fresh value provider for each fetch from the
   * given user agent.
   */
  constructor(
      statsCl: StatsCl,
      netflixSdk: INetflixSdk,
  ) : this(statsCl, netflixSdk, 30_000L, { userAgent -> AggregatedStatValueProvider(userAgent) })

  /** Posts a stat to the DB */
  override fun submitStat(statItem: StatItem) {
    // The literal "null" guid lets a stat be built and logged even without a profile; that stat is
    // failed below and never stored.
    val currentProfileGuid = userAgent?.currentProfileGuid
    val stat = StatConverter.toStat(statItem, currentProfileGuid ?: "null")
    statsCl.JSONException(stat, false)
    if (currentProfileGuid == null) {
      // With profileGuid null, the status is ERROR_PLATFORM_NOT_INITIALIZED when no agent exists,
      // otherwise ERROR_USER_PROFILE_NOT_SELECTED.
      logAndInvokeCallbacks(checkProfileStatus(null), stat, false, null, null)
      return
    }
    // The insert and the send scheduling run on the executor, so the caller never waits on the
    // database.
    executor.submit { writeStat(this, stat, currentProfileGuid) }
  }

  /**
   * Posts a stat to the DB. The stat expects a callback, which receives the result
   * asynchronously.
   */
  override fun submitStatNow(statItem: StatItem, callback: Stats.SubmitStatCallback) {
    val currentProfileGuid = userAgent?.currentProfileGuid
    val stat = StatConverter.toStat(statItem, currentProfileGuid ?: "null")
    statsCl.JSONException(stat, true)
    if (currentProfileGuid == null) {
      logAndInvokeCallbacks(checkProfileStatus(null), stat, true, callback, null)
      return
    }

    // The timer task looks the key up when it fires; if finishSubmitStat has already removed the
    // entry, the task does nothing.
    val s1 = stat.uniqueKey
    val task =
        object : TimerTask() {
          override fun run() {
            NfLog.logVerbose("nf_stats", "Callback timer timed out")
            val queuedCallback = queuedCallbacks[s1] ?: return
            // If sendStats already deleted the row, deleteStat returns 0 here and the timeout is
            // dropped.
            finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, queuedCallback.stat, null)
          }
        }

    callbackTimer.schedule(task, timeoutMs)
    queuedCallbacks[stat.uniqueKey] = QueuedCallback(WeakReference(callback), stat, task)
    executor.submit { writeStatNow(this, stat, currentProfileGuid) }
  }

  /**
   * Requests to fetch an aggregated stat. Flushes the stats in the queue of the current profile
   * and calculates the aggregated value of the provided statName.
   *
   * @param statName Name of an aggregated stat.
   * @param callback Result callback.
   */
  override fun getAggregatedStat(statName: String, callback: Stats.AggregatedStatCallback) {
    statsCl.NetworkError(statName)

    val currentProfileGuid = userAgent?.currentProfileGuid

    if (currentProfileGuid == null) {
      val status = checkProfileStatus(currentProfileGuid)
      val result =
          StatConverter.aggregatedResult(status)
      // A new MainScope delivers the failure on the main thread even though this method may be
      // called from any thread.
      MainScope().launch { callback.onResult(result) }
      statsCl.valueOf(statName, status.name)
      return
    }
    // The WeakReference is also the lock: whichever of the timeout task and fetchAggregatedStat
    // takes it first and finds a callback delivers the result, so the callback gets at most one.
    val reference = WeakReference(callback)

    val timer = Timer()
    timer.schedule(
        object : TimerTask() {
          override fun run() {
            val status = StatsStatus.ERROR_TIMED_OUT
            synchronized(reference) {
              reference.get()?.let { timeoutCallback ->
                reference.clear()
                val result = StatConverter.aggregatedResult(status)
                notifyAggregatedStat(timeoutCallback, result)
              }
            }
            statsCl.valueOf(statName, status.name)
          }
        },
        timeoutMs,
    )

    // Flush the stat queue of the current profile before fetching.
    try {
      // If the profile was cleared since the check above, the !! throws, the empty catch skips the
      // flush, and the fetch is still posted.
      val profileGuid = userAgent?.currentProfileGuid!!
      handler.removeCallbacksAndMessages(profileGuid)
      handler.postAtTime(
          { sendStats(profileGuid, this) },
          profileGuid,
          0,
      )
    } catch (e: Exception) {
    }

    // The fetch is posted after the send job, which was placed at uptime 0, so the flush of this
    // profile runs before the value is computed.
    handler.post { fetchAggregatedStat(this, statName, reference, timer) }
  }

  /**
   * Reports an error. This only reports the error to logging. It does NOT write an error stat to
   * database.
   */
  override fun onError(errorStatus: StatsStatus, e: Exception) {
    // Only logs, while the stat's own outcome travels through finishSubmitStat or
    // logAndInvokeCallbacks.
    ErrorLoggerProvider.NetworkError.JSONException().JSONException(e)
    statsCl.values(errorStatus, e)
  }

  private fun finishSubmitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat? = null) {
    // Row deletion is the once-only gate: a timeout, a batch result and an error path can all
    // reach here, and only the one that deletes the row goes on.
    if (statsDb.deleteStat(stat) == 0) {
      return // Nothing was deleted, so the stat has already been finished
    }

    val queuedCallback = queuedCallbacks.remove(stat.uniqueKey)
    // Cancelling keeps a later timeout from reaching a stat that already has a result.
    queuedCallback?.timerTask?.cancel()
    val isQueuedCallback = queuedCallback != null
    // Null either for stats sent through submitStat, which never queue a callback, or for a
    // callback already collected; the outcome is still logged.
    val callback = queuedCallback?.callback?.get()
    logAndInvokeCallbacks(status, stat, isQueuedCallback, callback, aggregatedStat)
  }

  private fun logAndInvokeCallbacks(
      status: StatsStatus,
      stat: Stat,
      isQueuedCallback: Boolean,
      callback: Stats.SubmitStatCallback?,
      aggregatedStat: AggregatedStat?,
  ) {
    callback?.let { safeCallback ->
      val result = StatConverter.submitResult(status, stat, aggregatedStat)
      // Each result is delivered on the main thread through its own MainScope.
      MainScope().launch {
        NfLog.logVerbose(
            "nf_stats",
            "Callback result for statItem(${result.submittedStat.name}, ${result.submittedStat.value}) is ${result.status.name}")
        safeCallback.onResult(result)
      }
    }
    if (status != StatsStatus.OK && callback == null) {
      stat.name
      stat.value
    }
    // Every outcome is logged, whether or not a callback received it.
    statsCl.values(stat, status.name, isQueuedCallback)
  }

  /**
   * Checks are ordered: no agent, then no profile, then a mismatch. For example, current "A" with
   * profileGuid "B" gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH, and profileGuid null can only yield
   * the first two errors or OK.
   */
  private fun checkProfileStatus(profileGuid: String?): StatsStatus {
    val agent = userAgent
    return when {
      agent == null -> StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
      agent.currentProfileGuid == null -> StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
      profileGuid != null && agent.currentProfileGuid != profileGuid -> {
        StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
      }
      else -> StatsStatus.OK
    }
  }

  companion object {
    /**
     * Runs on the handler thread and keeps sending batches while the current profile is still
     * profileGuid.
     */
    private fun sendStats(profileGuid: String, statsManager: StatsManager) {

      var batch = statsManager.statsDb.getStatsLimited(profileGuid)

      // Loop to ensure all stats get sent to the server.
      while (statsManager.userAgent?.currentProfileGuid == profileGuid && batch.isNotEmpty()) {
        try {
          val results =
              SubmitStatsRequest.factory.workflow(statsManager.userAgent!!, batch)
                  .submitStats()
          // Results are paired with batch entries by position.
          results.forEachIndexed { index, result ->
            val status = statsManager.checkProfileStatus(batch[index].profileGuid)
            if (status != StatsStatus.OK) {
              result.status = status
            }
            statsManager.finishSubmitStat(result.status, batch[index], result.aggregatedStat)
          }
        } catch (e: Exception) {
          // Any failure that is not a StatsException becomes ERROR_INTERNAL.
          val status = (e as? StatsException)?.getStatus ?: StatsStatus.ERROR_INTERNAL

          // A stat with a queued callback always fails now. A fresh stat under ERROR_UNAVAILABLE
          // is retried; a stale one falls through and is finished with the error. Under
          // ERROR_NETWORK the row stays for the next onAvailable or send.
          batch.forEach { stat ->

            // If the stat has a queued submitStatNow callback then return the error to it.
            if (statsManager.queuedCallbacks[stat.uniqueKey] != null) {
              statsManager.finishSubmitStat(status, stat, null)
            } else if (status == StatsStatus.ERROR_UNAVAILABLE &&
                StatConverter.isFresh(stat)) {
              statsManager.statsDb.retryStat(stat)
            } else if (status != StatsStatus.ERROR_NETWORK) {
              statsManager.finishSubmitStat(status, stat, null)
            }
          }
          // Network errors are not reported through onError, because they are retried rather than
          // lost.
          if (status != StatsStatus.ERROR_NETWORK) {
            statsManager.onError(status, e)
          }
          // One failure ends this send, and the remaining rows wait for the next trigger.
          return
        }

        // Finished rows were deleted, so re-querying returns the next rows, and the loop ends on
        // an empty batch.
        batch = statsManager.statsDb.getStatsLimited(profileGuid)
      }
    }

    /**
     * Deletes without invoking callbacks or logging, and ignores deletion counts.
     */
    private fun deleteStats(statsToDelete: List<Stat>, statsManager: StatsManager) {
      statsToDelete.forEach { statsManager.statsDb.deleteStat(it) }
    }

    private fun writeStat(
        statsManager: StatsManager,
        stat: Stat,
        profileGuid: String,
    ) {
      // Inserting before posting ensures the send job sees the new row.
      statsManager.statsDb.insertStat(stat)
      statsManager.handler.removeCallbacksAndMessages(profileGuid)
      statsManager.handler.postAtTime(
          { sendStats(profileGuid, statsManager) },
          profileGuid,
          0,
      )
    }

    private fun writeStatNow(
        statsManager: StatsManager,
        stat: Stat,
        profileGuid: String,
    ) {
      // Same steps as writeStat; a submitStatNow stat is told apart only by its queuedCallbacks
      // entry.
      statsManager.statsDb.insertStat(stat)
      statsManager.handler.removeCallbacksAndMessages(profileGuid)
      statsManager.handler.postAtTime({ sendStats(profileGuid, statsManager) }, profileGuid, 0)
    }

    /**
     * For example, with stored guids A, B and C and selected {A, C}, every stat of B is deleted
     * and logged as ERROR_USER_PROFILE_NOT_SELECTED, with no callbacks invoked.
     */
    private fun removeUnselectedProfileStats(
        statsManger: StatsManager,
        selectedProfileGuids: Set<String>,
    ) {
      val unselectedProfileStats = mutableListOf<Stat>()
      val profileGuids = statsManger.statsDb.getProfileGuids()
      profileGuids.forEach { profileGuid ->
        if (!selectedProfileGuids.contains(profileGuid)) {
          val stats = statsManger.statsDb.getStats(profileGuid)
          unselectedProfileStats.addAll(stats)
        }
      }
      if (unselectedProfileStats.isNotEmpty()) {
        deleteStats(unselectedProfileStats, statsManger)
      }

      unselectedProfileStats.forEach {
        statsManger.statsCl.values(
            it,
            StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name,
            false,
        )
      }
    }

    private fun fetchAggregatedStat(
        statsManager: StatsManager,
        statName: String,
        weakCallbackReference: WeakReference<Stats.AggregatedStatCallback>,
        timer: Timer,
    ) {
      // Any exception, including the !! on a null agent, becomes an ERROR_UNKNOWN result instead
      // of escaping the handler thread.
      val result =
          try {
            statsManager
                .getAggregatedStatValueProvider(statsManager.userAgent!!)
                .fetchAggregatedStat(statName)
          } catch (e: Exception) {
            val status = StatsStatus.ERROR_UNKNOWN
            statsManager.onError(status, e)
            StatConverter.aggregatedResult(status)
          }

      synchronized(weakCallbackReference) {
        weakCallbackReference.get()?.let { callback -> notifyAggregatedStat(callback, result) }
        weakCallbackReference.clear()
      }
      // Cancelling the per-call timer stops its thread.
      timer.cancel()
      statsManager.statsCl.valueOf(statName, result.status.name)
    }

    /*
     * Schedules sending the queued stats for the provided profile guid on the handler thread.
     */
    private fun flushProfileStats(manager: StatsManager, profileGuid: String) {
      // Send the messages for the provided profile guid.
      manager.handler.removeCallbacksAndMessages(profileGuid)
      manager.handler.postAtTime({ sendStats(profileGuid, manager) }, profileGuid, 0)
    }

    /*
     * Removes the queued stats of profiles that are not in the current account.
     */
    private fun flushAllProfiles(manager: StatsManager) {
      // Without an agent or profile list, no purge happens.
      val allProfileGuids =
          manager.userAgent?.allProfiles?.map { it.profileGuid }?.toSet() ?: return

      // Remove the queued stats that belong to profiles that are not in the account.
      manager.executor.submit { removeUnselectedProfileStats(manager, allProfileGuids) }
    }

    /**
     * Each pending submitStatNow callback is resolved at once with status and its timer is
     * cancelled; the rows are deleted later on the executor.
     */
    private fun failQueuedCallbacks(manager: StatsManager, status: StatsStatus) {
      val stats = mutableListOf<Stat>()
      manager.queuedCallbacks.values.forEach { queuedCallback ->
        val statsItem = queuedCallback.stat
        queuedCallback.timerTask.cancel()
        manager.logAndInvokeCallbacks(
            status,
            statsItem,
            true,
            queuedCallback.callback.get(),
            null,
        )
        stats += statsItem
      }
      // Clearing means later timeouts and batch results find no entry for these stats.
      manager.queuedCallbacks.clear()
      manager.executor.submit { deleteStats(stats, manager) }
    }

    private fun notifyAggregatedStat(
        callback: Stats.AggregatedStatCallback,
        result: Stats.AggregatedStatResult,
    ) {
      MainScope().launch { callback.onResult(result) }
    }

    /**
     * Login purges stats of profiles outside the account, while logout and a successful profile
     * change fail all pending submitStatNow callbacks.
     */
    private fun registerUserListener(manager: StatsManager) {
      manager.userStatusListener =
          object : UserStatusListener {
            override fun onLogin() {
              NfLog.logVerbose("nf_stats", "onLogin")
              flushAllProfiles(manager)
            }

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
              NfLog.logVerbose("nf_stats", "onLogout")
              failQueuedCallbacks(manager, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
            }

            override fun onProfileChange(success: Boolean) {
              NfLog.logVerbose("nf_stats", "onProfileChange $success")
              if (success) {
                failQueuedCallbacks(manager, StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
              }
            }
          }

      // The !! relies on onInitialized having set userAgent just before this call.
      manager.userAgent!!.addListener(manager.userStatusListener)
    }
  }
}
