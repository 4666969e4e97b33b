/*
 * Touch listener that casts its receiver to a map view and its argument to a touch listener. It
 * makes the view's drag parent visible, then forwards the event.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.view.MotionEvent
import android.view.View

class TypedCallbackWrapper(
    val kind: Int,
    val receiver: Any,
    val argument: Any
) : MapTouchWrapper.OnMapTouchListener {
    override fun onMapTouch(event: MotionEvent?) {
        val mapView = receiver as CrystalMapView
        val listener = argument as MapTouchWrapper.OnMapTouchListener
        mapView.binding.flDragParent.visibility = View.VISIBLE
        listener.onMapTouch(event)
    }
}
