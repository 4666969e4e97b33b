/*
 * Stores serialized responses in an SQLite table keyed by URL: saveResponse inserts,
 * updateResponse rewrites, deleteResponse removes and getCachedResponse reads a row back as a
 * SexyResponseQuery. Each method opens the database, runs one statement, then closes both the
 * database and the helper, so no connection is held between calls. Errors are logged through
 * ExceptionLogger instead of being thrown, and getCachedResponse returns null when a read fails.
 */
package com.zomato.restaurantkit.newRestaurant.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zomato.commons.logging.ExceptionLogger;

public final class ResponseCacheHelper extends SQLiteOpenHelper {

    public ResponseCacheHelper(Context context) {
        // Uses the database file CACHE at schema version 2; Android runs onCreate only when that
        // file is first created.
        super(context, "CACHE", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so several rows may share one Url.
        db.execSQL("CREATE TABLE RESPONSECACHE (Url TEXT, Type TEXT, ZomatoID INTEGER, TimeLive INTEGER, Timestamp INTEGER, Object BLOB);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void saveResponse(SexyResponseQuery responseObject) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Url", responseObject.url);
            cv.put("Object", responseObject.object);
            cv.put("TimeLive", responseObject.timeLive);
            cv.put("Timestamp", responseObject.timestamp);
            cv.put("ZomatoID", responseObject.zomatoId);
            cv.put("Type", responseObject.type);
            // insert always adds a row, so saving a URL that is already cached leaves a duplicate
            // instead of replacing the old entry; updateResponse is the call that rewrites an
            // existing row.
            db.insert("RESPONSECACHE", null, cv);
            db.close();
            this.close();
        } catch (Exception e) {
            ExceptionLogger.logException(e);

            try {
                db.close();
                this.close();
            } catch (Exception e1) {
                ExceptionLogger.logException(e1);
                this.close();
            }

        }
    }

    public final void updateResponse(SexyResponseQuery responseObject) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Url", responseObject.url);
            cv.put("Object", responseObject.object);
            cv.put("TimeLive", responseObject.timeLive);
            cv.put("Timestamp", responseObject.timestamp);
            cv.put("ZomatoID", responseObject.zomatoId);
            cv.put("Type", responseObject.type);
            // Every row whose Url matches is overwritten with all six fields; when none match,
            // nothing is written and no row is added.
            db.update("RESPONSECACHE", cv, "Url = ?", new String[]{ responseObject.url });
            db.close();
            this.close();
        } catch (Exception e) {
            ExceptionLogger.logException(e);

            try {
                this.close();
            } catch (Exception e1) {
                ExceptionLogger.logException(e1);
            }

        }
    }

    public final void deleteResponse(String url) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            // Removes every row for the URL, including duplicates left by repeated saves.
            db.delete("RESPONSECACHE", "Url = ?", new String[]{ url });
            db.close();
            this.close();
        } catch (Exception e) {
            ExceptionLogger.logException(e);

            try {
                db.close();
                this.close();
            } catch (Exception e1) {
                ExceptionLogger.logException(e1);
                this.close();
            }

        }
    }

    public final SexyResponseQuery getCachedResponse(String url) {
        SQLiteDatabase db = null;
        Cursor res = null;

        try {
            db = this.getReadableDatabase();
            // The order of columns here fixes the indexes read below: 0 Url, 1 Type, 2 TimeLive, 3
            // Timestamp, 4 ZomatoID, 5 Object. This matches the argument order of the six-argument
            // SexyResponseQuery constructor.
            res = db.query("RESPONSECACHE", new String[]{"Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"}, "Url=?", new String[]{url}, null, null, null, null);
            SexyResponseQuery cachedObject1 = null;
            if(res != null) {
                res.moveToFirst();
                String.valueOf(res.getCount());
                // When several rows share the URL, only the first row the cursor returns is used;
                // with no match the result stays null.
                if(res.getCount() > 0) {
                    cachedObject1 = new SexyResponseQuery(res.getString(0),  res.getString(1), res.getLong(2), res.getLong(3), res.getLong(4), res.getBlob(5));
                }

                res.close();
            }

            db.close();
            this.close();
            return cachedObject1;
        } catch (Exception e) {
            ExceptionLogger.logException(e);

            try {
                res.close();
                db.close();
                this.close();
            } catch (Exception e1) {
                ExceptionLogger.logException(e1);
            }

            // Callers get null both for a cache miss and for a failed read, so they cannot tell
            // the two apart.
            return null;
        }
    }
}
