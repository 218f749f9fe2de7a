package com.netflix.mediaclient.util;

import android.content.Context;

/**
 * A log helper bound to a context. KeyProvider keeps one (made lazily) and calls nothing on it.
 */
public final class logD {
    private final Context context;

    public logD(Context context) {
        this.context = context;
    }
}
