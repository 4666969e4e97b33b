/*
 * Builds the Room database behind a single SAVEDCART table keyed by resId. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 12,
 * then hands it to the SQLite open-helper factory from the configuration. On open, the delegate
 * stores the handle and starts the invalidation tracker, which createInvalidationTracker sets to
 * watch only SAVEDCART. Registered RoomDatabase callbacks are forwarded on create, on open and on
 * destructive migration. The DAO is built lazily once per database instance and then shared.
 * clearAllTables empties the table inside a transaction, then checkpoints the write-ahead log and
 * vacuums.
 */
package com.library.zomato.ordering.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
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

class SavedCartDB_Impl : SavedCartDB() {
    @Volatile
    @JvmField
    var savedCartDao: SavedCartDaoImpl? = null
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 12 is the schema version. RoomOpenHelper uses it and the two hash strings passed at the
        // end to choose between creating, migrating or only validating on open.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(12) {
            public override fun createAllTables(_db: SupportSQLiteDatabase) {
                // Column types and NOT NULL flags must match what onValidateSchema expects, or the
                // open fails. Long, Int and Boolean entity fields become NOT NULL INTEGER;
                // nullable ones and converted types become TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SAVEDCART` (`order` TEXT, `userAddress` TEXT, `TimeStamp` INTEGER NOT NULL, `orderType` TEXT, `isPickup` INTEGER NOT NULL, `isDefaultTipTracked` INTEGER NOT NULL, `resId` INTEGER NOT NULL, `resName` TEXT, `resAddress` TEXT, `resThumbImage` TEXT, `isAutoZCreditTracked` INTEGER NOT NULL, `porItemsAdded` INTEGER NOT NULL, `shouldShowSavedCart` INTEGER NOT NULL, `goldState` TEXT, `cart_identifier` TEXT, `deeplink_postback_params` TEXT, `aerobar_subtitle` TEXT, `query_params` TEXT, `redirection_template` TEXT, `order_id` TEXT, `cart_total` TEXT, `appCacheData` TEXT, `session_id` TEXT, PRIMARY KEY(`resId`))")
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash is the first hash given to RoomOpenHelper and is compared on
                // later opens. INSERT OR REPLACE keeps one row, so recreating the tables
                // overwrites the hash rather than duplicating it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c86ba139badf09f3d50b72c956909765')")
            }

