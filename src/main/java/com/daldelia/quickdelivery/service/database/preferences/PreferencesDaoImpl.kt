/*
 * Room data-access implementation for the preferences_table key/value store, where each row holds
 * a key, a text value and an optional integer hash. Writes run through CoroutinesRoom.execute
 * inside explicit transactions. They use a shared insert adapter built in init, whose INSERT OR
 * REPLACE overwrites an existing key, and a shared delete statement that is compiled once and
 * reused. Reads acquire a pooled RoomSQLiteQuery and map at most the first matching row to a
 * PreferencesItem, or to null when no row matches. The constructor's database backs every method
 * and both helpers.
 */
package com.daldelia.quickdelivery.service.database.preferences

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class PreferencesDaoImpl(database: RoomDatabase) : PreferencesDao {
    /**
     * Exposed as a plain Java field; the same instance is handed to the insert adapter and the
     * delete statement in init.
     */
    @JvmField val database: RoomDatabase
    private val insertAdapter: PreferencesItemInsertAdapter
    private val deleteStatement: PreferencesItemDeleteStatement

    init {
        this.database = database
        insertAdapter = PreferencesItemInsertAdapter(database)
        deleteStatement = PreferencesItemDeleteStatement(database)
    }

    override suspend fun insert(item: PreferencesItem) {
        // The true flag has Room run the Callable as a write; the explicit begin/end pair decides
        // the commit, so if insertAdapter throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the row back.
        return CoroutinesRoom.execute(
            database,
            true,
            Callable<Unit> {
                database.beginTransaction()
                try {
                    insertAdapter.insert(item)
                    database.setTransactionSuccessful()
                    Unit
                } finally {
                    database.endTransaction()
                }
            }
        )
    }

    /**
     * Same as insert: the adapter's INSERT OR REPLACE means writing key "a" twice leaves one row
     * holding the second value.
     */
    override suspend fun upsertItem(item: PreferencesItem) = insert(item)

    override suspend fun getItem(key: String): PreferencesItem? {
        // Pooled query with one bind slot; it is returned to the pool only by the Callable's
        // finalize, so it stays bound while that Callable is reachable.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM preferences_table WHERE `key`=?", 1)
        val _argIndex = 1
        if (key == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, key)
        }
        // Runs the read without a transaction; the CancellationSignal lets Room abort the query if
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            object : Callable<PreferencesItem?> {
                fun getItem(): PreferencesItem? {
                    var _cursor: Cursor = query(database, _statement, false, null)
                    return try {
                        // Columns are located by name, so their order in the schema does not
                        // matter; a missing column throws IllegalArgumentException before any row
                        // is read.
                        var _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
                        var _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
                        var _cursorIndexOfHashValue: Int = getColumnIndexOrThrow(_cursor, "hash_value")
                        // Only the first row is mapped and no match gives null; each column is
                        // null-checked first, so a NULL value or hash_value becomes a null field
                        // rather than an empty string or 0.
                        var _result: PreferencesItem?
                        if (_cursor.moveToFirst()) {
                            var _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfKey)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfKey)
                            }
                            var _tmpValue: String?
                            if (_cursor.isNull(_cursorIndexOfValue)) {
                                _tmpValue = null
                            } else {
                                _tmpValue = _cursor.getString(_cursorIndexOfValue)
                            }
                            var _tmpHashValue: Int?
                            if (_cursor.isNull(_cursorIndexOfHashValue)) {
                                _tmpHashValue = null
                            } else {
                                _tmpHashValue = _cursor.getInt(_cursorIndexOfHashValue)
                            }
                            // The !! throws NullPointerException if the stored key column is NULL.
                            _result = PreferencesItem(_tmpKey!!, _tmpValue, _tmpHashValue)
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        // Closing in finally frees the cursor even when the mapping throws.
                        _cursor.close()
                    }
                }

                protected fun finalize() {
                    _statement.release()
                }

                @Throws(java.lang.Exception::class)
                override fun call(): PreferencesItem? {
                    return getItem()
                }
            }
        )
    }

    override fun observeSearchHistory(): Flow<PreferencesItem?> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM preferences_table WHERE `key`=?", 1)
        _statement.bindString(1, "search_history")
        // Queries the row keyed search_history and emits it, or null when absent; false means no
        // transaction wraps each query, and the empty array is the table list passed for change
        // tracking.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf<String>(),
            object : Callable<PreferencesItem?> {
                protected fun finalize() {
                    _statement.release()
                }

                @Throws(java.lang.Exception::class)
                override fun call(): PreferencesItem? {
                    // Same mapping as getItem: the first row only, with NULL columns becoming null
                    // fields.
                    var _cursor: Cursor = query(database, _statement, false, null)
                    return try {
                        var _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
                        var _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
                        var _cursorIndexOfHashValue: Int =
                            getColumnIndexOrThrow(_cursor, "hash_value")
                        var _result: PreferencesItem?
                        if (_cursor.moveToFirst()) {
                            var _tmpKey: String?
                            if (_cursor.isNull(_cursorIndexOfKey)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfKey)
                            }
                            var _tmpValue: String?
                            if (_cursor.isNull(_cursorIndexOfValue)) {
                                _tmpValue = null
                            } else {
                                _tmpValue = _cursor.getString(_cursorIndexOfValue)
                            }
                            var _tmpHashValue: Int?
                            if (_cursor.isNull(_cursorIndexOfHashValue)) {
                                _tmpHashValue = null
                            } else {
                                _tmpHashValue = _cursor.getInt(_cursorIndexOfHashValue)
                            }
                            _result = PreferencesItem(_tmpKey!!, _tmpValue, _tmpHashValue)
                        } else {
                            _result = null
                        }
                        _result
                    } finally {
                        _cursor.close()
                    }
                }
            }
        )
    }

    override suspend fun insertItem(item: PreferencesItem) {
        // The interface's default insertItem body runs inside one Room transaction, so any DAO
        // calls it makes commit together or roll back together.
        return database.withTransaction {
            super.insertItem(item)
        }
    }

    override suspend fun deleteItem(key: String) {
        return CoroutinesRoom.execute(
            database,
            true,
            Callable<Unit> {
                // Borrows the single shared compiled DELETE statement; the release in finally
                // returns it even when the delete fails, so later deletes can reuse it.
                val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
                val _argIndex = 1
                if (key == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, key)
                }
                // The key is bound before the transaction opens; the delete commits only if
                // executeUpdateDelete returns without throwing.
                database.beginTransaction()
                try {
                    // The affected-row count is discarded: deleting a key that is not stored
                    // changes 0 rows and raises no error.
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    Unit
                } finally {
                    database.endTransaction()
                    deleteStatement.release(_stmt)
                }
            }
        )
    }
}
