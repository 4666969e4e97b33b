/*
 * Concrete Room database behind ZLocationDB. It builds the SQLite open helper, creates and checks
 * the Z_RECENT_LOCATIONS schema, and hands out one DAO instance. When the database is configured,
 * Room calls createOpenHelper. Its RoomOpenHelper delegate creates tables on first open, compares
 * the stored identity hash and validates the live table against the expected columns. onOpen
 * stores the handle and starts the invalidation tracker before user callbacks run. clearAllTables
 * empties the table inside a transaction and then compacts the file.
 */
package com.application.zomato.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.dropFtsSyncTriggers

class ZLocationDB_Impl : ZLocationDB() {
    /**
     * Volatile so the unlocked read in getZLocationDAO sees an instance published by another
     * thread.
     */
    @Volatile
    private var _recentLocationDao: ZLocationDaoImpl? = null
    protected override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow or view tables, so both maps are empty and only Z_RECENT_LOCATIONS
        // is tracked for changes.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Z_RECENT_LOCATIONS")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 is the schema version and matches version = 1 declared on ZLocationDB.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(_db: SupportSQLiteDatabase) {
                // The column list must stay in step with the column map in onValidateSchema, since
                // that check rejects any difference.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Z_RECENT_LOCATIONS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EntityId` INTEGER NOT NULL, `EntityType` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, `Bundle` BLOB)")
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 stores the schema identity hash. On open it is compared with the hashes
                // passed below, and a database whose stored hash matches neither is rejected.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dc7a2ef2617d2f57bacb2c390cae40a')")
            }

            override fun dropAllTables(_db: SupportSQLiteDatabase) {
                _db.execSQL("DROP TABLE IF EXISTS `Z_RECENT_LOCATIONS`")
                // mCallbacks holds callbacks added on the builder and is null when there are none,
                // so every loop over it is guarded.
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onDestructiveMigration(_db)
                    }
                }
            }

            override fun onCreate(_db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onCreate(_db)
                    }
                }
            }

            override fun onOpen(_db: SupportSQLiteDatabase) {
                // Stores the handle and starts change tracking before user onOpen callbacks run,
                // so those callbacks see a fully set up database.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!!.get(_i).onOpen(_db)
                    }
                }
            }

            override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                // Drops the triggers Room installs for full-text tables before a migration runs;
                // this schema declares none.
                dropFtsSyncTriggers(_db)
            }

            override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(_db: SupportSQLiteDatabase): ValidationResult {
                // Each Column gives name, type, not-null flag and primary-key position: id is
                // position 1, the rest are 0, and only Bundle may be null.
                val _columnsZRecentLocations: HashMap<String, Column> = HashMap<String, Column>(5)
                _columnsZRecentLocations.put("id", Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsZRecentLocations.put("EntityId", Column("EntityId", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZRecentLocations.put("EntityType", Column("EntityType", "TEXT", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZRecentLocations.put("Timestamp", Column("Timestamp", "INTEGER", true, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsZRecentLocations.put("Bundle", Column("Bundle", "BLOB", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysZRecentLocations: HashSet<ForeignKey> = HashSet<ForeignKey>(0)
                val _indicesZRecentLocations: HashSet<Index> = HashSet<Index>(0)
                val _infoZRecentLocations: TableInfo = TableInfo("Z_RECENT_LOCATIONS", _columnsZRecentLocations, _foreignKeysZRecentLocations, _indicesZRecentLocations)
                val _existingZRecentLocations: TableInfo = TableInfo.read(_db, "Z_RECENT_LOCATIONS")
                // Any difference in columns, foreign keys or indices fails validation with a
                // message showing both the expected and the found layout.
                if (!_infoZRecentLocations.equals(_existingZRecentLocations)) {
                    return ValidationResult(false, "Z_RECENT_LOCATIONS(com.application.zomato.db.ZRecentLocationEntity).\n"
                            + " Expected:\n" + _infoZRecentLocations + "\n"
                            + " Found:\n" + _existingZRecentLocations)
                }
                return ValidationResult(true, null)
            }
        }, "0dc7a2ef2617d2f57bacb2c390cae40a", "ff388b573076f5d0f4126f0b1f659f8f")
        // The helper opens the file named in the configuration and sends its lifecycle events to
        // the RoomOpenHelper built above.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because the delete
        // and VACUUM below block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Z_RECENT_LOCATIONS`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even if the delete throws; without setTransactionSuccessful the delete is
            // rolled back.
            super.endTransaction()
            // A full checkpoint moves write-ahead log content into the main database file before
            // VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
            // transaction is still open on the connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations are declared, so Room applies none.
     */
    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec?>> {
        val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec?>> = HashSet<Class<out AutoMigrationSpec?>>()
        return _autoMigrationSpecs
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(ZLocationDAO::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * Double-checked lazy creation: the unlocked read serves the usual case, and the null check
     * inside synchronized keeps two threads from each building a DAO.
     */
    override fun getZLocationDAO(): ZLocationDAO {
        if (_recentLocationDao != null) {
            return _recentLocationDao!!
        } else {
            synchronized(this) {
                if (_recentLocationDao == null) {
                    _recentLocationDao = ZLocationDaoImpl(this)
                }
                return _recentLocationDao!!
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
