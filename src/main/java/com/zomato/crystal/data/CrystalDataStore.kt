package com.zomato.crystal.data

import android.graphics.drawable.GradientDrawable
import com.google.android.gms.maps.model.Polyline

/**
 * Holds what the crystal animators update frame by frame: the route polyline whose points are
 * trimmed, the polyline that is drawn from the trimmed points, and the background whose colour
 * is animated.
 */
class CrystalDataStore(
    val polyline: Polyline,
    val animatedPolyline: Polyline,
    val background: GradientDrawable
)
