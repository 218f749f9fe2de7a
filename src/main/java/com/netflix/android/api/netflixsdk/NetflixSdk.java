/*
 * Declares the core calls a game makes: reading the version string, and a sign-in check plus
 * showing or hiding the access button and menu, each tied to an Activity. It also takes
 * breadcrumbs, handled exceptions, named events with data, and the locale, and returns the crash
 * reporter settings.
 */
package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.common.CrashReporterConfig;

/**
 * Core SDK calls of a game: sign-in check, menu, crash diagnostics and client events.
 */
public interface NetflixSdk {
    String getSdkVersion();

    void checkUserAuth(Activity activity);

    void leaveBreadcrumb(String message);

    void logHandledException(Throwable throwable);

    void sendCLEvent(String eventName, String eventData);

    void showNetflixAccessButton(Activity activity);

    void hideNetflixAccessButton(Activity activity);

    void showNetflixMenu(Activity activity, int gravity);

    void hideNetflixMenu(Activity activity);

    void setLocale(Locale locale);

    CrashReporterConfig getCrashReporterConfig();
}
