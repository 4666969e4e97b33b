/*
 * Holds one shared instance of each interpolator, so animations such as StackLayout's slide in and
 * out reuse them instead of creating new ones.
 */
package com.zomato.sushilib.organisms.stacks

import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

object Interpolators {

    val bounceInterpolator = BounceInterpolator()

    val overshootInterpolator = OvershootInterpolator()

    val decelerateInterpolator = DecelerateInterpolator()

    val fastOutSlowInInterpolator = FastOutSlowInInterpolator()
}
