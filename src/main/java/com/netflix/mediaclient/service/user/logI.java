package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * App language: the current profile's primary language, unless its language is among those the
 * SDK configuration turned off; else the device's.
 */
public final class logI {
    private final Context context;
    private String profileLanguage;
    private Set<String> disabledLanguages = Collections.emptySet();

    public logI(Context context) {
        this.context = context;
    }

    public final synchronized UserLocale AuthFailureError() {
        String tag = profileLanguage;
        if (tag == null || disabledLanguages.contains(Locale.forLanguageTag(tag).getLanguage())) {
            tag = Locale.getDefault().toLanguageTag();
        }
        return new UserLocale(tag);
    }

    /** Sets the profile's primary language; null keeps the device's. */
    public final synchronized void values(String languageTag) {
        this.profileLanguage = languageTag;
    }

    /** Languages (ISO codes such as "fil") that are not to be used. */
    public final synchronized void values(Set<String> languages) {
        this.disabledLanguages = new HashSet<>(languages);
    }

    /** Back to the device's language, as after a logout. */
    public final synchronized void JSONException() {
        this.profileLanguage = null;
    }
}
