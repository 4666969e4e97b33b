/*
 * Ignores the emitted value. For type 0 it sets the activity's player view to zoom resize mode,
 * and for any other type it removes the bottom sheet.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

class StateObserver(val activity: FullScreenVideoPlayer1Activity, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                activity.binding?.layoutVideoBaseIncludeId?.playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            }
            else -> activity.removeBottomSheet()
        }
    }

}
