/*
 * Builds the Room plumbing behind HomeDataDb: it creates and validates the HomeDataTable and
 * home_data tables, tracks both for invalidation, clears them on request and hands out one shared
 * DAO. Room calls createOpenHelper, whose delegate creates the tables on first open and checks the
 * found schema against the expected one on each open. The delegate also stores the open handle
 * before it runs user callbacks. homeDataDao and cacheDao both return the same lazily built
 * instance.
 */
package com.application.zomato.db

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

class HomeDataDb_Impl : HomeDataDb() {
    companion object {
        /**
         * Zero serves both as the initial capacity of the invalidation-tracker maps and,
         * incremented, as the schema version 1 given to the open-helper delegate.
         */
        const val version = 0
    }

    /**
     * Volatile so the unlocked null check in homeDataDao sees a DAO fully published by another
     * thread.
     */
    @Volatile
    var dataDao : HomeDataDaoImpl? = null

    /**
     * Names the two tables whose writes Room watches, so observers of either table are told when
     * it changes.
     */
    override fun createInvalidationTracker() : InvalidationTracker {
        // No shadow tables or views exist, so both maps stay empty and only HomeDataTable is
        // tracked.
        val shadowTablesMap = HashMap<String, String>(version)
        val viewTables = HashMap<String, Set<String>>(version)
        return InvalidationTracker(this , shadowTablesMap , viewTables ,
            "HomeDataTable", "home_data")
    }

    override fun createOpenHelper(config : DatabaseConfiguration) : SupportSQLiteOpenHelper {
        // Schema version 1 with two hashes. The first must equal the one written into
        // room_master_table, and a stored hash that matches neither makes opening fail.
        val sqLiteOpenHelper = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(version.inc()) {
                override fun createAllTables(database : SupportSQLiteDatabase) {
                    // cellId is the primary key here, so each cell holds at most one row.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `HomeDataTable` (`cellId` INTEGER NOT NULL, `homeData` TEXT, PRIMARY KEY(`cellId`))")
                    // This table is keyed by timestamp instead, so one cell can have several rows
                    // as long as their timestamps differ.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `home_data` (`timestamp` INTEGER NOT NULL, `cellId` INTEGER NOT NULL, `homeData` TEXT, PRIMARY KEY(`timestamp`))")
                    // Room stores the identity hash in row 42 of its master table and compares it
                    // on open; it must match the first hash passed to RoomOpenHelper below.
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                            "identity_hash TEXT)")
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                            "identity_hash) VALUES(42, '3f8a1c2e9b7d4e6f0a5c8b2d1e4f7a90')")
                }

