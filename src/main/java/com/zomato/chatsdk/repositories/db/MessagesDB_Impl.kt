/*
 * Implements MessagesDB on Room for schema version 3, where the only table is
 * failed_message_entity. Room calls createOpenHelper on first open. Its delegate creates the table
 * on a new file, or upgrades an older file through the migrations in MessagesDB. It then checks
 * the resulting layout against the expected one and, in onOpen, keeps the open database.
 * clearAllTables, the change tracker and the single DAO returned by messageDao all work through
 * that open helper.
 */
package com.zomato.chatsdk.repositories.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zomato.chatsdk.repositories.dao.FailedMessageDao
import com.zomato.chatsdk.repositories.dao.FailedMessageDaoImpl

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import androidx.room.util.dropFtsSyncTriggers

@Suppress("UNCHECKED_CAST")
class MessagesDB_Impl : MessagesDB() {
  /**
   * Built on the first messageDao call and then reused, so every caller shares one DAO bound to
   * this database.
   */
  private val _messageDao: Lazy<FailedMessageDao> = lazy {
    FailedMessageDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 is the schema version this code expects; files at version 1 or 2 are upgraded through
    // the migrations registered in MessagesDB.
    val _openHelperDelegate: RoomOpenHelper.Delegate = object : RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // A new file gets all ten columns at once, so it starts at version 3 and needs no
        // migration; messageId is the primary key, and only replyMessage and sendMessageClientInfo
        // may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `failed_message_entity` (`message` TEXT NOT NULL, `clientId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `version` INTEGER NOT NULL, `message_type` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `replyMessage` TEXT, `sendMessageClientInfo` TEXT, PRIMARY KEY(`messageId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash in the row with id 42 so later opens can tell whether
        // the on-disk schema matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0182626ae5c9b89702116ac26edb2f')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Used when the schema is rebuilt instead of migrated; each registered callback is told
        // after the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `failed_message_entity`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored before the invalidation tracker is initialised, so the tracker and
        // later queries use this open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drops any full-text-search sync triggers before a migration runs; this schema defines no
        // such table, so normally there are none.
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Runs after create or migration and compares the expected table description with the layout
      // read back from the file.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFailedMessageEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsFailedMessageEntity.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("clientId", TableInfo.Column("clientId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("conversationId", TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("message_type", TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Primary-key position 1 marks messageId as the only key column; every other column uses
        // 0.
        _columnsFailedMessageEntity.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // False means nullable; these are the two columns the migrations add as plain TEXT, so
        // migrated and fresh files compare equal.
        _columnsFailedMessageEntity.put("replyMessage", TableInfo.Column("replyMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFailedMessageEntity.put("sendMessageClientInfo", TableInfo.Column("sendMessageClientInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFailedMessageEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFailedMessageEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFailedMessageEntity: TableInfo = TableInfo("failed_message_entity", _columnsFailedMessageEntity, _foreignKeysFailedMessageEntity, _indicesFailedMessageEntity)
        val _existingFailedMessageEntity: TableInfo = TableInfo.read(db, "failed_message_entity")
        // Any difference in columns, types, nullability, keys or indices fails the open. For
        // example, a replyMessage column marked NOT NULL would fail it. The error message shows
        // both the expected and the found layout.
        if (!_infoFailedMessageEntity.equals(_existingFailedMessageEntity)) {
          return RoomOpenHelper.ValidationResult(false, "failed_message_entity(com.zomato.chatsdk.repositories.data.FailedMessageEntity).\n"
                  + " Expected:\n" + _infoFailedMessageEntity + "\n"
                  + " Found:\n" + _existingFailedMessageEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }
    // The first hash equals the one written in createAllTables, which lets a reopened file be
    // recognised as this schema.
    val _openHelperCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, _openHelperDelegate, "5b0182626ae5c9b89702116ac26edb2f", "3214e77c5d9a7b5b444a380d77a4c876")
    // The file name comes from the builder config, which MessagesDB sets to chat_sdk_messages_db.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelperCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only failed_message_entity is observed; there are no shadow or view tables to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "failed_message_entity")
  }

  public override fun clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below block on disk
    // work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The delete runs in a transaction, so it removes either every row or none.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `failed_message_entity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run in finally even if the delete throws. VACUUM is skipped
      // while a transaction is still open, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO uses no type converters, so its entry is an empty list.
    _typeConvertersMap.put(FailedMessageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations exist; upgrades rely only on the manual ones in MessagesDB.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created DAO.
   */
  override fun messageDao(): FailedMessageDao = _messageDao.value
}
