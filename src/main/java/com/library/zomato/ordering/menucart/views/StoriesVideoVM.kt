/*
 * Connects the video player's callbacks to MenuStoriesFragment, for one instance per video story
 * created in setupStoryView. The first rendered frame starts the story's progress bar, hides the
 * thumbnail after a short delay, restarts the view-time clock and logs a story-loaded event.
 * Buffering and player state changes show the loading spinner and pause or resume the fragment's
 * progress animator. The two boolean refs record whether the player has buffered and whether it
 * has ever been ready.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import com.library.zomato.jumbo2.tables.MenuTracking
import com.library.zomato.jumbo2.tables.data.BottomsheetState
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData
import com.library.zomato.ordering.menucart.helpers.MenuTrackingHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Reads and writes the fragment's public fields directly, so it depends on the fragment's view
 * fields still being set.
 */
class StoriesVideoVM(
    private val fragment: MenuStoriesFragment,
    private val wasBuffering: Ref.BooleanRef,
    private val hasStarted: Ref.BooleanRef
) : NonContainerVideoAllControlsType1VM(null) {
    override fun onBufferingChanged(isBuffering: Boolean) {
        super.onBufferingChanged(isBuffering)
        // The fragment's progress bar works as a buffering spinner here.
        fragment.progressBar?.visibility = if (isBuffering) View.VISIBLE else View.GONE
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        fragment.let {
            System.currentTimeMillis()
            // isForward is false, so any running animator is not cancelled first. The player
            // position is passed as the bar's duration in milliseconds.
            fragment.startProgressAnimation(
                fragment.currentIndex,
                fragment.videoController?.playerPosition,
                isForward = false
            )
            // The 200 ms delay gives the first frame time to show before the thumbnail is hidden;
            // the wait runs only while the fragment is resumed.
            fragment.lifecycleScope.launchWhenResumed {
                delay(200)
                fragment.backgroundImage?.visibility = View.GONE
            }
            // The view-time clock restarts at the first frame, so video view time leaves out
            // loading.
            fragment.startTimeMillis = System.currentTimeMillis()
            val itemData = fragment.currentStory?.itemListData?.firstOrNull { it is MenuItemData } as? MenuItemData
            val categoryList = arrayListOf(
                CategoryData(
                    itemData?.menuId,
                    itemData?.menuName,
                    fragment.storiesData?.categoryRank?.toString(),
                    null
                )
            )
            val subcategoryList = arrayListOf(
                SubcategoryData(
                    itemData?.categoryId,
                    itemData?.categoryName,
                    fragment.currentIndex.toString(),
                    null
                )
            )
            MenuTrackingHelper.trackEvent(
                MenuTracking.EventName.O2MenuStoryLoaded,
                MenuTracking.EventType.EVENT_TYPE_LOAD,
                fragment.menuRepo?.resId, customList = null, categoryList, subcategoryList,
                StoriesData(
                    viewTime = 0,
                    totalDuration = fragment.videoController?.playerPosition?.toInt(),
                    userAction = null,
                    bottomsheetState = if (fragment.isSheetExpanded) BottomsheetState.SHEET_STATE_EXPANDED else BottomsheetState.SHEET_STATE_COLLAPSED
                )
            )
        }
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            // Buffering pauses the bar, so the progress does not run ahead of the video.
            Player.STATE_BUFFERING -> {
                wasBuffering.element = true
                fragment.progressAnimator?.pause()
            }
            Player.STATE_READY -> {
                // A later ready state clears the buffering flag only after the first ready has
                // been seen.
                if (wasBuffering.element && hasStarted.element) {
                    wasBuffering.element = false
                }
                hasStarted.element = true
                // Stays paused while the user holds the story, the sheet is expanded or playback
                // is not requested; otherwise resumes the bar.
                if (fragment.isPausedByTouch ||
                    fragment.isSheetExpanded ||
                    !playWhenReady
                ) {
                    fragment.progressAnimator?.pause()
                } else {
                    fragment.progressAnimator?.resume()
                }
                fragment.playerView?.visibility = View.VISIBLE
            }
            else -> {
                // Idle, ended and any other states pause the bar and clear the buffering flag.
                fragment.progressAnimator?.pause()
                wasBuffering.element = false
            }
        }
    }
}
