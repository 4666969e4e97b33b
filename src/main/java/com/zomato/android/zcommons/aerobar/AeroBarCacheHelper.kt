/*
 * Keeps an in-memory map of aero bar cool-down records keyed by aero bar id, backed by a Room
 * table reached through database. getCoolDownData loads the whole table into the map on its first
 * call, blocking the caller on the IO dispatcher, and populateCacheAsync can do the same load
 * ahead of time in the background. putCoolDownData updates the map at once and writes the row in a
 * launched coroutine, so the map can be ahead of the table. Uncaught exceptions in launched work
 * go to the atomic lib provider's logException.
 */
package com.zomato.android.zcommons.aerobar

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AeroBarCacheHelper : CoroutineScope {

    /**
     * Forwards exceptions to the provider's logException; the safe call means nothing is logged
     * while the provider is null.
     */
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(exception)
        }
    }

    /**
     * Default dispatcher for the scope; every launch here adds Dispatchers.IO, which takes its
     * place.
     */
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Default
    /**
     * Null means not loaded yet, which is different from an empty map.
     */
    private var coolDownCache: HashMap<String, AeroBarCoolDownData>? = null

    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    var database: AeroBarDB? = null

    /**
     * A null entity maps to null, and populateCacheFromDB then skips it.
     */
    private val AeroBarCoolDownEntity?.data: AeroBarCoolDownData?
        get() = if (this == null) null else AeroBarCoolDownData(
                aeroBarId = this.id,
                impressionTimeStamp = this.impTimestamp,
                tapTimeStamp = this.tapTimeStamp,
                impressionCount = this.impCount,
                tapCount = this.tapCount,
                sessionId = this.sessionId
        )

    private val AeroBarCoolDownData.entity
        get() = AeroBarCoolDownEntity(
                id = this.aeroBarId,
                impTimestamp = this.impressionTimeStamp,
                tapTimeStamp = this.tapTimeStamp,
                impCount = this.impressionCount,
                tapCount = this.tapCount,
                sessionId = this.sessionId
        )

    /**
     * Replaces the whole map instead of merging; with a null database it stores an empty map,
     * which still counts as loaded.
     */
    private suspend fun populateCacheFromDB() {
        val list = (database?.aeroBarDao()?.getAllCoolDownEntities() ?: emptyList()).map { it.data }
        coolDownCache = HashMap<String, AeroBarCoolDownData>().apply {
            list.forEach { data ->
                if (data != null) {
                    put(data.aeroBarId, data)
                }
            }
        }
    }

    fun getCoolDownData(aeroBarId: String?): AeroBarCoolDownData? {
        if (coolDownCache == null) {
            runBlocking(exceptionHandler + Dispatchers.IO) {
                populateCacheFromDB()
            }
        }
        // A null id finds nothing, because only non-null ids are stored as keys.
        return coolDownCache?.get(aeroBarId)
    }

    private suspend fun putCoolDownDataInDb(data: AeroBarCoolDownData) = database?.aeroBarDao()?.insertCoolDownEntity(data.entity)

    /**
     * The map is written first, so a read right after this call sees the new record before the
     * database write has finished.
     */
    fun putCoolDownData(data: AeroBarCoolDownData) {
        if (coolDownCache == null) {
            coolDownCache = HashMap()
        }
        coolDownCache?.put(data.aeroBarId, data)
        launch(exceptionHandler + Dispatchers.IO) {
            putCoolDownDataInDb(data)
        }
    }

    fun populateCacheAsync() {
        launch(exceptionHandler + Dispatchers.IO) {
            populateCacheFromDB()
        }
    }
}
