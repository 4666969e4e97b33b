package com.zomato.android.zcommons.aerobar.database

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Runs a prepared ACTIVE_ORDER select off the main thread and returns its rows.
 */
class ActiveOrderListCallable(
    private val dao: ActiveOrderDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<ArrayList<ActiveOrderTable>> {
    override fun call(): ArrayList<ActiveOrderTable> = dao.getAllOrders2(statement)
}
