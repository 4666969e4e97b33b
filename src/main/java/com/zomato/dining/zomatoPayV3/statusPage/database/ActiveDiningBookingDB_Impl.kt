/*
 * Creates, opens and checks the SQLite database behind ActiveDiningBookingDB. createOpenHelper
 * gives RoomOpenHelper a delegate that creates the booking table and Room's master table, and
 * compares the table on disk with the expected columns. The delegate also forwards create, open
 * and destructive-migration events to the registered callbacks. The DAO is made lazily, once per
 * database object, and clearAllTables empties the one table and compacts the file. The columns in
 * createAllTables, onValidateSchema and ActiveDiningBookingTable must stay in step, or validation
 * fails on open.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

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

/**
 * What Room generates for ActiveDiningBookingDB: the ACTIVE_TABLE_BOOKING table of ActiveDiningBookingTable.
 */
class ActiveDiningBookingDB_Impl : ActiveDiningBookingDB() {
    /**
     * version is 0. It serves as the initial capacity of the tracker's empty maps and, through
     * inc(), as schema version 1 passed to the delegate.
     */
    companion object {
        const val version = 0
    }
    /**
     * Made on first use by activeDiningBookingDao. Volatile lets the unlocked first check see a
     * DAO that another thread wrote under the lock.
     */
    @Volatile
    var bookingDao : ActiveDiningBookingDaoImpl? = null

    /**
     * There are no shadow tables and no views, so the tracker watches only ACTIVE_TABLE_BOOKING.
     */
    override fun createInvalidationTracker() : InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(version)
        val viewTables = HashMap<String, Set<String>>(version)
        return InvalidationTracker(this , shadowTablesMap , viewTables ,
            "ACTIVE_TABLE_BOOKING")
    }

    /**
     * The first hash string is the identity hash that createAllTables also writes into
     * room_master_table. On open, Room compares the stored hash with it to tell whether the file
     * matches this schema.
     */
    override fun createOpenHelper(config : DatabaseConfiguration) : SupportSQLiteOpenHelper {
        val sqLiteOpenHelper = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(version.inc()) {
                override fun createAllTables(database : SupportSQLiteDatabase) {
                    // timestamp and expiry_time are NOT NULL to match the entity's non-null Long
                    // fields. id is filled by AUTOINCREMENT when uniqueId is null on insert.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `ACTIVE_TABLE_BOOKING` (`res_name` TEXT, `address` TEXT, `time` TEXT, `date` TEXT, " +
                            "`bookingId` TEXT, `timestamp` INTEGER NOT NULL, `expiry_time` INTEGER NOT NULL, `data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                            "identity_hash TEXT)")
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                            "identity_hash) VALUES(42, '6c0f3e1d2b7a4c58a9e1d0b4f27c3a15')")
                }

                // Drops the booking table, then tells each callback about the destructive
                // migration.
                override fun dropAllTables(database : SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `ACTIVE_TABLE_BOOKING`")
                    val callbacks = this@ActiveDiningBookingDB_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        // The range 0..size-1 covers each index. With size 0 it becomes 0..-1,
                        // which is empty, so no callback runs.
                        for (i in 0..size.dec()) {
                            callbacks[i].onDestructiveMigration(database)
                        }
                    }
                }

                override fun onCreate(database : SupportSQLiteDatabase) {
                    val callbacks = this@ActiveDiningBookingDB_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onCreate(database)
                        }
                    }
                }

                override fun onOpen(db : SupportSQLiteDatabase) {
                    // The handle is stored before the tracker is set up and before the callbacks
                    // run, so both already see the open database.
                    this@ActiveDiningBookingDB_Impl.mDatabase = db
                    this@ActiveDiningBookingDB_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@ActiveDiningBookingDB_Impl.mCallbacks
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

                // Builds the expected TableInfo and compares it with what TableInfo.read finds on
                // disk. On a mismatch, the result carries the expected and found text, and Room
                // reports it when it rejects the file.
                override fun onValidateSchema(database : SupportSQLiteDatabase) : RoomOpenHelper.ValidationResult {
                    val hashMap = HashMap<String, TableInfo.Column>(9)
                    hashMap.put("res_name", TableInfo.Column("res_name", "TEXT", false, 0, null, 1))
                    hashMap.put("address", TableInfo.Column("address", "TEXT", false, 0, null, 1))
                    hashMap.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 1))
                    hashMap.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
                    hashMap.put("bookingId", TableInfo.Column("bookingId", "TEXT", false, 0, null, 1))
                    hashMap.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                    hashMap.put("expiry_time", TableInfo.Column("expiry_time", "INTEGER", true, 0, null, 1))
                    hashMap.put("data", TableInfo.Column("data", "TEXT", false, 0, null, 1))
                    // id is the only key column (position 1) and may be null, matching the Int?
                    // uniqueId; every other column has position 0.
                    hashMap.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                    val hashSet = HashSet<TableInfo.ForeignKey>(0)
                    var tableInfo = TableInfo("ACTIVE_TABLE_BOOKING" , hashMap , hashSet , HashSet<TableInfo.Index>(0))
                    val tableInfo_read = TableInfo.read(database , "ACTIVE_TABLE_BOOKING")
                    if (tableInfo != tableInfo_read) {
                        return RoomOpenHelper.ValidationResult(false , (("" + "ACTIVE_TABLE_BOOKING(com.zomato.dining.zomatoPayV3.statusPage" + ".database.ActiveDiningBookingTable).\n Expected:\n") + tableInfo + "\n Found:\n") + tableInfo_read)
                    }
                    return RoomOpenHelper.ValidationResult(true , null)
                }
            } , "6c0f3e1d2b7a4c58a9e1d0b4f27c3a15" , "b2e8d41c07f35a96e1c4a8d0f3b7625e")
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
        hashMap.put(ActiveDiningBookingDao::class.java , emptyList())
        return hashMap
    }

    /**
     * Must not run on the main thread. Rows are deleted in one transaction, and then the WAL is
     * checkpointed. VACUUM shrinks the file only if no outer transaction is still open, because
     * SQLite rejects VACUUM inside a transaction.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `ACTIVE_TABLE_BOOKING`")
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
     * Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
     * under the lock keeps two threads from each making a DAO.
     */
    override fun activeDiningBookingDao() : ActiveDiningBookingDao {
        if (this.bookingDao != null) {
            return this.bookingDao as ActiveDiningBookingDaoImpl
        }
        synchronized(this) {
            if (this.bookingDao == null) {
                this.bookingDao = ActiveDiningBookingDaoImpl(this@ActiveDiningBookingDB_Impl)
            }
        }
        return this.bookingDao as ActiveDiningBookingDaoImpl
    }

}
