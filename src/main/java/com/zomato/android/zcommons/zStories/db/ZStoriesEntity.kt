/*
 * Defines one Z_STORIES row: the storyId key, the story stored as JSON text, and the progress
 * index and watched flag that addZStory carries over when the story is replaced.
 */
package com.zomato.android.zcommons.zStories.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData

@Entity(tableName = "Z_STORIES")
data class ZStoriesEntity(
    @PrimaryKey
    val storyId: String,
    @SerializedName("story")
    val story: ZStoriesCollectionData,
    @SerializedName("current_story_index")
    val currentStoryIndex: Int,
    @SerializedName("is_watched")
    val isWatched: Boolean
)
