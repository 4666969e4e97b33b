/*
 * A zero-argument factory that returns a new ArgbEvaluator for interpolating ARGB colour values.
 */
package com.application.zomato.newRestaurant.view

import android.animation.ArgbEvaluator

internal object RgbEvaluatorFactory : () -> ArgbEvaluator {
    override fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
