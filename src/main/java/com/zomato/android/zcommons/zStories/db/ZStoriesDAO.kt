/*
 * Declares the access methods for the story cache. addZStories feeds each collection to addZStory,
 * which looks up the current row with getEntity and writes a full replacement row through upsert.
 * updateCurrentStoryIndex and markAsWatched change only the progress fields of one storyId.
 */
package com.zomato.android.zcommons.zStories.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData

@Dao
interface ZStoriesDAO {

    suspend fun addZStories(list: List<ZStoriesCollectionData>) {
        list.forEach { addZStory(it) }
    }

    // Replaces the stored story while keeping its saved progress and watched state
    suspend fun addZStory(data: ZStoriesCollectionData) {
        val storyId = data.id
        // A null or empty id gives no usable primary key, so the story is dropped and the rest of
        // a batch still goes on.
        if(storyId.isNullOrEmpty()) return

        val oldEntity = getEntity(storyId)
        // Example: an existing row with index 3 and watched true gets the new story content but
        // keeps 3 and true; with no row, the values start at 0 and false.
        val newEntity = ZStoriesEntity(
            storyId = storyId,
            story = data,
            currentStoryIndex = oldEntity?.currentStoryIndex ?: 0,
            isWatched = oldEntity?.isWatched ?: false,
        )
        upsert(newEntity)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ZStoriesEntity)

    @Query("SELECT * FROM Z_STORIES WHERE storyId = :storyId")
    suspend fun getEntity(storyId: String?): ZStoriesEntity?

    @Query("UPDATE Z_STORIES SET currentStoryIndex = :index WHERE storyId = :storyId")
    suspend fun updateCurrentStoryIndex(index: Int, storyId: String)

    @Query("UPDATE Z_STORIES SET isWatched = 1 WHERE storyId = :storyId")
    suspend fun markAsWatched(storyId: String)
}
