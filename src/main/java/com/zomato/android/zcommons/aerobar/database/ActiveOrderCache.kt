/*
 * Process-wide holder for the active-order database handle, a cached order list and a clear time.
 */
package com.zomato.android.zcommons.aerobar.database

object ActiveOrderCache {
    @JvmField
    var lastClearTime: Long = 0L
    @JvmField
    var database: ActiveOrderDB? = null
    @JvmField
    var orders: List<ActiveOrderTable>? = null

    @JvmStatic
    fun setDB(db: ActiveOrderDB?) {
        database = db
    }
}
