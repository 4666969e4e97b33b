/*
 * Reads and writes review drafts in the draft_table_v3 SQLite table through Room, turning each
 * row's seventeen columns into a DraftEntity and back. Writes go through a shared insert adapter
 * or one of two reusable delete statements, and each write runs in its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments by position, walk a cursor and release both in
 * a finally block. The converters instance serves both directions: photo lists and review-tag maps
 * round-trip through its Gson as JSON text, and the two user-tag maps are read back with its
 * parseIntStringMap. Every method blocks the calling thread except countDraftsByAuthor, which
 * suspends and runs its query through Room's coroutine support.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.concurrent.Callable

/**
 * __db must be the database that owns draft_table_v3, because every statement and query here is
 * compiled and run against it.
 */
class DraftDao_Impl(
  @JvmField val __db: RoomDatabase,
) : DraftDao {
  /**
   * One instance is created per DAO and used both by bind when writing and by every read, so the
   * JSON its Gson writes is the same JSON the readers parse back.
   */
  @JvmField
  val converters: DraftDBTypeConverters = DraftDBTypeConverters()

  /**
   * Room reuses this compiled INSERT OR REPLACE statement between calls. A row that clashes on a
   * primary key or unique constraint replaces the stored row instead of raising an error.
   */
  private val __insertAdapterOfDraftEntity = object : EntityInsertionAdapter<Any>(__db) {
    // The column list and the seventeen ? placeholders must stay in the same order as the bind
    // indexes below, so adding a column means adding both a name and a placeholder.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `draft_table_v3` (`ID`,`REV_ID`,`TIMESTAMP`,`NAME`,`REVIEW_UUID`,`TEXT`,`RATING`,`LOCALITY`,`COLOR`,`RESTAURANT_CITY_ID`,`SELECTED_PHOTO`,`REVIEW_USER_TAGS`,`WITH_USER_TAGS`,`RES_THUMB_URL`,`AUTHOR_ID`,`REVIEW_TAGS`,`REVIEW_TYPES`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills placeholders 1 to 17 in column order. value is typed Any because of the adapter's type
    // argument, so anything that is not a DraftEntity fails at the cast with a ClassCastException.
    public override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, value: Any) {
      val entity: DraftEntity = value as DraftEntity
      statement.bindLong(1, entity.id)
      // The statement only offers bindLong for integers, so Int fields are widened; a revId of 7
      // is stored as 7L and read back with getInt.
      statement.bindLong(2, entity.revId.toLong())
      statement.bindLong(3, entity.timestamp)
      val _tmpName: String? = entity.name
      // Every nullable text column repeats this null-or-string pattern. Binding SQL NULL makes the
      // column read back as null, which the readers detect with isNull.
      if (_tmpName == null) {
        statement.bindNull(4)
      } else {
        statement.bindString(4, _tmpName)
      }
      val _tmpReviewUUID: String? = entity.reviewUUID
      if (_tmpReviewUUID == null) {
        statement.bindNull(5)
      } else {
        statement.bindString(5, _tmpReviewUUID)
      }
      val _tmpText: String? = entity.text
      if (_tmpText == null) {
        statement.bindNull(6)
      } else {
        statement.bindString(6, _tmpText)
      }
      // Rating is widened from Float to Double for binding, and the readers narrow it back with
      // getFloat, so a value such as 4.5 round-trips exactly.
      statement.bindDouble(7, entity.rating.toDouble())
      val _tmpLocality: String? = entity.locality
      if (_tmpLocality == null) {
        statement.bindNull(8)
      } else {
        statement.bindString(8, _tmpLocality)
      }
      val _tmpColor: String? = entity.color
      if (_tmpColor == null) {
        statement.bindNull(9)
      } else {
        statement.bindString(9, _tmpColor)
      }
      statement.bindLong(10, entity.restaurantCityId.toLong())
      // Selected photos are stored as Gson JSON text, and the readers parse it with
      // SelectedPhotoListToken so the list element type is kept.
      val _tmp: String? = this@DraftDao_Impl.converters.gson.toJson(entity.selectedPhotos)
      if (_tmp == null) {
        statement.bindNull(11)
      } else {
        statement.bindString(11, _tmp)
      }
      // Both user-tag maps are written with Gson but read back through
      // converters.parseIntStringMap, so the two sides must stay compatible whenever either one
      // changes.
      val _tmp_1: String? = this@DraftDao_Impl.converters.gson.toJson(entity.reviewUserTags)
      if (_tmp_1 == null) {
        statement.bindNull(12)
      } else {
        statement.bindString(12, _tmp_1)
      }
      val _tmp_2: String? = this@DraftDao_Impl.converters.gson.toJson(entity.withUserTags)
      if (_tmp_2 == null) {
        statement.bindNull(13)
      } else {
        statement.bindString(13, _tmp_2)
      }
      val _tmpResThumbUrl: String? = entity.resThumbUrl
      if (_tmpResThumbUrl == null) {
        statement.bindNull(14)
      } else {
        statement.bindString(14, _tmpResThumbUrl)
      }
      statement.bindLong(15, entity.authorId.toLong())
      // Review tags are stored as JSON text and read back with ReviewTagMapToken.
      val _tmp_3: String? = this@DraftDao_Impl.converters.gson.toJson(entity.reviewTags)
      if (_tmp_3 == null) {
        statement.bindNull(16)
      } else {
        statement.bindString(16, _tmp_3)
      }
      val _tmpReviewTypes: String? = entity.reviewTypes
      if (_tmpReviewTypes == null) {
        statement.bindNull(17)
      } else {
        statement.bindString(17, _tmpReviewTypes)
      }
    }
  }

  /**
   * Reusable delete statement: acquire hands out the compiled statement and release returns it, so
   * deleteDraft must release it on every path.
   */
  @JvmField
  val __deleteAdapterOfDeleteDraftStatement: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
      // All three conditions must match. A draft with the right ID but a different author or
      // review type is left in place.
      val _query: String = "DELETE FROM draft_table_v3 WHERE ID = ? AND AUTHOR_ID = ? AND REVIEW_TYPES = ?"
      return _query
    }
  }

  @JvmField
  val __deleteAdapterOfDeleteByAuthorStatement: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
      // Removes every draft of one author, whatever its ID or review type.
      val _query: String = "DELETE FROM draft_table_v3 WHERE AUTHOR_ID = ?"
      return _query
    }
  }

  /**
   * Returns the draft that matches ID, author and review types, or null when none does. For
   * findDraft(5, 12, "x") the placeholders receive 5, 12 and "x", and LIMIT 1 means only the first
   * matching row is read even if several match.
   */
  public override fun findDraft(
    id: Int,
    authorId: Int,
    reviewTypes: String,
  ): DraftEntity? {
    // The 3 is the number of arguments the pooled query must hold, and it has to equal the number
    // of ? in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM draft_table_v3 WHERE ID = ? AND AUTHOR_ID = ? AND REVIEW_TYPES = ? LIMIT 1", 3)
    _statement.bindLong(1, id.toLong())
    _statement.bindLong(2, authorId.toLong())
    // reviewTypes is bound as a string. A stored NULL in REVIEW_TYPES never compares equal to it,
    // so such rows can't be found or deleted by this key.
    _statement.bindString(3, reviewTypes)
    // Room's check that this blocking query is not being run inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    // false returns the live cursor without copying it into memory, and null means no cancellation
    // signal is attached.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up by name once, before any row is read. A renamed or missing
      // column throws here rather than yielding wrong data.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "ID")
      val _columnIndexOfRevId: Int = getColumnIndexOrThrow(_cursor, "REV_ID")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "TIMESTAMP")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "NAME")
      val _columnIndexOfReviewUUID: Int = getColumnIndexOrThrow(_cursor, "REVIEW_UUID")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "TEXT")
      val _columnIndexOfRating: Int = getColumnIndexOrThrow(_cursor, "RATING")
      val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_cursor, "LOCALITY")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "COLOR")
      val _columnIndexOfRestaurantCityId: Int = getColumnIndexOrThrow(_cursor, "RESTAURANT_CITY_ID")
      val _columnIndexOfSelectedPhotos: Int = getColumnIndexOrThrow(_cursor, "SELECTED_PHOTO")
      val _columnIndexOfReviewUserTags: Int = getColumnIndexOrThrow(_cursor, "REVIEW_USER_TAGS")
      val _columnIndexOfWithUserTags: Int = getColumnIndexOrThrow(_cursor, "WITH_USER_TAGS")
      val _columnIndexOfResThumbUrl: Int = getColumnIndexOrThrow(_cursor, "RES_THUMB_URL")
      val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_cursor, "AUTHOR_ID")
      val _columnIndexOfReviewTags: Int = getColumnIndexOrThrow(_cursor, "REVIEW_TAGS")
      val _columnIndexOfReviewTypes: Int = getColumnIndexOrThrow(_cursor, "REVIEW_TYPES")
      val _result: DraftEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpRevId: Int
        _tmpRevId = _cursor.getInt(_columnIndexOfRevId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpName: String?
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName)
        }
        val _tmpReviewUUID: String?
        if (_cursor.isNull(_columnIndexOfReviewUUID)) {
          _tmpReviewUUID = null
        } else {
          _tmpReviewUUID = _cursor.getString(_columnIndexOfReviewUUID)
        }
        val _tmpText: String?
        if (_cursor.isNull(_columnIndexOfText)) {
          _tmpText = null
        } else {
          _tmpText = _cursor.getString(_columnIndexOfText)
        }
        val _tmpRating: Float
        _tmpRating = _cursor.getFloat(_columnIndexOfRating)
        val _tmpLocality: String?
        if (_cursor.isNull(_columnIndexOfLocality)) {
          _tmpLocality = null
        } else {
          _tmpLocality = _cursor.getString(_columnIndexOfLocality)
        }
        val _tmpColor: String?
        if (_cursor.isNull(_columnIndexOfColor)) {
          _tmpColor = null
        } else {
          _tmpColor = _cursor.getString(_columnIndexOfColor)
        }
        val _tmpRestaurantCityId: Int
        _tmpRestaurantCityId = _cursor.getInt(_columnIndexOfRestaurantCityId)
        val _tmp: String?
        if (_cursor.isNull(_columnIndexOfSelectedPhotos)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_columnIndexOfSelectedPhotos)
        }
        // The photo list is rebuilt from JSON using the token's full generic type, and the untyped
        // result is then cast to the declared list type.
        val _tmpSelectedPhotos: ArrayList<SelectedPhoto> =
            this@DraftDao_Impl.converters.gson.fromJson<Any>(_tmp, SelectedPhotoListToken().type) as ArrayList<SelectedPhoto>
        val _tmp_1: String?
        if (_cursor.isNull(_columnIndexOfReviewUserTags)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_columnIndexOfReviewUserTags)
        }
        val _tmpReviewUserTags: Map<Int, String> = this@DraftDao_Impl.converters.parseIntStringMap(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_columnIndexOfWithUserTags)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_columnIndexOfWithUserTags)
        }
        val _tmpWithUserTags: Map<Int, String> = this@DraftDao_Impl.converters.parseIntStringMap(_tmp_2)
        val _tmpResThumbUrl: String?
        if (_cursor.isNull(_columnIndexOfResThumbUrl)) {
          _tmpResThumbUrl = null
        } else {
          _tmpResThumbUrl = _cursor.getString(_columnIndexOfResThumbUrl)
        }
        val _tmpAuthorId: Int
        _tmpAuthorId = _cursor.getInt(_columnIndexOfAuthorId)
        val _tmp_3: String?
        if (_cursor.isNull(_columnIndexOfReviewTags)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_columnIndexOfReviewTags)
        }
        val _tmpReviewTags: HashMap<String, ArrayList<ReviewTagItemData>> =
            this@DraftDao_Impl.converters.gson.fromJson<Any>(_tmp_3, ReviewTagMapToken().type) as HashMap<String, ArrayList<ReviewTagItemData>>
        val _tmpReviewTypes: String?
        if (_cursor.isNull(_columnIndexOfReviewTypes)) {
          _tmpReviewTypes = null
        } else {
          _tmpReviewTypes = _cursor.getString(_columnIndexOfReviewTypes)
        }
        // The arguments follow DraftEntity's constructor order, which matches the column order
        // that bind writes. Several neighbours share a type (for example NAME and REVIEW_UUID are
        // both String?), so swapping them would still compile but would mix up the fields.
        _result = DraftEntity(_tmpId, _tmpRevId, _tmpTimestamp, _tmpName, _tmpReviewUUID, _tmpText,
            _tmpRating, _tmpLocality, _tmpColor, _tmpRestaurantCityId, _tmpSelectedPhotos,
            _tmpReviewUserTags, _tmpWithUserTags, _tmpResThumbUrl, _tmpAuthorId, _tmpReviewTags,
            _tmpReviewTypes)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed before the query goes back to RoomSQLiteQuery's pool, on both the
      // return path and the exception path.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns up to limit drafts across all authors. There is no ORDER BY, so SQLite decides which
   * rows come back and in what order. A limit of 0 gives an empty list, and SQLite treats a
   * negative LIMIT as no limit at all.
   */
  public override fun getDrafts(limit: Int): ArrayList<DraftEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("Select * from draft_table_v3 limit ?", 1)
    _statement.bindLong(1, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "ID")
      val _columnIndexOfRevId: Int = getColumnIndexOrThrow(_cursor, "REV_ID")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "TIMESTAMP")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "NAME")
      val _columnIndexOfReviewUUID: Int = getColumnIndexOrThrow(_cursor, "REVIEW_UUID")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "TEXT")
      val _columnIndexOfRating: Int = getColumnIndexOrThrow(_cursor, "RATING")
      val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_cursor, "LOCALITY")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "COLOR")
      val _columnIndexOfRestaurantCityId: Int = getColumnIndexOrThrow(_cursor, "RESTAURANT_CITY_ID")
      val _columnIndexOfSelectedPhotos: Int = getColumnIndexOrThrow(_cursor, "SELECTED_PHOTO")
      val _columnIndexOfReviewUserTags: Int = getColumnIndexOrThrow(_cursor, "REVIEW_USER_TAGS")
      val _columnIndexOfWithUserTags: Int = getColumnIndexOrThrow(_cursor, "WITH_USER_TAGS")
      val _columnIndexOfResThumbUrl: Int = getColumnIndexOrThrow(_cursor, "RES_THUMB_URL")
      val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_cursor, "AUTHOR_ID")
      val _columnIndexOfReviewTags: Int = getColumnIndexOrThrow(_cursor, "REVIEW_TAGS")
      val _columnIndexOfReviewTypes: Int = getColumnIndexOrThrow(_cursor, "REVIEW_TYPES")
      // The list is sized to the cursor's row count so it does not have to grow while it is
      // filled.
      val _result: ArrayList<DraftEntity> = ArrayList<DraftEntity>(_cursor.count)
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list rather than null.
      while (_cursor.moveToNext()) {
        val _item: DraftEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpRevId: Int
        _tmpRevId = _cursor.getInt(_columnIndexOfRevId)
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp)
        val _tmpName: String?
        if (_cursor.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_columnIndexOfName)
        }
        val _tmpReviewUUID: String?
        if (_cursor.isNull(_columnIndexOfReviewUUID)) {
          _tmpReviewUUID = null
        } else {
          _tmpReviewUUID = _cursor.getString(_columnIndexOfReviewUUID)
        }
        val _tmpText: String?
        if (_cursor.isNull(_columnIndexOfText)) {
          _tmpText = null
        } else {
          _tmpText = _cursor.getString(_columnIndexOfText)
        }
        val _tmpRating: Float
        _tmpRating = _cursor.getFloat(_columnIndexOfRating)
        val _tmpLocality: String?
        if (_cursor.isNull(_columnIndexOfLocality)) {
          _tmpLocality = null
        } else {
          _tmpLocality = _cursor.getString(_columnIndexOfLocality)
        }
        val _tmpColor: String?
        if (_cursor.isNull(_columnIndexOfColor)) {
          _tmpColor = null
        } else {
          _tmpColor = _cursor.getString(_columnIndexOfColor)
        }
        val _tmpRestaurantCityId: Int
        _tmpRestaurantCityId = _cursor.getInt(_columnIndexOfRestaurantCityId)
        val _tmp: String?
        if (_cursor.isNull(_columnIndexOfSelectedPhotos)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(_columnIndexOfSelectedPhotos)
        }
        val _tmpSelectedPhotos: ArrayList<SelectedPhoto> =
            this@DraftDao_Impl.converters.gson.fromJson<Any>(_tmp, SelectedPhotoListToken().type) as ArrayList<SelectedPhoto>
        val _tmp_1: String?
        if (_cursor.isNull(_columnIndexOfReviewUserTags)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getString(_columnIndexOfReviewUserTags)
        }
        val _tmpReviewUserTags: Map<Int, String> = this@DraftDao_Impl.converters.parseIntStringMap(_tmp_1)
        val _tmp_2: String?
        if (_cursor.isNull(_columnIndexOfWithUserTags)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_columnIndexOfWithUserTags)
        }
        val _tmpWithUserTags: Map<Int, String> = this@DraftDao_Impl.converters.parseIntStringMap(_tmp_2)
        val _tmpResThumbUrl: String?
        if (_cursor.isNull(_columnIndexOfResThumbUrl)) {
          _tmpResThumbUrl = null
        } else {
          _tmpResThumbUrl = _cursor.getString(_columnIndexOfResThumbUrl)
        }
        val _tmpAuthorId: Int
        _tmpAuthorId = _cursor.getInt(_columnIndexOfAuthorId)
        val _tmp_3: String?
        if (_cursor.isNull(_columnIndexOfReviewTags)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _cursor.getString(_columnIndexOfReviewTags)
        }
        val _tmpReviewTags: HashMap<String, ArrayList<ReviewTagItemData>> =
            this@DraftDao_Impl.converters.gson.fromJson<Any>(_tmp_3, ReviewTagMapToken().type) as HashMap<String, ArrayList<ReviewTagItemData>>
        val _tmpReviewTypes: String?
        if (_cursor.isNull(_columnIndexOfReviewTypes)) {
          _tmpReviewTypes = null
        } else {
          _tmpReviewTypes = _cursor.getString(_columnIndexOfReviewTypes)
        }
        // Same field order as in findDraft. The two row mappings are duplicated and must be
        // changed together.
        _item = DraftEntity(_tmpId, _tmpRevId, _tmpTimestamp, _tmpName, _tmpReviewUUID, _tmpText,
            _tmpRating, _tmpLocality, _tmpColor, _tmpRestaurantCityId, _tmpSelectedPhotos,
            _tmpReviewUserTags, _tmpWithUserTags, _tmpResThumbUrl, _tmpAuthorId, _tmpReviewTags,
            _tmpReviewTypes)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes the draft that matches all three keys and returns the number of rows removed, which is
   * 0 when nothing matched.
   */
  public override fun deleteDraft(
    id: Int,
    authorId: Int,
    reviewTypes: String,
  ): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: androidx.sqlite.db.SupportSQLiteStatement = __deleteAdapterOfDeleteDraftStatement.acquire()
    _stmt.bindLong(1, id.toLong())
    _stmt.bindLong(2, authorId.toLong())
    _stmt.bindString(3, reviewTypes)
    // The delete runs in its own transaction. Calling setTransactionSuccessful before returning
    // makes endTransaction commit; if executeUpdateDelete throws, that call is skipped and
    // endTransaction rolls back.
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      // The statement goes back to the shared adapter only after the transaction has ended,
      // whether it succeeded or failed.
      __deleteAdapterOfDeleteDraftStatement.release(_stmt)
    }
  }

  /**
   * Returns how many of the author's drafts were removed; an author with three drafts gives 3, and
   * an unknown author gives 0.
   */
  public override fun deleteDraftsByAuthor(authorId: Int): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: androidx.sqlite.db.SupportSQLiteStatement = __deleteAdapterOfDeleteByAuthorStatement.acquire()
    _stmt.bindLong(1, authorId.toLong())
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __deleteAdapterOfDeleteByAuthorStatement.release(_stmt)
    }
  }

  /**
   * Suspends instead of blocking: CoroutinesRoom.execute runs the Callable on the database's query
   * executor and resumes the caller with its value. The false argument means no transaction is
   * opened around the query.
   */
  public override suspend fun countDraftsByAuthor(authorId: Int): Int? {
    // COUNT(*) always produces one row, so an author with no drafts yields 0 rather than an empty
    // cursor.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM draft_table_v3 WHERE AUTHOR_ID = ?", 1)
    _statement.bindLong(1, authorId.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(this@DraftDao_Impl.__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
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

  /**
   * Saves draft and returns the SQLite row ID of the written row, or -1 if the insert did not
   * succeed.
   */
  public override fun insertDraft(draft: DraftEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long
      val _stmt: androidx.sqlite.db.SupportSQLiteStatement = __insertAdapterOfDraftEntity.acquire()
      // The inner try releases the statement even if bind or executeInsert throws. The outer
      // finally then ends the transaction, which rolls back because it was never marked
      // successful.
      try {
        __insertAdapterOfDraftEntity.bind(_stmt, draft)
        _result = _stmt.executeInsert()
      } finally {
        __insertAdapterOfDraftEntity.release(_stmt)
      }
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }
}
