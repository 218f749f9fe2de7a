package com.netflix.msl.client.c;

/**
 * Owner of a VersionedMapA.
 */
interface JSONException {
}
