/*
 * Reads and writes rows of SSIDLocationTable, where each row pairs an ssid string with a location
 * stored as a JSON string. The two writes, upsert and deleteAll, run on Room's coroutine executor
 * inside an explicit transaction. The two reads, getAll and findBySsid, take a pooled
 * RoomSQLiteQuery and turn each cursor row back into an SSIDLocationEntity. One shared converter
 * handles the JSON in both directions. The insertion adapter is built in init, and deletes go
 * through SSIDLocationDeleteAdapter.
 */
package com.zomato.android.locationkit.fetcher.ssid

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class SSIDLocationDaoImpl(
    private val `__db`: RoomDatabase
) : SSIDLocationDao {
  /**
   * One converter instance serves the insert binding and both readers, so rows are read back in
   * the same JSON form they were written in.
   */
  private val `__converters`: SSIDLocationTypeConverter = SSIDLocationTypeConverter()

  private val `__upsertionAdapterOfSSIDLocationEntity`: EntityInsertionAdapter<SSIDLocationEntity>

  private val `__deletionAdapterOfSSIDLocationEntity`: EntityDeletionOrUpdateAdapter<SSIDLocationEntity>

  init {
    // INSERT OR REPLACE replaces a row that conflicts on a unique constraint instead of failing,
    // which is what lets insert act as an upsert.
    this.__upsertionAdapterOfSSIDLocationEntity = object : EntityInsertionAdapter<SSIDLocationEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SSIDLocationTable` (`ssid`,`ZomatoLocation`) VALUES (?,?)"

      // Bind indices 1 and 2 follow the column order in createQuery, and a null value binds SQL
      // NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: SSIDLocationEntity) {
        val _tmpSsid: String? = entity.ssid
        if (_tmpSsid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpSsid)
        }
        // The location is serialised before binding, and a null JSON result is stored as NULL.
        val _tmp: String? = __converters.toJson(entity.location)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
      }
    }
    this.__deletionAdapterOfSSIDLocationEntity = SSIDLocationDeleteAdapter(__db)
  }

  /**
   * The true flag marks this as a transactional call. If insert throws before
   * setTransactionSuccessful, endTransaction in finally rolls the write back.
   */
  public override suspend fun upsert(ssidlocation: SSIDLocationEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfSSIDLocationEntity.insert(ssidlocation)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handleMultiple runs the delete statement once per entity, and the transaction makes the whole
   * list commit or roll back together. An empty list deletes nothing.
   */
  public override suspend fun deleteAll(list: List<SSIDLocationEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfSSIDLocationEntity.handleMultiple(list)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getAll(): List<SSIDLocationEntity> {
    val _sql: String = "SELECT * FROM SSIDLocationTable"
    // The query has zero arguments and comes from a shared pool, so it must be released. That
    // release happens in finally, after the cursor is read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<SSIDLocationEntity>> {
      public override fun call(): List<SSIDLocationEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSsid: Int = getColumnIndexOrThrow(_cursor, "ssid")
          val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "ZomatoLocation")
          // The list is presized to the cursor's row count, so adding rows does not grow it.
          val _result: MutableList<SSIDLocationEntity> = ArrayList<SSIDLocationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SSIDLocationEntity
            val _tmpSsid: String?
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid)
            }
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation)
            }
            val _tmpLocation = __converters.fromJson(_tmp)
            // A row whose ssid column is NULL makes the !! throw NullPointerException and aborts
            // the whole read. A NULL location still passes through fromJson.
            _item = SSIDLocationEntity(_tmpSsid!!, _tmpLocation)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * A null ssid binds NULL, and in SQL the comparison ssid = NULL is never true, so that call
   * returns null.
   */
  public override suspend fun findBySsid(ssid: String?): SSIDLocationEntity? {
    val _sql: String = "Select * From SSIDLocationTable WHERE ssid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (ssid == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, ssid)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<SSIDLocationEntity?> {
      public override fun call(): SSIDLocationEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSsid: Int = getColumnIndexOrThrow(_cursor, "ssid")
          val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "ZomatoLocation")
          val _result: SSIDLocationEntity?
          if (_cursor.moveToFirst()) {
            val _tmpSsid: String?
            if (_cursor.isNull(_cursorIndexOfSsid)) {
              _tmpSsid = null
            } else {
              _tmpSsid = _cursor.getString(_cursorIndexOfSsid)
            }
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocation)
            }
            val _tmpLocation = __converters.fromJson(_tmp)
            _result = SSIDLocationEntity(_tmpSsid!!, _tmpLocation)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing the cursor before releasing the statement returns the pooled query object only
          // once reading has finished.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
