package com.zomato.crystal.util

import com.application.zomato.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.MarkerData
import com.zomato.ui.lib.data.map.AerialPathData

class AerialMapUtils {

    var googleMap: GoogleMap? = null

    /**
     * The straight ground line between the path's ends; null without both ends or a map.
     */
    fun getStraightAerialPath(data: AerialPathData): Polyline? {
        val (source, dest) = endPoints(data) ?: return null
        return googleMap?.addPolyline(
            PolylineOptions().add(source, dest).width(8f).color(ResourceUtils.getColor(R.color.sushi_grey_300))
        )
    }

    /**
     * A dashed quadratic arc from source to destination, bent to one side of the straight line.
     */
    fun getCurvedAerialPath(data: AerialPathData): Polyline? {
        val (source, dest) = endPoints(data) ?: return null
        val dLat = dest.latitude - source.latitude
        val dLng = dest.longitude - source.longitude
        val controlLat = (source.latitude + dest.latitude) / 2 + dLng * CURVATURE
        val controlLng = (source.longitude + dest.longitude) / 2 - dLat * CURVATURE
        val points = (0..SEGMENTS).map { i ->
            val t = i.toDouble() / SEGMENTS
            val u = 1 - t
            LatLng(
                u * u * source.latitude + 2 * u * t * controlLat + t * t * dest.latitude,
                u * u * source.longitude + 2 * u * t * controlLng + t * t * dest.longitude
            )
        }
        return googleMap?.addPolyline(
            PolylineOptions().addAll(points).width(8f).color(ResourceUtils.getColor(R.color.sushi_black))
                .pattern(listOf(Dash(20f), Gap(12f)))
        )
    }

    // A rider is placed on the arc only once it has covered part of the path
    fun hasRiderProgress(progress: Double?): Boolean = progress != null && progress > 0

    /**
     * Moves the rider to the arc point matching its covered share of the path (0 to 1).
     */
    fun updateRiderPosition(riderData: MarkerData, points: ArrayList<ZLatLng>) {
        if (points.isEmpty()) return
        val progress = (riderData.getPathProgress() ?: 0.0).coerceIn(0.0, 1.0)
        val point = points[(progress * (points.size - 1)).toInt()]
        riderData.latitude = point.latitude
        riderData.longitude = point.longitude
    }

    private fun endPoints(data: AerialPathData): Pair<LatLng, LatLng>? {
        val source = data.source ?: return null
        val dest = data.destination ?: return null
        return LatLng(source.latitude ?: 0.0, source.longitude ?: 0.0) to
            LatLng(dest.latitude ?: 0.0, dest.longitude ?: 0.0)
    }

    /**
     * Empty companion; googleMap starts null, so callers must handle its absence.
     */
    companion object {
        private const val SEGMENTS = 100
        private const val CURVATURE = 0.25
    }

}
