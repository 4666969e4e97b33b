package com.library.zomato.ordering.nitro.cart.instruction

import androidx.room.RoomDatabase
import androidx.room.g
import androidx.room.l
import androidx.room.r
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import java.util.Arrays
import java.util.Collections

@Suppress("DEPRECATION")
class SpecialInstructionDB_Impl: SpecialInstructionDB() {
    @Volatile
    private var instructionDaoInstance: InstructionDaoImpl? = null

    /**
     * Registers the single table "Instructions" with no shadow tables or views, for invalidation
     * tracking.
     */
    override fun d(): l {
        val _shadowTablesMap = HashMap<String, String>(ZERO)
        val _viewTables = HashMap<String, Set<String>>(ZERO)
        return l(this, _shadowTablesMap, _viewTables, "Instructions")
    }

    override fun e(config: g): androidx.sqlite.db.c {

        // Schema version 1; the two hashes passed below must match the identity hash written into
        // room_master_table, or opening fails.
        val _openCallback = r(config, object : r.b(1) {
            override fun a(database: FrameworkSQLiteDatabase) {
                // message is the primary key, so saving the same text twice keeps one row.
                database.O0("CREATE TABLE IF NOT EXISTS `Instructions` (`message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`message`))")
                database.O0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row id 42 holds the schema identity hash that Room checks against on every open.
                database.O0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1b8d378305c6ae87eac71169ac86f57')")
            }

            // Destructive path: the table is dropped and any registered callbacks are told, so
            // stored instructions are lost.
            override fun b(database: FrameworkSQLiteDatabase) {
                database.O0("DROP TABLE IF EXISTS `Instructions`")
                if (g_2 != null) {
                    for (i in ZERO until g_2?.size!!) {
                        g_2!!.get(i).a(database)
                    }
                }
            }

            override fun f(database: FrameworkSQLiteDatabase) {
                androidx.room.util.b.a(database)
            }

            override fun c(database: FrameworkSQLiteDatabase) {
                if (g_2 != null) {
                    for (i in ZERO until g_2?.size!!) {
                        g_2!!.get(i).c(database)
                    }
                }
            }

            // The opened database is kept and internal state set up before callbacks run, so
            // callbacks see a ready database.
            override fun d(database: FrameworkSQLiteDatabase) {
                this@SpecialInstructionDB_Impl.a_4 = database
                n(database)
                if (g_2 != null) {
                    for (i in ZERO until g_2?.size!!) {
                        g_2!!.get(i).b(database)
                    }
                }
            }

            override fun e(database: FrameworkSQLiteDatabase) {}

            // Validates the live table against the expected two NOT NULL columns with message as
            // primary key; any mismatch returns false with both layouts in the message.
            override fun g(database: FrameworkSQLiteDatabase): r.c {
                val _columnsInstructions = HashMap<String, androidx.room.util.c.a>(2)
                _columnsInstructions["message"] = androidx.room.util.c.a("message", "TEXT", true, 1, null, 1)
                _columnsInstructions["timestamp"] = androidx.room.util.c.a("timestamp", "INTEGER", true, 0, null, 1)
                val _foreignKeysInstructions = HashSet<androidx.room.util.c.b>(ZERO)
                val _indicesInstructions = HashSet<androidx.room.util.c.e>(ZERO)
                val _infoInstructions = androidx.room.util.c("Instructions", _columnsInstructions, _foreignKeysInstructions, _indicesInstructions)
                val _existingInstructions = androidx.room.util.c.a(database, "Instructions")
                if (!_infoInstructions.equals(_existingInstructions)) {
                    return r.c(false, "Instructions(com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionEntity).\n"
                            + " Expected:\n" + _infoInstructions + "\n"
                            + " Found:\n" + _existingInstructions)
                }
                return r.c(true, null)
            }

        }, "b1b8d378305c6ae87eac71169ac86f57", "7e395fe35c1656068b2b72d09781e861")
        // Builds the SQLite open configuration from the Room config's context and name, attaching
        // the callback above.
        val _sqliteConfigBuilder = androidx.sqlite.db.c.b.a(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig = _sqliteConfigBuilder.a()
        return config.c!!.a(_sqliteConfig)
    }

    override fun j(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap[InstructionDao::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    override fun i(): Set<Class<Any>> {
        val _autoMigrationSpecsSet = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    /**
     * No migrations exist, so a version change has no upgrade path.
     */
    override fun g(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<androidx.room.migration.a> {
        return Arrays.asList(*arrayOf<androidx.room.migration.a>())
    }

    /**
     * Lazily creates one DAO per database; the volatile field plus lock keeps concurrent callers
     * on the same instance.
     */
    override fun instructionDao(): InstructionDao {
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
        const val ZERO = 0
    }
}
