/*
 * Declares the chat message database: its one DAO, two ordered schema migrations and a lazily
 * built shared instance.
 */
package com.zomato.chatsdk.repositories.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zomato.chatsdk.repositories.dao.FailedMessageDao

abstract class MessagesDB : RoomDatabase() {
    abstract fun messageDao(): FailedMessageDao

   companion object {
       /**
        * Upgrades version 1 to 2 by adding the nullable replyMessage column, so existing rows read
        * NULL there.
        */
       val MIGRATION_1_2 = object : Migration(1, 2) {
           override fun migrate(database: SupportSQLiteDatabase) {
               database.execSQL("ALTER TABLE failed_message_entity ADD COLUMN replyMessage TEXT")
           }
       }

       /**
        * Adds sendMessageClientInfo the same way; a version-1 file runs both steps in turn to
        * reach version 3.
        */
       val MIGRATION_2_3 = object : Migration(2, 3) {
           override fun migrate(database: SupportSQLiteDatabase) {
               database.execSQL("ALTER TABLE failed_message_entity ADD COLUMN sendMessageClientInfo TEXT")
           }
       }

       var INSTANCE: MessagesDB? = null

       /**
        * The shared database, built on first use with both migrations and kept in INSTANCE.
        */
       fun INSTANCE(context: Context): MessagesDB? = INSTANCE ?: synchronized(this) {
           // Rechecked under the lock so two threads that both saw null build only one database.
           INSTANCE ?: Room.databaseBuilder(context, MessagesDB::class.java, "chat_sdk_messages_db")
               .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
               .build()
               .also { INSTANCE = it }
       }
   }
}
