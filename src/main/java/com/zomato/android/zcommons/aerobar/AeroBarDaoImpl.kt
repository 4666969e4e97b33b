/*
 * Saves and loads aerobar cool-down rows through Room's coroutine executor. Writes pass one entity
 * through an insertion adapter that binds its six fields to the statement's placeholders, inside
 * an explicit transaction. Reads run a single select over the whole table and turn each cursor row
 * back into an entity. Both methods suspend, so callers must await them from a coroutine.
 */
package com.zomato.android.zcommons.aerobar

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Cool-down rows of the aero bars, in the table AeroBarDB_Impl creates.
 */
public class AeroBarDaoImpl(
  private val __db: RoomDatabase,
) : AeroBarCoolDownDao {

  private val __insertionAdapterOfAeroBarCoolDownEntity: EntityInsertionAdapter<AeroBarCoolDownEntity> =
      object : EntityInsertionAdapter<AeroBarCoolDownEntity>(__db) {
    // A row that clashes with an existing row's unique key replaces that row instead of failing
    // the insert.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `table_aerobar_cooldown` (`aerobar_id`,`imp_timestamp`,`tap_timestamp`,`imp_count`,`tap_count`,`session_id`) VALUES (?,?,?,?,?,?)"

    // Placeholder indexes start at 1 and must follow the column order of the INSERT above, or
    // values land in the wrong columns.
    protected override fun bind(statement: SupportSQLiteStatement, entity: AeroBarCoolDownEntity) {
      statement.bindString(1, entity.id)
      statement.bindLong(2, entity.impTimestamp)
      statement.bindLong(3, entity.tapTimeStamp)
      // The counts are Int on the entity and are widened to Long, because the statement binds
      // integers only as Long.
      statement.bindLong(4, entity.impCount.toLong())
      statement.bindLong(5, entity.tapCount.toLong())
      statement.bindString(6, entity.sessionId)
    }
  }

  public override suspend fun insertCoolDownEntity(aeroBarCoolDownCacheData: AeroBarCoolDownEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // endTransaction commits only if setTransactionSuccessful ran first; if insert throws, the
      // finally block ends the transaction without that call and nothing is written.
      __db.beginTransaction()
      try {
        __insertionAdapterOfAeroBarCoolDownEntity.insert(aeroBarCoolDownCacheData)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getAllCoolDownEntities(): List<AeroBarCoolDownEntity> {
    // The query has no arguments, hence 0. The statement is taken from a shared pool and is
    // released in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("Select * from table_aerobar_cooldown", 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<AeroBarCoolDownEntity>> {
      public override fun call(): List<AeroBarCoolDownEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each column index is looked up by name once, and the call throws if a column is
          // missing; the loop then reads by index.
          val _idIndex: Int = getColumnIndexOrThrow(_cursor, "aerobar_id")
          val _impTimestampIndex: Int = getColumnIndexOrThrow(_cursor, "imp_timestamp")
          val _tapTimestampIndex: Int = getColumnIndexOrThrow(_cursor, "tap_timestamp")
          val _impCountIndex: Int = getColumnIndexOrThrow(_cursor, "imp_count")
          val _tapCountIndex: Int = getColumnIndexOrThrow(_cursor, "tap_count")
          val _sessionIdIndex: Int = getColumnIndexOrThrow(_cursor, "session_id")
          // The list is sized to the cursor's row count, and an empty table gives an empty list.
          val _result: MutableList<AeroBarCoolDownEntity> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(AeroBarCoolDownEntity(
                _cursor.getString(_idIndex),
                _cursor.getLong(_impTimestampIndex),
                _cursor.getLong(_tapTimestampIndex),
                _cursor.getInt(_impCountIndex),
                _cursor.getInt(_tapCountIndex),
                _cursor.getString(_sessionIdIndex)))
          }
          // The finally block still runs after this return, so the cursor is closed and the
          // statement released on success and on failure alike.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
