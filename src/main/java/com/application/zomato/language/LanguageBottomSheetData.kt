/*
 * Serializable argument model for the language sheet, holding its title and an optional list of
 * languages.
 */
package com.application.zomato.language

import com.zomato.android.zcommons.tabbed.data.LanguageData
import java.io.Serializable

data class LanguageBottomSheetData(
    val title: String,
    val languageData: List<LanguageData>? = null
): Serializable
