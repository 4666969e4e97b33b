/*
 * Lets story views drive their host: read or move to a story, toggle swipe, autoplay and progress
 * display, and report swipe-up drag progress and piggyback data changes.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData

interface ZStoryViewCallbacks {
    fun getCurrentStoryIndex(): Int?

    fun moveToStory(pos: Int)

    fun setSwipeEnabled(isSwipeEnabled: Boolean)

    fun setAutoPlay(isAutoPlay: Boolean)

    fun setProgressVisible(isProgressVisible: Boolean)

    fun onSwipeUpProgress(
        swipeUpContainerData: SwipeUpContainerData,
        adapterPosition: Int,
        normalizedDragYStart: Float
    )

    fun onPiggybackDataChanged(storyPiggybackData: ZStoryTypePiggybackData?)
}
