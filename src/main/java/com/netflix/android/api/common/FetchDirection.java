package com.netflix.android.api.common;

/**
 * Direction of a paged fetch relative to a cursor.
 */
public enum FetchDirection {
    AFTER,
    BEFORE
}
