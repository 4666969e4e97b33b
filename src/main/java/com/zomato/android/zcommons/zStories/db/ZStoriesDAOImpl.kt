/*
 * Implements ZStoriesDAO against the Z_STORIES table using Room's runtime classes. Writes go
 * through one insertion adapter and two shared update statements, each run inside a transaction by
 * CoroutinesRoom.execute. The read fills a pooled query and maps the single matching cursor row
 * back into a ZStoriesEntity. The story object travels as JSON text, written and parsed with the
 * gson held by one ZStoriesDBTypeConverter. addZStories and addZStory are not overridden, so they
 * use the interface bodies, which call getEntity and then upsert.
 */
package com.zomato.android.zcommons.zStories.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.zomato.android.zcommons.zStories.ZStoriesCollectionTypeToken
import com.zomato.android.zcommons.zStories.ZStoriesDBTypeConverter
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import java.lang.reflect.Type
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ZStoriesDAOImpl(
  __db: RoomDatabase,
) : ZStoriesDAO {
  @JvmField
  val __db: RoomDatabase

  /**
   * Shared by bind and getEntity, so the story column is written and read with the same gson
   * setup.
   */
  private val __typeConverter: ZStoriesDBTypeConverter = ZStoriesDBTypeConverter()

  /**
   * Binds one entity to an INSERT OR REPLACE, so a second upsert with the same storyId overwrites
   * the whole row, progress fields included.
   */
  private val __insertionAdapterOfZStoriesEntity: EntityInsertionAdapter<ZStoriesEntity>

  /**
   * Created once in init and reused by every updateCurrentStoryIndex call through acquire and
   * release.
   */
  @JvmField
  val __updateCurrentStoryIndexStatement: UpdateCurrentStoryIndexStatement

  @JvmField
  val __updateIsWatchedStatement: UpdateIsWatchedStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfZStoriesEntity = object : EntityInsertionAdapter<ZStoriesEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Z_STORIES` (`storyId`,`story`,`currentStoryIndex`,`isWatched`) VALUES (?,?,?,?)"

      // Placeholders are 1-based and follow the column list: storyId, story JSON,
      // currentStoryIndex, isWatched.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ZStoriesEntity) {
        val _tmpStoryId: String? = entity.storyId
        if (_tmpStoryId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpStoryId)
        }
        // The whole ZStoriesCollectionData is stored as one JSON string; a null result binds SQL
        // NULL, which the table's NOT NULL story column does not accept.
        val _tmp: String? = __typeConverter.gson.toJson(entity.story)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
        statement.bindLong(3, entity.currentStoryIndex.toLong())
        // SQLite has no boolean type, so isWatched is stored as 1 for true and 0 for false;
        // getEntity reads any non-zero value back as true.
        val _tmp_1: Int = if (entity.isWatched) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    this.__updateCurrentStoryIndexStatement = UpdateCurrentStoryIndexStatement(__db)
    this.__updateIsWatchedStatement = UpdateIsWatchedStatement(__db)
  }

  /**
   * The true flag makes Room run the callable in a transaction context, and the explicit begin and
   * end commit the insert only if it finishes without throwing.
   */
  public override suspend fun upsert(entity: ZStoriesEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfZStoriesEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction rolls back unless setTransactionSuccessful was reached.
        __db.endTransaction()
      }
    }
  })

  /**
   * Binds index to placeholder 1 and storyId to placeholder 2, in the order of
   * UpdateCurrentStoryIndexStatement's query; a storyId with no row updates nothing and raises no
   * error.
   */
  public override suspend fun updateCurrentStoryIndex(index: Int, storyId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateCurrentStoryIndexStatement.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, index.toLong())
      _argIndex = 2
      if (storyId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, storyId)
      }
      // Binding is done before the transaction. The outer finally returns the statement to its
      // shared holder even when the update throws, so later callers can reuse it.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __updateCurrentStoryIndexStatement.release(_stmt)
      }
    }
  })

  /**
   * Always binds 1 to isWatched; within this DAO, only upsert can write false.
   */
  public override suspend fun markAsWatched(storyId: String): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateIsWatchedStatement.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, 1L)
      _argIndex = 2
      if (storyId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, storyId)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __updateIsWatchedStatement.release(_stmt)
      }
    }
  })

  /**
   * Unlike the writes, the query runs outside a transaction and carries a CancellationSignal, so
   * cancelling the calling coroutine can abort it.
   */
  public override suspend fun getEntity(storyId: String?): ZStoriesEntity? {
    val _sql: String = "SELECT * FROM Z_STORIES WHERE storyId = ?"
    // Takes a pooled query sized for one argument; the finally below releases it back to the pool
    // after the cursor closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (storyId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, storyId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ZStoriesEntity?> {
      public override fun call(): ZStoriesEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name, so the mapping does not depend on the column
          // order of SELECT *; a missing column throws.
          val _cursorIndexOfStoryId: Int = getColumnIndexOrThrow(_cursor, "storyId")
          val _cursorIndexOfStory: Int = getColumnIndexOrThrow(_cursor, "story")
          val _cursorIndexOfCurrentStoryIndex: Int = getColumnIndexOrThrow(_cursor,
              "currentStoryIndex")
          val _cursorIndexOfIsWatched: Int = getColumnIndexOrThrow(_cursor, "isWatched")
          val _result: ZStoriesEntity?
          if (_cursor.moveToFirst()) {
            val _tmpStoryId: String?
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId)
            }
            val _tmpStory: ZStoriesCollectionData
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfStory)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStory)
            }
            // The type token supplies the full type, so gson rebuilds a ZStoriesCollectionData
            // from the stored JSON.
            val _type: Type = ZStoriesCollectionTypeToken().getType()
            _tmpStory = __typeConverter.gson.fromJson(_tmp, _type)
            val _tmpCurrentStoryIndex: Int
            _tmpCurrentStoryIndex = _cursor.getInt(_cursorIndexOfCurrentStoryIndex)
            val _tmpIsWatched: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsWatched)
            // Example: a stored 1 gives true, and a stored 0 gives false.
            _tmpIsWatched = _tmp_2 != 0
            // The schema declares storyId NOT NULL, which is what the non-null assertion relies
            // on.
            _result = ZStoriesEntity(_tmpStoryId!!, _tmpStory, _tmpCurrentStoryIndex, _tmpIsWatched)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * No converters are registered with Room for this DAO; story conversion calls
     * __typeConverter.gson directly.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
