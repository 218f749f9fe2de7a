package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * Describes the client application for the SDK: its android context, a unique id for this
 * run, its creation time, a Gson instance and the SDK UI.
 */
public interface PlatformClientContext {
    /**
     * Unique id that corresponds to this run of the game application.
     */
    String getUniqueId();

    /**
     * Getter for the application android context. Useful for android operations.
     * @return android context
     */
    Context getContext();

    /**
     * Returns the epoch time (milliseconds) when the PlatformClientContext was created.
     */
    long getCreatedAtMillis();

    /**
     * Gson instance supplied when the context was built.
     */
    Gson getGson();

    /**
     * SDK UI used to show and hide the Netflix menu and to report init failures.
     */
    SdkUiApi getSdkUi();

}
