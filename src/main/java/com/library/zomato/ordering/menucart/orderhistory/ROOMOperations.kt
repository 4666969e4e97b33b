/*
 * Keeps a local SQLite file, order_history.db, with two tables: order_history holds one row per
 * order, keyed by order id, and order_dishes holds one row per dish, pointing back to its order by
 * order and restaurant id. Both insert methods write through one helper, which creates the tables
 * the first time the file is opened.
 */
package com.library.zomato.ordering.menucart.orderhistory

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Writes placed orders and their dishes to the local order-history database. Callers run it off
 * the main thread (Dispatchers.IO). Values go in through ContentValues, never into SQL text.
 */
class ROOMOperations(context: Context) {

    /**
     * Built on the application context, so the helper holds no screen's context; the database is
     * opened lazily on the first writableDatabase call.
     */
    private val helper = OrderHistoryDbHelper(context.applicationContext)

    fun insertOrderItem(orderItem: OrderHistoryEntity) {
        val values = ContentValues().apply {
            put("order_id", orderItem.orderId)
            put("res_id", orderItem.resId)
            put("currency", orderItem.currency)
            put("order_total", orderItem.orderTotal)
            put("placement_time", orderItem.placementTime)
            put("local_date", orderItem.localDate)
        }
        // order_id is the primary key, so storing an order id a second time replaces the whole
        // earlier row; saving order "A1" twice leaves one row with the second call's values.
        helper.writableDatabase.insertWithOnConflict("order_history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** One row per dish entry; dishes and quantities are paired by index (extra entries are dropped). */
    fun insertDishesItems(orderId: String, resId: String, dishes: List<String>, dishQuantity: List<Int>) {
        val db = helper.writableDatabase
        // Every dish row of one call is written in one transaction: an exception before
        // setTransactionSuccessful makes endTransaction roll back all of them.
        db.beginTransaction()
        try {
            // With 3 dishes and 2 quantities only indices 0 and 1 are written, giving 2 rows;
            // empty lists write nothing.
            for (i in 0 until minOf(dishes.size, dishQuantity.size)) {
                val values = ContentValues().apply {
                    put("order_id", orderId)
                    put("res_id", resId)
                    put("dish_name", dishes[i])
                    put("quantity", dishQuantity[i])
                }
                // Dish rows take an autoincrement id, so calling this again for the same order
                // adds a second set of rows rather than replacing the first.
                db.insert("order_dishes", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Schema version 1; SQLiteOpenHelper runs onCreate only when the database file is new.
     */
    private class OrderHistoryDbHelper(context: Context) : SQLiteOpenHelper(context, "order_history.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS order_history (order_id TEXT PRIMARY KEY, res_id TEXT, currency TEXT, order_total REAL, placement_time TEXT, local_date TEXT)")
            db.execSQL("CREATE TABLE IF NOT EXISTS order_dishes (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT, res_id TEXT, dish_name TEXT, quantity INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
}
