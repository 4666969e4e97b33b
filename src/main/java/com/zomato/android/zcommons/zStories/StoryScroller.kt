/*
 * Scroller that stretches scroll durations: a request lasting exactly fastDuration is multiplied
 * by fastSpeedFactor, and any other by speedFactor.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class StoryScroller : Scroller {
    /**
     * Public, so callers can change the scaling at runtime; 1.0 keeps the requested duration.
     */
    var speedFactor = 1.0
    private var fastSpeedFactor = 5.0
    private val fastDuration = 200

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

    constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // For example, a 200 ms request becomes 1000 ms, while a 250 ms request with speedFactor
        // 2.0 becomes 500 ms.
        val targetDuration: Int = when (duration) {
            fastDuration -> (duration * fastSpeedFactor).toInt()
            else -> (duration * speedFactor).toInt()
        }
        super.startScroll(startX, startY, dx, dy, targetDuration)
    }

}
