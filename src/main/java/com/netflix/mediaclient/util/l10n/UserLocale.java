package com.netflix.mediaclient.util.l10n;

import java.util.Locale;

/**
 * The app's language as a BCP 47 tag (such as "pt-BR") and as a Locale.
 */
public final class UserLocale {
    private final String languageTag;

    public UserLocale(String languageTag) {
        this.languageTag = languageTag;
    }

    /** The language tag. */
    public final String NetworkError() {
        return languageTag;
    }

    /** The Locale for the tag. */
    public final Locale valueOf() {
        return Locale.forLanguageTag(languageTag);
    }
}
