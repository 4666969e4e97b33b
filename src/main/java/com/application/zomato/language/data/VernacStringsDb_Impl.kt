/*
 * Backs VernacStringsDb with SQLite through Room. createOpenHelper creates the strings table and
 * the master table that holds the identity hash. It checks that the stored table matches the
 * expected columns, and on open it sets the database handle and invalidation tracker before the
 * registered callbacks run. The tracker watches the single strings table, so observing queries
 * such as observeAll emit again after writes. clearAllTables empties the table inside a
 * transaction and then checkpoints and vacuums the file, while vernacStringsDao hands out one
 * lazily created DAO per database instance.
 */
package com.application.zomato.language.data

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
import java.util.HashMap
import java.util.HashSet

class VernacStringsDb_Impl : VernacStringsDb() {
    companion object {
        /**
         * Zero serves both as the initial capacity of the invalidation-tracker maps and,
         * incremented, as the schema version 1 given to the open-helper delegate.
         */
        const val version = 0
    }

    /**
     * Volatile so the unlocked null check in vernacStringsDao sees a DAO fully published by another
     * thread.
     */
    @Volatile
    var stringsDao : VernacStringsDao_Impl? = null

    override fun createInvalidationTracker() : InvalidationTracker {
        // No shadow tables or views exist, so both maps stay empty and only VernacStringsTable is
        // tracked.
        val shadowTablesMap = HashMap<String, String>(version)
        val viewTables = HashMap<String, Set<String>>(version)
        return InvalidationTracker(this , shadowTablesMap , viewTables ,
            "VernacStringsTable")
    }

    /**
     * When the stored schema version differs from the delegate's version 1, RoomOpenHelper runs
     * the configured migrations or, where destructive fallback is allowed, dropAllTables followed
     * by createAllTables.
     */
    override fun createOpenHelper(config : DatabaseConfiguration) : SupportSQLiteOpenHelper {
        val sqLiteOpenHelper = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(version.inc()) {
                override fun createAllTables(database : SupportSQLiteDatabase) {
                    // The composite key (resName, lang) lets insertAll's REPLACE overwrite an
                    // existing string for the same resource and language instead of adding a
                    // second row.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `VernacStringsTable` (`resName` TEXT NOT NULL, `lang` TEXT NOT NULL, `value` TEXT NOT NULL, `last_updated_version` INTEGER NOT NULL, PRIMARY KEY(`resName`, `lang`))")
                    // Room stores the identity hash in row 42 of its master table and compares it
                    // on open; it must match the first hash passed to RoomOpenHelper below.
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                            "identity_hash TEXT)")
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                            "identity_hash) VALUES(42, 'c4d9e2a7f1b8365e0d7a4c9b2f6e1a58')")
                }

