/*
 * For type 0, puts the emitted NitroOverlayData, which may be null, into the activity's overlay
 * view when that view is a NitroOverlay. For any other type it dismisses the bottom sheet and
 * ignores the value.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay

class ValueObserver(val activity: FullScreenVideoPlayer1Activity, val type: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException for a non-null value of any other type.
                val overlayData = data as NitroOverlayData?
                activity.binding?.overlay.let { overlayView ->
                    (overlayView as? NitroOverlay)?.setItem(overlayData)
                }
            }
            else -> {
                activity.dismissBottomSheet()
            }
        }
    }
}
