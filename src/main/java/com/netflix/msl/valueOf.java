package com.netflix.msl;

/**
 * Message-context hook returned by a.JSONException.valueOf(); callers only pass it on.
 */
public interface valueOf {
}
