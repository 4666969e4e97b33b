/*
 * An Animation that sets the LinearLayout's height to targetHeight times the interpolated time, so
 * 300 at 0.25 gives 75, and to exactly targetHeight on the final frame.
 */
package com.zomato.ui.lib.utils

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class LinearHeightAnimation(private val layout: LinearLayout, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val lp = layout.layoutParams
        lp.height = if (interpolatedTime == 1f) targetHeight else (targetHeight * interpolatedTime).toInt()
        layout.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
