/*
 * Hand-written Room DAO for Z_RECENT_LOCATIONS. Reads acquire a pooled query, run it through
 * CoroutinesRoom.execute and map each cursor row into a ZRecentLocationEntity, returning at most
 * the ten newest rows. Writes run the insert adapter, or the shared update or clear statement,
 * inside a transaction that commits only when the statement completes. clearRecentLocations is a
 * non-suspending wrapper that launches clearAll on the IO dispatcher and logs failures instead of
 * throwing them.
 */
package com.application.zomato.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow

class ZLocationDaoImpl(private val database: RoomDatabase) : ZLocationDAO {

    /**
     * Uses OR ABORT, and turns an id of 0 into a generated key.
     */
    private val insertAdapter = ZLocationInsertAdapter(database)
    /**
     * Shared UPDATE; updateEntry binds its four parameters again on every call before running it.
     */
    private val updateStatement = ZLocationUpdateStatement(database)
    private val clearStatement = ZLocationClearStatement(database)

    override suspend fun getAllEntries(): List<ZRecentLocationEntity> {
        // The query takes no arguments. SQLite column names ignore case, so timestamp matches
        // Timestamp. With 15 rows stored, DESC with LIMIT 10 returns the 10 with the latest times.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Z_RECENT_LOCATIONS ORDER BY timestamp DESC LIMIT 10", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), {
            val cursor = query(database, statement, false, null)
            try {
                // Each column index is looked up by name once, before the loop; a missing column
                // throws rather than reading a wrong index.
                val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                val entityIdColumnIndex = getColumnIndexOrThrow(cursor, "EntityId")
                val entityTypeColumnIndex = getColumnIndexOrThrow(cursor, "EntityType")
                val timestampColumnIndex = getColumnIndexOrThrow(cursor, "Timestamp")
                val bundleColumnIndex = getColumnIndexOrThrow(cursor, "Bundle")
                // cursor.count only sets the list's starting capacity.
                val result = ArrayList<ZRecentLocationEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val currentId = cursor.getInt(idColumnIndex)
                    val currentEntityId = cursor.getInt(entityIdColumnIndex)
                    val currentEntityType = if (cursor.isNull(entityTypeColumnIndex)) null else cursor.getString(entityTypeColumnIndex)
                    val currentTimestamp = cursor.getLong(timestampColumnIndex)
                    // A NULL Bundle stays null in the entity.
                    val currentBundle = if (cursor.isNull(bundleColumnIndex)) null else cursor.getBlob(bundleColumnIndex)
                    // EntityType is non-null in the entity, so a row with NULL EntityType throws
                    // here and the whole read fails.
                    val item = ZRecentLocationEntity(currentId, currentEntityId, currentEntityType!!, currentTimestamp, currentBundle)
                    result.add(item)
                }
                result
            } finally {
                // Runs even if mapping throws, so the cursor is always closed and the pooled query
                // released.
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun clearAll() {
        CoroutinesRoom.execute(database, true, {
            // Acquired before the transaction and released after endTransaction, so the shared
            // statement goes back even when the delete throws.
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

    override suspend fun getByEntity(entityId: Int, entityType: String): List<ZRecentLocationEntity> {
        // Both EntityId and EntityType must match; the result holds at most the ten newest
        // matches.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Z_RECENT_LOCATIONS WHERE EntityId = ? AND EntityType = ?  ORDER BY timestamp DESC LIMIT 10", 2)
        // The Int id is widened to Long for the integer bind.
        statement.bindLong(1, entityId.toLong())
        if (entityType == null) statement.bindNull(2) else statement.bindString(2, entityType)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), {
            val cursor = query(database, statement, false, null)
            try {
                val idColumnIndex = getColumnIndexOrThrow(cursor, "id")
                val entityIdColumnIndex = getColumnIndexOrThrow(cursor, "EntityId")
                val entityTypeColumnIndex = getColumnIndexOrThrow(cursor, "EntityType")
                val timestampColumnIndex = getColumnIndexOrThrow(cursor, "Timestamp")
                val bundleColumnIndex = getColumnIndexOrThrow(cursor, "Bundle")
                val result = ArrayList<ZRecentLocationEntity>(cursor.count)
                // Uses the same row mapping as getAllEntries, including the throw on a NULL
                // EntityType.
                while (cursor.moveToNext()) {
                    val currentId = cursor.getInt(idColumnIndex)
                    val currentEntityId = cursor.getInt(entityIdColumnIndex)
                    val currentEntityType = if (cursor.isNull(entityTypeColumnIndex)) null else cursor.getString(entityTypeColumnIndex)
                    val currentTimestamp = cursor.getLong(timestampColumnIndex)
                    val currentBundle = if (cursor.isNull(bundleColumnIndex)) null else cursor.getBlob(bundleColumnIndex)
                    val item = ZRecentLocationEntity(currentId, currentEntityId, currentEntityType!!, currentTimestamp, currentBundle)
                    result.add(item)
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun insertEntity(location: ZRecentLocationEntity) {
        CoroutinesRoom.execute(database, true, {
            database.beginTransaction()
            try {
                // A duplicate non-zero id makes OR ABORT throw; the transaction then rolls back
                // and the error reaches the caller.
                insertAdapter.insert(location)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override fun clearRecentLocations() {
        // GlobalScope ties the job to no caller's lifecycle, and failures other than cancellation
        // go to ExceptionLogger instead of being thrown.
        GlobalScope.launch(Dispatchers.IO + LoggingExceptionHandler(CoroutineExceptionHandler.Key)) { clearAll() }
    }

    override suspend fun updateEntry(timestamp: Long, bundle: ByteArray?, entityId: Int, entityType: String): Int {
        // Returns the number of rows changed. It is 0 when no row has that EntityId and
        // EntityType, and 2 when two rows share them, because every match gets the same timestamp
        // and Bundle.
        return CoroutinesRoom.execute(database, true, {
            val statement = updateStatement.acquire()
            // Parameters are bound before beginTransaction, in the order of the UPDATE
            // placeholders: timestamp, Bundle, EntityId, EntityType.
            statement.bindLong(1, timestamp)
            // A null bundle sets the stored Bundle to NULL.
            if (bundle == null) statement.bindNull(2) else statement.bindBlob(2, bundle)
            statement.bindLong(3, entityId.toLong())
            if (entityType == null) statement.bindNull(4) else statement.bindString(4, entityType)
            database.beginTransaction()
            try {
                val _result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                _result
            } finally {
                database.endTransaction()
                updateStatement.release(statement)
            }
        })
    }
}
