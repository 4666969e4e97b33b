/*
 * Supplies the reusable SQL that sets one story's saved index; ZStoriesDAOImpl binds the index
 * first and the storyId second.
 */
package com.zomato.android.zcommons.zStories.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateCurrentStoryIndexStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE Z_STORIES SET currentStoryIndex = ? WHERE storyId = ?"
    }
}
