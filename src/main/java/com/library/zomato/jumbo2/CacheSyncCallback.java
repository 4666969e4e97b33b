/*
 * When a cache write completes, creates the shared JCacheSyncManager on first use and asks it to
 * sync.
 */
package com.library.zomato.jumbo2;

import com.library.zomato.jumbo2.structure.SimpleCacheCallback;

public final class CacheSyncCallback extends SimpleCacheCallback {
    @Override
    public final void onComplete() {
        if (JCacheSyncManager.instance == null) {
            JCacheSyncManager.instance = new JCacheSyncManager();
        }
        JCacheSyncManager.instance.requestSync();
    }
}