                override fun dropAllTables(database : SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `HomeDataTable`")
                    database.execSQL("DROP TABLE IF EXISTS `home_data`")
                    val callbacks = this@HomeDataDb_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        // 0..size.dec() is empty when size is 0, so no callback runs; with 2
                        // callbacks it visits 0 and 1.
                        for (i in 0..size.dec()) {
                            // Tells each registered callback that the tables were dropped and
                            // their rows lost.
                            callbacks[i].onDestructiveMigration(database)
                        }
                    }
                }

                override fun onCreate(database : SupportSQLiteDatabase) {
                    val callbacks = this@HomeDataDb_Impl.mCallbacks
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
                    this@HomeDataDb_Impl.mDatabase = db
                    this@HomeDataDb_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@HomeDataDb_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(database : SupportSQLiteDatabase) {}

                override fun onPostMigrate(database : SupportSQLiteDatabase) {
                    // Drops any leftover full-text sync triggers once a migration has been
                    // applied.
                    dropFtsSyncTriggers(database)
                }

                override fun onValidateSchema(database : SupportSQLiteDatabase) : RoomOpenHelper.ValidationResult {
                    // This expected schema must mirror both the CREATE TABLE statement and
                    // HomeDataEntity; any difference in type, nullability or primary-key position
                    // fails validation at open.
                    val hashMap = HashMap<String, TableInfo.Column>(2)
                    // The arguments are name, type, not-null, primary-key position, default and
                    // origin. Position 1 marks cellId as the only key column, 0 keeps homeData out
                    // of the key, and the last argument marks the column as declared by an entity.
                    hashMap.put("cellId" , TableInfo.Column("cellId" , "INTEGER" , true , 1 , null , 1))
                    hashMap.put("homeData" , TableInfo.Column("homeData" , "TEXT" , false , 0 , null , 1))
                    val hashSet = HashSet<TableInfo.ForeignKey>(0)
                    var tableInfo = TableInfo("HomeDataTable" , hashMap , hashSet , HashSet<TableInfo.Index>(0))
                    val tableInfo_read = TableInfo.read(database , "HomeDataTable")
                    // TableInfo equality compares columns, foreign keys and indices. A mismatch
                    // returns a failed result whose message shows both schemas, and the open then
                    // fails.
                    if (tableInfo != tableInfo_read) {
                        return RoomOpenHelper.ValidationResult(false , (("" + "HomeDataTable(com.application.zomato.db" + ".HomeDataEntity).\n Expected:\n") + tableInfo + "\n Found:\n") + tableInfo_read)
                    }
                    val timedColumns = HashMap<String, TableInfo.Column>(3)
                    timedColumns.put("timestamp" , TableInfo.Column("timestamp" , "INTEGER" , true , 1 , null , 1))
                    // cellId is not null here but sits outside the key, matching
                    // TimedHomeDataEntity's non-null Long, with timestamp as the key.
                    timedColumns.put("cellId" , TableInfo.Column("cellId" , "INTEGER" , true , 0 , null , 1))
                    timedColumns.put("homeData" , TableInfo.Column("homeData" , "TEXT" , false , 0 , null , 1))
                    tableInfo = TableInfo("home_data" , timedColumns , HashSet<TableInfo.ForeignKey>(0) , HashSet<TableInfo.Index>(0))
                    val timedInfoRead = TableInfo.read(database , "home_data")
                    if (tableInfo != timedInfoRead) {
                        return RoomOpenHelper.ValidationResult(false , "home_data(com.application.zomato.db.TimedHomeDataEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + timedInfoRead)
                    }
                    return RoomOpenHelper.ValidationResult(true , null)
                }
            } , "3f8a1c2e9b7d4e6f0a5c8b2d1e4f7a90" , "7b2e5d8a1f4c9e3b6a0d2f5c8e1b4a73")
        // Passes the Room helper as the callback of a helper built by the configured factory under
        // the configured name, so opening the database runs the delegate above.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(sqLiteOpenHelper)
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun getAutoMigrations(autoMigrationSpecs : Map<Class<out AutoMigrationSpec> , AutoMigrationSpec>) : List<Migration> {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList<Migration>(* arrayOf<Migration>())
    }

    override fun getRequiredAutoMigrationSpecs() : Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverters() : Map<Class<*> , List<Class<*>>> {
        val hashMap = HashMap<Class<*> , List<Class<*>>>()
        // Records that HomeDataDao needs no type converters supplied through the builder.
        hashMap.put(HomeDataDao::class.java , emptyList())
        return hashMap
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Both deletes run in one transaction, so a failure in the second rolls back the
            // first.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `HomeDataTable`")
            _db.execSQL("DELETE FROM `home_data`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint writes pending pages back to the
            // main file. VACUUM then shrinks that file, but SQLite refuses VACUUM inside a
            // transaction, so the check skips it while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun homeDataDao() : HomeDataDao {
        // Double-checked locking keeps one DAO per database instance without locking on every call
        // after the first.
        if (this.dataDao != null) {
            return this.dataDao as HomeDataDaoImpl
        }
        synchronized(this) {
            if (this.dataDao == null) {
                this.dataDao = HomeDataDaoImpl(this@HomeDataDb_Impl)
            }
        }
        return this.dataDao as HomeDataDaoImpl
    }

    override fun cacheDao() : HomeDataDao {
        // Shares the DAO built by homeDataDao(), since both read and write the same table.
        return homeDataDao()
    }

}
