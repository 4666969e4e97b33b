package com.zomato.android.zcommons.vernac.contextwrapper

import java.util.Locale

/**
 * Interface for providing vernacular strings based on the resource name and the provided locale.
 */
interface VernacStringsProvider {
    /**
     * Returns the vernacular string for the given resource name and locale.
     *
     * @param resourceEntryName the resource name of type of [String] (e.g., "example_string").
     * @param currentLocale the locale for which the vernacular string is requested.
     * @return the vernacular string for the given resource name and locale.
     */
    fun getVernacString(resourceEntryName: String, currentLocale: Locale): String?
}
