/*
 * Per-frame listener that moves the rider marker along the fragment's route path, turning it,
 * repositioning it and trimming the remaining route. The fragment's segmentFractions give the
 * overall progress at which each routePath point is reached. An update counter on the fragment is
 * lowered by each finished or cancelled animation, and an animation seeing it above one cancels
 * itself. The heading is carried between frames in GeoPolylineUtils.threshold, and
 * GeoPolylineUtils.isAnimating blocks re-entry into the marker update.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.animation.ValueAnimator
import com.zomato.commons.ZLatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PathAnimationListener(
    val fragment: CrystalMapFragment,
    val lastPosition: ZLatLng?,
    val durationFactor: Int,
    val shouldUpdateCamera: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val mapFragment = fragment
        val latestLatLng = lastPosition
        val multiplier = durationFactor
        val updateRoute = shouldUpdateCamera
        // Once the fragment has left its activity, the animation is cancelled so no later frame
        // touches the map.
        if (mapFragment.activity == null) {
            animator.cancel()
            return
        }

        // Calculate the animation fraction (0 to 1)
        val fraction = animator.animatedFraction

        if (fraction == 1f) {
            // Animation is complete; reduce update count and reset if necessary
            mapFragment.updateCount--
            if (GeoPolylineUtils.enabled) {
                GeoPolylineUtils.enabled = false
            }
        } else if (mapFragment.updateCount > 1) {
            // Prevent concurrent updates
            mapFragment.updateCount = mapFragment.updateCount - 1
            if (GeoPolylineUtils.enabled) {
                GeoPolylineUtils.enabled = false
            }
            // After lowering the counter, this animation stops at once and never moves the marker.
            animator.cancel()
        } else {
            // Update last rider position
            mapFragment.lastRiderLatLng = latestLatLng

            // Find the route segment containing the current fraction
            val lastIndex = mapFragment.segmentFractions.size - 1

            // The first segment whose fraction range holds the current fraction wins, so a shared
            // boundary goes to the earlier segment. With fewer than two fractions, no segment is
            // found.
            for (i in 0 until lastIndex) {
                if (fraction >= mapFragment.segmentFractions[i] && fraction <= mapFragment.segmentFractions[i + 1]) {
                    val segmentDuration = mapFragment.segmentFractions[i + 1] - mapFragment.segmentFractions[i]
                    // Example: fractions 0.2 and 0.6 with a current fraction of 0.5 give a segment
                    // length of 0.4 and a progress of 0.75.
                    val segmentProgress = (fraction - mapFragment.segmentFractions[i]) / segmentDuration

                    // Calculate intermediate latitude and longitude
                    val lat = segmentProgress * mapFragment.routePath[i + 1].latitude +
                            (1 - segmentProgress) * mapFragment.routePath[i].latitude
                    val lng = segmentProgress * mapFragment.routePath[i + 1].longitude +
                            (1 - segmentProgress) * mapFragment.routePath[i].longitude
                    val currentLocation = ZLatLng(lat, lng)

                    // Calculate bearing (rotation) between points
                    val startBearing = (GeoPolylineUtils.threshold.toInt() % 360).toDouble()
                    var endBearing = (calculateBearing(mapFragment.routePath[i], mapFragment.routePath[i + 1]).toInt() % 360).toDouble()
                    // Headings within 10 degrees are replaced by their average, for example a
                    // start of 350 and an end of 356 give 353.
                    if (abs((endBearing - startBearing) % 360) < 10) {
                        endBearing = (startBearing + endBearing) / 2 % 360
                    }

                    // Adjust bearing for optimal rotation direction
                    val bearingDelta = startBearing - endBearing
                    // Example: a start of 350 and an end of 10 differ by 340, so the end becomes
                    // 370 and the turn runs 20 degrees forward.
                    if (abs(bearingDelta) > 180 && startBearing > endBearing) {
                        endBearing += 360
                    } else if (abs(bearingDelta) > 180 && startBearing < endBearing) {
                        endBearing -= 360
                    }

                    // Smooth rotation to the new bearing
                    val calculatedMultiplier = 0.2 * multiplier
                    // The turn window is 0.2 times the duration factor, capped at 1000; a factor
                    // of 100 gives 20.
                    val maxMarkerUpdateDistance = min(1000.0, calculatedMultiplier)
                    val limitedFraction = segmentProgress > (maxMarkerUpdateDistance / (segmentDuration * multiplier))
                    // This is the share of the turn window already covered, held at 1 past the
                    // window. With a window of 20, a segment length of 0.4 and a factor of 100, a
                    // progress of 0.25 gives 0.5 and a progress of 0.75 gives 1.
                    val limitedBearing = if (limitedFraction) 1.0 else segmentProgress * segmentDuration * multiplier / maxMarkerUpdateDistance

                    val newBearing = android.support.v4.media.d.b(
                        1.0,
                        limitedBearing,
                        startBearing,
                        endBearing * limitedBearing
                    )

                    // Smooth rotation update for the rider marker
                    if (!GeoPolylineUtils.isAnimating) {
                        GeoPolylineUtils.isAnimating = true
                        // Adding 360 brings an unwrapped heading back into the range 0 to 359: -20
                        // becomes 340, and 370 becomes 10.
                        val rotation = (newBearing + 360).toInt() % 360
                        val newRotation = rotation.toFloat()
                        if (newRotation != mapFragment.cachedHeading) {
                            mapFragment.cachedHeading = newRotation
                            mapFragment.riderMarker?.rotation = newRotation

                            // Update info window anchor
                            val adjustedRotation = -newRotation * PI / 180
                            // The anchor follows the heading around the marker box: 0 degrees
                            // gives top centre (0.5, 0) and 90 degrees gives left centre (0, 0.5).
                            val anchorX = 0.5 + 0.5 * sin(adjustedRotation)
                            val anchorY = 0.5 - 0.5 * cos(adjustedRotation)
                            if (mapFragment.tagData != null) {
                                mapFragment.riderMarker?.setInfoWindowAnchor(anchorX.toFloat(), anchorY.toFloat())
                            }
                        }
                        // The next frame starts its turn from this heading, whether or not the
                        // marker was rotated.
                        GeoPolylineUtils.threshold = rotation.toDouble()

                        // Move rider marker to the new location
                        if ((lat != 0.0 || lng != 0.0) && currentLocation.toLatLng() != mapFragment.lastRiderPosition) {
                            val riderPosition = currentLocation.toLatLng()
                            mapFragment.lastRiderPosition = riderPosition
                            mapFragment.riderMarker?.position = riderPosition
                            mapFragment.riderInfoMarker?.position = riderPosition
                        }

                        // Update intermediate path coordinates
                        val path = ArrayList<ZLatLng>()
                        path.add(currentLocation)
                        for (pathIndex in i + 1 until mapFragment.routePath.size) {
                            path.add(mapFragment.routePath[pathIndex])
                        }

                        mapFragment.riderMarker?.setAnchor(.5f, .5f)

                        // Update the remaining route polyline if necessary
                        if (updateRoute) {
                            // The marker position, or 0,0 when there is no marker, is passed with
                            // routePoints to splitPathAtNearestPoint, and the result becomes the
                            // route polyline.
                            val riderLatLng = mapFragment.riderMarker?.position?.let {
                                ZLatLng(it)
                            } ?: ZLatLng(0.0, 0.0)
                            mapFragment.updateRoutePolyline(
                                GeoPolylineUtils.splitPathAtNearestPoint(
                                    riderLatLng, mapFragment.routePoints, true
                                )
                            )
                        }
                        GeoPolylineUtils.isAnimating = false
                    }

                    break
                }
            }
        }
    }

    // Bearing in degrees from begin to end, or -1 if it cannot be determined
    private fun calculateBearing(begin: ZLatLng, end: ZLatLng): Float {
        // The bearing comes from the quadrant of end relative to begin, using atan of the
        // longitude difference over the latitude difference. For example, 1 north and 1 east gives
        // 45, and 1 south and 1 east gives 135.
        val latDiff = abs(begin.latitude - end.latitude)
        val lngDiff = abs(begin.longitude - end.longitude)
        return if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            Math.toDegrees(atan(lngDiff / latDiff)).toFloat()
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            (90 - Math.toDegrees(atan(lngDiff / latDiff)) + 90).toFloat()
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            (Math.toDegrees(atan(lngDiff / latDiff)) + 180).toFloat()
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            (90 - Math.toDegrees(atan(lngDiff / latDiff)) + 270).toFloat()
        } else {
            -1f
        }
    }
}
