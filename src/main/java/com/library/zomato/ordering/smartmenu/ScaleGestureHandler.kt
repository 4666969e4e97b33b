/*
 * Scales the AR model node uniformly from a pinch gesture, clamped to a range tied to the helper's
 * zoom level. onGestureDone applies the pinch, then attaches a ScaleGestureListenerAdapter that
 * reapplies it on cancel or finish. Each call also updates shared flags on the helper.
 */
package com.library.zomato.ordering.smartmenu

import android.util.TypedValue
import com.library.zomato.ordering.smartmenu.gesture.BaseGestureRecognizer
import com.library.zomato.ordering.smartmenu.gesture.PinchGesture
import dev.romainguy.kotlin.math.Float3

class ScaleGestureHandler(
    val helper: SmartMenuARViewHelper
) : BaseGestureRecognizer.GesturesListener<PinchGesture> {

    override fun onGestureDone(gesture: PinchGesture) {
        val scaleGesture = gesture as PinchGesture
        applyScale(scaleGesture)
        scaleGesture.listener = ScaleGestureListenerAdapter(this)
    }

    fun applyScale(gesture: PinchGesture) {
        val modeNode = helper.modelNode ?: return

        // Span change measured in inches, turned into a relative scale factor
        val deltaScale = 1f + gesture.distanceDelta / TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_IN, 1f, gesture.pointersUtility.displayMetrics
        )

        // All three axes take the x scale times the factor. For example, a factor of 1.5 on x =
        // 0.8 gives 1.2 everywhere before clamping.
        val newScale = Float3(deltaScale * (helper.modelNode?.scale?.x ?: 1f))
        val min = modeNode.l * helper.currentZoomLevel
        val max = modeNode.m * helper.currentZoomLevel

        modeNode.scale = Float3(
            x = when {
                newScale.x < min -> min
                newScale.x > max -> max
                else -> newScale.x
            },
            y = when {
                newScale.y < min -> min
                newScale.y > max -> max
                else -> newScale.y
            },
            z = when {
                newScale.z < min -> min
                newScale.z > max -> max
                else -> newScale.z
            }
        )

        // Passing 110 or 90 times the zoom level records which side the zoom went to. The two
        // flags then differ until the tick below fires.
        if (helper.zoomPercentage >= (110 * helper.currentZoomLevel)) {
            helper.cachedFlagA = true
            helper.cachedFlagB = false
        }

        if (helper.zoomPercentage <= (90 * helper.currentZoomLevel)) {
            helper.cachedFlagB = true
            helper.cachedFlagA = false
        }

        // Haptic tick when the model passes through its original size
        if (helper.cachedFlagB != helper.cachedFlagA && (modeNode.scale.x * 100).toInt() == (100 * helper.currentZoomLevel).toInt()) {
            // Clearing both flags to null makes them equal again, so the tick fires once per trip
            // past a threshold. At zoom level 1, a scale of 1.004 truncates to 100 and matches.
            helper.sceneView.performHapticFeedback(
                android.view.HapticFeedbackConstants.VIRTUAL_KEY
            )
            helper.cachedFlagB = null
            helper.cachedFlagA = null
        }

    }
}
