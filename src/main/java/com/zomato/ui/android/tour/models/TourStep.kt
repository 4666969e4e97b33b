/*
 * Holds one tour step: the target to highlight, its title and subtitle, an integer position, and
 * an optional eraser type and radius.
 */
package com.zomato.ui.android.tour.models

import com.zomato.ui.android.tour.target.Target2

class TourStep(
    var target: Target2,
    var title: String,
    var subtitle: String,
    var position: Int,
    var eraserType: EraserType? = EraserType.DECIDE,
    var radius: Float? = 0.0f
)
