/*
 * Contract between story pages and whatever hosts them: pages read the active index and story id,
 * drive pausing, the timer and progress visibility, and report swipe-up progress, page changes,
 * story end and dismissal. Loading, saving and reading stored progress are suspend calls, so they
 * must run inside a coroutine.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.android.zcommons.zStories.db.ZStoriesEntity
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

interface StoryController {
    suspend fun fetchStory(storyId: String)

    suspend fun saveStoryProgress(index: Int, storyId: String)

    fun onSwipeUpProgress(swipeUpData: SwipeUpContainerData, type: Int, progress: Float)

    fun getActiveIndex(): Int?

    fun getCurrentStoryId(): String?

    fun setProgressVisible(visible: Boolean)

    fun setTimerRunning(shouldRun: Boolean)

    fun setPaused(isPause: Boolean)

    fun getStoryId(): String?

    fun onPageChanged()

    fun onPageResumed()

    fun setCurrentIndex(index: Int)

    fun trackEvent(data: BaseTrackingData?, screenName: String?)

    fun onStoryEnd()

    fun onDismiss()

    suspend fun getStoryFromDb(id: String): ZStoriesEntity?
}
