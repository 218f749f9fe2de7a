/*
 * Builds a deep-link string from an intent and records it as logging context, and turns the user
 * agent's current profile and app language into a new SDK state. trackDeepLink takes the source
 * from the payload attached to the intent when that source is not blank, and otherwise from the
 * first "source" query parameter of the intent's URI. It then appends that source to the URI text
 * through appendSourceParam. createSdkState splits the language tag on hyphens and may add a
 * script suffix. It then pairs the resulting profile with the old state's current profile. Neither
 * method keeps any state between calls.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.StringUtils;

import java.util.List;

/**
 * Helpers for deep link tracking and for building the SDK state from the current profile.
 */
final class NetflixSdkUtils {

    private static void appendSourceParam(@NonNull final StringBuilder strBuilder,
                                          @Nullable final Uri uri, @NonNull final String source) {
        if (StringUtils.isNotBlank(source)) {
            // append the source param as source=<some string>, led by ? or & depending
            // on whether the uri already has a query
            if (uri != null) {
                if (StringUtils.isBlank(uri.getQuery())) {
                    strBuilder.append("?");
                } else {
                    strBuilder.append("&");
                }
            }
            strBuilder.append("source=");
            strBuilder.append(source);
        }
    }

    @Nullable
    private static List<String> getSourceParameters(@Nullable final Uri uri) {
        // Returns null rather than an empty list for a null URI, and callers check for both.
        if (uri == null) return null;

        List<String> sources = null;
        // Any Throwable leaves the result null, such as the UnsupportedOperationException Android
        // throws for an opaque URI like mailto:.
        try {
            sources = uri.getQueryParameters("source");
        } catch (final Throwable ignored) {
            // no source parameters could be read
        }
        return sources;
    }

    /**
     * When we track the deep link event, we need to add the source of the deep link, if any, to the
     * event data.
     */
    static void trackDeepLink(@Nullable final Intent intent) {
        if (intent == null) return;

        // The payload can be null; it supplies both the preferred source and the uuid logged
        // further down.
        final com.netflix.msl.io.DeepLinkSharedContext pushNotificationPayload = com.netflix.msl.io.DeepLinkSharedContext.fromIntent(intent);
        final Uri uri = intent.getData();
        final StringBuilder strBuilder;

        if (uri != null) {
            strBuilder = new StringBuilder(String.valueOf(uri));
        } else {
            strBuilder = new StringBuilder();
        }

        final List<String> sources;

        // A non-blank payload source wins over the URI's own query; of repeated source parameters,
        // only the first is used.
        if (pushNotificationPayload != null && StringUtils
                .isNotBlank(pushNotificationPayload.source)) {
            appendSourceParam(strBuilder, uri, pushNotificationPayload.source);
        } else if ((sources = getSourceParameters(uri)) != null && sources.size() > 0) {
            appendSourceParam(strBuilder, uri, sources.get(0));
        }

        final String dl = strBuilder.toString();
        // With no URI and no usable source the string is empty, and no DeepLinkInput is added.
        if (StringUtils.isNotBlank(dl)) {
            Logger.INSTANCE.addContext(new DeepLinkInput(dl, 1.0));
        }

        // The shared context is added whenever a payload exists, even when no deep-link string was
        // logged.
        if (pushNotificationPayload != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(pushNotificationPayload.uuid));
        }
    }

    @NonNull
    static NetflixSdkState createSdkState(@NonNull final UserAgent userAgent,
                                          @NonNull final NetflixSdkState oldState) {
        final NetflixProfile netflixProfile;
        // With no current profile, the new state gets a null profile and the locale is never read.
        final UserProfile profile = userAgent.getCurrentProfile();
        if (profile != null) {
            netflixProfile = new NetflixProfile();
            netflixProfile.gamerProfileId = profile.getGamerProfileId();
            netflixProfile.loggingId = profile.getLoggingId();
            netflixProfile.netflixAccessToken = profile.getGamerAccessToken();

            //get the locale
            final String appLanguage = userAgent.getCurrentAppLanguage();
            final Locale locale = new Locale();
            String[] split;
            if (appLanguage != null) {
                // Two-part tags fill language and country, and three-part tags add the variant.
                // "en-US" gives language "en" and country "US". Four or more parts leave every
                // field unset. split drops trailing empty strings, so "en-" counts as one part.
                split = appLanguage.split("-");
                if (split.length == 1) {
                    locale.language = split[0];
                } else if (split.length == 2) {
                    locale.language = split[0];
                    locale.country = split[1];
                } else if (split.length == 3) {
                    locale.language = split[0];
                    locale.country = split[1];
                    locale.variant = split[2];
                }
            }
            // For the language values listed here, the country picks between the "-Hant" and
            // "-Hans" suffix; a null language skips this step.
            if ((locale.language != null
                    && (locale.language.equalsIgnoreCase("") || locale.language
                    .equalsIgnoreCase("")))) {
                // pick the traditional or simplified script from the country
                final String country = locale.country == null ? "" : locale.country.toUpperCase();
                final boolean traditional;
                // The hash only narrows the candidates, and equals confirms the match, since
                // different strings can share a hash. Any unmatched country, including an empty
                // one, falls through to "-Hans".
                switch (country.hashCode()) {
                    case 2100:
                        traditional = country.equals("");
                        break;
                    case 2124:
                        traditional = country.equals("");
                        break;
                    case 2307:
                        traditional = country.equals("");
                        break;
                    case 2331:
                        traditional = country.equals("");
                        break;
                    case 2466:
                        traditional = country.equals("");
                        break;
                    case 2691:
                        traditional = country.equals("");
                        break;
                    case 2718:
                        traditional = country.equals("");
                        break;
                    case 2744:
                        traditional = country.equals("");
                        break;
                    default:
                        traditional = false;
                        break;
                }
                if (traditional) {
                    locale.language += "-Hant";
                } else {
                    locale.language += "-Hans";
                }
            }
            netflixProfile.locale = locale;

        } else {
            netflixProfile = null;
        }

        // The NetflixSdkState constructor gets the new profile together with
        // oldState.currentProfile.
        return new NetflixSdkState(netflixProfile, oldState.currentProfile);
    }
}
