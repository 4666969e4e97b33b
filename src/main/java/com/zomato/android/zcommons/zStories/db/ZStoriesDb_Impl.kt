/*
 * Provides the concrete ZStoriesDb. It creates the SQLite open helper for the Z_STORIES schema at
 * version 1 and, when the database opens, checks the existing table against that schema. Lifecycle
 * hooks create or drop the table and pass onCreate, onOpen and destructive-migration events to the
 * registered callbacks. The invalidation tracker watches Z_STORIES, and clearAllTables empties it.
 * The DAO is built lazily on first request and then shared.
 */
package com.zomato.android.zcommons.zStories.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ZStoriesDb_Impl : ZStoriesDb() {
  /**
   * lazy makes a single ZStoriesDAOImpl per database instance, created on the first getZStoriesDao
   * call.
   */
  private val _zStoriesDao: Lazy<ZStoriesDAOImpl> = lazy {
    ZStoriesDAOImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The columns mirror ZStoriesEntity: storyId is the TEXT primary key, story holds JSON
        // text, and the index and watched flag are INTEGERs, all NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Z_STORIES` (`storyId` TEXT NOT NULL, `story` TEXT NOT NULL, `currentStoryIndex` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, PRIMARY KEY(`storyId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash that RoomOpenHelper compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ed64cb10e13a4549bc05a4965726de2')")
      }

      // Runs on destructive migration: the table and its data are dropped, then each registered
      // callback is told.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Z_STORIES`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored and invalidation tracking is started before the user
        // callbacks run, so their onOpen sees a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected table description from the entity and compares it with what SQLite
      // reports; a mismatch fails the open with both descriptions in the message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsZStories: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        // Arguments: name, SQL type, NOT NULL, primary-key position (1 for storyId, 0 for non-key
        // columns), and no default value.
        _columnsZStories.put("storyId", TableInfo.Column("storyId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsZStories.put("story", TableInfo.Column("story", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsZStories.put("currentStoryIndex", TableInfo.Column("currentStoryIndex", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsZStories.put("isWatched", TableInfo.Column("isWatched", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysZStories: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>()
        // No foreign keys or indices are expected, so adding either to the table would fail
        // validation.
        val _indicesZStories: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>()
        val _infoZStories: TableInfo = TableInfo("Z_STORIES", _columnsZStories, _foreignKeysZStories,
            _indicesZStories)
        val _existingZStories: TableInfo = TableInfo.read(db, "Z_STORIES")
        if (!_infoZStories.equals(_existingZStories)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Z_STORIES(com.zomato.android.zcommons.zStories.db.ZStoriesEntity).
              | Expected:
              |""".trimMargin() + _infoZStories + """
              |
              | Found:
              |""".trimMargin() + _existingZStories)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3ed64cb10e13a4549bc05a4965726de2", "be0c76e09560dd0b8c24586a2e724906")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Z_STORIES is the only tracked table, with no shadow tables or views to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Z_STORIES")
  }

  /**
   * Throws if called on the main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Z_STORIES`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the delete commits, a full WAL checkpoint moves the changes into the main file, and
      // VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps the DAO to the converter classes it needs, here an empty list.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(ZStoriesDAO::class.java, ZStoriesDAOImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations exist, since the schema has only version 1.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getZStoriesDao(): ZStoriesDAO = _zStoriesDao.value
}
