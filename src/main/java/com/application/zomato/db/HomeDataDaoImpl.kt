/*
 * Hand-written Room DAO for HomeDataTable. Reads acquire a pooled query, run it through
 * CoroutinesRoom.execute, turn the stored text back into HomeData with the converter, then close
 * the cursor and release the query. Writes run the insertion adapter or the shared clear statement
 * inside a transaction that ends in finally, so a thrown error rolls it back. clearDb and reset
 * are the non-suspending entry points: clearDb starts deleteAll in the background and returns,
 * while reset deletes on the caller's thread.
 */
package com.application.zomato.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zomato.commons.concurrency.CoroutineScopes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow

class HomeDataDaoImpl(private val database: RoomDatabase) : HomeDataDao {

    /**
     * Shared by insertAdapter and both reads; a null result from fromHomeData is stored as SQL
     * NULL.
     */
    private val converter = HomeDataDbConverter()

    /**
     * OR REPLACE means inserting an existing cellId overwrites that row instead of failing;
     * parameter 1 is cellId and parameter 2 is the converted homeData.
     */
    private val insertAdapter = object : EntityInsertionAdapter<HomeDataEntity>(database) {
        override fun bind(db: SupportSQLiteStatement, entity: HomeDataEntity) {
            db.bindLong(1, entity.cellId)
            val jsonString = converter.fromHomeData(entity.homeData)
            if (jsonString == null) db.bindNull(2) else db.bindString(2, jsonString)
        }
        override fun createQuery() = "INSERT OR REPLACE INTO `HomeDataTable` (`cellId`,`homeData`) VALUES (?,?)"
    }

    private val deleteAdapter = HomeDataDeleteAdapter(database)

    /**
     * One compiled DELETE reused by deleteAll; each acquire must be paired with a release.
     */
    private val clearStatement = HomeDataClearStatement(database)

    override suspend fun getByCellId(cellId: Long): HomeDataEntity? {
        // Pooled query with one argument; the finally below returns it to the pool once the cursor
        // is done.
        val statement = RoomSQLiteQuery.acquire("Select * From HomeDataTable WHERE cellId = ?", 1)
        statement.bindLong(1, cellId)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), {
            val cursor = query(database, statement, false, null)
            try {
                val cellIdColumnIndex = getColumnIndexOrThrow(cursor, "cellId")
                val homeDataColumnIndex = getColumnIndexOrThrow(cursor, "homeData")
                // cellId is the primary key, so at most one row matches; an empty cursor yields
                // null.
                if (cursor.moveToFirst()) {
                    val currentCellId = cursor.getLong(cellIdColumnIndex)
                    val currentHomeData = if (cursor.isNull(homeDataColumnIndex)) null else cursor.getString(homeDataColumnIndex)
                    // A row whose homeData column is NULL yields an entity with a null homeData.
                    HomeDataEntity(currentCellId, currentHomeData?.let { converter.toHomeData(it) })
                } else {
                    null
                }
            } finally {
                // Runs even if mapping throws, so the cursor is always closed and the query
                // released.
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun findByTimestamp(timestamp: Long): HomeDataEntity {
        val statement = RoomSQLiteQuery.acquire("SELECT * from home_data WHERE timestamp = ? ORDER BY timestamp DESC LIMIT 1", 1)
        statement.bindLong(1, timestamp)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), {
            val cursor = query(database, statement, false, null)
            try {
                val cellIdColumnIndex = getColumnIndexOrThrow(cursor, "cellId")
                val homeDataColumnIndex = getColumnIndexOrThrow(cursor, "homeData")
                // The return type is non-null, so a timestamp with no row fails here.
                check(cursor.moveToFirst()) { "No home data row for timestamp $timestamp" }
                val currentHomeData = if (cursor.isNull(homeDataColumnIndex)) null else cursor.getString(homeDataColumnIndex)
                HomeDataEntity(cursor.getLong(cellIdColumnIndex), currentHomeData?.let { converter.toHomeData(it) })
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /**
     * Deletes every row at once on the calling thread, in one transaction.
     */
    override fun reset() {
        // Throws when called inside a suspending Room transaction, because this method blocks its
        // thread.
        database.assertNotSuspendingTransaction()
        val statement = database.compileStatement("DELETE FROM home_data")
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Reached only when the delete returns; otherwise endTransaction rolls back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun clearDb() {
        // Returns at once. deleteAll runs later on CoroutineScopes.IO, and failures other than
        // cancellation go to ExceptionLogger rather than to the caller.
        CoroutineScopes.IO.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key)) { deleteAll() }
    }

    override suspend fun insert(entity: HomeDataEntity): Void? {
        // true runs the block as a transaction on Room's transaction dispatcher.
        return CoroutinesRoom.execute(database, true, {
            database.beginTransaction()
            try {
                insertAdapter.insert(entity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // The Void? result is always null; callers get no row id.
            null
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, {
            // The statement is acquired before the transaction and released after endTransaction,
            // even when the delete throws.
            val statement = clearStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                clearStatement.release(statement)
            }
        })
    }
}
