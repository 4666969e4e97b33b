/*
 * Routes touch events to one of four screen-specific behaviours, chosen by the integer type and
 * acting on target, which is cast to the matching class on every event. Type 0 warns on press when
 * a login option is disabled, and type 1 copies a suggestion into the search bar on release. Type
 * 2 drives tap, resume and swipe-to-close handling on a story page, and any other type refreshes a
 * delete hint on a pill view. Only type 2 consumes events by returning true; the rest return false
 * so the view keeps its own handling.
 */
package com.application.zomato.login

import android.view.MotionEvent
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * The class of target must match type, because each branch casts with as and a mismatch throws
 * ClassCastException on the first event.
 */
class ZomatoTouchListener(val target: Any, val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(type){
            0 -> {
                val threadLocalActivity = target as ZomatoActivity
                // Only ACTION_DOWN triggers the message, so one press shows it once rather than on
                // every move; returning false still lets the press reach the view.
                if (event?.action == MotionEvent.ACTION_DOWN)
                {
                    if (threadLocalActivity.loginOptionDisabled)
                    {
                        threadLocalActivity.showMessage(ResourceUtils.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }
            }
            1 -> {
                val threadLocalActivity = target as AutoSuggestionTabsFragment
                // Acting on ACTION_UP fills the bar once per completed tap.
                if (event?.action == MotionEvent.ACTION_UP) {
                    val model = threadLocalActivity.autoCompleteData
                    // title.text must be present even though only searchText is copied.
                    if (model?.title?.text != null && model.searchText != null && model.searchText?.text != null) {

                        // Example: searchText "  pizza  " trims to "pizza", the bar shows it and
                        // the cursor goes to index 5, after the last letter; text that trims to
                        // empty leaves the bar unchanged.
                        val firstWord = model.searchText?.text?.trim()
                        if (firstWord != null && firstWord.isNotEmpty()) {
                            threadLocalActivity.searchBar?.text = firstWord
                            threadLocalActivity.searchBar?.setSelection(firstWord.length)
                        }
                    }
                }
            }
            2 -> {
                val threadLocalActivity = target as ZStoryFragmentType4
                // The event goes to the view's own onTouchEvent first, so its default handling
                // still runs although this branch returns true.
                v?.onTouchEvent(event)
                // A null event has nothing further to read; true is still returned.
                if (event == null) {
                    return true
                }

                when (event.action) {
                    // ACTION_DOWN (0) records the raw screen Y for swipe tracking and the
                    // view-local Y for tap detection on release.
                    0-> {
                        threadLocalActivity.unusedOffset = event.rawY
                        threadLocalActivity.touchDownY = event.y
                    }
                    // ACTION_UP (1): with isAutoPlayEnabled set, the release clears it and
                    // restores the playing state; otherwise a short vertical travel counts as a
                    // tap.
                    1-> {
                        val yPos = event.y
                        if (threadLocalActivity.isAutoPlayEnabled) {
                            threadLocalActivity.isAutoPlayEnabled = false
                            threadLocalActivity.binding!!.overlayContainer.visibility =View.VISIBLE
                            val storyData = threadLocalActivity.storyData

                            // Each icon is shown only when storyData has the matching entry under
                            // rightIconsContainer; a null storyData hides all three.
                            if (storyData?.rightIconsContainer == null ||
                                    storyData.rightIconsContainer?.toggleButtonContainer
                                            == null || storyData.rightIconsContainer?.toggleButtonContainer?.toggleButton == null) {
                                threadLocalActivity.binding!!.toggleButton.visibility = View.GONE
                            }
                            else {
                                threadLocalActivity.binding!!.toggleButton.visibility = View.VISIBLE
                            }

                            if (storyData?.rightIconsContainer == null ||
                                    storyData.rightIconsContainer?.shareIcon == null) {
                                threadLocalActivity.binding!!.shareIcon.visibility = View.GONE
                            }
                            else {
                                threadLocalActivity.binding!!.shareIcon.visibility = View.VISIBLE
                            }

                            threadLocalActivity.binding!!.progressBar.visibility =View.VISIBLE

                            if (storyData?.rightIconsContainer == null ||
                                    storyData.rightIconsContainer?.moreIcon == null) {
                                threadLocalActivity.binding!!.moreIcon.visibility = View.GONE
                            }
                            else {
                                threadLocalActivity.binding!!.moreIcon.visibility = View.VISIBLE
                            }

                            // The page timer restarts and the listener's progress is hidden before
                            // the animator resumes. The animator is resumed only if paused, so a
                            // running or never-started one is left as it is.
                            threadLocalActivity.storyPageListener?.setTimerRunning(true)
                            threadLocalActivity.storyPageListener?.setProgressVisible(false)
                            val progressAnimator = threadLocalActivity.progressAnimator
                            if (progressAnimator != null && progressAnimator.isPaused) {
                                threadLocalActivity.progressAnimator?.resume()
                            }

                            threadLocalActivity.videoListener?.resumePlayback()
                        } else if (Math.abs(threadLocalActivity.touchDownY - yPos) <= ResourceUtils.getDimen(R.dimen.size_32)
                                ) {
                            // Tap path, reached when down-to-up travel is within the size_32
                            // dimension. The media comes from the first entry of vibesList, not
                            // the active one, and only NetworkVideoData toggles sound.
                            val media = (threadLocalActivity.vibesList?.vibesList?.get(0)?.storyPageData as? ZStoryType4Data)
                                .let { data ->
                                    data?.media?.mediaData
                                }
                            if (media is NetworkVideoData) {
                                val activeIndex = threadLocalActivity.storyPageListener?.getActiveIndex()
                                // The global VideoPreferences flag decides the direction; the
                                // icon, the preference and the player are updated together so they
                                // stay in step.
                                if (VideoPreferences.isPrimaryVideoEnabled()) {
                                    threadLocalActivity.setVolumeIcon(false)
                                    VideoPreferences.setPrimaryEnabled(false)
                                    threadLocalActivity.videoListener?.playerHelper?.mute()
                                    // tap5 logs the active page index, 0 when unknown, with var4
                                    // true when this tap muted the video and false when it
                                    // unmuted.
                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                            BaseTrackingData.fromTrackingDataList(
                                                    threadLocalActivity.storyData?.trackingDataList),
                                            "tap5",
                                            mapOf("var3" to (activeIndex ?: 0),
                                                    "var4" to true))
                                } else {
                                    threadLocalActivity.setVolumeIcon(true)
                                    VideoPreferences.setPrimaryEnabled(true)
                                    threadLocalActivity.videoListener?.playerHelper?.unmute()
                                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                            BaseTrackingData.fromTrackingDataList(
                                                    threadLocalActivity.storyData?.trackingDataList),
                                            "tap5",
                                            mapOf("var3" to (activeIndex ?: 0),
                                                    "var4" to false))
                                }
                            }
                        }
                    }
                    2-> {
                        // rawY grows downward, so a negative deltaY means the finger moved down. For
                        // example, down at 500 and a move at 525 give deltaY = -25, which passes the
                        // -20 threshold.
                        val deltaY = (threadLocalActivity.unusedOffset - event.rawY)
                        // A downward swipe past the threshold on the first story closes the screen
                        if (!(threadLocalActivity.unusedOffset > event.rawY) && deltaY < -20) {
                            // Only the first page, index 0, may be dismissed by swipe; a null
                            // index blocks it.
                            val activeIndex = threadLocalActivity.storyPageListener?.getActiveIndex()
                            if (activeIndex != null && activeIndex == 0) {
                                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                                        BaseTrackingData.fromTrackingDataList(
                                                threadLocalActivity.storyData?.trackingDataList),
                                        "page_dismiss",
                                        mapOf("var3" to activeIndex))
                                // The fragment must be attached and its activity still alive
                                // before finishing, so a swipe arriving during teardown does
                                // nothing.
                                if (threadLocalActivity.isAdded) {
                                    val activity = threadLocalActivity.activity
                                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                        activity.finish()
                                        // The transition override follows finish so the exit uses
                                        // slide_out_bottom and the revealed screen uses fade_in.
                                        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom)
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true keeps the gesture stream coming to this listener, which the later
                // ACTION_MOVE and ACTION_UP handling needs.
                return true
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here, and the hint is updated on every event
                // whatever its action.
                val threadLocalActivity = target as V2AudioInstructionPillView
                threadLocalActivity.updateDeleteHint()
            }
        }
        // Types 0, 1 and the fallback end here, leaving the event unconsumed.
        return false
    }
}
