/*
 * Moves the floating video with the finger and drives its playback callbacks. ACTION_DOWN records
 * the touch time and position offsets and calls the view model's stop callback depending on tab
 * and player state. ACTION_MOVE follows the finger with no bounds check. ACTION_UP may restart
 * playback or apply video preferences.
 */
package com.application.zomato.tabbed.home

import android.view.MotionEvent
import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM

class PipTouchListener(@JvmField val homeActivity: HomeActivity, @JvmField val videoViewModel: NonContainerVideoAllControlsType1VM?) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(homeActivity) {
            with(videoViewModel) {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        v.y = event.rawY + scrollOffset
                        v.x = event.rawX + touchStartX
                    }

                    MotionEvent.ACTION_UP -> {
                        // On the alternate tab, lifting the finger calls onPlaybackStarted when
                        // the player is not playing, which pairs with the stop called on
                        // ACTION_DOWN.
                        if (isAlternateTab == true) {
                            if (this?.playerHelper?.isPlaying() == false) {
                                this?.onPlaybackStarted()
                            }
                        }
                        if (this?.videoData?.snippetVideoConfig?.showPause == 0) {
                            // A touch shorter than 150 ms since ACTION_DOWN applies the alternate
                            // video's preferences. For example, down at 1000 and up at 1100 gives
                            // 100, which qualifies. lastTimestamp is then reset to 0.
                            if (System.currentTimeMillis() - lastTimestamp < 150) {
                                alternateVideoVM?.applyVideoPreferences()
                            }
                            lastTimestamp = 0L
                        }
                    }

                    MotionEvent.ACTION_DOWN -> {
                        lastTimestamp = System.currentTimeMillis()
                        touchStartX = v.x - event.rawX
                        scrollOffset = v.y - event.rawY
                        if (isAlternateTab == true) {
                            if (this?.playerHelper?.isPlaying() == true) {
                                this?.onPlaybackStopped()
                            }
                            // On the alternate tab the rest of ACTION_DOWN is skipped, so
                            // applyVideoPreferences is not called on the press.
                            return@with
                        }
                        if (this?.playerHelper?.isPlaying() != true) {
                            this?.onPlaybackStopped()
                        }
                        if (this?.videoData?.snippetVideoConfig?.showPause == 0) {
                            this?.applyVideoPreferences()
                        }
                    }

                    else -> {

                    }
                }
            }
        }
        return true
    }
}
