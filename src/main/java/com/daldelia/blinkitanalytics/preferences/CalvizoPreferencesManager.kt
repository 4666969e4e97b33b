package com.daldelia.blinkitanalytics.preferences

import android.content.SharedPreferences

/**
 * The app-wide preferences handle for analytics; one shared instance.
 */
object CalvizoPreferencesManager : BasePreferencesManager() {

    val instance: CalvizoPreferencesManager
        get() = this

    fun setLoginPref(sharedPreferences: SharedPreferences?) {
        this.sharedPreferences = sharedPreferences
    }
}
