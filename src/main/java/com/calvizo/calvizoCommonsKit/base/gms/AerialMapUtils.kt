package com.calvizo.calvizoCommonsKit.base.gms

import android.graphics.Point
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.MapPathData
import com.calvizo.calvizoCommonsKit.base.data.PathType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.map.AerialPathData

/**
 * Holds the map shared with the companion; it stays null until something assigns it.
 * Draws the aerial path: a straight shadow on the ground and a curved track above it. The track is
 * bent in screen space, so it is rebuilt when the camera settles to keep its shape on screen.
 */
class AerialMapUtils {
    var map: GoogleMap? = null

    private var trackData: AerialPathData? = null
    private var trackPolyline: Polyline? = null

    fun getShadowAerialPolyline(data: AerialPathData): Polyline? {
        val points = endPoints(data) ?: return null
        return map?.addPolyline(
            PolylineOptions().apply {
                addAll(points.toList())
                width(8f)
                color(ResourceUtils.getColor(R.color.sushi_grey_300))
            }
        )
    }

    fun getTrackAerialPolyline(data: AerialPathData): Polyline? {
        val googleMap = map ?: return null
        val (source, dest) = endPoints(data) ?: return null
        return googleMap.addPolyline(
            PolylineOptions().apply {
                addAll(curvePoints(googleMap, source, dest))
                width(8f)
                color(ResourceUtils.getColor(R.color.sushi_black))
                pattern(listOf(Dash(20f), Gap(12f)))
            }
        ).also {
            trackData = data
            trackPolyline = it
        }
    }

    /** Rebuilds the kept track for the camera the map has settled on; only aerial paths have one. */
    fun updateByCameraPosition(googleMap: GoogleMap, pathData: MapPathData?) {
        if (pathData?.type != PathType.AERIAL) return
        val polyline = trackPolyline ?: return
        val (source, dest) = trackData?.let { endPoints(it) } ?: return
        polyline.points = curvePoints(googleMap, source, dest)
    }

    private fun endPoints(data: AerialPathData): Pair<LatLng, LatLng>? {
        val source = data.source ?: return null
        val dest = data.destination ?: return null
        return LatLng(source.latitude ?: 0.0, source.longitude ?: 0.0) to
            LatLng(dest.latitude ?: 0.0, dest.longitude ?: 0.0)
    }

    /** A quadratic curve from source to dest whose peak sits a quarter of their screen distance off the line. */
    private fun curvePoints(googleMap: GoogleMap, source: LatLng, dest: LatLng): List<LatLng> {
        val projection = googleMap.projection
        val a = projection.toScreenLocation(source)
        val b = projection.toScreenLocation(dest)
        val dx = (b.x - a.x).toDouble()
        val dy = (b.y - a.y).toDouble()
        // The control point is pushed off the middle along the normal, to the upper side of the line.
        val sign = if (dx >= 0) 1 else -1
        val cx = (a.x + b.x) / 2.0 + sign * dy * CURVATURE * 2
        val cy = (a.y + b.y) / 2.0 - sign * dx * CURVATURE * 2
        return (0..SEGMENTS).map { i ->
            val t = i.toDouble() / SEGMENTS
            val u = 1 - t
            val x = u * u * a.x + 2 * u * t * cx + t * t * b.x
            val y = u * u * a.y + 2 * u * t * cy + t * t * b.y
            when (i) {
                0 -> source
                SEGMENTS -> dest
                else -> projection.fromScreenLocation(Point(x.toInt(), y.toInt()))
            }
        }
    }

    companion object {
        private const val SEGMENTS = 100
        private const val CURVATURE = 0.25
    }
}
