/*
 * Declares the Room queries for the ACTIVE_TABLE_BOOKING table and builds two multi-step
 * operations from them. addDiningBooking clears the cached list in ActiveDiningBookingDataHelper.
 * It then either inserts a new unexpired row or rewrites the data of the first row already stored
 * under that booking id. getActiveBookings deletes every row whose expiry time has passed and
 * removes those bookings from the cached list. It then returns a fresh newest-first read, while
 * clearAllDiningBookings empties the table in the background without waiting.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Dao
interface ActiveDiningBookingDao {
    @Query("Select * from ACTIVE_TABLE_BOOKING where bookingId=:bookingId")
    suspend fun findByBookingId(bookingId: String?) : List<ActiveDiningBookingTable>

    /**
     * With ABORT, an insert that clashes with an existing key throws instead of replacing the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(diningBookingTable: ActiveDiningBookingTable)


    @Query("Select * from ACTIVE_TABLE_BOOKING order by Timestamp desc")
    fun getAllBookings() : ArrayList<ActiveDiningBookingTable>

    @Query("Delete from ACTIVE_TABLE_BOOKING where bookingId=:bookingId")
    fun deleteByBookingId(bookingId: String?)

    @Query("Delete from ACTIVE_TABLE_BOOKING")
    fun deleteAll()

    @Query("Update ACTIVE_TABLE_BOOKING set Data= :data where id =:uniqueId")
    suspend fun updateData(uniqueId: Int, data: String?): Int

    @Transaction
    suspend fun addDiningBooking(
        bookingId: String,
        resName: String?,
        address: String?,
        time: String?,
        date: String?,
        expiryTime: Long,
        data: String?) {
        // Cleared before any read or write, so the cached list is rebuilt from the table after
        // this change.
        ActiveDiningBookingDataHelper.activeBookings=null
        val currentTimeStamp= System.currentTimeMillis()
        val existingVal=findByBookingId(bookingId)
        if(existingVal.isEmpty()) {
            // An already expired booking is skipped: with the current time at 1500, an expiryTime
            // of 1000 inserts nothing.
            if(expiryTime>currentTimeStamp) {
                val newTable = ActiveDiningBookingTable(
                    resName = resName,
                    address = address,
                    time = time,
                    date = date,
                    bookingId = bookingId,
                    timestamp = currentTimeStamp,
                    expiryTime = expiryTime,
                    data = data)
                insert(newTable)
            }
        }
        else {
           // Only the first matching row is updated, and only its data column. If its uniqueId is
           // null, the method returns without writing.
           val id=ListUtils2.getItemOrNull(0, existingVal)?.uniqueId ?: return
            updateData(id,data)
        }
    }

    @Transaction
    fun getActiveBookings() : List<ActiveDiningBookingTable>
    {
       val currentTimeStamp= System.currentTimeMillis()
        var list= getAllBookings()
        for (i in list)
        {
            // The comparison is strictly less than, so a row whose expiry equals the current time
            // is kept.
            if(i.expiryTime<currentTimeStamp)
            {
                deleteByBookingId(i.bookingId)
                // Drop the expired booking from the in-memory cache as well
                val bookings = ActiveDiningBookingDataHelper.activeBookings?.toMutableList()
                var match: ActiveDiningBookingTable? = null
                // forEach keeps the last match, so only one cache entry is removed even if several
                // share the id. A null cache stays null.
                bookings?.forEach { if (it.bookingId == i.bookingId) match = it }
                bookings?.remove(match)
                ActiveDiningBookingDataHelper.activeBookings = bookings
            }
        }
        return getAllBookings()
    }

    fun clearAllDiningBookings() {
        // The handler swallows any failure, and the call returns before the delete has run.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            deleteAll()
        }
    }
}
