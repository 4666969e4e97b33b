/*
 * Implements ActiveDiningBookingDao against a RoomDatabase by hand, in the style of Room's
 * generated code. Fixed writes go through reusable SharedSQLiteStatement holders: each is
 * acquired, bound, executed inside a transaction and released. The insert goes through
 * ActiveDiningBookingInsertAdapter. Suspending calls are handed to CoroutinesRoom.execute, while
 * blocking calls first assert that they are not inside a suspending transaction. The two composite
 * interface methods are wrapped in a transaction so their steps commit or roll back together. Both
 * read queries map cursor rows to ActiveDiningBookingTable in the same way.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable
import androidx.room.util.query
import androidx.room.util.getColumnIndexOrThrow

public class ActiveDiningBookingDaoImpl(
  val database: RoomDatabase,
) : ActiveDiningBookingDao {
  /**
   * Built once in init and shared by every insert made through this instance.
   */
  val insertAdapter: ActiveDiningBookingInsertAdapter

  /**
   * Each statement holder is created once and reused. Every acquire must be matched by a release,
   * and the finally blocks below do this.
   */
  val deleteByIdStatement: DeleteByBookingIdStatement

  val deleteAllStatement: DeleteAllStatement

  val updateDataStatement: UpdateDataStatement

  init {
    insertAdapter = ActiveDiningBookingInsertAdapter(database)
    deleteByIdStatement = DeleteByBookingIdStatement(database)
    deleteAllStatement = DeleteAllStatement(database)
    updateDataStatement = UpdateDataStatement(database)
  }

  /**
   * Binds data to the first placeholder and the id to the second, matching the order in
   * UpdateDataStatement's SQL. Returns the number of rows changed, so 0 means no row has that id.
   */
  public override suspend fun updateData(uniqueId: Int, `data`: String?): Int = CoroutinesRoom.execute(database, true, Callable<Int> {
    val _stmt: SupportSQLiteStatement = updateDataStatement.acquire()
    if (`data` == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, `data`)
    }
    _stmt.bindLong(2, uniqueId.toLong())
    database.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      // The update commits only if executeUpdateDelete returns without throwing; otherwise
      // endTransaction rolls it back.
      database.setTransactionSuccessful()
      _result
    } finally {
      database.endTransaction()
      // Released in finally so the shared statement is returned even when the update fails.
      updateDataStatement.release(_stmt)
    }
  })

  /**
   * Runs the interface's default logic inside one blocking transaction. If any delete or read
   * throws, setTransactionSuccessful is skipped and the deletions are rolled back.
   */
  public override fun getActiveBookings(): List<ActiveDiningBookingTable> {
    database.beginTransaction()
    return try {
      val _result: List<ActiveDiningBookingTable> = super.getActiveBookings()
      database.setTransactionSuccessful()
      _result
    } finally {
      database.endTransaction()
    }
  }

  public override fun deleteByBookingId(bookingId: String?) {
    // Room's guard that this blocking call is not made from a coroutine holding a suspending
    // transaction begun by withTransaction.
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = deleteByIdStatement.acquire()
    // A null id binds NULL, and because SQL's bookingId = NULL is never true, nothing is deleted.
    if (bookingId == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, bookingId)
    }
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      deleteByIdStatement.release(_stmt)
    }
  }

  /**
   * Runs through CoroutinesRoom.execute. A key conflict throws from insertAdapter, so the
   * transaction ends without a commit.
   */
  public override suspend fun insert(diningBookingTable: ActiveDiningBookingTable): Unit = CoroutinesRoom.execute(database, true, Callable<Unit> {
    database.beginTransaction()
    try {
      insertAdapter.insert(diningBookingTable)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  })

  /**
   * withTransaction makes the lookup and the following insert or update one atomic unit. The
   * nested suspending calls run inside that transaction instead of opening separate ones.
   */
  public override suspend fun addDiningBooking(
    bookingId: String,
    resName: String?,
    address: String?,
    time: String?,
    date: String?,
    expiryTime: Long,
    `data`: String?,
  ): Unit = database.withTransaction {
    super@ActiveDiningBookingDaoImpl.addDiningBooking(
        bookingId,
        resName,
        address,
        time,
        date,
        expiryTime,
        `data`
    )
  }

  /**
   * Blocking read of every row, newest first. getActiveBookings uses it both to find expired rows
   * and to build its result.
   */
  public override fun getAllBookings(): ArrayList<ActiveDiningBookingTable> {
    val _sql: String = "Select * from ACTIVE_TABLE_BOOKING order by Timestamp desc"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(database, _statement, false, null)
    return try {
      // Column positions are looked up by name once per query, so a missing column throws before
      // any row is read.
      val _columnIndexOfResName: Int = getColumnIndexOrThrow(_cursor, "res_name")
      val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
      val _columnIndexOfBookingId: Int = getColumnIndexOrThrow(_cursor, "bookingId")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _columnIndexOfExpiryTime: Int = getColumnIndexOrThrow(_cursor, "expiry_time")
      val _columnIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
      val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_cursor, "id")
      // The cursor's row count presizes the list so it does not grow while filling.
      val _result: ArrayList<ActiveDiningBookingTable> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ActiveDiningBookingTable
        val _tmpResName: String?
        if (_cursor.isNull(_columnIndexOfResName)) {
          _tmpResName = null
        } else {
          _tmpResName = _cursor.getString(_columnIndexOfResName)
        }
        val _tmpAddress: String?
        if (_cursor.isNull(_columnIndexOfAddress)) {
          _tmpAddress = null
        } else {
          _tmpAddress = _cursor.getString(_columnIndexOfAddress)
        }
        val _tmpTime: String?
        if (_cursor.isNull(_columnIndexOfTime)) {
          _tmpTime = null
        } else {
          _tmpTime = _cursor.getString(_columnIndexOfTime)
        }
        val _tmpDate: String?
        if (_cursor.isNull(_columnIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _cursor.getString(_columnIndexOfDate)
        }
        val _tmpBookingId: String?
        if (_cursor.isNull(_columnIndexOfBookingId)) {
          _tmpBookingId = null
        } else {
          _tmpBookingId = _cursor.getString(_columnIndexOfBookingId)
        }
        // Timestamp and expiry are read as plain longs with no null check, unlike the text
        // columns.
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpExpiryTime: Long
        _tmpExpiryTime = _cursor.getLong(_columnIndexOfExpiryTime)
        val _tmpData: String?
        if (_cursor.isNull(_columnIndexOfData)) {
          _tmpData = null
        } else {
          _tmpData = _cursor.getString(_columnIndexOfData)
        }
        // Positional arguments must keep the constructor's parameter order. The id is set
        // afterwards because it is not passed to the constructor.
        _item = ActiveDiningBookingTable(_tmpResName,_tmpAddress,_tmpTime,_tmpDate,_tmpBookingId,_tmpTimestamp,_tmpExpiryTime,_tmpData)
        val _tmpUniqueId: Int?
        if (_cursor.isNull(_columnIndexOfUniqueId)) {
          _tmpUniqueId = null
        } else {
          _tmpUniqueId = _cursor.getInt(_columnIndexOfUniqueId)
        }
        _item.uniqueId = _tmpUniqueId
        _result.add(_item)
      }
      _result
    } finally {
      // The cursor is closed and _statement.release() runs even when reading a row throws.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun clearAllDiningBookings() {
    // Delegates to the interface's fire-and-forget delete, which calls deleteAll below on the IO
    // dispatcher.
    super.clearAllDiningBookings()
  }

  public override fun deleteAll() {
    // Removes every row in its own transaction and discards the count of rows removed.
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      deleteAllStatement.release(_stmt)
    }
  }

  /**
   * A null id binds NULL and yields an empty list, since no row matches bookingId = NULL. An empty
   * result sends addDiningBooking down its insert path.
   */
  public override suspend fun findByBookingId(bookingId: String?): List<ActiveDiningBookingTable> {
    val _sql: String = "Select * from ACTIVE_TABLE_BOOKING where bookingId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (bookingId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, bookingId)
    }
    // Lets CoroutinesRoom.execute cancel the running query if the calling coroutine is cancelled.
    val _cancellationSignal = CancellationSignal()
    // The false argument means this read opens no transaction of its own. When called from
    // addDiningBooking, it still runs inside that method's transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable<List<ActiveDiningBookingTable>> {
      val _cursor: Cursor = query(database, _statement, false, null)
      try {
        val _columnIndexOfResName: Int = getColumnIndexOrThrow(_cursor, "res_name")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_cursor, "address")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_cursor, "time")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
        val _columnIndexOfBookingId: Int = getColumnIndexOrThrow(_cursor, "bookingId")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
        val _columnIndexOfExpiryTime: Int = getColumnIndexOrThrow(_cursor, "expiry_time")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _result: ArrayList<ActiveDiningBookingTable> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item: ActiveDiningBookingTable
          val _tmpResName: String?
          if (_cursor.isNull(_columnIndexOfResName)) {
            _tmpResName = null
          } else {
            _tmpResName = _cursor.getString(_columnIndexOfResName)
          }
          val _tmpAddress: String?
          if (_cursor.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _cursor.getString(_columnIndexOfAddress)
          }
          val _tmpTime: String?
          if (_cursor.isNull(_columnIndexOfTime)) {
            _tmpTime = null
          } else {
            _tmpTime = _cursor.getString(_columnIndexOfTime)
          }
          val _tmpDate: String?
          if (_cursor.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _cursor.getString(_columnIndexOfDate)
          }
          val _tmpBookingId: String?
          if (_cursor.isNull(_columnIndexOfBookingId)) {
            _tmpBookingId = null
          } else {
            _tmpBookingId = _cursor.getString(_columnIndexOfBookingId)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
          val _tmpExpiryTime: Long
          _tmpExpiryTime = _cursor.getLong(_columnIndexOfExpiryTime)
          val _tmpData: String?
          if (_cursor.isNull(_columnIndexOfData)) {
            _tmpData = null
          } else {
            _tmpData = _cursor.getString(_columnIndexOfData)
          }
          _item = ActiveDiningBookingTable(_tmpResName,_tmpAddress,_tmpTime,_tmpDate,_tmpBookingId,_tmpTimestamp,_tmpExpiryTime,_tmpData)
          val _tmpUniqueId: Int?
          if (_cursor.isNull(_columnIndexOfUniqueId)) {
            _tmpUniqueId = null
          } else {
            _tmpUniqueId = _cursor.getInt(_columnIndexOfUniqueId)
          }
          _item.uniqueId = _tmpUniqueId
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }
}
