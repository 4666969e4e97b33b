/*
 * Defines the Room database that holds only the UPLOADS table, at schema version 8. When the file
 * is opened, Room calls createOpenHelper, whose RoomOpenHelper delegate creates, validates and
 * drops the table and notifies the registered callbacks. onOpen connects the invalidation tracker
 * to the live database. The upload DAO is created lazily and then shared, and clearAllTables
 * empties the table and compacts the file.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

class UploadDB_Impl : UploadDB() {

    /**
     * Marked volatile so that a DAO assigned under the lock in getUploadDao is visible to threads
     * that read the field without locking.
     */
    @JvmField
    @Volatile
    var uploadDao: UploadDao_Impl? = null

    /**
     * Only UPLOADS is tracked. There are no shadow tables or views, so both maps are empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UPLOADS")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 8 is the schema version that the open helper compares with the version stored in the
        // file to decide whether to create, migrate or simply open.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(8) {
            override fun createAllTables(database: SupportSQLiteDatabase) {
                // This DDL must match onValidateSchema column for column, or every open after
                // creation fails validation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `UPLOADS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Bundle` BLOB)")
                // Stores the identity hash that RoomOpenHelper, which is given the same string
                // below, compares on each open to detect a changed schema.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9227360593bd94aad1462f834a45808')")
            }

            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `UPLOADS`")
                // After the table is dropped, each registered callback is told about the
                // destructive migration and receives the same database handle.
                val _callbacks = this@UploadDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        this@UploadDB_Impl.mCallbacks!![_i].onDestructiveMigration(database)
                    }
                }
            }

            override fun onCreate(database: SupportSQLiteDatabase) {
                val _callbacks = this@UploadDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        // Registered callbacks take no action when the database is created
                        this@UploadDB_Impl.mCallbacks!![_i].javaClass
                    }
                }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // mDatabase is set and the invalidation tracker is initialised before any callback
                // runs, so callbacks receive a fully wired database.
                this@UploadDB_Impl.mDatabase = database
                this@UploadDB_Impl.internalInitInvalidationTracker(database)
                val _callbacks = this@UploadDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        this@UploadDB_Impl.mCallbacks!![_i].onOpen(database)
                    }
                }
            }

            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                // Before any migration step, Room's dropFtsSyncTriggers removes its FTS sync
                // triggers from the file.
                dropFtsSyncTriggers(database)
            }

            // Compares the expected UPLOADS layout with what TableInfo.read finds in the file. Any
            // difference in column name, type, nullability or primary-key position fails with a
            // message that shows both layouts. For example, ID is an INTEGER, NOT NULL, first
            // primary-key column, and Bundle is the only nullable column.
            override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsUploads = HashMap<String, TableInfo.Column>(5)
                _columnsUploads["ID"] = TableInfo.Column("ID", "INTEGER", true, 1, null, 1)
                _columnsUploads["UserID"] = TableInfo.Column("UserID", "INTEGER", true, 0, null, 1)
                _columnsUploads["Timestamp"] = TableInfo.Column("Timestamp", "INTEGER", true, 0, null, 1)
                _columnsUploads["Type"] = TableInfo.Column("Type", "INTEGER", true, 0, null, 1)
                _columnsUploads["Bundle"] = TableInfo.Column("Bundle", "BLOB", false, 0, null, 1)
                val _foreignKeysUploads = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUploads = HashSet<TableInfo.Index>(0)
                val _infoUploads = TableInfo("UPLOADS", _columnsUploads, _foreignKeysUploads, _indicesUploads)
                val _existingUploads = TableInfo.read(database, "UPLOADS")
                if (_infoUploads != _existingUploads) {
                    return RoomOpenHelper.ValidationResult(false,
                        ("UPLOADS(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity).\n Expected:\n"
                            + _infoUploads + "\n Found:\n" + _existingUploads))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) = Unit
        }, "b9227360593bd94aad1462f834a45808", "b3dabc89df01afc1d583f1de1b78b63d")
        // The open helper is built with the configured file name and this callback. The factory
        // taken from config decides which SQLite implementation is actually used.
        val _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig = _sqliteConfigBuilder.build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No auto-migrations are declared, and no auto-migration specs are required.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList(*arrayOf<Migration>())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * UploadDao is registered with an empty list, which means it needs no type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _dependenciesMap = HashMap<Class<*>, List<Class<*>>>()
        _dependenciesMap[UploadDao::class.java] = Collections.emptyList()
        return _dependenciesMap
    }

    /**
     * Must be called off the main thread, since assertNotMainThread throws otherwise. Rows are
     * deleted inside a transaction. Afterwards, a full WAL checkpoint writes the log back into the
     * file, and VACUUM runs only if no transaction is still open, because SQLite refuses VACUUM
     * inside one. If clearAllTables is called within an outer transaction, the VACUUM is therefore
     * skipped.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `UPLOADS`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Double-checked locking: the fast path returns the cached DAO without taking the lock, and
     * the synchronized block checks again so that two racing threads still create only one
     * UploadDao_Impl.
     */
    override fun getUploadDao(): UploadDao {
        if (uploadDao != null) {
            return uploadDao!!
        } else {
            synchronized(this) {
                if (uploadDao == null) {
                    uploadDao = UploadDao_Impl(this)
                }
                return uploadDao!!
            }
        }
    }
}