            public override fun dropAllTables(_db: SupportSQLiteDatabase) {
                // Dropping discards every saved cart; each registered callback is then told that a
                // destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `SAVEDCART`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    val _size: Int = _callbacks.size
                    for (_i in ZERO..< _size) {
                        mCallbacks!!.get(_i).onDestructiveMigration(_db)
                    }
                }
            }

            public override fun onCreate(_db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    val _size: Int = _callbacks.size
                    for (_i in ZERO..< _size) {
                        mCallbacks!!.get(_i).onCreate(_db)
                    }
                }
            }

            public override fun onOpen(_db: SupportSQLiteDatabase) {
                // The handle is stored and the invalidation tracker initialised before any user
                // callback receives the database.
                mDatabase = _db
                internalInitInvalidationTracker(_db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    val _size: Int = _callbacks.size
                    for (_i in ZERO..< _size) {
                        mCallbacks!!.get(_i).onOpen(_db)
                    }
                }
            }

            public override fun onPreMigrate(_db: SupportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migrations run; this schema
                // declares no shadow tables.
                dropFtsSyncTriggers(_db)
            }

            // Compares the table read from disk with the expected layout. RoomOpenHelper treats a
            // false result as a failed open and reports both descriptions.
            public override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Capacity 23 is the column count of SAVEDCART.
                val _columnsSAVEDCART: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(23)
                // Column arguments are name, type, notNull, primary-key position (0 means not in
                // the key), default value and a source flag.
                _columnsSAVEDCART.put("order", TableInfo.Column("order", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("userAddress", TableInfo.Column("userAddress", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("TimeStamp", TableInfo.Column("TimeStamp", "INTEGER", true, 0, null, 1))
                _columnsSAVEDCART.put("orderType", TableInfo.Column("orderType", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("isPickup", TableInfo.Column("isPickup", "INTEGER", true, 0, null, 1))
                _columnsSAVEDCART.put("isDefaultTipTracked", TableInfo.Column("isDefaultTipTracked", "INTEGER", true, 0, null, 1))
                // resId is the only column with a key position, 1, which matches PRIMARY
                // KEY(`resId`) in the create statement.
                _columnsSAVEDCART.put("resId", TableInfo.Column("resId", "INTEGER", true, 1, null, 1))
                _columnsSAVEDCART.put("resName", TableInfo.Column("resName", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("resAddress", TableInfo.Column("resAddress", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("resThumbImage", TableInfo.Column("resThumbImage", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("isAutoZCreditTracked", TableInfo.Column("isAutoZCreditTracked", "INTEGER", true, 0, null, 1))
                _columnsSAVEDCART.put("porItemsAdded", TableInfo.Column("porItemsAdded", "INTEGER", true, 0, null, 1))
                _columnsSAVEDCART.put("shouldShowSavedCart", TableInfo.Column("shouldShowSavedCart", "INTEGER", true, 0, null, 1))
                _columnsSAVEDCART.put("goldState", TableInfo.Column("goldState", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("cart_identifier", TableInfo.Column("cart_identifier", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("deeplink_postback_params", TableInfo.Column("deeplink_postback_params", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("aerobar_subtitle", TableInfo.Column("aerobar_subtitle", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("query_params", TableInfo.Column("query_params", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("redirection_template", TableInfo.Column("redirection_template", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("order_id", TableInfo.Column("order_id", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("cart_total", TableInfo.Column("cart_total", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("appCacheData", TableInfo.Column("appCacheData", "TEXT", false, 0, null, 1))
                _columnsSAVEDCART.put("session_id", TableInfo.Column("session_id", "TEXT", false, 0, null, 1))
                val _foreignKeysSAVEDCART: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSAVEDCART: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoSAVEDCART: TableInfo = TableInfo("SAVEDCART", _columnsSAVEDCART, _foreignKeysSAVEDCART, _indicesSAVEDCART)
                val _existingSAVEDCART: TableInfo = TableInfo.read(_db, "SAVEDCART")
                // TableInfo equality covers columns, foreign keys and indices; both expected sets
                // here are empty.
                if (!_infoSAVEDCART.equals(_existingSAVEDCART)) {
                    return RoomOpenHelper.ValidationResult(false, "SAVEDCART(com.library.zomato.ordering.db.SavedCartEntity).\n" +
                            " Expected:\n" + _infoSAVEDCART + "\n" +
                            " Found:\n" + _existingSAVEDCART)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }

            public override fun onPostMigrate(_db: SupportSQLiteDatabase) {
            }
        }, "c86ba139badf09f3d50b72c956909765", "194becdec2584a32e1f361140ea9aedf")
        // The configured name selects the database file, and the factory from config supplies the
        // SQLite implementation.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables and no views, so both maps are empty and only SAVEDCART is
        // observed.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(ZERO)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(ZERO)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SAVEDCART")
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migrations are declared, so no specs are required.
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    public override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // Arrays.asList() with no arguments gives an empty fixed-size list, and adding to it
        // throws.
        val _migrations: MutableList<Migration> = Arrays.asList()
        return _migrations
    }

    public override fun clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If the delete throws, endTransaction rolls it back, and the checkpoint below still
            // runs.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `SAVEDCART`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Once the transaction ends, a full checkpoint writes the log back into the main file.
            // VACUUM then reclaims freed pages, but it cannot run inside a transaction, so it is
            // skipped when this call is nested in an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun savedCartDao(): SavedCartDao {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two threads from each building one.
        if (savedCartDao != null) {
            return savedCartDao!!
        } else {
            synchronized(this) {
                if (savedCartDao == null) {
                    savedCartDao = SavedCartDaoImpl(this)
                }
                return savedCartDao!!
            }
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // SavedCartDao is listed with no required type converters.
        _typeConvertersMap.put(SavedCartDao::class.java, emptyList<Class<*>>())
        return _typeConvertersMap
    }

    companion object {
        const val ZERO: Int = 0
    }
}
