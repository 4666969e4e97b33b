/*
 * Rotates the AR model node about the Y axis from a rotation gesture. onGestureDone applies the
 * gesture's angle to helper.modelNode, then attaches a RotateGestureListenerAdapter that reapplies
 * it when the gesture is cancelled or finished. Only the node's quaternion changes, and nothing
 * happens while the helper has no model node.
 */
package com.library.zomato.ordering.smartmenu

import com.library.zomato.ordering.smartmenu.gesture.BaseGestureRecognizer
import com.library.zomato.ordering.smartmenu.gesture.RotationGesture
import dev.romainguy.kotlin.math.Float3
import dev.romainguy.kotlin.math.Quaternion

class RotateGestureHandler(
    val helper: SmartMenuARViewHelper
) : BaseGestureRecognizer.GesturesListener<RotationGesture> {

    override fun onGestureDone(gesture: RotationGesture) {
        val rotateGesture = gesture
        applyRotation(rotateGesture)
        rotateGesture.listener = RotateGestureListenerAdapter(this)
    }

    fun applyRotation(gesture: RotationGesture) {
        val modeNode = helper.modelNode ?: return

        // The twist is right-multiplied onto the existing orientation, so it turns the model
        // around its own Y axis. With an identity current rotation (w = 1, x = y = z = 0), the
        // product below reduces to rotationChange itself.
        val currentRotation = modeNode.quaternion
        val rotationAxis = Float3(0f, 1f, 0f)
        // Negating the angle reverses the turn direction relative to the gesture's reported sign.
        val rotationAngle = -gesture.angle
        val rotationChange = Quaternion.fromAxisAngle(rotationAxis, rotationAngle)

        // Hamilton product: current rotation followed by the twist around the Y axis
        modeNode.quaternion = Quaternion(
            x = currentRotation.w * rotationChange.x + currentRotation.x
                    * rotationChange.w + currentRotation.y *
                    rotationChange.z - currentRotation.z *
                    rotationChange.y,
            y = currentRotation.w *
                    rotationChange.y - currentRotation.x *
                    rotationChange.z + currentRotation.y *
                    rotationChange.w + currentRotation.z *
                    rotationChange.x,
            z = currentRotation.w *
                    rotationChange.z + currentRotation.x *
                    rotationChange.y - currentRotation.y *
                    rotationChange.x + currentRotation.z *
                    rotationChange.w,
            w = currentRotation.w *
                    rotationChange.w - currentRotation.x *
                    rotationChange.x - currentRotation.y *
                    rotationChange.y - currentRotation.z *
                    rotationChange.z
        )
    }

}
