/*
 * Stores recent searches in one SQLite table, RECENTSEARCHES, whose columns follow
 * RecentSearchEntity. createOpenHelper gives Room a RoomOpenHelper whose delegate creates, drops,
 * opens and validates that table, then builds the platform helper from the database's
 * configuration. onOpen keeps the opened connection and starts invalidation tracking, which
 * createInvalidationTracker limits to RECENTSEARCHES, so observers of that table hear of writes.
 * The DAO is built on the first getRecentSearchDao call and shared after that. No type converters,
 * auto-migrations or migration specs are declared.
 */
package com.zomato.android.zcommons.search.db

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
public class RecentSearchesDB_Impl : RecentSearchesDB() {
  /**
   * Built on first access; every later getRecentSearchDao call returns this same instance, which
   * holds a reference back to this database.
   */
  private val _recentSearchDao: Lazy<RecentSearchDaoImpl> = lazy {
    RecentSearchDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) declares schema version 1. The first hash passed at the end is the same string
    // written into room_master_table at creation, and the helper compares the stored value with it
    // on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // id is AUTOINCREMENT, so SQLite does not reuse the ids of removed rows, such as those
        // removed by deleteOldest. CityID, UserID and Timestamp are NOT NULL; the text columns may
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RECENTSEARCHES` (`Title` TEXT, `Deeplink` TEXT, `CityID` INTEGER NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `PrefixIconCode` TEXT, `TrackingTableName` TEXT, `TrackingPayload` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0c2a9d4e4f3a8c7b5e2d1a0f9c84')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Listeners' onDestructiveMigration runs only after the table has been dropped.
        db.execSQL("DROP TABLE IF EXISTS `RECENTSEARCHES`")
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
        // Stored before tracking starts and before the callbacks run, so both work against this
        // connection.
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
        // Removes any full-text-search sync triggers before a migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Rebuilds the expected RECENTSEARCHES layout from the entity and compares it with the table
      // on disk. Only id has primary-key position 1; the other columns are 0.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsRecentSearches: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(9)
        _columnsRecentSearches.put("Title", TableInfo.Column("Title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("Deeplink", TableInfo.Column("Deeplink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("CityID", TableInfo.Column("CityID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("UserID", TableInfo.Column("UserID", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("Timestamp", TableInfo.Column("Timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("PrefixIconCode", TableInfo.Column("PrefixIconCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("TrackingTableName", TableInfo.Column("TrackingTableName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("TrackingPayload", TableInfo.Column("TrackingPayload", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // id is the only column with primary-key position 1. notNull is false, matching the CREATE
        // statement, which gives id no NOT NULL.
        _columnsRecentSearches.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearches: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>()
        val _indicesRecentSearches: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>()
        val _infoRecentSearches: TableInfo = TableInfo("RECENTSEARCHES", _columnsRecentSearches,
            _foreignKeysRecentSearches, _indicesRecentSearches)
        val _existingRecentSearches: TableInfo = TableInfo.read(db, "RECENTSEARCHES")
        // Columns, foreign keys and indices are all compared. Any difference, such as a missing
        // TrackingPayload column, fails validation, and the message carries both the expected and
        // the found layout.
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return RoomOpenHelper.ValidationResult(false, """
              |RECENTSEARCHES(com.zomato.android.zcommons.search.db.RecentSearchEntity).
              | Expected:
              |""".trimMargin() + _infoRecentSearches + """
              |
              | Found:
              |""".trimMargin() + _existingRecentSearches)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6b1f0c2a9d4e4f3a8c7b5e2d1a0f9c84", "0d4c8e3b7a2f46e1b9c5d8a3f7e2b6c1")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    // Only RECENTSEARCHES is tracked; there are no shadow or view tables, so both maps stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RECENTSEARCHES")
  }

  public override fun clearAllTables() {
    // Clearing is refused on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // All rows go in one transaction; the table itself stays, so the DAO queries keep working
      // afterwards.
      _db.execSQL("DELETE FROM `RECENTSEARCHES`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs after the transaction ends and moves write-ahead-log contents into the
      // main file. VACUUM runs only when no transaction is open, because SQLite rejects it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // RecentSearchDao is registered with an empty converter list, since every column is plain TEXT
    // or INTEGER.
    _typeConvertersMap.put(RecentSearchDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the shared lazily built DAO, so every caller writes through one instance.
   */
  public override fun getRecentSearchDao(): RecentSearchDao = _recentSearchDao.value
}
