package com.library.zomato.jumbo2.structure;

/**
 * Cache Listener for observing status of caching
 *
 */
public interface CacheListener {

    /**
     * Called when caching of requests starts
     */
    void onStart();

    /**
     * Called when caching of requests ends.
     */
    void onFinish();
}
