/*
 * Hides the activity's review container when the animation ends; start and repeat events are
 * ignored, and a null binding leaves the view untouched.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import android.view.animation.Animation

class HideViewOnAnimationEndListener (private val activity: ResMenuCartActivity) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        activity.binding?.reviewContainer?.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {}
}
