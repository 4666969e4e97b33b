/*
 * Inserts one row of ContentValues into the "cache" table inside a transaction, then calls the
 * optional callback; run is meant to be handed to a thread or executor.
 */
package com.library.zomato.jumbo2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.library.zomato.jumbo2.structure.SimpleCacheCallback;

public final class CacheInsertTask implements Runnable {

    public final JCacheManager cacheManager;
    public final SQLiteDatabase database;
    public final ContentValues values;
    public final SimpleCacheCallback callback;

    public CacheInsertTask(JCacheManager cacheManager, SQLiteDatabase database, ContentValues values, SimpleCacheCallback callback) {
        this.cacheManager = cacheManager;
        this.database = database;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            database.beginTransaction();
            try {
                // Android's insert returns -1 rather than throwing on most SQL failures, so such a
                // row is dropped yet the code still reaches onComplete below.
                database.insert("cache", null, values);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Reached only when no SQLiteException escaped begin, insert or end; the callback may
            // be null.
            if (callback != null) {
                callback.onComplete();
            }
        } catch (SQLiteException e) {
            Jumbo.logException(e);
        }
    }
}
