package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.smartmenu.gesture.BaseGesture
import com.library.zomato.ordering.smartmenu.gesture.PinchGesture

/**
 * Feeds every progress and end event of a pinch back into the same scale logic used at its start.
 */
class ScaleGestureListenerAdapter(val handler: ScaleGestureHandler) : BaseGesture.OnGestureEventListener {
    override fun onGestureProgress(gesture: BaseGesture) {
        handler.applyScale(gesture as PinchGesture)
    }

    override fun onGestureEnd(gesture: BaseGesture) {
        handler.applyScale(gesture as PinchGesture)
    }
}
