package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.l
import androidx.room.r
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.Arrays
import java.util.Collections

/**
 * Room database class for the single UPLOADS table. The schema text at 25 and the column list at
 * 66 must describe the same table.
 */
class UploadDB_Impl : UploadDB() {

    @JvmField
    @Volatile
    var uploadDao: UploadDao_Impl? = null

    override fun d(): l {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return l(this, _shadowTablesMap, _viewTables, "UPLOADS")
    }

    override fun e(config: androidx.room.g): androidx.sqlite.db.c {
        val _openCallback = r(config, object : r.b(8) {
            override fun a(database: FrameworkSQLiteDatabase) {
                // ID is the autoincrement primary key and Bundle is the only nullable column. The
                // check at 66 declares the same columns, so a change here must be made there too.
                database.O0("CREATE TABLE IF NOT EXISTS `UPLOADS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Bundle` BLOB)")
                database.O0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This identity hash is the same string passed as the first hash argument at 85.
                // If the schema changes, both must change together.
                database.O0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9227360593bd94aad1462f834a45808')")
            }

            override fun b(database: FrameworkSQLiteDatabase) {
                // Dropping UPLOADS discards every stored upload. The registered callbacks then run
                // with a(database).
                database.O0("DROP TABLE IF EXISTS `UPLOADS`")
                val _callbacks = this@UploadDB_Impl.g_2
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        this@UploadDB_Impl.g_2[_i].a(database)
                    }
                }
            }

            override fun c(database: FrameworkSQLiteDatabase) {
                val _callbacks = this@UploadDB_Impl.g_2
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        // Registered callbacks take no action when the database is created
                        this@UploadDB_Impl.g_2[_i].javaClass
                    }
                }
            }

            override fun d(database: FrameworkSQLiteDatabase) {
                // The database is assigned before n and the callbacks run, so they see it already
                // set.
                this@UploadDB_Impl.a_4 = database
                this@UploadDB_Impl.n(database)
                val _callbacks = this@UploadDB_Impl.g_2
                if (_callbacks != null) {
                    for (_i in 0 until _callbacks.size) {
                        this@UploadDB_Impl.g_2[_i].b(database)
                    }
                }
            }

            override fun f(database: FrameworkSQLiteDatabase) {
                androidx.room.util.b.a(database)
            }

            override fun g(database: FrameworkSQLiteDatabase): r.c {
                // ID carries primary-key position 1 and the other columns 0. Every entry is
                // non-null except Bundle, matching the CREATE TABLE text.
                val _columnsUploads = HashMap<String, androidx.room.util.c.a>(5)
                _columnsUploads["ID"] = androidx.room.util.c.a("ID", "INTEGER", true, 1, null, 1)
                _columnsUploads["UserID"] = androidx.room.util.c.a("UserID", "INTEGER", true, 0, null, 1)
                _columnsUploads["Timestamp"] = androidx.room.util.c.a("Timestamp", "INTEGER", true, 0, null, 1)
                _columnsUploads["Type"] = androidx.room.util.c.a("Type", "INTEGER", true, 0, null, 1)
                val _foreignKeysUploads = androidx.activity.r.w(_columnsUploads, "Bundle",
                    androidx.room.util.c.a("Bundle", "BLOB", false, 0, null, 1), 0)
                val _indicesUploads = HashSet<androidx.room.util.c.e>(0)
                val _infoUploads = androidx.room.util.c("UPLOADS", _columnsUploads, _foreignKeysUploads, _indicesUploads)
                val _existingUploads = androidx.room.util.c.a(database, "UPLOADS")
                // Any difference in column name, type, nullability or key position counts as a
                // mismatch. The result then carries false and a message listing the Expected and
                // Found layouts.
                if (_infoUploads != _existingUploads) {
                    return r.c(false,
                        androidx.activity.q.l("UPLOADS(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity).\n Expected:\n",
                            _infoUploads, "\n Found:\n", _existingUploads))
                }
                return r.c(true, null)
            }

            override fun e(database: FrameworkSQLiteDatabase) = Unit
        }, "b9227360593bd94aad1462f834a45808", "b3dabc89df01afc1d583f1de1b78b63d")
        val _sqliteConfigBuilder = androidx.sqlite.db.c.b.a(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig = _sqliteConfigBuilder.a()
        return config.c.a(_sqliteConfig)
    }

    /**
     * Returns an empty list whatever specs are passed in.
     */
    override fun g(autoMigrationSpecs: LinkedHashMap<Class<out androidx.room.migration.a>, androidx.room.migration.a>): List<androidx.room.migration.a> = Arrays.asList(*arrayOf<androidx.room.migration.a>())

    override fun i(): Set<Class<out Any>> = HashSet()

    /**
     * UploadDao is the only key, and its list is empty.
     */
    override fun j(): Map<Class<out Any?>, List<Class<out Any?>>> {
        val _dependenciesMap = HashMap<Class<out Any?>, List<Class<out Any?>>>()
        _dependenciesMap[UploadDao::class.java] = Collections.emptyList()
        return _dependenciesMap
    }

    /**
     * Double-checked locking. The fast path skips the lock once the DAO exists. The second check
     * inside synchronized makes racing threads share one UploadDao_Impl.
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
