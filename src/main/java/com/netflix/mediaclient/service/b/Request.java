package com.netflix.mediaclient.service.b;

import android.content.Context;

/** Settings of the logging agent: the application it logs for. */
public final class Request {
    final Context context;

    Request(Context context) {
        this.context = context;
    }
}