                // Runs on the destructive path: the table is dropped and every registered callback
                // is told, after which Room rebuilds it through createAllTables.
                override fun dropAllTables(database : SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `VernacStringsTable`")
                    val callbacks = this@VernacStringsDb_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        // Inclusive range 0 to size-1: with 3 callbacks it visits 0, 1 and 2, and
                        // with none it is 0..-1 and the body never runs.
                        for (i in 0..size.dec()) {
                            callbacks[i].onDestructiveMigration(database)
                        }
                    }
                }

                // Room calls this only after createAllTables on a new file, so the callbacks see
                // the tables already created.
                override fun onCreate(database : SupportSQLiteDatabase) {
                    val callbacks = this@VernacStringsDb_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onCreate(database)
                        }
                    }
                }

                override fun onOpen(db : SupportSQLiteDatabase) {
                    // The database handle and the invalidation tracker must be set before user
                    // onOpen callbacks, which may query through this database.
                    this@VernacStringsDb_Impl.mDatabase = db
                    this@VernacStringsDb_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@VernacStringsDb_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(database : SupportSQLiteDatabase) {}

                override fun onPostMigrate(database : SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(database)
                }

                override fun onValidateSchema(database : SupportSQLiteDatabase) : RoomOpenHelper.ValidationResult {
                    // This expected schema must mirror both the CREATE TABLE statement and
                    // VernacStringsEntity; any difference in type, nullability or primary-key position
                    // fails validation at open.
                    val hashMap = HashMap<String, TableInfo.Column>(4)
                    // The arguments are name, type, notNull, primary-key position (1-based, 0 for
                    // a non-key column), default value and origin, so resName is key part 1 and
                    // lang is part 2, as in PRIMARY KEY(resName, lang).
                    hashMap.put("resName" , TableInfo.Column("resName" , "TEXT" , true , 1 , null , 1))
                    hashMap.put("lang" , TableInfo.Column("lang" , "TEXT" , true , 2 , null , 1))
                    hashMap.put("value" , TableInfo.Column("value" , "TEXT" , true , 0 , null , 1))
                    hashMap.put("last_updated_version" , TableInfo.Column("last_updated_version" , "INTEGER" , true , 0 , null , 1))
                    val hashSet = HashSet<TableInfo.ForeignKey>(0)
                    var tableInfo = TableInfo("VernacStringsTable" , hashMap , hashSet , HashSet<TableInfo.Index>(0))
                    // Reads the table's schema as actually found in the opened file, for
                    // comparison with the expected one built above.
                    val tableInfo_read = TableInfo.read(database , "VernacStringsTable")
                    if (tableInfo != tableInfo_read) {
                        // The message names the table and entity and prints both schemas;
                        // RoomOpenHelper throws with it when validation fails after a migration.
                        return RoomOpenHelper.ValidationResult(false , (("" + "VernacStringsTable(com.application.zomato.language.data" + ".VernacStringsEntity).\n Expected:\n") + tableInfo + "\n Found:\n") + tableInfo_read)
                    }
                    return RoomOpenHelper.ValidationResult(true , null)
                }
            } , "c4d9e2a7f1b8365e0d7a4c9b2f6e1a58" , "9e1f4b7c2a5d8e0f3b6c9a2d5e8f1b47")
        // The configured factory builds the platform helper with this RoomOpenHelper as its
        // callback, so SQLite's create, upgrade and open events reach the delegate above.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(sqLiteOpenHelper)
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun getAutoMigrations(autoMigrationSpecs : Map<Class<out AutoMigrationSpec> , AutoMigrationSpec>) : List<Migration> {
        return Arrays.asList<Migration>(* arrayOf<Migration>())
    }

    override fun getRequiredAutoMigrationSpecs() : Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverters() : Map<Class<*> , List<Class<*>>> {
        val hashMap = HashMap<Class<*> , List<Class<*>>>()
        // Registered with an empty list, meaning the DAO's queries need no type converters.
        hashMap.put(VernacStringsDao::class.java , emptyList())
        return hashMap
    }

    override fun clearAllTables() {
        // Blocking disk work: Room throws here on the main thread unless main-thread queries were
        // allowed when the database was built.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Only the rows are deleted; the table, its schema and the identity hash stay, so the
            // next open still validates.
            _db.execSQL("DELETE FROM `VernacStringsTable`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs in finally, even if the delete failed: a full WAL checkpoint writes
            // pending pages back to the main file. VACUUM, which SQLite refuses inside a
            // transaction, then shrinks the file only when no outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun vernacStringsDao() : VernacStringsDao {
        // Double-checked locking keeps one DAO per database instance without locking on every call
        // after the first.
        if (this.stringsDao != null) {
            return this.stringsDao as VernacStringsDao_Impl
        }
        synchronized(this) {
            if (this.stringsDao == null) {
                // Checked again under the lock, so a thread that lost the race reuses the DAO the
                // winner built.
                this.stringsDao = VernacStringsDao_Impl(this@VernacStringsDb_Impl)
            }
        }
        return this.stringsDao as VernacStringsDao_Impl
    }

}
