package com.calvizo.calvizoCommonsKit.base.gms

import android.animation.ValueAnimator
import android.content.Context
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.zomato.commons.ZLatLng

/**
 * Draws a route as two polylines: the source holds the whole route and the target, drawn over it,
 * loses its leading points as the animator runs from 0 to 100 (MultiAnimatorUpdateListener kind 0).
 */
class MapOverlay(val context: Context) {

    lateinit var sourcePolyline: Polyline

    lateinit var targetPolyline: Polyline

    private var animator: ValueAnimator? = null

    /**
     * The line whose colour a colour animation drives (DotsAnimationUpdateListener kind 3). Guess:
     * the target line drawn over the route.
     */
    val shape: Polyline
        get() = targetPolyline

    fun addPolyline(googleMap: GoogleMap, routePath: List<ZLatLng>) {
        clear()
        val points = routePath.map { it.toLatLng() }
        sourcePolyline = googleMap.addPolyline(
            PolylineOptions().apply {
                addAll(points)
                width(8f)
                color(ContextCompat.getColor(context, R.color.sushi_grey_300))
            }
        )
        targetPolyline = googleMap.addPolyline(
            PolylineOptions().apply {
                addAll(points)
                width(8f)
                color(ContextCompat.getColor(context, R.color.sushi_blue_500))
            }
        )
        animator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener(MultiAnimatorUpdateListener(this@MapOverlay, 0))
            start()
        }
    }

    /**
     * Stops the animation and shows the whole route again on the target line.
     */
    fun reset() {
        animator?.cancel()
        animator = null
        if (::sourcePolyline.isInitialized && ::targetPolyline.isInitialized) {
            targetPolyline.points = sourcePolyline.points
        }
    }

    /**
     * Stops the animation and removes both lines from the map.
     */
    fun clear() {
        animator?.cancel()
        animator = null
        if (::sourcePolyline.isInitialized) sourcePolyline.remove()
        if (::targetPolyline.isInitialized) targetPolyline.remove()
    }
}
