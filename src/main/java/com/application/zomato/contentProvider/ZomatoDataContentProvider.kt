/*
 * Exposes one read-only value to other processes. Querying the show_login_button URI returns a
 * cursor with one row and one column, holding "true" only when the user is logged in and a phone
 * number is saved in preferences. Any other URI gets a null cursor and a null type, and insert,
 * update and delete change nothing. Creating the provider also records the app start time.
 */
package com.application.zomato.contentProvider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.BasePreferencesManager

class ZomatoDataContentProvider : ContentProvider() {
    /**
     * Compared as a plain string, so a query URI must match exactly, with no extra path segments
     * or parameters.
     */
    val showLoginButtonUri: String =
        Uri.parse("content://com.application.zomato.ZomatoDataContentProvider").toString() + "/" + "show_login_button"

    override fun getType(uri: Uri): String? {
        return if (uri.toString() == showLoginButtonUri) "Boolean" else null
    }

    override fun onCreate(): Boolean {
        GlobalStateHandler.appStartTime = System.currentTimeMillis()
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: MatrixCursor? = null
        if (uri.toString() == showLoginButtonUri) {
            cursor = MatrixCursor(arrayOf("show_login_button"))
            // The value is stored as the string "true" or "false", not as a number.
            cursor
                    .newRow()
                    .add((ZUtil.isUserLoggedIn() && !TextUtils.isEmpty(BasePreferencesManager.getString("phone_number", null))).toString())
        }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
