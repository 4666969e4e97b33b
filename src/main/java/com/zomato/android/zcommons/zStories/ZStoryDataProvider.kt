/*
 * Supplies story data by position: the number of stories, each story's vibes and piggyback data,
 * and the index currently shown.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zStories.data.ZVibesList

interface ZStoryDataProvider {
    fun getStoryCount(): Int
    fun getVibesList(position: Int): ZVibesList
    fun getPiggybackData(position: Int): ZStoryPiggybackData
    fun getCurrentIndex() : Int
}
