package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * View animations kept from the older snippets.
 */
object LegacyAnimationUtil {

    /**
     * A short horizontal shake that draws attention to the view (e.g. a hint the user must
     * act on). The caller starts the returned animator.
     */
    @JvmStatic
    fun nudgeAnimation(view: View?): Animator {
        if (view == null) return AnimatorSet()
        val distance = view.resources.displayMetrics.density * 6
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, distance, -distance, distance, -distance, 0f).apply {
            duration = 400L
        }
    }
}
