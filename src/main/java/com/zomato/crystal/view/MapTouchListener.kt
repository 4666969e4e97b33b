/*
 * Wraps another touch listener so that every map touch first makes the reset button visible and
 * then passes the event on unchanged.
 */
package com.zomato.crystal.view

import android.view.MotionEvent
import android.view.View
import com.zomato.crystal.view.TouchInterceptLayout.TouchEventListener

class MapTouchListener(val mapView: CrystalMapView, val listener: TouchEventListener) : TouchEventListener {
    override fun onTouchEvent(event: MotionEvent?) {
        mapView.resetButton.visibility = View.VISIBLE
        listener.onTouchEvent(event)
    }
}
