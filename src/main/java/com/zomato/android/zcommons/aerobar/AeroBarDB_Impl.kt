/*
 * Concrete Room database for the single aerobar cooldown table: a RoomOpenHelper delegate at
 * schema version 1 creates, validates and drops that table. Room calls createOpenHelper and
 * createInvalidationTracker during setup. On open, the live database is stored and the tracker
 * started before any registered callbacks run. clearAllTables deletes every row in a transaction,
 * then checkpoints and compacts the file. aeroBarDao lazily builds one AeroBarDaoImpl that all
 * callers share.
 */
package com.zomato.android.zcommons.aerobar

import androidx.annotation.NonNull
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

public class AeroBarDB_Impl : AeroBarDB() {

  /**
   * Volatile so the unlocked fast-path read in aeroBarDao sees a fully built instance.
   */
  @Volatile
  private var daoImpl: AeroBarDaoImpl? = null

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only table_aerobar_cooldown is observed; there are no shadow tables or views, so both maps
    // stay empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_aerobar_cooldown")
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 given to the delegate is the schema version Room compares with the version stored in
    // the database file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(_db: SupportSQLiteDatabase) {
        // aerobar_id is the primary key, so each aerobar has at most one row; all six columns are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_aerobar_cooldown` (`aerobar_id` TEXT NOT NULL, `imp_timestamp` INTEGER NOT NULL, `tap_timestamp` INTEGER NOT NULL, `imp_count` INTEGER NOT NULL, `tap_count` INTEGER NOT NULL, `session_id` TEXT NOT NULL, PRIMARY KEY(`aerobar_id`))")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash in Room's master table; the same string is passed to
        // RoomOpenHelper below, and Room compares the two on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd987cee4ae8e5e050b9d045fabb95b02')")
      }

      public override fun dropAllTables(_db: SupportSQLiteDatabase) {
        // The table is dropped first, then each mCallbacks entry runs on the same database.
        _db.execSQL("DROP TABLE IF EXISTS `table_aerobar_cooldown`")
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(_db)
          }
        }
      }

      public override fun onCreate(_db: SupportSQLiteDatabase) {
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // The callbacks' creation hook does no work
            _callbacks[_i].onCreate(_db)
          }
        }
      }

      public override fun onOpen(_db: SupportSQLiteDatabase) {
        // mDatabase is set and the tracker initialized before the callbacks run, so any query they
        // issue finds both ready.
        mDatabase = _db
        internalInitInvalidationTracker(_db)
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(_db)
          }
        }
      }

      public override fun onPostMigrate(_db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
        // Removes full-text-search sync triggers before a migration runs; createAllTables defines
        // no FTS tables here.
        dropFtsSyncTriggers(_db)
      }

      // Builds the expected table shape and compares it with what SQLite reports; any difference
      // fails the open, and the message shows both shapes.
      public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTableAerobarCooldown: HashMap<String, TableInfo.Column> = HashMap(6)
        // Arguments are name, type affinity, notNull, primary-key position (1 here, 0 for the
        // other columns), no default value and the created-from-entity flag.
        _columnsTableAerobarCooldown.put("aerobar_id", TableInfo.Column("aerobar_id", "TEXT", true, 1, null,
            1))
        _columnsTableAerobarCooldown.put("imp_timestamp", TableInfo.Column("imp_timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsTableAerobarCooldown.put("tap_timestamp", TableInfo.Column("tap_timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsTableAerobarCooldown.put("imp_count", TableInfo.Column("imp_count", "INTEGER", true, 0, null,
            1))
        _columnsTableAerobarCooldown.put("tap_count", TableInfo.Column("tap_count", "INTEGER", true, 0, null,
            1))
        _columnsTableAerobarCooldown.put("session_id", TableInfo.Column("session_id", "TEXT", true, 0, null,
            1))
        val _indicesTableAerobarCooldown: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTableAerobarCooldown: TableInfo = TableInfo("table_aerobar_cooldown",
            _columnsTableAerobarCooldown, HashSet<TableInfo.ForeignKey>(0),
            _indicesTableAerobarCooldown)
        val _existingTableAerobarCooldown: TableInfo = TableInfo.read(_db, "table_aerobar_cooldown")
        if (! _infoTableAerobarCooldown.equals(_existingTableAerobarCooldown)) {
          return RoomOpenHelper.ValidationResult(false, """
              |table_aerobar_cooldown(com.zomato.android.zcommons.aerobar.AeroBarCoolDownEntity).
              | Expected:
              |${_infoTableAerobarCooldown}
              | Found:
              |${_existingTableAerobarCooldown}
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d987cee4ae8e5e050b9d045fabb95b02", "f6b0380038394866341fdc222b385575")
    // The helper opens the file named in config, and the Room callback handles its create, upgrade
    // and open events.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
    _sqliteConfig.name(config.name)
    _sqliteConfig.callback(_openCallback)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
  }

  public override fun getAutoMigrations(@NonNull autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = Arrays.asList<Migration>()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf()

  public override fun clearAllTables() {
    // Room's guard against running on the main thread, because the delete, checkpoint and VACUUM
    // block on disk I/O.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `table_aerobar_cooldown`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the WAL is checkpointed into the main file even when the delete
      // throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(AeroBarCoolDownDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun aeroBarDao(): AeroBarCoolDownDao {
    // Double-checked locking: after the unlocked read, a recheck under the lock makes concurrent
    // first calls create only one AeroBarDaoImpl.
    if (daoImpl != null) {
      return daoImpl!!
    } else {
      synchronized(this) {
        if (daoImpl == null) {
          daoImpl = AeroBarDaoImpl(this)
        }
        return daoImpl!!
      }
    }
  }
}
