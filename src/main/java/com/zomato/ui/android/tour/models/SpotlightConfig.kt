/*
 * Bundles the look and timing of a spotlight tour: colours, text sizes, stroke, circle radius and
 * fade durations, each with a default taken from app resources through ResourceUtils.
 */
package com.zomato.ui.android.tour.models

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * Default arguments are evaluated in order when the object is built, so durations scale with the
 * animFactor passed in; with animFactor 2, introFadeDuration is 700, baseFadeDuration 400 and
 * skipButtonFadeAnimDuration 100*2+400 = 600. Setting animFactor on the object afterwards does not
 * recompute them, and an explicit baseFadeDuration also feeds the three durations derived from it.
 */
data class SpotlightConfig(
    var canSkip: Boolean = true,
    var takeFocus: Boolean = true,
    var maskColor: Int = ResourceUtils.a(R.color.mask_color),
    var lineColor: Int = ResourceUtils.a(R.color.sushi_color_white),
    var titleColor: Int = ResourceUtils.a(R.color.sushi_color_white),
    var subtitleColor: Int = ResourceUtils.a(R.color.sushi_color_white),
    var nextButtonColor: Int = ResourceUtils.a(R.color.sushi_color_white),
    var animFactor: Long = 1L,
    var introFadeDuration: Long = 350 * animFactor,
    var baseFadeDuration: Long = 200 * animFactor,
    var detailsFadeAnimDuration: Long = baseFadeDuration,
    var skipButtonFadeAnimDuration: Long = 100 * animFactor + baseFadeDuration,
    var lineAnimDuration: Long = baseFadeDuration,
    var titleSize: Float = ResourceUtils.i(R.dimen.tour_title_size).toFloat(),
    var subtitleSize: Float = ResourceUtils.i(R.dimen.tour_subtitle_size).toFloat(),
    var nextButtonSize: Float = ResourceUtils.i(R.dimen.tour_next_button_size).toFloat(),
    var lineStroke: Int = ResourceUtils.i(R.dimen.tour_line_stroke),
    var circleRadius: Float = ResourceUtils.i(R.dimen.tour_circle_radius).toFloat(),
    var statusBarHeight: Int = 0
)
