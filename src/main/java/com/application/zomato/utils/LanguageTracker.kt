/*
 * Builds a language-tracking analytics event and sends it. The language is the first per-app
 * locale, falling back to the saved choice and then to the device default. Callers choose whether
 * to send it on every call, or only once as remembered by a stored flag.
 */
package com.application.zomato.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import java.util.Locale

object LanguageTracker {
    fun trackLanguage(checkIfTrackingOnce: Boolean) {
        val eventBuilder =
            EventRecord.EventRecordBuilder().apply {
                eventName = "API_BELOW_33_LANGUAGE_TRACKING"
            }

        val currentLocale =
            try {
                val appLocales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
                val locale = appLocales.get(0)
                // Gives null when no per-app locale is set or when the lookup throws.
                locale?.language
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }

        // For example, with no app locale and no saved "selected_language" on a device set to
        // French, the value is "fr".
        val language =
            currentLocale ?: BasePreferencesManager.getString(
                "selected_language",
                Locale.getDefault().language,
            )

        eventBuilder.eventValue = language

        val eventRecord = eventBuilder.build()

        if (checkIfTrackingOnce) {
            // Sent only once, remembered through a stored flag
            if (!BasePreferencesManager.getBoolean("API_BELOW_33_LANGUAGE_TRACKING", false)) {
                Jumbo.track(eventRecord)
                BasePreferencesManager.putBoolean(
                    "API_BELOW_33_LANGUAGE_TRACKING",
                    true,
                )
            }
        } else {
            Jumbo.track(eventRecord)
        }
    }
}
