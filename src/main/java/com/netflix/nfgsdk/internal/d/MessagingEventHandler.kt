/*
 * Turns each messaging callback into a logging event and either logs it at once or holds it until
 * the platform reports initialization. handleEvent builds the event from its type and the JSON
 * payload, with PushTrackingInfo parsing the tracking ids. pendingEvents is the queue shared
 * between handleEvent and the flush callback. When platform.NetworkError() returns false the event
 * is queued, a listener is registered through platform.AuthFailureError, and
 * platform.JSONException() is called; that listener's onInitialized then drains the queue.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.Request
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NoConnectionError

/**
 * Handle and queue push notification messaging events.
 */
class MessagingEventHandler(private val platform: NetflixPlatform) {
    /**
     * Every read and write happens inside synchronized(pendingEvents), so adding and draining
     * never interleave.
     */
    private val pendingEvents = ArrayList<DiscreteEventTracked>()

    /**
     * Handle incoming messaging event.
     * @param eventType [NetflixMessaging.MessagingEventType] enum
     * @param jsonData JSON with the parameters of the messaging event
     */
    fun handleEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        val timestamp = NoConnectionError.AuthFailureError()
        val trackingInfo = PushTrackingInfo(jsonData)
        val event: DiscreteEventTracked = when (eventType) {

            NetflixMessaging.MessagingEventType.PushNotificationReceived ->
                PushNotificationReceived(0L, timestamp, trackingInfo)

            NetflixMessaging.MessagingEventType.PushNotificationPresented ->
                PushNotificationPresented(timestamp, trackingInfo)

            NetflixMessaging.MessagingEventType.PushNotificationAcknowledged ->
                PushNotificationAcknowledged(timestamp, trackingInfo)

            // Dismissed and ignored events are both logged as dismissals.
            NetflixMessaging.MessagingEventType.PushNotificationDismissed,
            NetflixMessaging.MessagingEventType.PushNotificationIgnored ->
                PushNotificationDismissed(timestamp, trackingInfo)


            NetflixMessaging.MessagingEventType.LocalNotificationScheduled -> {
                val scheduleInfo = com.netflix.msl.io.valueOf(jsonData)
                LocalNotificationScheduled(
                    scheduleInfo.values(),
                    scheduleInfo.JSONException(),
                    timestamp,
                    trackingInfo
                )
            }
        }

        // A true result logs the event straight away, so no listener is registered for it.
        if (platform.NetworkError()) {
            Logger.logEvent(event)
            return
        }

        synchronized(pendingEvents) {
            pendingEvents.add(event)
        }
        // Each queued event registers its own listener; the first onInitialized drains everything
        // queued so far, and later ones find the list empty.
        platform.AuthFailureError(object : Request.ResourceLocationType {
            override fun onInitialized(userAgent: UserAgent) {
                flushPendingEvents(this@MessagingEventHandler)
            }

            // On failure the events stay queued until a later successful onInitialized drains
            // them.
            override fun onInitializationFailed(res: Status) {}
        })
        platform.JSONException()
    }

    companion object {
        private fun flushPendingEvents(handler: MessagingEventHandler) {
            val toFlushEvents = ArrayList<DiscreteEventTracked>()
            synchronized(handler.pendingEvents) {
                // Copying then clearing under the lock lets logging run outside it, so new events
                // can be queued meanwhile and none is logged twice.
                toFlushEvents.addAll(handler.pendingEvents)
                handler.pendingEvents.clear()
            }
            toFlushEvents.forEach { Logger.logEvent(it) }
        }
    }
}
