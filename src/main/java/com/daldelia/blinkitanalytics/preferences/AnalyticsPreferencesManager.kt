/*
 * One app-wide BasePreferencesManager instance sharing its nullable SharedPreferences reference.
 */
package com.daldelia.blinkitanalytics.preferences

object AnalyticsPreferencesManager : BasePreferencesManager()
