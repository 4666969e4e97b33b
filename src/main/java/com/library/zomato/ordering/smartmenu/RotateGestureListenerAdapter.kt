/*
 * Routes the cancel and finish callbacks of a rotation gesture back to
 * RotateGestureHandler.applyRotation, so both ends of the gesture reapply its angle to the model.
 */
package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.smartmenu.gesture.Gesture
import com.library.zomato.ordering.smartmenu.gesture.RotationGesture

class RotateGestureListenerAdapter(val handler: RotateGestureHandler) : Gesture.GestureLifecycleListener<RotationGesture> {
    override fun onGestureCancelled(gesture: RotationGesture) {
        handler.applyRotation(gesture)
    }

    override fun onGestureFinished(gesture: RotationGesture) {
        handler.applyRotation(gesture)
    }
}
