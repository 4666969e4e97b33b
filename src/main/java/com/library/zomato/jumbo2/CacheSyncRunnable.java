/*
 * Wraps the sync manager's sendCachedEvents call so it can be posted as a Runnable.
 */
package com.library.zomato.jumbo2;

public final class CacheSyncRunnable implements Runnable {

    public final JCacheSyncManager syncManager;

    public CacheSyncRunnable(JCacheSyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void run() {
        syncManager.sendCachedEvents();
    }
}
