/*
 * Forwards the cancel and finish callbacks of a pinch gesture to ScaleGestureHandler.applyScale,
 * so the model's scale and the helper's haptic flags are updated at both ends.
 */
package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.smartmenu.gesture.Gesture
import com.library.zomato.ordering.smartmenu.gesture.PinchGesture

class ScaleGestureListenerAdapter(val handler: ScaleGestureHandler) : Gesture.GestureLifecycleListener<PinchGesture> {
    override fun onGestureCancelled(gesture: PinchGesture) {
        handler.applyScale(gesture as PinchGesture)
    }

    override fun onGestureFinished(gesture: PinchGesture) {
        handler.applyScale(gesture as PinchGesture)
    }
}
