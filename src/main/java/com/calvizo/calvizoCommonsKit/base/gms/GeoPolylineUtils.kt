/*
 * Snaps a location onto a path of ZLatLng points. Each consecutive pair of points is a segment.
 * The segment that PolyUtil.distanceToLine finds closest wins, and closestPointOnSegment gives the
 * point on it. splitPathAtNearestPoint also cuts the path at that point. The var fields are shared
 * mutable state on the singleton.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import com.zomato.commons.ZLatLng

object GeoPolylineUtils {

    @JvmField
    var smoothingFactor: Double = 0.5

    @JvmField
    var minIntervalMillis: Int = 1000

    @JvmField
    var maxDelayMillis: Int = 30000

    @JvmField
    var idleTimeoutMillis: Int = 60000

    @JvmField
    var lastUpdateMillis: Long = 0L

    /** Time between the last two rider pings, in milliseconds. */
    @JvmField
    var elapsedSinceLastSnap: Long = 0L
    @JvmField
    var isAnimating = false

    @JvmField
    var enabled = true

    @JvmField
    var threshold = 0.0
    @JvmField
    var stepMillis = 1000
    /**
     * Set once, when the object is first initialized, and not refreshed on later calls.
     */
    @JvmField
    var startTimeMillis = System.currentTimeMillis()

    @JvmStatic
    fun closestPointOnSegment(p: ZLatLng, a: ZLatLng, b: ZLatLng): ZLatLng {
        // Identical endpoints return a at once, which also keeps the denominator below from being
        // zero.
        if (a == b) return a
        val px = p.latitude
        val py = p.longitude
        val ax = a.latitude
        val ay = a.longitude
        val bx = b.latitude
        val by = b.longitude

        val pxRad = Math.toRadians(px)
        val pyRad = Math.toRadians(py)
        val axRad = Math.toRadians(ax)
        val ayRad = Math.toRadians(ay)
        val bxRad = Math.toRadians(bx)
        val byRad = Math.toRadians(by)

        val dx = bxRad - axRad
        val dy = byRad - ayRad
        val num = android.support.v4.media.d.b(pyRad, ayRad, dy, (pxRad - axRad) * dx)
        val den = dx * dx + dy * dy
        var t = num / den

        // A t at or below 0 returns a, and at or above 1 returns b, so the result never lies past
        // either end; between them a new point is built from t.
        return when {
            t <= 0.0 -> a
            t >= 1.0 -> b
            else -> ZLatLng(
                android.support.v4.media.d.b(bx, ax, t, ax),
                android.support.v4.media.d.b(by, ay, t, ay)
            )
        }
    }

    @JvmStatic
    fun nearestPointOnPath(test: ZLatLng, polyline: List<ZLatLng>?): ZLatLng {
        // A null path, or one with fewer than two points (the loop then never runs), returns test
        // unchanged.
        if (polyline == null) return test
        var best = test
        // -1 marks that no segment has been measured yet; the strict comparison keeps the earliest
        // segment when distances tie.
        var bestDist = -1.0
        for (i in 0 until polyline.size - 1) {
            val a = polyline[i]
            val b = polyline[i + 1]
            val c = closestPointOnSegment(test, a, b)
            val dist = com.google.maps.android.PolyUtil.distanceToLine(test.toLatLng(), a.toLatLng(), b.toLatLng())
            if (bestDist == -1.0 || dist < bestDist) {
                bestDist = dist
                best = c
            }
        }
        return best
    }

    /**
     * Splits the path at the point nearest to [test]; returns the part before it
     * or, when [takeEndPart] is set, the part after it.
     */
    @JvmStatic
    fun splitPathAtNearestPoint(
        test: ZLatLng,
        polyline: List<ZLatLng>?,
        takeEndPart : Boolean
    ): ArrayList<ZLatLng> {

        val result = ArrayList<ZLatLng>()
        // A null path yields a one-element list holding test; an empty path ends the same way,
        // since bestPoint stays test and the isEmpty checks skip the vertex copies.
        if (polyline == null) {
            return ArrayList<ZLatLng>().apply { this.add(test) }
        }
        var bestPoint = test
        var bestDist = -1.0
        var bestIndex = 0

        for (i in 0 until polyline.size - 1) {
            val a = polyline[i]
            val b = polyline[i + 1]

            val projected = closestPointOnSegment(test, a, b)
            val dist = com.google.maps.android.PolyUtil.distanceToLine(test.toLatLng(), a.toLatLng(), b.toLatLng())

            if (bestDist == -1.0 || dist < bestDist) {
                bestDist = dist
                bestPoint = projected
                bestIndex = i
            }
        }

        // Example: for points P0..P3 with nearest segment P1–P2 (bestIndex 1), the start part is
        // P0, P1, projection and the end part is projection, P2, P3.
        if(!takeEndPart) {
            if(!polyline.isEmpty()) {
                for (idx in 0.. bestIndex) result.add(polyline[idx])
            }

            result.add(bestPoint)
        } else {
            result.add(bestPoint)
            if(!polyline.isEmpty()) {
                for (idx in bestIndex + 1 until polyline.size) result.add(
                    polyline[idx]
                )
            }
        }
        return result
    }
}
