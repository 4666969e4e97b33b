package com.library.zomato.jumbo2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.library.zomato.jumbo2.structure.CacheEntry;
import com.library.zomato.jumbo2.structure.HandlerExecutor;
import com.library.zomato.jumbo2.structure.JumboEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The database of events waiting to be synced: one "cache" row per event, with its JSON and
 * whether the device id was known when it was built. Inserts run on executor.
 */
public final class JCacheManager extends SQLiteOpenHelper {

    public static volatile JCacheManager instance;

    public final HandlerExecutor executor = new HandlerExecutor("JCache thread");

    public JCacheManager(Context context) {
        super(context, "jumbo_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cache (id TEXT PRIMARY KEY, cache_data TEXT, device_id_present INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }

    /**
     * Up to 100 cached events, oldest rows first; a row whose JSON does not parse is skipped.
     */
    public List<CacheEntry<JumboEvent>> getCachedEvents() {
        final List<CacheEntry<JumboEvent>> events = new ArrayList<>();
        final Cursor cursor = getReadableDatabase().query("cache", new String[]{"id", "cache_data", "device_id_present"},
                null, null, null, null, "rowid", "100");
        try {
            while (cursor.moveToNext()) {
                try {
                    final JumboEvent event = new JumboEvent(new JSONObject(cursor.getString(1)), cursor.getInt(2) == 1);
                    events.add(new CacheEntry<>(cursor.getString(0), event));
                } catch (JSONException e) {
                    Jumbo.logException(e);
                }
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
