/*
 * Reads the device, app and keyboard languages and applies a user's language choice.
 * changeLanguage tracks the choice, saves it under "selected_language" and, below API 33, also
 * sets the JVM default locale and the app resources' configuration. It then hands the locale to
 * AppCompatDelegate.setApplicationLocales. On API 33 and above, when no per-app locale exists yet,
 * it first starts LanguageChangeActivity and applies the locale two seconds later. getAppLanguage
 * and LanguageTracker read the same saved preference as their fallback.
 */
package com.application.zomato.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import java.util.Locale

object LanguageUtils {
    fun getDeviceLanguage(): String {
        // System locale as a language tag, with fallbacks when it is empty
        val lang = Resources.getSystem().configuration.locale.toLanguageTag()
        // When the tag is empty, API 24 and above falls back to the first entry of the system
        // locale list. Older versions use Locale.getDefault().toString(), which has underscore
        // form such as en_US rather than a tag.
        if (TextUtils.isEmpty(lang)) return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = Resources.getSystem().configuration.locales
            // With an empty list, the empty tag is returned as is.
            if (localeList.size() > 0) localeList.get(0).toLanguageTag() else lang
        } else Locale.getDefault().toString()
        return lang
    }

    /**
     * The app's language: the per-app locale when one is set, else the saved choice, else the
     * device default.
     */
    fun getAppLanguage(): String? {
        val appLanguage = try {
            // Null for an empty locale list, and also when the lookup throws.
            AppCompatDelegate.getApplicationLocales()[0]?.language
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }
        return appLanguage ?: BasePreferencesManager.getString("selected_language", Locale.getDefault().language)
    }

    fun getKeyboardLocale(context: Context): String {
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imeManager is InputMethodManager) {
            val imeSubtype = imeManager.currentInputMethodSubtype
            // The result is an empty string when there is no input method service, no current
            // subtype, or no subtype locale.
            if (imeSubtype != null) return imeSubtype.locale ?: ""
        }
        return ""
    }

    fun changeLanguage(
        activity: FragmentActivity,
        lang: String?,
    ) {
        // A null language does nothing at all, including no tracking and no saving.
        if (lang != null) {
            val newJumboRecord =
                EventRecord.EventRecordBuilder().apply {
                    eventName = "USER_CHANGED_LANGUAGE"
                    eventValue = lang
                }.build()
            Jumbo.track(newJumboRecord)
            BasePreferencesManager.putString("selected_language", lang)

            // The string is passed straight to the Locale constructor as a language code, with no
            // tag parsing.
            val locale = Locale(lang)

            // Below API 33, the language is applied by setting the default locale and updating the
            // app resources directly. The language event is then sent on every change.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Locale.setDefault(locale)
                if (ZomatoApp.instance != null && ZomatoApp.instance?.resources != null) {
                    val conf: Configuration? =
                        ZomatoApp.instance?.resources?.configuration
                    // This changes the configuration object in place, and the updateConfiguration
                    // call below then applies it.
                    conf?.setLocale(locale)
                }

                ZomatoApp.instance?.resources?.updateConfiguration(
                    ZomatoApp.instance?.resources?.configuration,
                    ZomatoApp.instance?.resources?.displayMetrics,
                )
                LanguageTracker.trackLanguage(false)
            }
            val localeList: LocaleListCompat = LocaleListCompat.create(locale)
            try {
                var currentLocale =
                    try {
                        AppCompatDelegate.getApplicationLocales()[0]
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                        null
                    }
                // On API 33 and above, with no per-app locale yet, a flag is stored and
                // LanguageChangeActivity is started. With no locale set, that activity shows its
                // full-screen toast. The locale list is applied 2000 ms after the start.
                if (currentLocale == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val jumboRecord =
                        EventRecord.EventRecordBuilder().apply {
                            eventName = "A13_LOCALE_INITIALISED"
                            eventValue = lang
                        }.build()
                    Jumbo.track(jumboRecord)
                    BasePreferencesManager.putBoolean(
                        "A13_LANG_EDGE_CASE_BOTTOMSHEET_AUTOPOPUP",
                        true,
                    )
                    activity.startActivity(
                        Intent(activity, LanguageChangeActivity::class.java),
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        AppCompatDelegate.setApplicationLocales(localeList)
                    }, 2000L)
                } else {
                    // Otherwise the locale is applied at once, including the below-33 path handled
                    // earlier.
                    AppCompatDelegate.setApplicationLocales(localeList)
                }
            } catch (e: Exception) {
                // Failures here are only logged. The event and the saved preference have already
                // been written.
                ExceptionLogger.log(e)
            }
        }
    }
}
