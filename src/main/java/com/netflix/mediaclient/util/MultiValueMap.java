/*
 * Keeps several values per key behind the Map-shaped VolleyError interface. Each key owns a list
 * that put appends to, so get and remove answer with the last value added while getAll hands back
 * the whole list. entrySet and values flatten every key's list into one item per stored value, in
 * key order and then insertion order.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MultiValueMap<K, V> implements VolleyError<K, V> {
    /**
     * LinkedHashMap keeps keys in the order each was first added.
     */
    private LinkedHashMap<K, Collection<V>> store;

    public MultiValueMap() {
        this.store = new LinkedHashMap<K, Collection<V>>();
    }

    /**
     * size is only the initial capacity of the backing map, not a limit.
     */
    public MultiValueMap(int size) {
        this.store = new LinkedHashMap<K, Collection<V>>(size);
    }

    @Override
    public final Collection<V> getAll(K key) {
        // Returns the stored list itself, or null for a key never added.
        return this.store.get(key);
    }

    @Override
    public final void clear() {
        this.store.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.store.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // Scans every key's list, so cost grows with the total number of values.
        for (K key : this.store.keySet()) {
            Collection<V> arr = this.store.get(key);
            if (arr != null && arr.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        // Built anew on each call with one MultiEntry per stored value, so a key holding 1 and 2
        // yields two entries; identical key and value pairs collapse into one, and editing this
        // set leaves the map unchanged.
        Set<Entry<K, V>> mapEntries = new LinkedHashSet<Entry<K, V>>();
        for (Entry entry : this.store.entrySet()) {
            Collection items = (Collection) entry.getValue();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                mapEntries.add(new MultiEntry(entry.getKey(), iterator.next()));
            }
        }
        return mapEntries;
    }

    @Override
    public final V get(Object obj) {
        Collection<V> arr = this.store.get(obj);
        // A missing key or empty list gives null, otherwise the newest value: after put(k, 1) and
        // put(k, 2), get(k) returns 2.
        if (arr == null || arr.size() <= 0) {
            return null;
        }
        return ((ArrayList<V>)arr).get(((ArrayList<V>)arr).size() - 1);
    }

    @Override
    public final boolean isEmpty() {
        return this.store.isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        return this.store.keySet();
    }

    @Override
    public final V put(K k, V v) {
        Collection<V> arr = this.store.get(k);
        if (arr == null) {
            // The first value for a key creates its list; later ones append, keeping duplicates.
            arr = new ArrayList();
            this.store.put(k, arr);
        }
        arr.add(v);
        // Returns the value just added, not the earlier value that Map.put would return.
        return v;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        // From another VolleyError the whole list per key is taken, not just the single value its
        // get would give.
        if (map instanceof VolleyError) {
            VolleyError multiMap = (VolleyError) map;
            for (K key : map.keySet()) {
                Collection collection = multiMap.getAll(key);
                Collection<V> v = this.store.get(key);
                if (v != null) {
                    v.addAll(collection);
                } else {
                    // The collection from getAll is stored as is, not copied.
                    this.store.put(key, collection);
                }
            }
            return;
        }
        for (K key : map.keySet()) {
            // A plain Map supplies one value per key, appended to any list already there.
            put(key, map.get(key));
        }
    }

    @Override
    public final V remove(Object obj) {
        // Drops every value for the key but returns only the last one.
        Collection<V> arr = this.store.remove(obj);
        if (arr == null || arr.size() <= 0) {
            return null;
        }
        return ((ArrayList<V>)arr).get(((ArrayList<V>)arr).size() - 1);
    }

    @Override
    public final int size() {
        // Counts keys, not values: put(k, 1) then put(k, 2) leaves size 1.
        return this.store.size();
    }

    @Override
    public final Collection<V> values() {
        Collection<V> results = new ArrayList<V>();
        for (Entry entry : this.store.entrySet()) {
            Iterator iterator = ((Collection) entry.getValue()).iterator();
            while (iterator.hasNext()) {
                results.add((V) iterator.next());
            }
        }
        return results;
    }

    /**
     * A detached pair; setValue changes this object only, never the map.
     */
    static class MultiEntry<K, V> implements Entry<K, V> {
        private K key;
        private V value;

        public MultiEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public V setValue(V value) {
            this.value = value;
            // Returns the new value rather than the replaced one.
            return value;
        }

        @Override
        public boolean equals(Object o) {
            // Equal only when key and value both match by equals, with null matching only null.
            boolean z = false;
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MultiEntry<?, ?> that = (MultiEntry) o;
            if (this.key != null) {
                if (!this.key.equals(that.key)) {
                    return z;
                }
            } else if (that.key != null) {
                return z;
            }
            if (this.value != null) {
                z = this.value.equals(that.value);
            } else if (that.value == null) {
                z = true;
            }
            return z;
        }

        @Override
        public int hashCode() {
            int result;
            int i = 0;
            if (this.key != null) {
                result = this.key.hashCode();
            } else {
                result = 0;
            }
            // Hash is 31 * key hash + value hash, null counting as 0; key hash 1 and value hash 2
            // give 33.
            int i2 = result * 31;
            if (this.value != null) {
                i = this.value.hashCode();
            }
            return i2 + i;
        }
    }
}
