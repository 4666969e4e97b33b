package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import java.io.Serializable

/**
 * The stories a ZStoriesActivity pages through, the index it opens at, and their orientation
 * ("vertical" for the vibes feed).
 */
data class ZStoriesPiggybackWrapper(
    val storiesData: List<ZStoryPiggybackData>,
    val currentIndex: Int = 0,
    val orientation: String? = null
) : Serializable
