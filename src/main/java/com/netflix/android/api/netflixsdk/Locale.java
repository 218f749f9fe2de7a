package com.netflix.android.api.netflixsdk;

/**
 * A locale as language, country and variant; each part may be null.
 */
public final class Locale {
    public String language;
    public String country;
    public String variant;
}
