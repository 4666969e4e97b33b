package com.application.zomato.language

import com.application.zomato.app.AppFeatureFlags

/**
 * Locale switch settings of the language sheet: switching the strings locale is on when the
 * vernacular strings feature is enabled.
 */
class LocaleConfig(private val featureFlags: AppFeatureFlags) {
    fun isLocaleSwitchEnabled(): Boolean = featureFlags.isVernacStringsEnabled
}
