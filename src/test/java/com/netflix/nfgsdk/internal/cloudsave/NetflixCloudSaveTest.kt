/*
 * Tests cloud save from end to end, with FeatureFakes supplying the SDK, the user agent and its
 * GraphQL executor. Each operation is answered from queued JSON and cut off once none is left.
 * Helpers build the server's snapshot JSON with base64 data and wrap each callback API in
 * awaitMain, which runs the main looper until the callback fires. Connectivity is switched through
 * the shadowed ConnectivityManager to drive offline paths. fakes.sent shows which operations
 * actually went out, and in what order.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.content.Context
import android.net.ConnectivityManager
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.FeatureFakes
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.awaitMain
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.eventually
import com.netflix.nfgsdk.internal.ShadowSupportFactory
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveEventLogger
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cloud save through NetflixCloudSave, its Room database (SQLCipher's factory opened through Android's SQLite) and the user agent's GraphQL executor. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class, ShadowMslClientLoader::class], instrumentedPackages = ["net.sqlcipher.database"])
class NetflixCloudSaveTest {
    /**
     * Built fresh for each test; close() afterwards stops the platform and shuts the server down.
     */
    private val fakes = FeatureFakes()
    private val cloudSave = NetflixCloudSave(CloudSaveEventLogger.Companion, fakes.sdk)

    @After
    fun close() = fakes.close()

    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    /**
     * Snapshot data travels as base64, so a read must decode it back to the bytes that were saved.
     */
    private fun snapshot(id: String, data: String) =
        """{"__typename":"NGPProgress_Snapshot","id":"$id","directDownload":{"base64Data":"${b64(data)}"}}"""
    private fun saved(id: String, data: String) =
        """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SaveSlotSuccess","slot":{"slotClientId":"s1","currentSnapshot":${snapshot(id, data)}}}}}"""
    private fun remote(id: String, data: String) =
        """{"data":{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"s1","currentSnapshot":${snapshot(id, data)}}}}"""

    private fun save(data: String) = awaitMain<CloudSave.SaveSlotResult> { done ->
        cloudSave.saveSlot("s1", SlotInfo(data.toByteArray())) { done(it) } }.status
    private fun read() = awaitMain<CloudSave.ReadSlotResult> { done -> cloudSave.readSlot("s1") { done(it) } }
    private fun ids() = awaitMain<CloudSave.GetSlotIdsResult> { done -> cloudSave.getSlotIds { done(it) } }

    /**
     * A response with no data and one error, used where the server gives nothing to read.
     */
    private val unanswered = """{"data":null,"errors":[{"message":"busy"}]}"""

    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The network active at start is kept so online() can restore it after offline() clears it.
     */
    private val network = connectivity.activeNetworkInfo
    private fun offline() = shadowOf(connectivity).setActiveNetworkInfo(null)
    private fun online() = shadowOf(connectivity).setActiveNetworkInfo(network)

    @Test
    fun savedSlotIsSentReadBackAndListed() {
        fakes.answer("NgpProgressSaveSlot", saved("snap-1", "level 3"))
        assertEquals(CloudSaveStatus.OK, save("level 3"))

        fakes.answer("NgpProgressGetSlot", remote("snap-1", "level 3"))
        val read = read()
        assertEquals(CloudSaveStatus.OK, read.status)
        assertArrayEquals("level 3".toByteArray(), read.slotInfo.dataBytes)
        // No conflict, so the read leaves conflictResolution null.
        assertNull(read.conflictResolution)

        fakes.answer("NgpProgressGetSlotIds", """{"data":{"ngpProgress_slots":[{"slotClientId":"s1","currentSnapshot":{"id":"snap-1"}},{"slotClientId":"s2","currentSnapshot":{"id":"snap-7"}}]}}""")
        // Slot ids come back in the server's order: s1, then s2.
        assertEquals(listOf("s1", "s2"), ids().slotIds)
        // One request went out per call, in call order.
        assertEquals(listOf("NgpProgressSaveSlot", "NgpProgressGetSlot", "NgpProgressGetSlotIds"), fakes.sent)
    }

    @Test
    fun offlineSaveIsReadFromTheDeviceAndSentOnTheNextOnlineRead() {
        offline()
        // While offline, the save still reports OK, and read and ids are served from the device
        // with no request sent.
        assertEquals(CloudSaveStatus.OK, save("offline"))
        assertArrayEquals("offline".toByteArray(), read().slotInfo.dataBytes)
        assertEquals(listOf("s1"), ids().slotIds)
        assertEquals(emptyList<String>(), fakes.sent)

        // Back online, the next read first sends the pending save and then fetches the slot, as
        // the order in sent shows.
        online()
        fakes.answer("NgpProgressSaveSlot", saved("snap-2", "offline"))
        fakes.answer("NgpProgressGetSlot", remote("snap-2", "offline"))
        val read = read()
        assertEquals(CloudSaveStatus.OK, read.status)
        assertArrayEquals("offline".toByteArray(), read.slotInfo.dataBytes)
        assertEquals(listOf("NgpProgressSaveSlot", "NgpProgressGetSlot"), fakes.sent)
    }

    @Test
    fun offlineDeleteRemovesTheSlot() {
        offline()
        save("gone soon")
        // The delete happens offline, and the listing afterwards is empty.
        assertEquals(CloudSaveStatus.OK, awaitMain<CloudSave.DeleteSlotResult> { done -> cloudSave.deleteSlot("s1") { done(it) } }.status)
        assertEquals(emptyList<String>(), ids().slotIds)
    }

    @Test
    fun conflictIsReportedWithBothCopiesAndResolvedByKeepingTheServerCopy() {
        // The server's conflict answer carries its current snapshot "theirs", while the local copy
        // is "mine".
        fakes.answer("NgpProgressSaveSlot",
            """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":${snapshot("snap-9", "theirs")}}}}""")
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, save("mine"))

        fakes.answer("NgpProgressGetSlot", remote("snap-9", "theirs"))
        val read = read()
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, read.status)
        // The read reports the conflict with the local copy as saved and the remote copy as the
        // server's snapshot.
        assertArrayEquals("mine".toByteArray(), read.conflictResolution.local.dataBytes)
        assertArrayEquals("theirs".toByteArray(), read.conflictResolution.remote.dataBytes)

        val resolved = awaitMain<CloudSave.ResolveConflictResult> { done ->
            cloudSave.resolveConflict("s1", CloudSaveResolution.KEEP_REMOTE) { done(it) } }
        assertEquals(CloudSaveStatus.OK, resolved.status)
        // Reading offline comes from the device, which shows that KEEP_REMOTE stored the server
        // copy there.
        offline()
        assertArrayEquals("theirs".toByteArray(), read().slotInfo.dataBytes)
    }

    @Test
    fun conflictStaysWithBothCopiesWhenTheReadGetsNoData() {
        fakes.answer("NgpProgressSaveSlot",
            """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":${snapshot("snap-9", "theirs")}}}}""")
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, save("mine"))

        // The read gets no data, yet the conflict and both copies recorded by the save remain.
        fakes.answer("NgpProgressGetSlot", unanswered)
        val read = read()
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, read.status)
        assertArrayEquals("mine".toByteArray(), read.conflictResolution.local.dataBytes)
        assertArrayEquals("theirs".toByteArray(), read.conflictResolution.remote.dataBytes)
    }

    @Test
    fun profileSwitchDuringSlotIdsWithoutDataIsReportedNotOk() {
        offline()
        save("kept")
        online()
        fakes.answer("NgpProgressGetSlotIds", unanswered)
        // The profile guid changes right after the request starts and before the looper runs. The
        // result is therefore reported as interrupted by the switch, with an empty id list.
        val result = awaitMain<CloudSave.GetSlotIdsResult> { done ->
            cloudSave.getSlotIds { done(it) }
            fakes.profileGuid = "p2"
        }
        assertEquals(CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH, result.status)
        assertEquals(emptyList<String>(), result.slotIds)
    }

    @Test
    fun logoutClearsTheCachedSlotsBeforeTheNextSignIn() {
        offline()
        save("cached")
        // Every listener the features added gets logout, then login, as one sign-out and sign-in
        // would deliver them.
        fakes.listeners.forEach { it.onLogout(UserAgent.LogoutReason.UserInitiated) }
        fakes.listeners.forEach { it.onLogin() }
        // The cached slots may be cleared only after the callbacks return, so the listing is
        // polled until it is empty.
        eventually { ids().slotIds.isEmpty() }
    }

    @Test
    fun requestNotYetStartedWhenTheUserSignsOutIsStillAnswered() {
        cloudSave.scope = CoroutineScope(Dispatchers.Main + SupervisorJob())    // the request waits on the main looper
        val result = awaitMain<CloudSave.ReadSlotResult> { done ->
            cloudSave.readSlot("s1") { done(it) }
            // Logout arrives before the main looper runs the queued request, and the request is
            // still answered, with ERROR_UNKNOWN.
            fakes.listeners.forEach { it.onLogout(UserAgent.LogoutReason.UserInitiated) }
        }
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN, result.status)
    }

    @Test
    fun serverErrorsBrokenTransportAndMissingPlatformAreStatuses() {
        fakes.answer("NgpProgressSaveSlot", """{"data":{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SizeLimitExceededError"}}}""")
        assertEquals(CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED, save("big"))

        // The size-limit answer was the only one queued for NgpProgressSaveSlot.
        assertEquals(CloudSaveStatus.ERROR_NETWORK, save("again"))    // no answer left: cut off

        // An uninitialized FeatureFakes never passes a user agent to the platform's callback. The
        // feature therefore reports ERROR_PLATFORM_NOT_INITIALIZED, and use closes these fakes
        // afterwards.
        FeatureFakes(initialized = false).use {
            val notStarted = NetflixCloudSave(CloudSaveEventLogger.Companion, it.sdk)
            assertEquals(CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                awaitMain<CloudSave.GetSlotIdsResult> { done -> notStarted.getSlotIds { done(it) } }.status)
        }
    }
}
