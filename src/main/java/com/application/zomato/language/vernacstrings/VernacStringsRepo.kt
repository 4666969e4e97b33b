/*
 * Keeps vernacular strings in a local database and answers lookups from an in-memory map mirrored
 * from it. Fetches go through the fetcher and write their results to the DAO. The observed table
 * then rebuilds the map, so lookups see new strings only after that emission.
 */
package com.application.zomato.language.vernacstrings

import com.application.zomato.language.data.VernacStringsDao
import com.application.zomato.language.data.VernacStringsEntity
import com.zomato.android.zcommons.vernac.contextwrapper.VernacStringsProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VernacStringsRepo(
    private val vernacStringsDao: VernacStringsDao,
    private var vernacStringsFetcher: VernacStringsFetcher
) : VernacStringsProvider {
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Keys are "lang.resName", so "hi" and "title" give "hi.title". Sharing starts eagerly, which
     * means the map begins empty and fills on the first database emission.
     */
    val vernacStrings: StateFlow<Map<String, String>> = vernacStringsDao.observeAll()
        .map { vernacStringsList ->
            vernacStringsList.associate {
                "${it.lang}.${it.resName}" to it.value
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, mapOf())

    override fun getVernacString(resName: String, locale: Locale): String? {
        // Returns null until the map holds a matching key, including before the first emission.
        return vernacStrings.value["${locale.language}.${resName}"]
    }

    suspend fun fetch(locale: Locale, forceFetch: Boolean) {
        val vernacStringsResult = vernacStringsFetcher.fetch(locale.language, forceFetch)
        // A null result writes nothing; each entity carries the result's language and version.
        vernacStringsResult?.map?.let { map ->
            vernacStringsDao.insertAll(map.map { (k, v) ->
                VernacStringsEntity(
                    resName = k,
                    lang = vernacStringsResult.lang,
                    value = v,
                    version = vernacStringsResult.version
                )
            })
        }
    }

    fun fetchAsync(locale: Locale, forceFetch: Boolean): Job {
        // Fetch failures are handled here so they do not reach the scope
        return scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            fetch(locale, forceFetch)
        }
    }
}
