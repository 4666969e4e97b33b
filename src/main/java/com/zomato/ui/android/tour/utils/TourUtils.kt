/*
 * Provides shared helpers for the tour: a fade animation factory with optional start and end
 * callbacks, and a text-height measure built on one anti-aliased TextPaint. getTextHeight sets the
 * paint's size before each measure.
 */
package com.zomato.ui.android.tour.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object TourUtils {

    /**
     * Shared by all callers; getTextHeight overwrites its textSize on each call, so a size left by
     * an earlier call should not be relied on.
     */
    val textPaint = TextPaint().apply {
        isAntiAlias = true
    }

    fun getFadeAnim(
        fromAlpha: Float,
        toAlpha: Float,
        duration: Long,
        startListener: () -> Unit = {},
        endListener: () -> Unit = {},
    ): AlphaAnimation {
        val anim = AlphaAnimation(fromAlpha, toAlpha)
        anim.duration = duration
        // Keeps the final alpha once the fade ends instead of snapping back to the view's own
        // alpha.
        anim.fillAfter = true
        anim.interpolator = AccelerateDecelerateInterpolator()
        // Repeats are ignored; the caller's callbacks run when the fade starts and when it ends,
        // both defaulting to no-ops.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) { endListener() }
            override fun onAnimationStart(animation: Animation?) { startListener() }
        })
        return anim
    }

    fun getTextHeight(text: String, width: Int, textSize: Float): Float {
        textPaint.textSize = textSize
        // Wraps the text at the given width with normal spacing (multiplier 1, no extra) and no
        // font padding, so the height is just the wrapped lines.
        val staticLayout = StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return staticLayout.height.toFloat()
    }
}
