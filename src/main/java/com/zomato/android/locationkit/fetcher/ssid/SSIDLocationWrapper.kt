/*
 * Keeps a small least-recently-used cache of locations per Wi-Fi SSID on top of the Room store.
 * Both public calls block the caller with runBlocking while the database work runs on the IO
 * dispatcher. Each add or successful lookup stamps lastUsedAt with the current time, and each add
 * then trims the table to the ten latest rows.
 */
package com.zomato.android.locationkit.fetcher.ssid

import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SSIDLocationWrapper {

    //delete old wifi-location records
    private suspend fun balanceLRU() {
        try {
            val all = getLocationDao().getAll()
            // Rows with a null location sort as 0, so they are dropped first.
            val sortedDesc = all.sortedByDescending { it.location?.lastUsedAt ?: 0L }
            // Example: 13 rows leave 3 to delete, while 10 or fewer give an empty list.
            val itemsToDelete = sortedDesc.drop(10) // Keep latest 10
            getLocationDao().deleteAll(itemsToDelete)
        } catch (t: Exception) {
            if (ErrorLogHelper.communicator != null) {
                ExceptionLogger.log(t)
            }
        }
    }

    //add location
    fun addLocationBlocking(ssid: String, location: SSIDLocationEntity.LocationData) {
        runBlocking {
            withContext(Dispatchers.IO) {
                val updatedLocation = location.copy(lastUsedAt = System.currentTimeMillis())
                getLocationDao().upsert(SSIDLocationEntity(ssid, updatedLocation))
                balanceLRU()
            }
        }
    }

    //get location
    fun getLocationBlocking(ssid: String): SSIDLocationEntity.LocationData? {
        return runBlocking {
            withContext(Dispatchers.IO) {
                val entity = getLocationDao().findBySsid(ssid)
                if (entity != null) {
                    val updatedLocation = entity.location?.copy(lastUsedAt = System.currentTimeMillis())
                    getLocationDao().upsert(SSIDLocationEntity(entity.ssid, updatedLocation))
                }
                // Returns the location as it was read, with its old lastUsedAt, not the refreshed
                // copy.
                entity?.location
            }
        }
    }

    //location dao object
    private fun getLocationDao(): SSIDLocationDao {
        return SSIDLocationDatabase.getInstance(
            ResourceUtils.context
        ).getLocationDao()
    }

}
