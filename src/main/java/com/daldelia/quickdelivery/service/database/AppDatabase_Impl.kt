package com.daldelia.quickdelivery.service.database

import androidx.room.l
import androidx.room.r
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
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

    @JvmField
    @Volatile
    var _preferencesDao: PreferencesDaoImpl? = null

    /**
     * The first read skips the lock once the DAO exists. The second check under the lock stops two
     * racing threads from each building a CartDatabase.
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
     * Same two-step check as cartDao, so only one PreferencesDaoImpl is ever kept.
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

    override fun e(config: androidx.room.g): androidx.sqlite.db.c {
        val _openCallback = r(config, object : r.b(10) {
            override fun a(dB: FrameworkSQLiteDatabase) {
                // One row per product_id, because it is the NOT NULL primary key. This statement
                // must agree column for column with the expectations built in g, or the open-time
                // check returns false.
                val _sql = "CREATE TABLE IF NOT EXISTS `cart_table` (`product_id` INTEGER NOT NULL, `merchant_id` INTEGER, `product_name` TEXT, `quantity` INTEGER, `unavailable_quantity` INTEGER NOT NULL DEFAULT 0, `price` REAL, `mrp` REAL, `unit` TEXT, `inventory` INTEGER, `image_url` TEXT, `add_timestamp` TEXT, `updation_timestamp` TEXT, PRIMARY KEY(`product_id`))"
                dB.O0(_sql)
                val _tmp = "CREATE TABLE IF NOT EXISTS `preferences_table` (`key` TEXT NOT NULL, `value` TEXT, `hash_value` INTEGER, PRIMARY KEY(`key`))"
                dB.O0(_tmp)
                dB.O0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The hash stored here must equal the first hash passed with this callback. It is
                // written with INSERT OR REPLACE, so row 42 is overwritten rather than duplicated.
                dB.O0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4fb74ee89a3869c94b4006fa0ff2301')")
            }

            // Both tables are dropped before any callback runs, so callbacks never see old data.
            override fun b(db: FrameworkSQLiteDatabase) {
                val _sql = "DROP TABLE IF EXISTS `cart_table`"
                db.O0(_sql)
                val _tmp = "DROP TABLE IF EXISTS `preferences_table`"
                db.O0(_tmp)
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        callbacks[_i].a(db)
                    }
                }
            }

            override fun c(db: FrameworkSQLiteDatabase) {
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        // callbacks have no creation hook to run; each entry is only null-checked
                        checkNotNull(callbacks[_i])
                    }
                }
            }

            // mDatabase is set before n(db) and the callbacks run, so both can already use the
            // open database.
            override fun d(db: FrameworkSQLiteDatabase) {
                this@AppDatabase_Impl.mDatabase = db
                this@AppDatabase_Impl.n(db)
                val callbacks = this@AppDatabase_Impl.mCallbacks
                if (callbacks != null) {
                    val _size = callbacks.size
                    for (_i in 0 until _size) {
                        callbacks[_i].b(db)
                    }
                }
            }

            override fun f(db: FrameworkSQLiteDatabase) {
                androidx.room.util.b.a(db)
            }

            override fun e(db: FrameworkSQLiteDatabase) {
            }

            // Checks each table's columns (type, NOT NULL flag, primary key position, default)
            // against the file on disk. Cart is checked first and returns on the first mismatch,
            // so a preferences mismatch is only reported once cart matches.
            override fun g(db: FrameworkSQLiteDatabase): r.c {
                val _columnsCartTable = HashMap<String, androidx.room.util.c.a>(12)
                // The primary key position is 1 for product_id and 0 for every column outside the
                // key.
                _columnsCartTable.put("product_id", androidx.room.util.c.a("product_id", "INTEGER", true, 1, null, 1))
                _columnsCartTable.put("merchant_id", androidx.room.util.c.a("merchant_id", "INTEGER", false, 0, null, 1))
                _columnsCartTable.put("product_name", androidx.room.util.c.a("product_name", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("quantity", androidx.room.util.c.a("quantity", "INTEGER", false, 0, null, 1))
                // The default "0" mirrors DEFAULT 0 in the CREATE statement; changing only one
                // makes the check fail.
                _columnsCartTable.put("unavailable_quantity", androidx.room.util.c.a("unavailable_quantity", "INTEGER",
                        true, 0, "0", 1))
                _columnsCartTable.put("price", androidx.room.util.c.a("price", "REAL", false, 0, null, 1))
                _columnsCartTable.put("mrp", androidx.room.util.c.a("mrp", "REAL", false, 0, null, 1))
                _columnsCartTable.put("unit", androidx.room.util.c.a("unit", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("inventory", androidx.room.util.c.a("inventory", "INTEGER", false, 0, null, 1))
                _columnsCartTable.put("image_url", androidx.room.util.c.a("image_url", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("add_timestamp", androidx.room.util.c.a("add_timestamp", "TEXT", false, 0, null, 1))
                _columnsCartTable.put("updation_timestamp", androidx.room.util.c.a("updation_timestamp", "TEXT", false,
                        0, null, 1))
                // No indices or foreign keys are expected. Adding one to the table means adding it
                // here as well.
                val _indicesCartTable = HashSet<androidx.room.util.c.e>(0)
                val _infoCartTable = androidx.room.util.c("cart_table", _columnsCartTable, HashSet(0), _indicesCartTable)
                val _existingCartTable = androidx.room.util.c.a(db, "cart_table")
                if (!_infoCartTable.equals(_existingCartTable)) {
                    return r.c(false, "cart_table(com.daldelia.quickdelivery.service.database.cart.CartItem).\n"
                            + " Expected:\n" + _infoCartTable + "\n"
                            + " Found:\n" + _existingCartTable)
                }
                val _columnsPreferencesTable = HashMap<String, androidx.room.util.c.a>(3)
                _columnsPreferencesTable.put("key", androidx.room.util.c.a("key", "TEXT", true, 1, null, 1))
                _columnsPreferencesTable.put("value", androidx.room.util.c.a("value", "TEXT", false, 0, null, 1))
                _columnsPreferencesTable.put("hash_value", androidx.room.util.c.a("hash_value", "INTEGER", false, 0, null,
                        1))
                val _indicesPreferencesTable = HashSet<androidx.room.util.c.e>(0)
                val _infoPreferencesTable = androidx.room.util.c("preferences_table", _columnsPreferencesTable,
                        HashSet(0), _indicesPreferencesTable)
                val _existingPreferencesTable = androidx.room.util.c.a(db, "preferences_table")
                if (!_infoPreferencesTable.equals(_existingPreferencesTable)) {
                    return r.c(false, "preferences_table(com.daldelia.quickdelivery.service.database.preferences.PreferencesItem).\n"
                            + " Expected:\n" + _infoPreferencesTable + "\n"
                            + " Found:\n" + _existingPreferencesTable)
                }
                return r.c(true, null)
            }
        }, "a4fb74ee89a3869c94b4006fa0ff2301", "1b1b73c2427da44878a21f9f717ab1e8")

        val _sqLiteOpenHelperConfigurationBuilder = androidx.sqlite.db.c.b.a(config.a)
        _sqLiteOpenHelperConfigurationBuilder.b = config.b
        // Attaching the open callback is what makes the create, drop and check steps above run
        // when the helper opens the file.
        _sqLiteOpenHelperConfigurationBuilder.c = _openCallback
        val _sqLiteOpenHelperConfiguration = _sqLiteOpenHelperConfigurationBuilder.a()
        return config.c.a(_sqLiteOpenHelperConfiguration)
    }

    /**
     * Both table names are registered so changes to either can be tracked. No shadow or view
     * tables exist.
     */
    override fun d(): l {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return l(this, _shadowTablesMap, _viewTables, "cart_table",
                "preferences_table")
    }

    override fun i(): Set<Class<Any>> {
        val _typeConvertersMap = HashSet<Class<Any>>()
        return _typeConvertersMap
    }

    /**
     * The list is always empty, so no schema change is migrated automatically.
     */
    override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<androidx.room.migration.a> {
        val _autoMigrations = Arrays.asList(*emptyArray<androidx.room.migration.a>())
        return _autoMigrations
    }

    /**
     * Each DAO maps to an empty list, so no extra type converter is required for either.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _daoMap = HashMap<Class<*>, List<Class<*>>>()
        _daoMap.put(CartDao::class.java, Collections.emptyList())
        _daoMap.put(PreferencesDao::class.java, Collections.emptyList())
        return _daoMap
    }

    companion object {
        @JvmField
        val VERSION: Int = 0
    }
}
