/*
 * Provides the concrete Room database behind AppDatabase. It lazily builds one cart DAO and one
 * preferences DAO per database object, and builds the SQLite open helper whose delegate creates,
 * drops, validates and opens cart_table and preferences_table. RoomDatabase calls createOpenHelper
 * and createInvalidationTracker during setup. onOpen then stores the opened handle and starts the
 * tracker, so DAO queries and change notifications depend on that open having happened. Callbacks
 * registered in mCallbacks are forwarded on create, open and destructive migration, and
 * clearAllTables resets both tables at once.
 */
package com.daldelia.quickdelivery.service.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.daldelia.quickdelivery.service.database.cart.CartDao
import com.daldelia.quickdelivery.service.database.cart.CartDatabase
import com.daldelia.quickdelivery.service.database.preferences.PreferencesDao
import com.daldelia.quickdelivery.service.database.preferences.PreferencesDaoImpl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AppDatabase_Impl : AppDatabase() {
    @JvmField
    @Volatile
    var _cartDao: CartDatabase? = null

    /**
     * Same role as _cartDao, for the preferences DAO.
     */
    @JvmField
    @Volatile
    var _preferencesDao: PreferencesDaoImpl? = null

    /**
     * Double-checked locking: the fast path returns the cached DAO without locking, and the null
     * check is repeated inside the lock so two racing threads still create only one CartDatabase.
     */
    override fun cartDao(): CartDao {
        if (_cartDao != null) {
            return _cartDao!!
        } else {
            synchronized(this) {
                if (_cartDao == null) {
                    _cartDao = CartDatabase(this)
                }
                return _cartDao!!
            }
        }
    }

    /**
     * Mirrors cartDao, so at most one PreferencesDaoImpl exists per database object.
     */
    override fun preferencesDao(): PreferencesDao {
        if (_preferencesDao != null) {
            return _preferencesDao!!
        } else {
            synchronized(this) {
                if (_preferencesDao == null) {
                    _preferencesDao = PreferencesDaoImpl(this)
                }
                return _preferencesDao!!
            }
        }
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper and hands it, with the configured context and
     * file name, to the factory from config, so the returned helper runs these callbacks when the
     * file is first created, upgraded or opened.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 10 is what RoomOpenHelper compares with the version stored in the file to
        // choose between creating, migrating or doing nothing; the two strings passed after the
        // delegate are the identity hashes it checks against room_master_table.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(10) {
            override fun createAllTables(dB: SupportSQLiteDatabase) {
                // product_id is the primary key, so the cart holds one row per product;
                // unavailable_quantity is the only other NOT NULL column and defaults to 0, so
                // inserts that omit it still succeed.
                val _sql = "CREATE TABLE IF NOT EXISTS `cart_table` (`product_id` INTEGER NOT NULL, `merchant_id` INTEGER, `product_name` TEXT, `quantity` INTEGER, `unavailable_quantity` INTEGER NOT NULL DEFAULT 0, `price` REAL, `mrp` REAL, `unit` TEXT, `inventory` INTEGER, `image_url` TEXT, `add_timestamp` TEXT, `updation_timestamp` TEXT, PRIMARY KEY(`product_id`))"
                dB.execSQL(_sql)
                // Key-value rows keyed by the text key, with an optional value and hash_value.
                val _tmp = "CREATE TABLE IF NOT EXISTS `preferences_table` (`key` TEXT NOT NULL, `value` TEXT, `hash_value` INTEGER, PRIMARY KEY(`key`))"
                dB.execSQL(_tmp)
                dB.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row id 42 is the single row holding the identity hash; INSERT OR REPLACE keeps
                // it a single row if the tables are created again.
                dB.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4fb74ee89a3869c94b4006fa0ff2301')")
            }

            // Used for destructive migration: drops both tables, then notifies each registered
            // callback so it can react to the lost data.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                val _sql = "DROP TABLE IF EXISTS `cart_table`"
                db.execSQL(_sql)
                val _tmp = "DROP TABLE IF EXISTS `preferences_table`"
                db.execSQL(_tmp)
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        callbacks[_i].onDestructiveMigration(db)
                    }
                }
            }

            // Runs only after createAllTables on a new file, letting callbacks seed initial data.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        callbacks[_i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The handle is stored before the tracker starts and before callbacks run, so
                // anything they do through this database already has an open connection.
                this@AppDatabase_Impl.mDatabase = db
                this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        callbacks[_i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Clears full-text-search sync triggers before any migration runs.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Rebuilds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file. The first mismatch returns a failed result whose message shows
            // both shapes, and a valid result is returned only when both tables match. Example: if
            // an older file lacks unavailable_quantity, the cart_table check fails and
            // preferences_table is never examined.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsCartTable = HashMap<String, TableInfo.Column>(12)
                // Arguments are the name, the type affinity, the not-null flag, the position in
                // the primary key (0 means not part of it), the default value and a source flag;
                // product_id is key position 1.
                _columnsCartTable.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 1, null, 1))
                _columnsCartTable.put("merchant_id", TableInfo.Column("merchant_id", "INTEGER", false, 0, null, 1))
                _columnsCartTable.put("product_name", TableInfo.Column("product_name", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("quantity", TableInfo.Column("quantity", "INTEGER", false, 0, null, 1))
                // The default "0" must match DEFAULT 0 in the CREATE statement, or validation
                // would fail on files this class created itself.
                _columnsCartTable.put("unavailable_quantity", TableInfo.Column("unavailable_quantity", "INTEGER",
                        true, 0, "0", 1))
                _columnsCartTable.put("price", TableInfo.Column("price", "REAL", false, 0, null, 1))
                _columnsCartTable.put("mrp", TableInfo.Column("mrp", "REAL", false, 0, null, 1))
                _columnsCartTable.put("unit", TableInfo.Column("unit", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("inventory", TableInfo.Column("inventory", "INTEGER", false, 0, null, 1))
                _columnsCartTable.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("add_timestamp", TableInfo.Column("add_timestamp", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("updation_timestamp", TableInfo.Column("updation_timestamp", "TEXT", false,
                        0, null, 1))
                // No indices or foreign keys are expected, so an index added to the file by other
                // code makes the comparison fail.
                val _indicesCartTable = HashSet<TableInfo.Index>(0)
                val _infoCartTable = TableInfo("cart_table", _columnsCartTable, HashSet<TableInfo.ForeignKey>(0), _indicesCartTable)
                val _existingCartTable = TableInfo.read(db, "cart_table")
                if (!_infoCartTable.equals(_existingCartTable)) {
                    return RoomOpenHelper.ValidationResult(false, "cart_table(com.daldelia.quickdelivery.service.database.cart.CartItem).\n"
                            + " Expected:\n" + _infoCartTable + "\n"
                            + " Found:\n" + _existingCartTable)
                }
                val _columnsPreferencesTable = HashMap<String, TableInfo.Column>(3)
                _columnsPreferencesTable.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
                _columnsPreferencesTable.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
                _columnsPreferencesTable.put("hash_value", TableInfo.Column("hash_value", "INTEGER", false, 0, null,
                        1))
                val _indicesPreferencesTable = HashSet<TableInfo.Index>(0)
                val _infoPreferencesTable = TableInfo("preferences_table", _columnsPreferencesTable,
                        HashSet<TableInfo.ForeignKey>(0), _indicesPreferencesTable)
                val _existingPreferencesTable = TableInfo.read(db, "preferences_table")
                if (!_infoPreferencesTable.equals(_existingPreferencesTable)) {
                    return RoomOpenHelper.ValidationResult(false, "preferences_table(com.daldelia.quickdelivery.service.database.preferences.PreferencesItem).\n"
                            + " Expected:\n" + _infoPreferencesTable + "\n"
                            + " Found:\n" + _existingPreferencesTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "a4fb74ee89a3869c94b4006fa0ff2301", "1b1b73c2427da44878a21f9f717ab1e8")

        // The factory from config picks the actual SQLite implementation; this builder carries
        // only the context, the file name and the open callback.
        val _sqLiteOpenHelperConfigurationBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqLiteOpenHelperConfigurationBuilder.name(config.name)
        _sqLiteOpenHelperConfigurationBuilder.callback(_openCallback)
        val _sqLiteOpenHelperConfiguration = _sqLiteOpenHelperConfigurationBuilder.build()
        return config.sqliteOpenHelperFactory.create(_sqLiteOpenHelperConfiguration)
    }

    /**
     * Registers the two tables whose writes are tracked, so observers of either table get
     * notified; there are no shadow tables or views to map.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cart_table",
                "preferences_table")
    }

    /**
     * No auto-migrations are used: both this spec set and the migration list below are empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _typeConvertersMap = HashSet<Class<out AutoMigrationSpec>>()
        return _typeConvertersMap
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = Arrays.asList(*emptyArray<Migration>())
        return _autoMigrations
    }

    /**
     * Each DAO maps to an empty list, meaning neither DAO needs type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _daoMap = HashMap<Class<*>, List<Class<*>>>()
        _daoMap.put(CartDao::class.java, Collections.emptyList())
        _daoMap.put(PreferencesDao::class.java, Collections.emptyList())
        return _daoMap
    }

    /**
     * Empties both tables in one transaction, then checkpoints the WAL and vacuums outside it.
     */
    override fun clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Keeping both deletes in one transaction means either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `cart_table`")
            _db.execSQL("DELETE FROM `preferences_table`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Sits in finally so it runs even when a delete throws; the full checkpoint flushes
            // the write-ahead log into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction,
            // such as one the caller started, is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    companion object {
        @JvmField
        val VERSION: Int = 0
    }
}
