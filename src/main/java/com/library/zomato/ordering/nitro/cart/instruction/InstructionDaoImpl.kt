package com.library.zomato.ordering.nitro.cart.instruction

import android.os.CancellationSignal

import androidx.room.RoomDatabase
import androidx.room.e
import androidx.room.s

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
        val _statement = s.e(0, _sql)
        // Runs the query off the caller with a cancellation signal so a cancelled coroutine can
        // abort it.
        return e.b(database, CancellationSignal(),
            Callable<List<SpecialInstructionEntity>> {
                val _cursor = androidx.room.util.b.b(database, _statement)
                try {
                    val _cursorIndexOfMessage = androidx.room.util.a.a(_cursor, "message")
                    val _cursorIndexOfTimestamp = androidx.room.util.a.a(_cursor, "timestamp")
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
                        // Forced because the column is NOT NULL; a null here would mean the schema
                        // check was bypassed.
                        _item = SpecialInstructionEntity(_tmpMessage!!, _tmpTimestamp)
                        _result.add(_item)
                    }
                    return@Callable _result
                } finally {
                    // The cursor is closed and the statement released even if reading throws.
                    _cursor.close()
                    _statement.f()
                }
            })
    }

    override suspend fun deleteAllInstructions() {
        e.c(database, Callable<Unit> {
                // The shared statement is acquired and always released in finally so it can be
                // reused.
                val _stmt = deleteAllStatement.a()

                // Begin, mark successful, then end: if execution throws, ending without the
                // success mark rolls the delete back.
                database.c()
                try {
                    _stmt.H()
                    database.q()
                    return@Callable Unit
                } finally {
                    database.f()
                    deleteAllStatement.c(_stmt)
                }
            }
        )
    }

    override suspend fun insertInstruction(instruction: SpecialInstructionEntity) {
        e.c(database, Callable<Unit> {
                database.c()
                try {
                    insertionAdapter.e(instruction)
                    database.q()
                    return@Callable Unit
                } finally {
                    database.f()
                }
            }
        )
    }

    override fun deleteAllInstructionsAsync() {
        // Runs on the IO pool in GlobalScope, so it is not cancelled with any screen; failures go
        // only to CrashLogger.
        GlobalScope.launch(Dispatchers.IO + ExceptionLogger(CoroutineExceptionHandler.Key)) {
            deleteAllInstructions()
        }
    }
}
