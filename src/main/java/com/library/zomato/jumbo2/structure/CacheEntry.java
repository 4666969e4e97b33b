package com.library.zomato.jumbo2.structure;

/**
 * Container for cache entry. Similar to {@link android.util.Pair}.
 *
 */
public final class CacheEntry<T> {

    public String key;
    public T value;

    public CacheEntry(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
