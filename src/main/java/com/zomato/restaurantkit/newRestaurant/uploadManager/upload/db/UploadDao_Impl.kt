/*
 * Three statement adapters hold the insert, update and delete SQL and share bindEntity for the
 * five column values. Each write method wraps one adapter call in its own transaction, and
 * getEntitiesForUser reads matching rows back into UploadEntity objects. Every call runs
 * synchronously and first asserts that it is not inside a suspending transaction.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Room DAO over the UPLOADS table. An entity with id 0 gets a new autoincrement ID on insert;
 * update and delete find the row by ID.
 */
class UploadDao_Impl(
  @JvmField val __db: RoomDatabase,
) : UploadDao {

  private val __insertAdapterOfUploadEntity = object : EntityInsertionAdapter<UploadEntity>(__db) {
    // OR ABORT makes a constraint conflict end the statement with an exception, which leaves
    // insert's transaction uncommitted.
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `UPLOADS` (`ID`,`UserID`,`Timestamp`,`Type`,`Bundle`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: UploadEntity) {
      bindEntity(statement, entity)
    }
  }

  private val __updateAdapterOfUploadEntity = object : EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
    public override fun createQuery(): String =
        "UPDATE OR ABORT `UPLOADS` SET `ID` = ?,`UserID` = ?,`Timestamp` = ?,`Type` = ?,`Bundle` = ? WHERE `ID` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: UploadEntity) {
      bindEntity(statement, entity)
      // Index 6 is the WHERE value. Because the same id is also bound at index 1, update never
      // changes a row's ID: id 7 gives SET ID = 7 ... WHERE ID = 7. An id that matches no row
      // changes nothing and raises no error.
      statement.bindLong(6, entity.id.toLong())
    }
  }

  private val __deleteAdapterOfUploadEntity = object : EntityDeletionOrUpdateAdapter<UploadEntity>(__db) {
    public override fun createQuery(): String = "DELETE FROM `UPLOADS` WHERE `ID` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: UploadEntity) {
      // Only the id is read, so the entity's other fields may be stale without affecting the
      // delete.
      statement.bindLong(1, entity.id.toLong())
    }
  }

  // Bind indexes 1 to 5 follow the column order of the INSERT and UPDATE texts.
  private fun bindEntity(statement: SupportSQLiteStatement, entity: UploadEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.userId.toLong())
    statement.bindLong(3, entity.timeStamp)
    statement.bindLong(4, entity.type.toLong())
    val _tmpBundle: ByteArray? = entity.bundle
    // A null bundle is stored as SQL NULL, and getEntitiesForUser turns it back into null when
    // reading.
    if (_tmpBundle == null) {
      statement.bindNull(5)
    } else {
      statement.bindBlob(5, _tmpBundle)
    }
  }

  public override fun getEntitiesForUser(userId: Int): ArrayList<UploadEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM UPLOADS WHERE UserID = ?", 1)
    _statement.bindLong(1, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are found by name and the lookup throws if one is absent, so the order that SELECT
      // * returns does not matter.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "ID")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "UserID")
      val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_cursor, "Timestamp")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "Type")
      val _columnIndexOfBundle: Int = getColumnIndexOrThrow(_cursor, "Bundle")
      // The list is sized to the row count; no matching rows gives an empty list, never null.
      val _result = ArrayList<UploadEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpBundle: ByteArray? = if (_cursor.isNull(_columnIndexOfBundle)) null else _cursor.getBlob(_columnIndexOfBundle)
        _result.add(UploadEntity(_cursor.getInt(_columnIndexOfId), _cursor.getInt(_columnIndexOfUserId),
            _cursor.getLong(_columnIndexOfTimeStamp), _cursor.getInt(_columnIndexOfType), _tmpBundle))
      }
      return _result
    } finally {
      // This runs even when reading throws, so the cursor is always closed and the pooled query
      // released.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun update(entity: UploadEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfUploadEntity.handle(entity)
      // Here, and likewise in insert and delete, this is reached only if the adapter call did not
      // throw; without it, endTransaction rolls the write back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun insert(entity: UploadEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertAdapterOfUploadEntity.insertAndReturnId(entity)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(entity: UploadEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deleteAdapterOfUploadEntity.handle(entity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
