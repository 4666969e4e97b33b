/*
 * Open holder for a SharedPreferences reference that stays null until assigned.
 */
package com.daldelia.blinkitanalytics.preferences

import android.content.SharedPreferences

open class BasePreferencesManager {

    var sharedPreferences: SharedPreferences? = null

}
