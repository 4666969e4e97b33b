package com.application.zomato.language.vernacstrings

interface VernacStringsFetcher {
    /**
     * The return type is non-null, so a failure must be thrown rather than returned.
     */
    suspend fun fetchVernacStrings(lang: String, forceFetch: Boolean): VernacStringsData
}
