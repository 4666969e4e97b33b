/*
 * Implements ActiveOrderDao over Room for the ACTIVE_ORDER table. The insert adapter and two
 * shared statements are built once in init and reused by every call. getAllOrders2 maps cursor
 * rows to ActiveOrderTable. getAllOrders wraps a stale-row purge and that read in one transaction,
 * while clearAllOrders runs the same purge with the current time on the IO dispatcher and then
 * drops ActiveOrderCache.orders. The synchronous methods refuse the main thread, and the suspend
 * methods run through CoroutinesRoom.execute or withTransaction.
 */
package com.zomato.android.zcommons.aerobar.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActiveOrderDaoImpl(
    @JvmField val __db: RoomDatabase,
) : ActiveOrderDao {
    /**
     * Uses INSERT OR ABORT, so a row that breaks a constraint, such as a duplicate id, aborts the
     * statement and throws instead of replacing or skipping.
     */
    @JvmField
    val __insertAdapterOfActiveOrderTable: EntityInsertionAdapter<ActiveOrderTable>

    /**
     * One compiled statement shared across calls: each use must acquire it, bind, execute and
     * release it, in that order.
     */
    @JvmField
    val __deleteOldOrdersStatement: SharedSQLiteStatement

    @JvmField
    val __updateOrderDataStatement: SharedSQLiteStatement

    init {
        // The bind indexes 1 to 6 follow this column list, Title, ImageURL, OrderId, Timestamp,
        // Data, id, so reordering either side misplaces values.
        this.__insertAdapterOfActiveOrderTable = object : EntityInsertionAdapter<ActiveOrderTable>(__db) {
            override fun createQuery(): String =
                 "INSERT OR ABORT INTO `ACTIVE_ORDER` (`Title`,`ImageURL`,`OrderId`,`Timestamp`,`Data`,`id`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ActiveOrderTable) {
                if (entity.title == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.title!!)
                }
                if (entity.imageUrl == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.imageUrl!!)
                }
                if (entity.orderId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.orderId)
                }
                statement.bindLong(4, entity.timestamp)
                if (entity.data == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.data!!)
                }
                if (entity.uniqueId == null) {
                    statement.bindNull(6)
                } else {
                    // The Int id is widened to Long because SQLite binds every integer as 64-bit.
                    statement.bindLong(6, entity.uniqueId!!.toLong())
                }
            }
        }
        this.__deleteOldOrdersStatement = object : SharedSQLiteStatement(__db) {
            // Uses <= so a row whose Timestamp equals the cutoff exactly is deleted too.
            override fun createQuery(): String = "Delete from ACTIVE_ORDER where Timestamp<=?"
        }
        this.__updateOrderDataStatement = object : SharedSQLiteStatement(__db) {
            // Matches on the id column only, and Data may be set to NULL.
            override fun createQuery(): String =
                "Update ACTIVE_ORDER set Data= ? where id =?"
        }
    }

    public override fun getAllOrders(): ArrayList<ActiveOrderTable> {
            // Deleting and reading inside one transaction means the read sees the table exactly as
            // the purge left it. recordClearTime opens a nested transaction, which commits only
            // when this outer one ends successfully.
            this.__db.beginTransaction()
            val orders: ArrayList<ActiveOrderTable>
            try {
                // Purge orders older than three hours before reading.
                this.recordClearTime(System.currentTimeMillis() - 10800000)
                orders = this.getAllOrders2()
                this.__db.setTransactionSuccessful()
            } finally {
                this.__db.endTransaction()
            }
            // Returned only after endTransaction; if the delete or the read throws, the
            // transaction rolls back and the exception propagates.
            return orders
    }

    public override fun clearAllOrders() {
        // Fire-and-forget: the call returns before the delete runs, and failures go to the
        // exception handler in the context rather than to the caller.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionLogger(CoroutineExceptionHandler.Key)) {
            // A cutoff of now removes every row stamped at or before the current millisecond. The
            // cutoff is in epoch milliseconds, so Timestamp must be stored in the same unit.
            recordClearTime(System.currentTimeMillis())
            // Cleared after the delete, so a reader that refills the cache then sees the emptied
            // table.
            ActiveOrderCache.orders = null
        }
    }

    public override fun recordClearTime(timestamp: Long) {
        // Throws when called on the main thread unless the database allows main-thread queries.
        this.__db.assertNotMainThread()
        val _stmt: SupportSQLiteStatement = this.__deleteOldOrdersStatement.acquire()
        _stmt.bindLong(1, timestamp)
        this.__db.beginTransaction()

        try {
            _stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
            // Released in finally so the shared statement returns to the pool even when the delete
            // throws.
            this.__deleteOldOrdersStatement.release(_stmt)
        }
    }

    public override suspend fun insertOrder(order: ActiveOrderTable) {
        // The true flag asks Room to run this off the main thread as a transaction. The explicit
        // begin and end inside then nest within it.
        CoroutinesRoom.execute(this.__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()

                try {
                    __insertAdapterOfActiveOrderTable.insert(order)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }

            }
        })
    }

    /**
     * Returns the number of changed rows: 0 when no row has that id, 1 when one does.
     */
    public override suspend fun updateOrderData(uniqueId: Int, displayData: String?): Int {
        return CoroutinesRoom.execute(this.__db, true, object : Callable<Int> {
            public override fun call(): Int {
                val _stmt: SupportSQLiteStatement = __updateOrderDataStatement.acquire()
                if (displayData == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindString(1, displayData)
                }
                _stmt.bindLong(2, uniqueId.toLong())
                __db.beginTransaction()
                val updatedRows: Int

                try {
                    updatedRows = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    // Release happens only after endTransaction, so the statement is not handed to
                    // another caller mid-update.
                    __updateOrderDataStatement.release(_stmt)
                }
                return updatedRows
            }
        })
    }

    /**
     * Each call without arguments acquires a fresh query from Room's pool. A caller-supplied query
     * is owned by this method from then on and is released in finally.
     */
    fun getAllOrders2(
        _sql: RoomSQLiteQuery = RoomSQLiteQuery.acquire("Select * from ACTIVE_ORDER order by Timestamp desc", 0)
    ): ArrayList<ActiveOrderTable> {
        this.__db.assertNotMainThread()
        // No cursor copy and no cancellation signal, so the cursor must be closed here, which the
        // finally does.
        val _cursor: Cursor = query(this.__db, _sql, false, null)

        var orders: ArrayList<ActiveOrderTable>
        try {
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "Title")
            val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "ImageURL")
            val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "OrderId")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "Timestamp")
            val _cursorIndexOfData: Int = getColumnIndexOrThrow(_cursor, "Data")
            val _cursorIndexOfUniqueId: Int = getColumnIndexOrThrow(_cursor, "id")
            // Preallocates to the row count so the list does not resize while filling.
            val _result = ArrayList<ActiveOrderTable>(_cursor.getCount())

            // Rows arrive newest first: stored timestamps 100, 300 and 200 come back as 300, 200,
            // 100.
            while (_cursor.moveToNext()) {
                val _item: ActiveOrderTable = ActiveOrderTable(
                    if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(
                        _cursorIndexOfTitle
                    ),
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) null else _cursor.getString(
                        _cursorIndexOfImageUrl
                    ),
                    _cursor.getString(
                        _cursorIndexOfOrderId
                    ),
                    _cursor.getLong(_cursorIndexOfTimestamp),
                    if (_cursor.isNull(_cursorIndexOfData)) null else _cursor.getString(
                        _cursorIndexOfData
                    ),
                )
                // The constructor takes five values, so id is read separately and assigned after
                // construction.
                val uniqueId: Int? = if (_cursor.isNull(_cursorIndexOfUniqueId)) null else _cursor.getInt(
                    _cursorIndexOfUniqueId
                )
                _item.uniqueId = uniqueId
                _result.add(_item)
            }

            orders = _result
        } finally {
            _cursor.close()
            _sql.release()
        }

        return orders
    }

    public override suspend fun getOrdersByOrderId(orderId: String): ArrayList<ActiveOrderTable> {
        // The 1 is the number of bind arguments, which must match the single ? in the SQL.
        val _sql: RoomSQLiteQuery = RoomSQLiteQuery.acquire("Select * from ACTIVE_ORDER where OrderId=?", 1)
        if (orderId == null) {
            _sql.bindNull(1)
        } else {
            _sql.bindString(1, orderId)
        }

        // Lets cancelling the calling coroutine cancel the running query.
        val cancellationSignal: CancellationSignal = CancellationSignal()
        // The false means no transaction is used for this read-only query. The query is handed to
        // ActiveOrderListCallable along with this DAO.
        return CoroutinesRoom.execute(
            this.__db,
            false,
            cancellationSignal,
            ActiveOrderListCallable(this, _sql)
        )
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun getOrderWithOrderId(orderId: String): ActiveOrderTable? {
        // Every DAO call made by the default implementation shares this transaction and commits or
        // rolls back with it.
        return this.__db.withTransaction {
            super.getOrderWithOrderId(orderId)
        }
    }

    // Runs the interface's default implementation inside a transaction.
    public override suspend fun addOrder(title: String?, orderId: String, data: String?, imageUrl: String?) {
        // If the default implementation throws part way, all of its writes roll back together.
        return this.__db.withTransaction {
            super.addOrder(title, orderId, data, imageUrl)
        }
    }
}
