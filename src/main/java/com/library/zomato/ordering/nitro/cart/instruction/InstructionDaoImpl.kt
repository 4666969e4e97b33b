/*
 * Implements InstructionDao on top of Room. Each suspend method wraps its SQL in a Callable, and
 * CoroutinesRoom.execute runs that Callable off the caller's thread; the read passes false for the
 * inTransaction flag and both writes pass true. The insert goes through
 * InstructionInsertionAdapter and the clear goes through the shared DeleteAllStatement. Both are
 * built once per DAO and bound to the same database. deleteAllInstructionsAsync lets code outside
 * coroutines start the clear and return at once.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import android.os.CancellationSignal

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import java.util.concurrent.Callable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("unchecked_cast")
class InstructionDaoImpl(private val database: RoomDatabase) : InstructionDao {

    private val insertionAdapter = InstructionInsertionAdapter(database)

    private val deleteAllStatement = DeleteAllStatement(database)

    override suspend fun getAllInstructions(): List<SpecialInstructionEntity> {
        val _sql = "select * from Instructions order by timestamp desc"
        // Acquires a pooled query with zero bind arguments; it must be released in the finally
        // below so the pool gets it back.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        // A fresh CancellationSignal lets cancelling the calling coroutine abort the cursor query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(),
            Callable<List<SpecialInstructionEntity>> {
                val _cursor = query(database, _statement, false, null)
                try {
                    // Column positions are looked up once by name; a missing column throws instead
                    // of reading the wrong field.
                    val _cursorIndexOfMessage = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_cursor, "timestamp")
                    // Sized to the row count, e.g. 3 stored rows give a list of 3 in descending
                    // timestamp order; an empty table yields an empty list.
                    val _result = ArrayList<SpecialInstructionEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: SpecialInstructionEntity
                        val _tmpMessage: String?
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
                        }
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                        _item = SpecialInstructionEntity(_tmpMessage!!, _tmpTimestamp)
                        _result.add(_item)
                    }
                    return@Callable _result
                } finally {
                    // Closing the cursor and releasing the query run even when mapping a row
                    // throws.
                    _cursor.close()
                    _statement.release()
                }
            })
    }

    override suspend fun deleteAllInstructions() {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
                // Takes the shared compiled statement, which is handed back in the finally only
                // after the transaction has ended.
                val _stmt = deleteAllStatement.acquire()

                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    return@Callable Unit
                } finally {
                    database.endTransaction()
                    deleteAllStatement.release(_stmt)
                }
            }
        )
    }

    override suspend fun insertInstruction(instruction: SpecialInstructionEntity) {
        CoroutinesRoom.execute(database, true, Callable<Unit> {
                database.beginTransaction()
                try {
                    // Runs INSERT OR REPLACE, so inserting a message that already exists
                    // overwrites that row's timestamp instead of adding a second row.
                    insertionAdapter.insert(instruction)
                    database.setTransactionSuccessful()
                    return@Callable Unit
                } finally {
                    database.endTransaction()
                }
            }
        )
    }

    override fun deleteAllInstructionsAsync() {
        // Runs the clear on the IO dispatcher in GlobalScope, so it is not cancelled with any
        // caller, and anything it throws is handed to ExceptionLogger.
        GlobalScope.launch(Dispatchers.IO + ExceptionLogger(CoroutineExceptionHandler.Key)) {
            deleteAllInstructions()
        }
    }
}
