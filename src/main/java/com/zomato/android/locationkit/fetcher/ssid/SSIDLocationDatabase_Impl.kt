package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.g
import androidx.room.l
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class SSIDLocationDatabase_Impl : SSIDLocationDatabase() {
    @Volatile
    @JvmField
    var locationDao: SSIDLocationDaoImpl? = null
    override fun e(config: g): androidx.sqlite.db.c {
        val _openCallback = androidx.room.r(config, object : androidx.room.r.b(1) {
            override fun a(database: FrameworkSQLiteDatabase) {
                // The ssid column is the primary key, so one row per ssid; the location is stored
                // as nullable TEXT.
                database.O0("CREATE TABLE IF NOT EXISTS `SSIDLocationTable` (`ssid` TEXT NOT NULL, `ZomatoLocation` TEXT, PRIMARY KEY(`ssid`))")
                database.O0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This identity hash must match the one passed below, or the schema check at open
                // time fails.
                database.O0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30cbbe6f8c88fa0269ece145e99fe94a')")
            }

            override fun b(database: FrameworkSQLiteDatabase) {
                // Destructive path: the table is dropped before callbacks run, so all stored rows
                // are lost.
                database.O0("DROP TABLE IF EXISTS `SSIDLocationTable`")
                val _callbacks = this@SSIDLocationDatabase_Impl.g
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        this@SSIDLocationDatabase_Impl.g.get(_i).a(database)
                    }
                }
            }

            override fun c(database: FrameworkSQLiteDatabase) {
                val _callbacks = this@SSIDLocationDatabase_Impl.g
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        // the callbacks' create hook is empty; only the element itself is touched
                        this@SSIDLocationDatabase_Impl.g.get(_i).javaClass
                    }
                }
            }

            override fun d(database: FrameworkSQLiteDatabase) {
                // The database field is set before the callbacks run, so they see an opened
                // database.
                this@SSIDLocationDatabase_Impl.a = database
                n(database)
                val _callbacks = this@SSIDLocationDatabase_Impl.g
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        this@SSIDLocationDatabase_Impl.g.get(_i).b(database)
                    }
                }
            }

            override fun f(database: FrameworkSQLiteDatabase) {
                androidx.room.util.b.a(database)
            }

            override fun e(database: FrameworkSQLiteDatabase) {
            }

            // Compares the expected column layout with the table on disk; any mismatch returns
            // false with both layouts in the message.
            override fun g(database: FrameworkSQLiteDatabase): androidx.room.r.c {
                val _columnsSSIDLocationTable = HashMap<String, androidx.room.util.c.a>(2)
                // The last argument is 1 here and on the next column, so changing a column's
                // nullability or type makes validation fail.
                _columnsSSIDLocationTable.put("ssid", androidx.room.util.c.a("ssid", "TEXT", true, 1, null, 1))
                _columnsSSIDLocationTable.put("ZomatoLocation", androidx.room.util.c.a("ZomatoLocation", "TEXT", false, 0, null, 1))
                val _indicesSSIDLocationTable = HashSet<androidx.room.util.c.e>(0)
                val _infoSSIDLocationTable = androidx.room.util.c("SSIDLocationTable", _columnsSSIDLocationTable, HashSet(0), _indicesSSIDLocationTable)
                val _existingSSIDLocationTable = androidx.room.util.c.a(database, "SSIDLocationTable")
                if (!_infoSSIDLocationTable.equals(_existingSSIDLocationTable)) {
                    return androidx.room.r.c(false, "SSIDLocationTable(com.zomato.android.locationkit.fetcher.ssid.SSIDLocationEntity).\n"
                            + " Expected:\n" + _infoSSIDLocationTable + "\n"
                            + " Found:\n" + _existingSSIDLocationTable)
                }
                return androidx.room.r.c(true, null)
            }
        }, "30cbbe6f8c88fa0269ece145e99fe94a", "95a507b5b032552e9ea1c5002a73519c")
        // Name, callback and factory all come from the supplied config; only the open callback is
        // built here.
        val _sqliteConfigBuilder = androidx.sqlite.db.c.b.a(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig = _sqliteConfigBuilder.a()
        return config.c.a(_sqliteConfig)
    }

    override fun d(): l {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // Only SSIDLocationTable is tracked for invalidation; no shadow tables or views are
        // registered.
        return l(this, _shadowTablesMap, _viewTables, "SSIDLocationTable")
    }

    override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<androidx.room.migration.a> {
        // No auto-migrations are declared, so schema changes need explicit migrations or
        // destructive handling.
        return listOf()
    }

    override fun i(): Set<Class<Any>> {
        return hashSetOf()
    }

    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(SSIDLocationDao::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getLocationDao(): SSIDLocationDao {
        // Double-checked locking: the volatile field gives a fast path, and the synchronized block
        // makes sure only one DAO instance is created.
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
