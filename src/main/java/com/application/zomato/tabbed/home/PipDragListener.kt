/*
 * Drags a view while keeping it fully on screen. ACTION_DOWN stores the offset between the view's
 * position and the raw touch point in the same touchStartX and scrollOffset that PipTouchListener
 * uses, and each ACTION_MOVE adds these offsets back to the new raw point.
 */
package com.application.zomato.tabbed.home

import android.view.MotionEvent
import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM

class PipDragListener(@JvmField val homeActivity: HomeActivity, @JvmField val videoViewModel: NonContainerVideoAllControlsType1VM?) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        with(homeActivity) {
            with(videoViewModel) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = v.x - event.rawX
                        scrollOffset = v.y - event.rawY
                        videoViewModel?.containerControlsHandler?.handleInteraction()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val rawY = event.rawY
                        // Each axis is checked on its own, so a move past the top or bottom keeps
                        // the old y but can still update x. For example, on a 2000 px tall screen
                        // a 300 px view aimed at y 1800 is rejected because 1800 + 300 > 2000.
                        if (!(rawY + scrollOffset < 0 ||
                                    rawY + scrollOffset + v?.height!! > resources.displayMetrics.heightPixels)
                        ) {
                            v.y = event.rawY + scrollOffset
                        }
                        val rawX = event.rawX
                        if (!(rawX + touchStartX < 0 ||
                                    rawX + touchStartX + v.width > resources.displayMetrics.widthPixels)
                        ) {
                            v.x = event.rawX + touchStartX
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
