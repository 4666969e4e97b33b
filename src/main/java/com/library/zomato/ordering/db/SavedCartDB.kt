/*
 * Declares the Room database holding the SAVEDCART table, along with a chain of schema migrations
 * from version 2 up to 12. create wires every migration into the builder. Room then runs the steps
 * between the on-disk version and the declared one in order; a version 7 file, for example, goes
 * through 7→8 and on up to 11→12. Where no chain exists, destructive fallback drops and recreates
 * the tables instead of failing.
 */
package com.library.zomato.ordering.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class SavedCartDB : RoomDatabase() {
    /**
     * Room generates the implementation behind this DAO accessor.
     */
    abstract fun savedCartDao(): SavedCartDao

    private class SavedCartMigration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows already present take the column default for cart_identifier.
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN cart_identifier VARCHAR DEFAULT O2_CART")
        }
    }

    private class SavedCartMigration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE cannot add a primary key or NOT NULL constraints, so the table
            // is rebuilt: create the new shape, copy the rows, drop the old table, then rename the
            // copy.
            database.execSQL("CREATE TABLE $BACKUP_TABLE (`order` TEXT, `userAddress` TEXT, `TimeStamp` INTEGER NOT NULL, `orderType` TEXT, `isPickup` INTEGER NOT NULL, `isDefaultTipTracked` INTEGER NOT NULL, `resId` INTEGER NOT NULL, `resName` TEXT, `resAddress` TEXT, `resThumbImage` TEXT, `isAutoZCreditTracked` INTEGER NOT NULL, `porItemsAdded` INTEGER NOT NULL, `shouldShowSavedCart` INTEGER NOT NULL, `goldState` TEXT, `cart_identifier` TEXT, PRIMARY KEY(`resId`))")
            // The INSERT has no column list, so the SELECT must name columns in the same order as
            // the CREATE. A null in a NOT NULL column, or a repeated resId, makes the copy fail
            // and the migration with it.
            database.execSQL("INSERT INTO $BACKUP_TABLE SELECT `order`, `userAddress`, `TimeStamp`, `orderType`, `isPickup`, `isDefaultTipTracked`, `resId`, `resName`, `resAddress`, `resThumbImage`, `isAutoZCreditTracked`, `porItemsAdded`, `shouldShowSavedCart`, `goldState`, `cart_identifier` FROM SAVEDCART")
            database.execSQL("DROP TABLE SAVEDCART")
            database.execSQL("ALTER TABLE $BACKUP_TABLE RENAME TO SAVEDCART")
        }
    }

    private class SavedCartMigration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // VARCHAR gets TEXT affinity in SQLite; the added column is nullable, so existing rows
            // hold NULL.
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN aerobar_subtitle VARCHAR")
        }
    }

    private class SavedCartMigration5To6 : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN deeplink_postback_params VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN query_params VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration7To8 : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN redirection_template VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration8To9 : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN order_id VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration9To10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN appCacheData VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration10To11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN cart_total VARCHAR DEFAULT null")
        }
    }

    private class SavedCartMigration11To12 : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE SAVEDCART ADD COLUMN session_id VARCHAR DEFAULT null")
        }
    }

    companion object {
        @Volatile
        var INSTANCE: SavedCartDB? = null
        val MIGRATION_2_3: Migration = SavedCartMigration2To3()
        val MIGRATION_3_4: Migration = SavedCartMigration3To4()
        val MIGRATION_4_5: Migration = SavedCartMigration4To5()
        val MIGRATION_5_6: Migration = SavedCartMigration5To6()
        val MIGRATION_6_7: Migration = SavedCartMigration6To7()
        val MIGRATION_7_8: Migration = SavedCartMigration7To8()
        val MIGRATION_8_9: Migration = SavedCartMigration8To9()
        val MIGRATION_9_10: Migration = SavedCartMigration9To10()
        val MIGRATION_10_11: Migration = SavedCartMigration10To11()
        val MIGRATION_11_12: Migration = SavedCartMigration11To12()
        /**
         * Temporary name used only during the 3→4 rebuild; the final rename leaves no table under
         * this name.
         */
        private const val BACKUP_TABLE = "SAVED_CART_TABLE_BACKUP"

        fun create(context: Context): SavedCartDB {
            val instance = Room.databaseBuilder(context, SavedCartDB::class.java, "SavedCartDB")
            instance.addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12)
            // A database whose version has no migration path here, such as version 1, loses its
            // saved carts rather than throwing on open.
            instance.fallbackToDestructiveMigration()
            return instance.build()
        }
    }
}
