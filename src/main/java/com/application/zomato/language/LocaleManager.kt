package com.application.zomato.language

import com.application.zomato.language.vernacstrings.VernacStringsRepo
import java.util.Locale

/**
 * Applies a newly chosen app locale to the vernacular strings: fetches that locale's strings,
 * forced when asked, so newly resolved strings use the new language.
 */
class LocaleManager(private val stringsRepo: VernacStringsRepo) {
    fun updateLocale(locale: Locale, forceFetch: Boolean) {
        stringsRepo.fetchAsync(locale, forceFetch)
    }
}
