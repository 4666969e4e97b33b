/*
 * Implements how the SSID database opens. It creates the table, checks the stored schema against
 * the expected columns, runs the registered callbacks, tracks changes to the table, clears rows
 * and hands out one lazily made DAO. createOpenHelper wraps a delegate in an open helper built by
 * the configured factory. That helper then calls the create, open and validate hooks as the file
 * is created or opened.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class SSIDLocationDatabase_Impl : SSIDLocationDatabase() {
    /**
     * Volatile, so the unlocked read in getLocationDao sees a DAO published by another thread.
     */
    @Volatile
    @JvmField
    var locationDao: SSIDLocationDaoImpl? = null
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The first hash is the identity written into room_master_table at creation. The helper
        // compares it with the stored value when the file opens.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(database: SupportSQLiteDatabase) {
                // ssid is the non-null primary key, so writing the same SSID again hits the same
                // row. The location column holds converted text and may be null.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SSIDLocationTable` (`ssid` TEXT NOT NULL, `ZomatoLocation` TEXT, PRIMARY KEY(`ssid`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30cbbe6f8c88fa0269ece145e99fe94a')")
            }

            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `SSIDLocationTable`")
                val _callbacks = this@SSIDLocationDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        _callbacks.get(_i).onDestructiveMigration(database)
                    }
                }
            }

            override fun onCreate(database: SupportSQLiteDatabase) {
                val _callbacks = this@SSIDLocationDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        // the callbacks' create hook is empty; only the element itself is touched
                        _callbacks.get(_i).onCreate(database)
                    }
                }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // The database is stored before the tracker starts, so the tracker and the
                // callbacks that follow use this connection.
                this@SSIDLocationDatabase_Impl.mDatabase = database
                internalInitInvalidationTracker(database)
                val _callbacks = this@SSIDLocationDatabase_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        _callbacks.get(_i).onOpen(database)
                    }
                }
            }

            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(database)
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Describes the expected table: ssid as non-null TEXT at primary-key position 1,
                // and the location column as nullable TEXT outside the key. It then compares this
                // with what the file holds.
                val _columnsSSIDLocationTable = HashMap<String, TableInfo.Column>(2)
                _columnsSSIDLocationTable.put("ssid", TableInfo.Column("ssid", "TEXT", true, 1, null, 1))
                _columnsSSIDLocationTable.put("ZomatoLocation", TableInfo.Column("ZomatoLocation", "TEXT", false, 0, null, 1))
                val _indicesSSIDLocationTable = HashSet<TableInfo.Index>(0)
                val _infoSSIDLocationTable = TableInfo("SSIDLocationTable", _columnsSSIDLocationTable, HashSet<TableInfo.ForeignKey>(0), _indicesSSIDLocationTable)
                val _existingSSIDLocationTable = TableInfo.read(database, "SSIDLocationTable")
                // Any difference, such as a missing column or changed nullability, fails
                // validation with both descriptions in the message.
                if (!_infoSSIDLocationTable.equals(_existingSSIDLocationTable)) {
                    return RoomOpenHelper.ValidationResult(false, "SSIDLocationTable(com.zomato.android.locationkit.fetcher.ssid.SSIDLocationEntity).\n"
                            + " Expected:\n" + _infoSSIDLocationTable + "\n"
                            + " Found:\n" + _existingSSIDLocationTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "30cbbe6f8c88fa0269ece145e99fe94a", "95a507b5b032552e9ea1c5002a73519c")
        val _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig = _sqliteConfigBuilder.build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow or view tables, so only SSIDLocationTable is watched for changes.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SSIDLocationTable")
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return listOf()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return hashSetOf()
    }

    override fun clearAllTables() {
        // Must be called off the main thread, because it opens the writable database.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The delete is committed only if setTransactionSuccessful is reached before
            // endTransaction.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `SSIDLocationTable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint and then VACUUM reclaim file
            // space. VACUUM runs only when no transaction is still open, since SQLite rejects it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SSIDLocationDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getLocationDao(): SSIDLocationDao {
        // The unlocked check serves later calls, and the second check under the lock makes
        // concurrent first callers share one DAO.
        if (locationDao != null) {
            return locationDao!!
        } else {
            synchronized(this) {
                if (locationDao == null) {
                    locationDao = SSIDLocationDaoImpl(this)
                }
                return locationDao!!
            }
        }
    }

    companion object {
        public const val schemaVersion = 0
    }
}
