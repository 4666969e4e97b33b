/*
 * Callback through which language rows report the language the user tapped.
 */
package com.application.zomato.language

import com.zomato.android.zcommons.tabbed.data.LanguageData

interface LanguageSelectionListener {
    fun onLanguageSelected(languageData: LanguageData?)
}
