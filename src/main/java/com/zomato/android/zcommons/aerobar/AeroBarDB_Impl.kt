package com.zomato.android.zcommons.aerobar

import androidx.annotation.NonNull
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.util.Arrays
import java.util.Collections

public class AeroBarDB_Impl : AeroBarDB() {

  @Volatile
  private var daoImpl: AeroBarDaoImpl? = null

  public override fun d(): androidx.room.l {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return androidx.room.l(this, _shadowTablesMap, _viewTables, "table_aerobar_cooldown")
  }

  public override fun e(config: androidx.room.g): androidx.sqlite.db.c {
    val _openCallback: androidx.room.r = androidx.room.r(config, object : androidx.room.r.b(1) {
      public override fun a(_db: FrameworkSQLiteDatabase) {
        // These columns must stay in step with the expected columns built in g() below. Any
        // difference makes that check return false.
        _db.O0("CREATE TABLE IF NOT EXISTS `table_aerobar_cooldown` (`aerobar_id` TEXT NOT NULL, `imp_timestamp` INTEGER NOT NULL, `tap_timestamp` INTEGER NOT NULL, `imp_count` INTEGER NOT NULL, `tap_count` INTEGER NOT NULL, `session_id` TEXT NOT NULL, PRIMARY KEY(`aerobar_id`))")
        _db.O0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the same hash string that is passed first at the close of this callback,
        // so the two must change together.
        _db.O0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd987cee4ae8e5e050b9d045fabb95b02')")
      }

      public override fun b(_db: FrameworkSQLiteDatabase) {
        // The table is dropped first, then each g_2 entry runs on the same database.
        _db.O0("DROP TABLE IF EXISTS `table_aerobar_cooldown`")
        if (g_2 != null) {
          for (_i in g_2.indices) {
            g_2[_i].a(_db)
          }
        }
      }

      public override fun c(_db: FrameworkSQLiteDatabase) {
        if (g_2 != null) {
          for (_i in g_2.indices) {
            // The callbacks' creation hook does no work
            g_2[_i].javaClass
          }
        }
      }

      public override fun d(_db: FrameworkSQLiteDatabase) {
        a_4 = _db
        n(_db)
        if (g_2 != null) {
          for (_i in g_2.indices) {
            g_2[_i].b(_db)
          }
        }
      }

      public override fun e(_db: FrameworkSQLiteDatabase) {
      }

      public override fun f(_db: FrameworkSQLiteDatabase) {
        androidx.room.util.b.a(_db)
      }

      public override fun g(_db: FrameworkSQLiteDatabase): androidx.room.r.c {
        val _columnsTableAerobarCooldown: HashMap<String, androidx.room.util.c.a> = HashMap(6)
        // Each entry here mirrors a column created above. Only aerobar_id gets 1 in the fourth
        // slot, and it is the table's only primary key.
        _columnsTableAerobarCooldown.put("aerobar_id", androidx.room.util.c.a("aerobar_id", "TEXT", true, 1, null,
            1))
        _columnsTableAerobarCooldown.put("imp_timestamp", androidx.room.util.c.a("imp_timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsTableAerobarCooldown.put("tap_timestamp", androidx.room.util.c.a("tap_timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsTableAerobarCooldown.put("imp_count", androidx.room.util.c.a("imp_count", "INTEGER", true, 0, null,
            1))
        _columnsTableAerobarCooldown.put("tap_count", androidx.room.util.c.a("tap_count", "INTEGER", true, 0, null,
            1))
        _columnsTableAerobarCooldown.put("session_id", androidx.room.util.c.a("session_id", "TEXT", true, 0, null,
            1))
        val _indicesTableAerobarCooldown: HashSet<androidx.room.util.c.e> = HashSet(0)
        // Both sets are empty here, matching a CREATE TABLE that has no foreign keys and no
        // indices.
        val _infoTableAerobarCooldown: androidx.room.util.c = androidx.room.util.c("table_aerobar_cooldown",
            _columnsTableAerobarCooldown, HashSet(0),
            _indicesTableAerobarCooldown)
        val _existingTableAerobarCooldown: androidx.room.util.c = androidx.room.util.c.a(_db, "table_aerobar_cooldown")
        // On a mismatch, the result carries false and text showing both the expected and the found
        // table layouts.
        if (! _infoTableAerobarCooldown.equals(_existingTableAerobarCooldown)) {
          return androidx.room.r.c(false, """
              |table_aerobar_cooldown(com.zomato.android.zcommons.aerobar.AeroBarCoolDownEntity).
              | Expected:
              |${_infoTableAerobarCooldown}
              | Found:
              |${_existingTableAerobarCooldown}
              """.trimMargin())
        }
        return androidx.room.r.c(true, null)
      }
    }, "d987cee4ae8e5e050b9d045fabb95b02", "f6b0380038394866341fdc222b385575")
    val _sqliteConfig: androidx.sqlite.db.c.b.a = androidx.sqlite.db.c.b.a(config.a)
    _sqliteConfig.b = config.b
    _sqliteConfig.c = _openCallback
    return config.c.a(_sqliteConfig.a())
  }

  /**
   * The given specs are ignored, and the returned list is always empty.
   */
  public override fun g(@NonNull autoMigrationSpecs: LinkedHashMap<Class<out Any>, Any>):
      List<androidx.room.migration.a> = Arrays.asList<androidx.room.migration.a>()

  public override fun i(): Set<Class<Any>> = hashSetOf()

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The DAO is registered with an empty list.
    _typeConvertersMap.put(AeroBarCoolDownDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun aeroBarDao(): AeroBarCoolDownDao {
    if (daoImpl != null) {
      return daoImpl!!
    } else {
      synchronized(this) {
        if (daoImpl == null) {
          daoImpl = AeroBarDaoImpl(this)
        }
        return daoImpl!!
      }
    }
  }
}
