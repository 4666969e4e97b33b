/*
 * Concrete Room database behind SpecialInstructionDB. It creates and validates the single
 * Instructions table, passes Room's open-helper lifecycle events to the registered callbacks, and
 * hands out one shared InstructionDaoImpl. createOpenHelper builds a RoomOpenHelper whose delegate
 * Room calls when the file is created, opened, migrated or validated. onOpen stores the connection
 * and starts the invalidation tracking that createInvalidationTracker set up for Instructions. The
 * schema is version 1, and the identity hash written into room_master_table is the same string
 * handed to RoomOpenHelper.
 */
package com.library.zomato.ordering.nitro.cart.instruction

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

@Suppress("DEPRECATION")
class SpecialInstructionDB_Impl: SpecialInstructionDB() {
    /**
     * Lazily created DAO; volatile so that a DAO published under the lock below is seen by threads
     * that skip the lock.
     */
    @Volatile
    private var instructionDaoInstance: InstructionDaoImpl? = null

    override fun createInvalidationTracker(): InvalidationTracker {
        // No shadow tables or views exist, so both maps start empty and only the Instructions
        // table is observed for changes.
        val _shadowTablesMap = HashMap<String, String>(ZERO)
        val _viewTables = HashMap<String, Set<String>>(ZERO)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Instructions")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {

        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(database: SupportSQLiteDatabase) {
                // message is the primary key, so two instructions with the same text cannot
                // coexist and inserting an existing message replaces that row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Instructions` (`message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`message`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1b8d378305c6ae87eac71169ac86f57')")
            }

            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `Instructions`")
                // After the drop, every registered callback is told of the destructive migration,
                // in registration order.
                if (mCallbacks != null) {
                    for (i in ZERO until mCallbacks?.size!!) {
                        mCallbacks!!.get(i).onDestructiveMigration(database)
                    }
                }
            }

            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                // Removes any FTS sync triggers before a migration runs.
                dropFtsSyncTriggers(database)
            }

            override fun onCreate(database: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (i in ZERO until mCallbacks?.size!!) {
                        mCallbacks!!.get(i).onCreate(database)
                    }
                }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // Stores the open connection first, because the invalidation tracker and the
                // callbacks below work against it.
                this@SpecialInstructionDB_Impl.mDatabase = database
                internalInitInvalidationTracker(database)
                if (mCallbacks != null) {
                    for (i in ZERO until mCallbacks?.size!!) {
                        mCallbacks!!.get(i).onOpen(database)
                    }
                }
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) {}

            override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsInstructions = HashMap<String, TableInfo.Column>(2)
                // Expected layout: message is TEXT NOT NULL at primary-key position 1, and
                // timestamp is INTEGER NOT NULL with position 0, meaning it is not part of the
                // key.
                _columnsInstructions["message"] = TableInfo.Column("message", "TEXT", true, 1, null, 1)
                _columnsInstructions["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
                val _foreignKeysInstructions = HashSet<TableInfo.ForeignKey>(ZERO)
                val _indicesInstructions = HashSet<TableInfo.Index>(ZERO)
                val _infoInstructions = TableInfo("Instructions", _columnsInstructions, _foreignKeysInstructions, _indicesInstructions)
                val _existingInstructions = TableInfo.read(database, "Instructions")
                // Any difference in columns, keys or indices from the table on disk fails
                // validation, with a message showing the expected and found layouts.
                if (!_infoInstructions.equals(_existingInstructions)) {
                    return RoomOpenHelper.ValidationResult(false, "Instructions(com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionEntity).\n"
                            + " Expected:\n" + _infoInstructions + "\n"
                            + " Found:\n" + _existingInstructions)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }

        }, "b1b8d378305c6ae87eac71169ac86f57", "7e395fe35c1656068b2b72d09781e861")
        // The open helper gets the configured context, file name and factory, with the callback
        // above attached so that it receives each lifecycle event.
        val _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig = _sqliteConfigBuilder.build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap[InstructionDao::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns no auto-migrations, so version changes fall back to the destructive rebuild set
        // up in SpecialInstructionDB.
        return Arrays.asList(*arrayOf<Migration>())
    }

    override fun clearAllTables() {
        // Clearing does blocking disk work, so calling it on the main thread throws.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Instructions`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the delete commits, a full WAL checkpoint writes it into the main file and
            // VACUUM shrinks the file. VACUUM is skipped while a transaction is still open,
            // because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun instructionDao(): InstructionDao {
        // Double-checked: the fast path avoids the lock once the DAO exists, and the second check
        // inside the lock stops two threads from each building one.
        if (instructionDaoInstance != null) {
            return instructionDaoInstance!!
        } else {
            synchronized(this) {
                if (instructionDaoInstance == null) {
                    instructionDaoInstance = InstructionDaoImpl(this)
                }
                return instructionDaoInstance!!
            }
        }
    }

    companion object {
        /**
         * Shared zero used for the initial map sizes and loop starts above.
         */
        const val ZERO = 0
    }
}
