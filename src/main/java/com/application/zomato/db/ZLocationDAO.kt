/*
 * Room DAO for the recent-locations table, where each row holds a serialized ZomatoLocation as a
 * blob keyed by entity id and type. The default methods build object handling on top of the raw
 * queries. addZLocation looks up existing rows through getZLocations, then either refreshes their
 * timestamp and blob or inserts a new row. getZLocation decodes every row, newest first. Both
 * readers give each location the same icon. Both wipe the whole table when stored bytes no longer
 * deserialize into the current class.
 */
package com.application.zomato.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.application.zomato.app.RequestWrapper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.IconData

@Dao
interface ZLocationDAO {

    @Insert
    suspend fun insertEntity(zLocation: ZRecentLocationEntity)

    /**
     * Newest first, so getZLocation returns the most recently saved locations at the front.
     */
    @Query("SELECT * from Z_RECENT_LOCATIONS ORDER BY Timestamp DESC")
    suspend fun getAllEntries(): List<ZRecentLocationEntity>

    /**
     * Returns the number of rows changed; every row matching the entity id and type gets the same
     * timestamp and bundle.
     */
    @Query("UPDATE Z_RECENT_LOCATIONS SET Timestamp = :timestamp, Bundle = :bundle WHERE EntityId = :entityId AND EntityType = :entityType")
    suspend fun updateEntry(timestamp: Long, bundle: ByteArray?, entityId: Int, entityType: String): Int

    /**
     * Removes only the single row with the smallest Timestamp, not the whole table;
     * clearRecentLocations is the query that empties it.
     */
    @Query("DELETE FROM Z_RECENT_LOCATIONS ORDER BY Timestamp ASC LIMIT 1")
    suspend fun clearAll()

    /**
     * Can return several rows for one pair, and updateEntry then refreshes all of them together.
     */
    @Query("SELECT * FROM Z_RECENT_LOCATIONS WHERE EntityId = :entityId AND EntityType= :entityType ORDER BY Timestamp DESC")
    suspend fun getByEntity(entityId: Int, entityType: String): List<ZRecentLocationEntity>

    /**
     * Not suspend, so it runs on the calling thread; the readers below call it from their catch
     * blocks to drop every row.
     */
    @Query("DELETE from Z_RECENT_LOCATIONS")
    fun clearRecentLocations()

    /**
     * Returns the updated-row count when the entity already exists, or -1 after an insert or any
     * failure. The lookup runs before the try, so its decoding errors are handled inside
     * getZLocations.
     */
    suspend fun addZLocation(zomatoLocation: ZomatoLocation): Int {
        var totalCount = -1
        val entityId = zomatoLocation.entityId
        val entityType = zomatoLocation.entityType
        val result = getZLocations(entityId, entityType) as java.util.ArrayList<*>
        try {
            /*
             *Making timestamp format for UNIX Standard
             */
            val time = System.currentTimeMillis() / 1000
            // The time above is in whole seconds, e.g. 12_345 ms gives 12; a serialization failure
            // here lands in the catch and leaves -1.
            val data = NetworkUtils.serialize(zomatoLocation)
            // A non-empty lookup means the entity is already stored, so its rows are refreshed
            // instead of a duplicate being added.
            totalCount = if (result.size > 0) {
                updateEntry(time, data, entityId, entityType)
            } else {
                // The insert returns nothing, so this branch keeps totalCount at -1 even when it
                // succeeds.
                insertEntity(ZRecentLocationEntity(0 , entityId , entityType , time , data))
                totalCount
            }
        } catch (e: Exception) {
            // Failures are only logged; the caller sees -1.
            ExceptionLogger.logException(e)
        }
        return totalCount
    }

    /**
     * Returns stored locations newest first, skipping rows that decode to something other than a
     * ZomatoLocation. If a row throws, the loop stops and the locations read so far are returned.
     */
    suspend fun getZLocation(): List<ZomatoLocation> {
        var result: ZomatoLocation? = null
        var ZomatoLocation: ZomatoLocation?
        val savedLocation = ArrayList<ZomatoLocation>()
        try {
            for (zRecentLocationEntity: ZRecentLocationEntity in getAllEntries()) {
                // The as? cast turns any other decoded type into null instead of throwing.
                result = RequestWrapper.deserialize("", zRecentLocationEntity.Bundle) as? ZomatoLocation
                ZomatoLocation = result
                if (ZomatoLocation != null) {
                    // Each returned location has its icon replaced by the same IconData value.
                    ZomatoLocation.icon = IconData("e87b", null, null, null, null, null)
                    savedLocation.add(ZomatoLocation)
                }
            }
        } catch (e: Exception) {
            // InvalidClassException means the stored bytes no longer match the class definition,
            // so the whole table is dropped and only a message is logged; later reads start empty.
            if (e is java.io.InvalidClassException) {
                clearRecentLocations()
                val message = "Clearing recent location since class model changed : " + e.message
                ExceptionLogger.logMessage(message)
            } else {
                ExceptionLogger.logException(e)
            }
        }
        return savedLocation
    }

    /**
     * Same decoding as getZLocation, limited to one entity id and type. addZLocation only checks
     * the size of the result.
     */
    suspend fun getZLocations(entityId: Int , entityType: String): java.util.ArrayList<*>{
        var data: ZomatoLocation?
        val savedLocation = ArrayList<ZomatoLocation>()
        try {
            for (zRecentLocationEntity: ZRecentLocationEntity in getByEntity(entityId, entityType)) {
                data = RequestWrapper.deserialize("", zRecentLocationEntity.Bundle) as? ZomatoLocation
                if (data != null) {
                    data.icon = IconData("e87b", null, null, null, null, null)
                    savedLocation.add(data)
                }
            }
        } catch (e: Exception) {
            if (e is java.io.InvalidClassException) {
                clearRecentLocations()
                val message = "Clearing recent location since class model changed : " + e.message
                ExceptionLogger.logMessage(message)
            } else if (e is ClassNotFoundException) {
                clearRecentLocations()
                val message =
                    "Clearing recent location since class model moved to new package : " + e.message
                ExceptionLogger.logMessage(message)
            } else {
                ExceptionLogger.logException(e)
            }
        }
        return savedLocation
    }
}
