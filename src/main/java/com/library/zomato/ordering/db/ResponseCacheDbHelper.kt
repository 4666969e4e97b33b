/*
 * Caches responses in one SQLite table, looked up by url. getResponse reads a row matching a url,
 * addResponse inserts a new row, updateResponse rewrites every row with the response's url, and
 * deleteResponse removes them. Each method that touches the database catches exceptions, logs them
 * through ExceptionLogger and returns null or nothing, so a failure reads as a cache miss. Url has
 * no unique key, so the caller chooses between add and update; adding the same url twice leaves
 * two rows, and getResponse reads only one of them.
 */
package com.library.zomato.ordering.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery

/**
 * SQLite store of the ordering library's cached responses (table RESPONSECACHE), keyed by url.
 */
class ResponseCacheDbHelper(context: Context) : SQLiteOpenHelper(context, "CACHE", null, 2) {

    /**
     * Runs only when the database file is first created. The Object column holds the response's
     * bytes as a blob.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE RESPONSECACHE (Url TEXT, Type TEXT, ZomatoID INTEGER, TimeLive INTEGER, Timestamp INTEGER, Object BLOB);")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Sets every column of the table, so an update replaces the whole row.
     */
    private fun toValues(response: SexyResponseQuery) = ContentValues().apply {
        put("Url", response.url)
        put("Object", response.`object`)
        put("TimeLive", response.timeLive)
        put("Timestamp", response.timestamp)
        put("ZomatoID", response.zomatoId)
        put("Type", response.type)
    }

    /**
     * The cached row for url, or null when there is none or it cannot be read.
     */
    fun getResponse(url: String?): SexyResponseQuery? {
        // A null url returns null before the database is opened.
        url ?: return null
        return try {
            // The columns are selected in the order the constructor below reads them by index: 0
            // Url, 1 Type, 2 TimeLive, 3 Timestamp, 4 ZomatoID, 5 Object.
            readableDatabase.query(
                "RESPONSECACHE",
                arrayOf("Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"),
                "Url = ?", arrayOf(url), null, null, null
            ).use { c ->
                if (c.moveToFirst()) {
                    // Only the first row of the cursor is used.
                    SexyResponseQuery(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getBlob(5))
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any failure, including opening the database, is logged and returned as a miss.
            ExceptionLogger.logException(e)
            null
        }
    }

    fun addResponse(response: SexyResponseQuery) {
        try {
            // insert adds a row even when one already exists for this url.
            writableDatabase.insert("RESPONSECACHE", null, toValues(response))
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    fun updateResponse(response: SexyResponseQuery) {
        try {
            // Rewrites every row whose Url equals response.url. With no match nothing is written,
            // so a first save needs addResponse.
            writableDatabase.update("RESPONSECACHE", toValues(response), "Url = ?", arrayOf(response.url))
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    fun deleteResponse(url: String?) {
        // A null url returns before the database is opened.
        url ?: return
        try {
            // Removes every row for the url, duplicates included.
            writableDatabase.delete("RESPONSECACHE", "Url = ?", arrayOf(url))
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }
}
