package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.smartmenu.gesture.BaseGesture
import com.library.zomato.ordering.smartmenu.gesture.TwistGesture

/**
 * Routes each twist event after the start to the same rotation logic.
 */
class RotateGestureListenerAdapter(val handler: RotateGestureHandler) : BaseGesture.OnGestureEventListener {
    override fun onGestureProgress(gesture: BaseGesture) {
        handler.applyRotation(gesture as TwistGesture)
    }

    override fun onGestureEnd(gesture: BaseGesture) {
        handler.applyRotation(gesture as TwistGesture)
    }
}
