/*
 * Saves finished events into a local cache database. The shared manager and the shared cache
 * manager are created lazily. saveEvent turns an event into one row and hands the insert to the
 * cache manager's executor. A new CacheSyncCallback goes with each insert, and its onComplete
 * requests a sync.
 */
package com.library.zomato.jumbo2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.application.zomato.app.ZomatoApp;
import com.library.zomato.jumbo2.structure.JumboEvent;

import java.util.Random;

public class JumboEventManager {
    public static JumboEventManager instance;

    public static JumboEventManager getInstance() {
        if (instance == null) {
            instance = new JumboEventManager();
        }
        return instance;
    }

    public final JCacheManager getCacheManager() {
        if (JCacheManager.instance == null) {
            synchronized (JCacheManager.class) {
                if (JCacheManager.instance == null) {
                    // Without Jumbo.application, the cache manager is built with a null context.
                    JCacheManager.instance = new JCacheManager(Jumbo.application != null ? ZomatoApp.instance.getApplicationContext() : null);
                }
            }
        }
        return JCacheManager.instance;
    }

    public final void saveEvent(final JumboEvent event) {
        final JCacheManager jumboCacheDBManager = getCacheManager();
        final CacheSyncCallback callback = new CacheSyncCallback();
        jumboCacheDBManager.getClass();
        final SQLiteDatabase database = jumboCacheDBManager.getWritableDatabase();
        final ContentValues cv = new ContentValues();
        final Random rand = new Random();
        // Row ids join a random long and the current time in milliseconds, as in -42_1500, so the
        // random part may carry a minus sign.
        cv.put("id", "" + rand.nextLong() + "_" + System.currentTimeMillis());
        cv.put("cache_data", event.payload.toString());
        cv.put("device_id_present", event.immediate ? 1 : 0);
        // The insert runs on the cache manager's executor, so saveEvent can return before the row
        // is written.
        jumboCacheDBManager.executor.post(new CacheInsertTask(jumboCacheDBManager, database, cv, callback));
    }
}
