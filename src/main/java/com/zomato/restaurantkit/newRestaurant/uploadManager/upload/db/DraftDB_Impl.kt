/*
 * Stores rows of review draft fields (text, rating, tags, photo, author and more) in one Room
 * table, draft_table_v3, keyed by the pair of ID and REVIEW_TYPES. When Room opens the file, the
 * delegate built in createOpenHelper creates the table on a fresh install and checks the on-disk
 * shape against the expected columns. It also hands the open connection to the invalidation
 * tracker and to any registered callbacks. The tracker from createInvalidationTracker watches that
 * same table. clearAllTables empties the table and then compacts the file, and getDraftDao hands
 * out one lazily built DraftDao_Impl.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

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
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

public class DraftDB_Impl : DraftDB() {
    /**
     * The DAO is built on the first getDraftDao call and reused afterwards; the default
     * synchronized lazy makes concurrent first calls share one instance.
     */
    private val draftDaoImpl by lazy {
        DraftDao_Impl(this)
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 is the schema version Room compares with the stored one to choose between
        // creating, migrating or rebuilding. The two strings passed after this object are the
        // expected identity hash and its legacy form, which Room checks against room_master_table
        // when the file is opened.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Because the primary key is composite, a row with ID 5 and REVIEW_TYPES "a" can
                // sit beside one with ID 5 and REVIEW_TYPES "b", while a second row with the same
                // pair clashes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `draft_table_v3` (`ID` INTEGER NOT NULL, `REV_ID` INTEGER NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NAME` TEXT, `REVIEW_UUID` TEXT, `TEXT` TEXT, `RATING` REAL NOT NULL, `LOCALITY` TEXT, `COLOR` TEXT, `RESTAURANT_CITY_ID` INTEGER NOT NULL, `SELECTED_PHOTO` TEXT, `REVIEW_USER_TAGS` TEXT, `WITH_USER_TAGS` TEXT, `RES_THUMB_URL` TEXT, `AUTHOR_ID` INTEGER NOT NULL, `REVIEW_TAGS` TEXT, `REVIEW_TYPES` TEXT NOT NULL, PRIMARY KEY(`ID`, `REVIEW_TYPES`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 records the identity hash, so a later open can tell whether the file was
                // created for this same schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b2822c39d6971f952ba226baa2b69a6')")
            }

            // Runs when Room rebuilds the database destructively; once the table is dropped, every
            // registered callback is told through onDestructiveMigration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `draft_table_v3`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in 0..<_callbacks.size) {
                        _callbacks.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            // Called after createAllTables on a fresh file; it forwards the event to each
            // registered callback in list order.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in 0..<_callbacks.size) {
                        _callbacks.get(_i).onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored first so the database object is usable by the time the
                // tracker and the callbacks below run.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in 0..<_callbacks.size) {
                        _callbacks.get(_i).onOpen(db)
                    }
                }
            }

            // Removes Room's full-text sync triggers before any migration step; this schema
            // declares no FTS tables.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo from the declared columns and compares it with what
            // TableInfo.read finds in the file. On a mismatch it returns false with both shapes in
            // the message, so the open fails instead of running against a table of the wrong
            // shape.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsDraftTableV3 = HashMap<String, TableInfo.Column>(17)
                // Column arguments are name, SQL type, NOT NULL flag, position in the primary key
                // (0 when not in it), default value and origin. ID is at key position 1 and
                // REVIEW_TYPES at 2, which matches PRIMARY KEY(`ID`, `REVIEW_TYPES`) in
                // createAllTables.
                _columnsDraftTableV3.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null, 1))
                _columnsDraftTableV3.put("REV_ID", TableInfo.Column("REV_ID", "INTEGER", true, 0, null, 1))
                _columnsDraftTableV3.put("TIMESTAMP", TableInfo.Column("TIMESTAMP", "INTEGER", true, 0, null, 1))
                _columnsDraftTableV3.put("NAME", TableInfo.Column("NAME", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("REVIEW_UUID", TableInfo.Column("REVIEW_UUID", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("TEXT", TableInfo.Column("TEXT", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("RATING", TableInfo.Column("RATING", "REAL", true, 0, null, 1))
                _columnsDraftTableV3.put("LOCALITY", TableInfo.Column("LOCALITY", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("COLOR", TableInfo.Column("COLOR", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("RESTAURANT_CITY_ID", TableInfo.Column("RESTAURANT_CITY_ID", "INTEGER", true, 0, null, 1))
                _columnsDraftTableV3.put("SELECTED_PHOTO", TableInfo.Column("SELECTED_PHOTO", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("REVIEW_USER_TAGS", TableInfo.Column("REVIEW_USER_TAGS", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("WITH_USER_TAGS", TableInfo.Column("WITH_USER_TAGS", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("RES_THUMB_URL", TableInfo.Column("RES_THUMB_URL", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("AUTHOR_ID", TableInfo.Column("AUTHOR_ID", "INTEGER", true, 0, null, 1))
                _columnsDraftTableV3.put("REVIEW_TAGS", TableInfo.Column("REVIEW_TAGS", "TEXT", false, 0, null, 1))
                _columnsDraftTableV3.put("REVIEW_TYPES", TableInfo.Column("REVIEW_TYPES", "TEXT", true, 2, null, 1))
                val _foreignKeysDraftTableV3 = HashSet<TableInfo.ForeignKey>(0)
                val _indicesDraftTableV3 = HashSet<TableInfo.Index>(0)
                val _infoDraftTableV3 = TableInfo("draft_table_v3", _columnsDraftTableV3,
                        _foreignKeysDraftTableV3, _indicesDraftTableV3)
                val _existingDraftTableV3 = TableInfo.read(db, "draft_table_v3")
                // Any difference fails, for example RATING stored as INTEGER instead of REAL, or
                // NAME gaining NOT NULL.
                if (!_infoDraftTableV3.equals(_existingDraftTableV3)) {
                    return RoomOpenHelper.ValidationResult(false, ("draft_table_v3(com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftEntity).\n"
                            + " Expected:\n" + _infoDraftTableV3 + "\n"
                            + " Found:\n" + _existingDraftTableV3))
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "8b2822c39d6971f952ba226baa2b69a6", "3d6fd4bf78378a299b7bafd90ce7de96")
        // The file name and the callback above are the only settings added; the factory from the
        // configuration builds the actual helper.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfig.name(config.name)
        _sqliteConfig.callback(_openCallback)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }

    /**
     * There are no shadow tables and no views, so observers hear only about changes to
     * draft_table_v3.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "draft_table_v3")
    }

    /**
     * DraftDao is registered with an empty converter list; every column is stored as a plain
     * SQLite type.
     */
    public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(DraftDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * With no auto-migration specs here and none returned by getAutoMigrations, upgrades depend
     * only on migrations supplied through the database configuration.
     */
    public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        val _autoMigrations = Arrays.asList<Migration>()
        return _autoMigrations
    }

    public override fun clearAllTables() {
        // Throws on the main thread, since the delete, checkpoint and VACUUM below all block on
        // disk I/O.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `draft_table_v3`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction sits in finally, so a failed DELETE is rolled back and the
            // transaction is still released.
            super.endTransaction()
            // A full WAL checkpoint copies logged pages into the main file so that VACUUM can
            // shrink it; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Returns the same lazily built instance on every call.
     */
    override fun getDraftDao(): DraftDao = draftDaoImpl

    public companion object {
        public const val SCHEMA_VERSION: Int = 0
    }
}
