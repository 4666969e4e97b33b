/*
 * Reverses a time interpolator by returning 1 minus its output: a linear delegate giving 0.25
 * yields 0.75.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.TimeInterpolator
import android.view.animation.Interpolator

class InvertedInterpolator(private val delegateInterpolator: TimeInterpolator) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return 1 - delegateInterpolator.getInterpolation(input)
    }
}
