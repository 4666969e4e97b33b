/*
 * Holds one language's string table, keyed by identifier, with its version.
 */
package com.application.zomato.language.vernacstrings

data class VernacStringsData(
    val lang: String, val version: Long, val strings: Map<String, String>
)
