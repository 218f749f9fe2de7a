package com.netflix.android.api.msg;

/**
 * Push messaging calls of a game: push token, messaging events and deep links.
 */
public interface NetflixMessaging {
    void onPushToken(String pushDeviceToken);

    void onMessagingEvent(MessagingEventType eventType, String jsonData);

    void onDeeplinkReceived(String deepLinkURL, boolean processedByGame);

    enum MessagingEventType {
        PushNotificationReceived,
        PushNotificationPresented,
        PushNotificationAcknowledged,
        PushNotificationDismissed,
        PushNotificationIgnored,
        LocalNotificationScheduled
    }
}
