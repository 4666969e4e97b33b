/*
 * Contract a story player implements so that pages can pause, resume and move between stories,
 * report tracking, and close the player. The nested helpers wrap two frequent calls with fixed
 * arguments.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

interface StoryActionsCallback {

    fun onStoryHold()

    fun onStoryResume()

    fun onStoryPaused()

    /**
     * The flag is nullable; pauseStories passes true.
     */
    fun setStoryPaused(isPaused: Boolean?)

    fun trackStoryTap(trackingData: BaseTrackingData?)

    fun trackStoryView(data: BaseTrackingData?)

    fun trackStoryEvent(data: BaseTrackingData?, eventId: String?)

    fun moveToStory(newIndex: Long?, addHistory: Boolean?, trackingData: BaseTrackingData?)

    fun getCurrentPosition(): Int

    fun moveToPreviousStory()

    fun moveToNextStory()

    fun nextStory(forceGoNext: Boolean, showCompletionAnimation: Boolean)

    fun isConnectedToTheInternet(): Boolean

    fun onClickActionFinish(finishStoryPlayer: Boolean, animate: Boolean)

    /**
     * These extension functions sit inside an object, so callers must import them from
     * StoryActionsHelpers before calling them on a StoryActionsCallback.
     */
    object StoryActionsHelpers {

        /**
         * Description Pauses stories
         * */
        fun StoryActionsCallback.pauseStories() {
            setStoryPaused(true)
        }

        /**
         * Description Moves to story of index [newIndex] with addHistory set to false
         * */
        fun StoryActionsCallback.moveToStoryWithTracking(newIndex: Long?, trackingData: BaseTrackingData?) {
            moveToStory(newIndex, false, trackingData)
        }

    }

}
