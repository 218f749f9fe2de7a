package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

/** A text sent by the server in the user's language. */
public final class LocalizedStrings {
    @SerializedName("value")
    public String value;
}
