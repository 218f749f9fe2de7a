/*
 * Mixes a callback call for the profile list, which also reports the current profile or null, with
 * two suspend calls that return result objects. The handle check and the handle change must
 * therefore be called from a coroutine.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** What the game-handle screen asks of the user agent. */
interface IdentityRepository {
    fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit)
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result
    suspend fun setHandle(handle: String): SetHandleRequest.Result
}
