package com.zomato.dining.zomatoPayV3.statusPage.database

/**
 * Holds the active dining booking database and the last list of bookings read from it.
 * Process-wide mutable state with no synchronization; callers must coordinate access.
 */
object ActiveDiningBookingDataHelper {

    @JvmStatic
    var activeDiningBookingDB: ActiveDiningBookingDB? = null

    val database: ActiveDiningBookingDB?
        get() = activeDiningBookingDB

    val initModel: ActiveDiningBookingDB?
        get() = activeDiningBookingDB

    /**
     * Cached bookings; null until the first read and after every insert.
     */
    @JvmStatic
    var activeBookings: List<ActiveDiningBookingTable>? = null

    var bookings: List<ActiveDiningBookingTable>?
        get() = activeBookings
        set(value) {
            activeBookings = value
        }

    @JvmStatic
    fun setDB(db: ActiveDiningBookingDB?) {
        activeDiningBookingDB = db
    }
}
