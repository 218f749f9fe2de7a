package com.netflix.mediaclient.c;

/** A request for data that an agent hands to the network agent. */
public interface JSONException {
}
