/*
 * Supplies the reusable SQL that sets one story's isWatched value; ZStoriesDAOImpl.markAsWatched
 * always binds 1 to the first placeholder.
 */
package com.zomato.android.zcommons.zStories.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateIsWatchedStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE Z_STORIES SET isWatched = ? WHERE storyId = ?"
    }
}
