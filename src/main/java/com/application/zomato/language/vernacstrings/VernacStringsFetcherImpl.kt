/*
 * Downloads vernacular strings for one language on the IO dispatcher and keeps per-language
 * bookkeeping in preferences. Unless the fetch is forced, it requests only when no fetch time is
 * stored or the stored time is older than the refresh interval; otherwise it returns null without
 * a network call. Each request sends the last stored version. On a response, it saves the new
 * version and the current time in seconds.
 */
package com.application.zomato.language.vernacstrings

import com.application.zomato.language.VernacularStringsApi
import com.zomato.commons.helpers.BasePreferencesManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VernacStringsFetcherImpl(private val vernacStringsService: VernacularStringsApi) : VernacStringsFetcher {
    override suspend fun fetch(lang: String, forceFetch: Boolean): VernacStringsResult? {
        return withContext(Dispatchers.IO) {
            if (!forceFetch) {
                val lastUpdated =
                    BasePreferencesManager.getLong("VERNAC_STRINGS_LAST_UPDATED_AT.$lang", -1L)
                val refreshInterval =
                    BasePreferencesManager.getLong("VERNAC_STRINGS_REFRESH_INTERVAL", 0L)

                val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

                // Times are in seconds. With no stored interval (default 0), any elapsed second
                // triggers a fetch: stored 1000 and now 1001 give 1 > 0. Equal times do not.
                val shouldFetch = lastUpdated == -1L ||
                        (currentTimeInSeconds - lastUpdated) > refreshInterval
                if (shouldFetch) {
                    val lastFetchedVersion = getLastFetchedVersion(lang)
                    val response = vernacStringsService.fetchVernacularStrings(lastFetchedVersion, lang)
                    response?.let {
                        val map = it.vernacStrings?.mapNotNull { responseModel ->
                            val id = responseModel.identifier
                            val value = responseModel.value
                            // Null or blank ids and values are dropped; if two entries share an
                            // id, toMap keeps the later one.
                            if (id.isNullOrBlank() || value.isNullOrBlank()) {
                                null
                            } else {
                                id to value
                            }
                        }.orEmpty().toMap()
                        // A missing version is saved as 0, and that 0 is then sent on the next
                        // fetch.
                        VernacStringsResult(lang, response.version ?: 0L, map)
                    }?.also {
                        // Bookkeeping runs only when a response arrived; a null response leaves
                        // the stored version and time unchanged, so the next call checks again.
                        BasePreferencesManager.putLong(it.version, "VERNAC_STRINGS_LAST_UPDATED_VERSION.${it.lang}")
                        BasePreferencesManager.putLong(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), "VERNAC_STRINGS_LAST_UPDATED_AT.${it.lang}")
                    }
                } else {
                    null
                }
            } else {
                // Forcing skips the time check entirely, so a request goes out even right after a
                // previous fetch.
                val lastFetchedVersion = getLastFetchedVersion(lang)
                val response = vernacStringsService.fetchVernacularStrings(lastFetchedVersion, lang)
                response?.let {
                    VernacStringsResult(lang, it.version ?: 0L, it.vernacStrings?.mapNotNull { responseModel ->
                        val id = responseModel.identifier
                        val value = responseModel.value
                        if (id.isNullOrBlank() || value.isNullOrBlank()) {
                            null
                        } else {
                            id to value
                        }
                    }.orEmpty().toMap())
                }?.also {
                    BasePreferencesManager.putLong(it.version, "VERNAC_STRINGS_LAST_UPDATED_VERSION.${it.lang}")
                    BasePreferencesManager.putLong(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), "VERNAC_STRINGS_LAST_UPDATED_AT.${it.lang}")
                }
            }
        }
    }

    /**
     * Falls back to a fixed default version when this language has never stored one.
     */
    private fun getLastFetchedVersion(lang: String): Long{
        return BasePreferencesManager.getLong(
            "VERNAC_STRINGS_LAST_UPDATED_VERSION.${lang}",
            1685691677L
        )
    }

}
