package com.application.zomato.language.vernacstrings

interface VernacStringsFetcher {
    /**
     * Null when nothing was fetched (still within the refresh interval, or no response).
     */
    suspend fun fetch(lang: String, forceFetch: Boolean): VernacStringsResult?
}
