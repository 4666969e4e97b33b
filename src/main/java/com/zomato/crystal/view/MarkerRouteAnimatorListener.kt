/*
 * Per-frame listener that moves a map fragment's rider marker along interpolatedPath toward
 * toLatLng, rotating it smoothly and optionally redrawing the remaining route. The animated
 * fraction is mapped onto the cumulative fractions in segmentDistances to pick a path segment and
 * interpolate inside it. State is shared with the fragment and with MapSmoothingConfig:
 * animationCount makes any older animator cancel itself while a newer one is pending. The flags
 * isMarkerAnimating and isMarkerUpdateInProgress guard concurrent marker updates, and lastRotation
 * carries the heading between frames.
 */
package com.zomato.crystal.view

import android.animation.ValueAnimator
import com.zomato.commons.ZLatLng
import com.zomato.crystal.util.MapSmoothingConfig
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class MarkerRouteAnimatorListener(
    private val mapFragment: CrystalMapFragment,
    private val id: String?,
    private val toLatLng: ZLatLng?,
    private val durationInMs: Int,
    private val updateCamera: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // A detached fragment ends the animation: a ping is reported with the rider's latitude,
        // longitude and "view_destroyed", and the animator is cancelled.
        if (mapFragment.activity == null) {
            val riderLatLng = mapFragment.riderData?.latitude
            val updateSource = mapFragment.riderData?.longitude
            mapFragment.reportPing(id, riderLatLng, updateSource, "view_destroyed")
            animator.cancel()
            return
        }

        val v = animator.animatedFraction

        // The finished frame only decrements the count; when more than one animation is counted,
        // this older one decrements, cancels and never moves the marker.
        if (v == 1f) {
            mapFragment.animationCount--
            if (MapSmoothingConfig.isMarkerAnimating) {
                MapSmoothingConfig.isMarkerAnimating = false
            }
            return
        } else if (mapFragment.animationCount > 1) {
            mapFragment.animationCount = mapFragment.animationCount - 1

            if (MapSmoothingConfig.isMarkerAnimating) {
                MapSmoothingConfig.isMarkerAnimating = false
            }
            animator.cancel()
            return
        }

        mapFragment.currentRiderLatLng = toLatLng

        // Finds the segment holding v. With distances [0, 0.4, 1] and v = 0.7, i = 1, delta 0.6
        // and fraction 0.5, so the marker lands midway between points 1 and 2. The path needs at
        // least as many points as segmentDistances.
        for (i in 0 until (mapFragment.segmentDistances.size - 1)) {
            if (v >= mapFragment.segmentDistances[i] && v <= mapFragment.segmentDistances[i + 1]) {
                val segmentDelta = mapFragment.segmentDistances[i + 1] - mapFragment.segmentDistances[i]
                val segmentSectionFraction =
                    (v - mapFragment.segmentDistances[i]) / segmentDelta

                val newLng =
                    mapFragment.interpolatedPath[i + 1].longitude * segmentSectionFraction + mapFragment.interpolatedPath[i].longitude * (1.0 - segmentSectionFraction)
                val newLat =
                    mapFragment.interpolatedPath[i + 1].latitude * segmentSectionFraction + mapFragment.interpolatedPath[i].latitude * (1.0 - segmentSectionFraction)
                val newMarkerLatLng = ZLatLng(newLat, newLng)
                val oldRot = (MapSmoothingConfig.lastRotation.toInt() % TOTAL_DEGREES).toDouble()
                val newRot = (MapSmoothingConfig.getBearing(
                    mapFragment.interpolatedPath[i],
                    mapFragment.interpolatedPath[i + 1]
                ).toInt() % TOTAL_DEGREES).toDouble()
                var rotBy = newRot

                // Headings under 10 degrees apart are averaged to damp jitter: old 90 and new 96
                // give 93.
                if (abs(newRot - oldRot) % TOTAL_DEGREES < 10.0) {
                    rotBy = rotBy.plus(oldRot).div(2) % TOTAL_DEGREES
                }

                // Take the shorter way round when the turn crosses 0/360 degrees
                if (abs(oldRot - rotBy) > 180.0 && oldRot > rotBy) {
                    // This equals 360 + rotBy: old 350 and target 10 give 370, a 20-degree turn
                    // rather than -340. The next branch maps old 10 and target 350 to -10.
                    rotBy = TOTAL_DEGREES - oldRot + rotBy + oldRot
                } else if (abs(oldRot - rotBy) > 180.0 && oldRot < rotBy) {
                    rotBy = -(TOTAL_DEGREES - rotBy)
                }

                var scaleFactor: Double
                // durationInMs is used unchanged here, so apicallDelta is min(1000, 20% of the
                // duration in ms).
                val totalDurationInSeconds = durationInMs.toDouble()
                val apicallDelta = min(
                    1000.0,
                    totalDurationInSeconds * 0.2
                )

                val currentTravelled = segmentDelta * segmentSectionFraction * totalDurationInSeconds

                // The test is the same as currentTravelled > apicallDelta. With a 3000 ms
                // duration, apicallDelta is 600; segmentDelta 0.5 and fraction 0.2 travel 300, so
                // scale is 0.5, and the rotation eases in over the first 600 ms of each segment.
                if (segmentSectionFraction > (apicallDelta / (segmentDelta * totalDurationInSeconds))
                ) {
                    scaleFactor = 1.0
                } else {
                    scaleFactor = currentTravelled / apicallDelta
                }

                val smoothRotation = android.support.v4.media.d.b(
                    1.0,
                    scaleFactor,
                    oldRot,
                    rotBy * scaleFactor
                )

                // Frames that arrive while another update holds the shared flag skip all marker
                // changes but still end the loop.
                if (!MapSmoothingConfig.isMarkerUpdateInProgress) {
                    MapSmoothingConfig.isMarkerUpdateInProgress = true
                    // Adding 360 lifts small negatives before the modulo: -10 becomes 350.
                    val newBearingValue = ((TOTAL_DEGREES + smoothRotation).toInt() % TOTAL_DEGREES).toFloat()
                    if (newBearingValue != mapFragment.lastBearing) {
                        mapFragment.lastBearing = newBearingValue
                        mapFragment.riderMarker?.rotation = newBearingValue

                        newBearingValue.let {
                            val currentBearing = -it * Math.PI / 180
                            // The info-window anchor circles the marker centre with the heading:
                            // bearing 0 gives (0.5, 0) and bearing 90 gives (0, 0.5). It is set
                            // only when riderTag exists.
                            val top = 0.5 * sin(currentBearing) + 0.5
                            val left = -(0.5 * cos(currentBearing) - 0.5)
                            if (mapFragment.riderTag != null) {
                                mapFragment.riderMarker?.setInfoWindowAnchor(top.toFloat(), left.toFloat())
                            }
                        }
                    }
                    // lastRotation is updated even when the rounded bearing did not change, so the
                    // next frame eases from here.
                    MapSmoothingConfig.lastRotation = ((TOTAL_DEGREES + smoothRotation).toInt() % TOTAL_DEGREES).toFloat()

                    // Update rider marker
                    if ((newMarkerLatLng.latitude != 0.0 || newMarkerLatLng.longitude != 0.0) && newMarkerLatLng.toLatLng() != mapFragment.lastRiderLatLng) {
                        newMarkerLatLng.toLatLng().let {
                            mapFragment.lastRiderLatLng = it
                            mapFragment.riderMarker?.position = it
                        }
                        mapFragment.riderInfoMarker?.position = mapFragment.lastRiderLatLng!!
                    }

                    val pointsToDraw = ArrayList<ZLatLng>()
                    pointsToDraw.add(newMarkerLatLng)
                    for (j in i + 1 until mapFragment.interpolatedPath.size) {
                        pointsToDraw.add(mapFragment.interpolatedPath[j])
                    }

                    mapFragment.riderMarker?.setAnchor(0.5f, 0.5f)

                    // The route is redrawn from the marker's current position over routePoints,
                    // using (0, 0) when the marker is null.
                    if (updateCamera) {
                        mapFragment.drawRoute(
                            MapSmoothingConfig.slicePath(
                                mapFragment.riderMarker?.position?.let { ZLatLng(it) } ?: ZLatLng(
                                    0.0,
                                    0.0
                                ), mapFragment.routePoints, true
                            )
                        )
                    }
                    MapSmoothingConfig.isMarkerUpdateInProgress = false
                }
                // Only the first matching segment is used, so a v on a boundary belongs to the
                // earlier segment.
                break
            }
        }
    }

    companion object {
        private const val TOTAL_DEGREES = 360
    }
}
