package com.netflix.mediaclient.util;

import java.util.Collection;
import java.util.Map;

/**
 * A Map whose keys can each hold several values. JSONException returns all of them for one key.
 */
public interface VolleyError<K, V> extends Map<K, V> {
    Collection<V> getAll(K k);
}
