/*
 * Resolves a string to REPLACE or ADD after lowercasing it with the default locale, so "Add"
 * yields ADD; null, empty or unmatched input yields null.
 */
package com.calvizo.calvizoCommonsKit.base.deeplink

import java.util.Locale

enum class NavigationType(val navType: String) {
    REPLACE("replace"), ADD("add");

    companion object {
        fun fromNavType(navType: String?): NavigationType? {
            return if (navType.isNullOrEmpty()) {
                null
            } else {
                val lcNavType = navType.lowercase(Locale.getDefault())
                values().firstOrNull { it.navType == lcNavType }
            }
        }
    }
}
