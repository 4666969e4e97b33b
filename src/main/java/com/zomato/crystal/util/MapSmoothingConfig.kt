package com.zomato.crystal.util

import com.zomato.commons.ZLatLng

import com.google.maps.android.PolyUtil
import kotlin.math.abs
import kotlin.math.atan

/**
 * Process-wide singleton: every reader and writer shares these mutable values, and nothing here
 * synchronises access.
 */
object MapSmoothingConfig {
    // Smoothing configuration, adjustable at runtime
    var smoothingFactor: Double = 0.5
    var minAnimationDuration: Int = 1000
    var maxAnimationDuration: Int = 30000
    var maxPingInterval: Int = 60000

    var lastAnimationDuration: Int = 1000
    var DISTANCE_THRESHOLD: Double = 0.0

    var isTracking: Boolean = false
        set(value) { field = value }

    var lastPingTime: Long = 0L
        set(value) { field = value }

    var startTimeMillis: Long = System.currentTimeMillis()
        set(value) { field = value }

    // Behavior toggles (mutable at runtime)
    var isSnappingEnabled: Boolean = true
        set(value) { field = value }

    var shouldSmoothen: Boolean = true
        set(value) { field = value }

    var timeSinceLastPing: Long = 0L
    var shouldResetPath: Boolean = false
    var isMarkerAnimating: Boolean = false
    var isMarkerUpdateInProgress: Boolean = false
    var lastRotation: Float = 0f

    /**
     * Projects the given [test] point onto the segment defined by [begin]-[end].
     * Returns the closest point on the segment. If projection lies outside the
     * segment, clamps to [begin] or [end] as appropriate.
     *
     * Treats the coordinates in radians as a flat plane, which is suitable for
     * short segments in map contexts.
     */
    fun nearestPointOnSegment(test: ZLatLng, begin: ZLatLng, end: ZLatLng): ZLatLng {
        // If degenerate segment, return begin
        if (begin == end) return begin

        val latR = Math.toRadians(test.latitude)
        val lonR = Math.toRadians(test.longitude)
        val lat1R = Math.toRadians(begin.latitude)
        val lon1R = Math.toRadians(begin.longitude)
        val lat2R = Math.toRadians(end.latitude)
        val lon2R = Math.toRadians(end.longitude)

        val x = (lonR - lon1R)
        val y = (latR - lat1R)
        val dx = (lon2R - lon1R)
        val dy = (lat2R - lat1R)

        // Projection parameter t of point onto the line through A->B
        val denom = dx * dx + dy * dy
        // t comes out the same in radians or degrees, because toRadians only scales every term.
        // Example: test (0.5, 0.5) against (0, 0)-(0, 1) gives t = 0.5 and returns (0, 0.5).
        val t = (x * dx + y * dy) / denom

        // Clamping keeps the result on the segment rather than on the infinite line through it.
        if (t <= 0.0) return begin
        if (t >= 1.0) return end

        // Linear interpolation back to geographic coordinates
        val lat = begin.latitude + t * (end.latitude - begin.latitude)
        val lon = begin.longitude + t * (end.longitude - begin.longitude)
        return ZLatLng(lat, lon)
    }

    /**
     * Returns the nearest point on the [route] to the given [test] point.
     * If [route] is null or has <2 points, returns [test] itself.
     */
    fun snapToPath(test: ZLatLng, route: List<ZLatLng>?): ZLatLng {
        if (route == null) return test
        var bestPoint: ZLatLng? = null
        // -1 marks that no segment has been seen yet. Only a strictly smaller c.H value replaces
        // the best, so ties keep the earlier segment.
        var bestDist = -1.0
        var i = 0
        // Routes with fewer than two points run no iterations and fall back to test.
        val size = route.size - 1
        while (i < size) {
            val begin = route[i]
            val end = route[i + 1]
            val st = PolyUtil.distanceToLine(test.toLatLng(), begin.toLatLng(), end.toLatLng())
            if (bestDist == -1.0 || st < bestDist) {
                bestDist = st
                bestPoint = nearestPointOnSegment(test, begin, end)
            }
            i++
        }
        return bestPoint ?: test
    }

    /**
     * Splits the [route] at the point nearest to [test]. If [nearesttostart] is
     * true, the nearest point comes first, followed by the rest of the route;
     * otherwise the route up to the nearest segment is followed by the nearest point.
     * If [route] is null, returns a list with only [test].
     */
    fun slicePath(test: ZLatLng, route: List<ZLatLng>?, nearesttostart: Boolean): java.util.ArrayList<ZLatLng> {
        val result = java.util.ArrayList<ZLatLng>()
        if (route == null) {
            result.add(test)
            return result
        }

        var nearest: ZLatLng? = null
        var bestIdx = 0
        var bestDist = -1.0
        var i = 0
        val size = route.size - 1
        while (i < size) {
            val begin = route[i]
            val end = route[i + 1]
            val st = PolyUtil.distanceToLine(test.toLatLng(), begin.toLatLng(), end.toLatLng())
            if (bestDist == -1.0 || st < bestDist) {
                nearest = nearestPointOnSegment(test, begin, end)
                bestDist = st
                // bestIdx is the index of the nearest segment's start point.
                bestIdx = i
            }
            i++
        }

        // Example: for route r0..r3 with the nearest point p on segment r1-r2, this branch gives
        // [p, r2, r3] and the other gives [r0, r1, p].
        if (nearesttostart) {
            val firstIndex = bestIdx + 1
            result.add(nearest ?: test)
            val list = route
            if (!list.isEmpty()) {
                var idx = firstIndex
                val n = list.size
                while (idx < n) {
                    result.add(list[idx])
                    idx++
                }
            }
        } else {
            // With a one-point route no segment is found and bestIdx stays 0, so this yields [r0,
            // test], while the other branch yields [test].
            if (!route.isEmpty() && bestIdx >= 0) {
                var idx = 0
                while (idx <= bestIdx) {
                    result.add(route[idx])
                    idx++
                }
            }
            result.add(nearest ?: test)
        }
        return result
    }

    /**
     * Bearing in degrees clockwise from north, treating latitude and longitude as a flat grid. For
     * example, (0, 0) to (1, 1) gives 45 and (0, 0) to (-1, 1) gives 135.
     */
    fun getBearing(begin: ZLatLng, end: ZLatLng): Float {
        var returnValue = -1f
        val lat1 = begin.latitude
        val lon1 = begin.longitude
        val lat2 = end.latitude
        val lon2 = end.longitude
        val latDiff: Double = abs((lat1 - lat2))
        val lonDiff: Double = abs((lon1 - lon2))

        // Each branch picks the quadrant, and atan gives the angle off the north-south axis. With
        // equal latitudes and lon1 < lon2, atan of infinity gives 90.
        if (lat1 < lat2 && lon1 < lon2) {
            returnValue = Math.toDegrees(atan(lonDiff / latDiff)).toFloat()
        } else if (lat1 >= lat2 && lon1 < lon2) {
            returnValue =
                (90 - Math.toDegrees(atan(lonDiff / latDiff)) + 90).toFloat()
        } else if (lat1 >= lat2 && lon1 >= lon2) {
            returnValue = (Math.toDegrees(atan(lonDiff / latDiff)) + 180).toFloat()
        } else if (lat1 < lat2 && lon1 >= lon2) {
            returnValue = (90 - Math.toDegrees(atan(lonDiff / latDiff)) + 270).toFloat()
        }

        // The four branches cover every non-NaN input, so -1 is returned only when a coordinate is
        // NaN.
        return returnValue
    }

    fun Double.toRadians(): Double = this * Math.PI / 180.0
}
