/*
 * Sets up the on-device SQLite store for active orders through Room, with one table, ACTIVE_ORDER.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens that
 * table, and passes it to the factory named in the config. On open, the delegate stores the
 * connection in the inherited mDatabase, starts the tracker built by createInvalidationTracker,
 * and then notifies the registered mCallbacks. activeOrderDao creates one ActiveOrderDaoImpl on
 * first use and keeps it in the volatile orderDao field, and clearAllTables empties the table
 * inside a transaction.
 */
package com.zomato.android.zcommons.aerobar.database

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

class ActiveOrderDB_Impl : ActiveOrderDB() {
    companion object {
        /**
         * The delegate is given version.inc(), so the schema version is 1. The same value sets the
         * initial capacity of the tracker maps, so those maps start empty.
         */
        const val version = 0
    }

    /**
     * Volatile so that the unlocked first check in activeOrderDao sees a DAO stored by another
     * thread inside the synchronized block.
     */
    @Volatile
    var orderDao : ActiveOrderDaoImpl? = null

    /**
     * Watches only ACTIVE_ORDER, with no shadow tables and no views, so change notifications cover
     * that one table.
     */
    override fun createInvalidationTracker() : InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(version)
        val viewTables = HashMap<String, Set<String>>(version)
        return InvalidationTracker(this , shadowTablesMap , viewTables ,
            "ACTIVE_ORDER")
    }

    override fun createOpenHelper(config : DatabaseConfiguration) : SupportSQLiteOpenHelper {
        // RoomOpenHelper checks the on-disk schema against the two hashes passed after this
        // delegate, and the delegate's version, 1, decides whether migration runs.
        val sqLiteOpenHelper = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(version.inc()) {
                override fun createAllTables(database : SupportSQLiteDatabase) {
                    // AUTOINCREMENT keeps deleted ids from being reused. OrderId and Timestamp are
                    // NOT NULL, which matches the non-nullable orderId and the Long timestamp in
                    // ActiveOrderTable.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `ACTIVE_ORDER` (`Title` TEXT, `ImageURL` TEXT, `OrderId` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, `Data` TEXT, " +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                            "identity_hash TEXT)")
                    // INSERT OR REPLACE keeps this a single row, so running creation again
                    // overwrites the stored hash instead of adding a second one.
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                            "identity_hash) VALUES(42, '1a45f420b63d545690333dba6bccd08d')")
                }

                // Runs when Room throws the schema away instead of migrating it: the table is
                // dropped first, then every registered callback gets onDestructiveMigration.
                override fun dropAllTables(database : SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `ACTIVE_ORDER`")
                    val callbacks = this@ActiveOrderDB_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        // 0..size.dec() covers indices 0 to size-1. With no callbacks, size is 0,
                        // the range 0..-1 is empty, and nothing runs.
                        for (i in 0..size.dec()) {
                            callbacks[i].onDestructiveMigration(database)
                        }
                    }
                }

                override fun onCreate(database : SupportSQLiteDatabase) {
                    val callbacks = this@ActiveOrderDB_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onCreate(database)
                        }
                    }
                }

                override fun onOpen(db : SupportSQLiteDatabase) {
                    // The connection is stored and the tracker is started before any callback
                    // runs, so callbacks see a fully opened database.
                    this@ActiveOrderDB_Impl.mDatabase = db
                    this@ActiveOrderDB_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@ActiveOrderDB_Impl.mCallbacks
                    if (callbacks != null) {
                        val size = callbacks.size
                        for (i in 0..size.dec()) {
                            callbacks[i].onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(database : SupportSQLiteDatabase) {}

                // Removes full-text-search sync triggers after a migration, even though this
                // schema declares no FTS tables.
                override fun onPostMigrate(database : SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(database)
                }

                // Builds the expected table shape and compares it with what TableInfo.read finds
                // on disk. Any difference returns a failed result that carries both descriptions;
                // a match returns success.
                override fun onValidateSchema(database : SupportSQLiteDatabase) : RoomOpenHelper.ValidationResult {
                    val hashMap = HashMap<String, TableInfo.Column>(6)
                    hashMap.put("Title" , TableInfo.Column("Title" , "TEXT" , false , 0 , null , 1))
                    hashMap.put("ImageURL" , TableInfo.Column("ImageURL" , "TEXT" , false , 0 , null , 1))
                    hashMap.put("OrderId" , TableInfo.Column("OrderId" , "TEXT" , true , 0 , null , 1))
                    hashMap.put("Timestamp" , TableInfo.Column("Timestamp" , "INTEGER" , true , 0 , null , 1))
                    hashMap.put("Data" , TableInfo.Column("Data" , "TEXT" , false , 0 , null , 1))
                    // Only id has a primary-key position (1), and it is nullable to match the Int?
                    // uniqueId. Every other column has position 0.
                    hashMap.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
                    val hashSet = HashSet<TableInfo.ForeignKey>(0)
                    var tableInfo = TableInfo("ACTIVE_ORDER" , hashMap , hashSet , HashSet<TableInfo.Index>(0))
                    val tableInfo_read = TableInfo.read(database , "ACTIVE_ORDER")
                    if (tableInfo != tableInfo_read) {
                        return RoomOpenHelper.ValidationResult(false , (("" + "ACTIVE_ORDER(com.zomato.android.zcommons.aerobar" + ".database.ActiveOrderTable).\n Expected:\n") + tableInfo + "\n Found:\n") + tableInfo_read)
                    }
                    return RoomOpenHelper.ValidationResult(true , null)
                }
            } , "1a45f420b63d545690333dba6bccd08d" , "5329b051820d71451b6df4dd2330cbcf")
        // The SQLite helper takes the database name from config and uses the Room helper as its
        // callback, so create, open and migrate events reach the delegate above.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(sqLiteOpenHelper)
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    /**
     * No auto-migrations are declared, so this returns an empty list and requires no specs.
     */
    override fun getAutoMigrations(autoMigrationSpecs : Map<Class<out AutoMigrationSpec> , AutoMigrationSpec>) : List<Migration> {
        return Arrays.asList<Migration>(* arrayOf<Migration>())
    }

    override fun getRequiredAutoMigrationSpecs() : Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * ActiveOrderDao is listed with an empty converter list, since every column maps to String,
     * Long or Int.
     */
    override fun getRequiredTypeConverters() : Map<Class<*> , List<Class<*>>> {
        val hashMap = HashMap<Class<*> , List<Class<*>>>()
        hashMap.put(ActiveOrderDao::class.java , emptyList())
        return hashMap
    }

    /**
     * Must run off the main thread. It deletes all rows in a transaction, then the finally block
     * forces a full WAL checkpoint and runs VACUUM only when no transaction is still open, because
     * SQLite refuses VACUUM inside one.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `ACTIVE_ORDER`")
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
     * The fast path returns the stored DAO without locking. The synchronized block checks for null
     * again, so concurrent first callers create only one ActiveOrderDaoImpl.
     */
    override fun activeOrderDao() : ActiveOrderDao {
        if (this.orderDao != null) {
            return this.orderDao as ActiveOrderDaoImpl
        }
        synchronized(this) {
            if (this.orderDao == null) {
                this.orderDao = ActiveOrderDaoImpl(this@ActiveOrderDB_Impl)
            }
        }
        return this.orderDao as ActiveOrderDaoImpl
    }

}
