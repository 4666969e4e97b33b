/*
 * Starts the "app_cold_start" trace and turns on Crashlytics collection from a ContentProvider's
 * onCreate, which Android runs during process start before Application.onCreate. The provider
 * serves no data.
 */
package com.zomato.commons.perftrack

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppInitTrackProvider: ContentProvider() {
    /**
     * Returning true reports that the provider loaded. Because the trace starts first, Crashlytics
     * setup time falls inside the measured cold start.
     */
    override fun onCreate(): Boolean {
        TraceManager.startTrace2("app_cold_start")
        /*
         * Start - Firebase crashlytics initialize.
         */
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        /*
         * End - Firebase crashlytics init.
         */
        return true
    }

    /**
     * Every data operation is a no-op: queries and inserts return null, and deletes and updates
     * report 0 rows.
     */
    override fun query(
            uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String {
        return "text/plain"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
            uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
