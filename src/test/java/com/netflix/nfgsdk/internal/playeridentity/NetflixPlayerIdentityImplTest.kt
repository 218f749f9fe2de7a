/*
 * Checks player identity in three parts: the current player read from the locally stored profile,
 * batch look-ups of other players mapped to one status per player, and the handle requests for
 * availability and setting. Look-ups are awaited through callbacks with awaitMain, while the
 * handle requests run inside runBlocking against the fakes' user agent. Canned GraphQL answers are
 * registered per operation name, and each serves one call, so consecutive answers for one
 * operation take effect in order.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.ShadowMslClientLoader
import com.netflix.nfgsdk.internal.FeatureFakes
import com.netflix.nfgsdk.internal.FeatureFakes.Companion.awaitMain
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Player identity through NetflixPlayerIdentityImpl (the local profile, the look-up) and the handle requests the identity screens send. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMslClientLoader::class])
class NetflixPlayerIdentityImplTest {
    private val fakes = FeatureFakes()
    /**
     * The implementation under test, reading the profile and sending look-ups through the fake
     * SDK.
     */
    private val identity = NetflixPlayerIdentityImpl(fakes.sdk)

    @After
    fun close() = fakes.close()

    /**
     * Takes the identity as a parameter so the uninitialized-platform case can pass its own
     * instance. The ids become a list with duplicates kept.
     */
    private fun lookUp(identity: NetflixPlayerIdentity, vararg ids: String) =
        awaitMain<NetflixPlayerIdentity.GetPlayerIdentitiesResult> { done -> identity.getPlayerIdentities(ids.toList()) { done(it) } }
    /**
     * Builds a new request for every check, so each check uses the next registered answer.
     */
    private fun checkHandle(handle: String) = runBlocking { CheckHandleAvailabilityRequest(fakes.userAgent, handle).checkAvailability() }
    /**
     * Shared alert body for the unavailable and moderation answers. Its errorCode E7 is read back
     * in the availability check.
     */
    private val alert = """{"__typename":"AlertDialog","title":{"__typename":"LocalizedString","value":"Taken"},"errorCode":"E7","dismissAction":null,"secondaryAction":null}"""

    @Test
    fun currentPlayerComesFromTheLocalProfileWithoutANetworkCall() {
        // No profile has been set yet, so there is no current player.
        assertNull(identity.currentPlayer)
        fakes.profile("ucid-1", "ann#1")
        assertEquals("ucid-1", identity.currentPlayer!!.playerId)
        assertEquals("ann#1", identity.currentPlayer!!.handle)
        // An empty sent list shows the current player was read without any request.
        assertEquals(emptyList<String>(), fakes.sent)
    }

    @Test
    fun lookUpMapsEachPlayerToItsIdentityOrStatus() {
        // One answer holds three typenames: a found user, a not-found error and a look-up error,
        // with ids u1, u2 and u3.
        fakes.answer("NgpPublicUsers", """{"data":{"ngpPublicUsers":[""" +
            """{"__typename":"NGPPublicUser","id":"u1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}},""" +
            """{"__typename":"NGPPublicUserNotFoundError","userId":"u2","localizedDescription":{"value":"none"}},""" +
            """{"__typename":"NGPPublicUserLookupError","userId":"u3","localizedDescription":{"value":"later"}}]}}""")
        // u1 is asked twice. The result is keyed by id, so both copies reach the same entry.
        val result = lookUp(identity, "u1", "u2", "u3", "u1")
        assertEquals(RequestStatus.OK, result.status)
        assertEquals("ann#1", result.identities["u1"]!!.playerIdentity.handle)
        // The mapping is found user to OK, not-found error to NOT_FOUND and look-up error to
        // UNAVAILABLE. The overall status stays OK even though two of the players failed.
        assertEquals(listOf(PlayerIdentityStatus.OK, PlayerIdentityStatus.NOT_FOUND, PlayerIdentityStatus.UNAVAILABLE),
            listOf("u1", "u2", "u3").map { result.identities[it]!!.status })
    }

    @Test
    fun lookUpErrorsAreStatuses() {
        // The error reason INPUT_EXCEEDED_SIZE_LIMIT maps to ERROR_LIMIT_EXCEEDED, and the error
        // message becomes the description.
        fakes.answer("NgpPublicUsers", """{"data":null,"errors":[{"message":"too many","extensions":{"reason":"INPUT_EXCEEDED_SIZE_LIMIT"}}]}""")
        val tooMany = lookUp(identity, "u1")
        assertEquals(RequestStatus.ERROR_LIMIT_EXCEEDED, tooMany.status)
        assertEquals("too many", tooMany.description)
        assertEquals(RequestStatus.ERROR_UNKNOWN, lookUp(identity, "u1").status)    // no answer left: the transport's exception reaches the look-up's handler
        FeatureFakes(initialized = false).use {
            // An uninitialized platform is reported before any request is made, so no answer is
            // registered for it.
            assertEquals(RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED, lookUp(NetflixPlayerIdentityImpl(it.sdk), "u1").status)
        }
    }

    @Test
    fun handleAvailabilityIsCheckedAndTheHandleSet() {
        // UPIHandleAvailable maps to Ok.
        fakes.answer("upiHandleAvailability", """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleAvailable","localizedDescription":{"__typename":"LocalizedString","value":"free"}}}}""")
        assertEquals(HandleStatus.Ok, checkHandle("ann").status)
        // The unavailable error carries the alert, whose errorCode is kept on the result.
        fakes.answer("upiHandleAvailability", """{"data":{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":$alert}}}""")
        val taken = checkHandle("bob")
        assertEquals(HandleStatus.UnavailableError, taken.status)
        assertEquals("E7", taken.alert!!.errorCode)
        // A GraphQL error whose errorType is INTERNAL maps to ServerInternalError.
        fakes.answer("upiHandleAvailability", """{"data":null,"errors":[{"message":"boom","extensions":{"errorType":"INTERNAL"}}]}""")
        assertEquals(HandleStatus.ServerInternalError, checkHandle("cat").status)

        // The server returns the full handle, ann#7, which differs from the requested ann, and the
        // result keeps the server's value.
        fakes.answer("UpiSetHandle", """{"data":{"setHandle":{"__typename":"UPISetHandleSuccess","handle":{"fullHandle":"ann#7"}}}}""")
        val set = runBlocking { SetHandleRequest(fakes.userAgent, "ann").setHandle() }
        assertEquals(HandleStatus.Ok, set.status)
        assertEquals("ann#7", set.handle!!.fullHandle)
        // A moderation error typename maps to ModerationError.
        fakes.answer("UpiSetHandle", """{"data":{"setHandle":{"__typename":"UPIHandleModerationError","alert":$alert}}}""")
        assertEquals(HandleStatus.ModerationError, runBlocking { SetHandleRequest(fakes.userAgent, "rude").setHandle() }.status)
    }
}
