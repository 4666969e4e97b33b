package com.application.zomato.language.vernacstrings

/**
 * One fetch's strings for a language, keyed by resource name, with the version they came in.
 */
data class VernacStringsResult(val lang: String, val version: Long, val map: Map<String, String>)
