package com.zomato.ui.lib.utils

import android.view.View

/**
 * Small view animations.
 */
object AnimationUtils {

    /**
     * Makes the view visible and fades it in from transparent over durationMillis.
     */
    @JvmStatic
    fun fadeIn(view: View?, durationMillis: Long) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(durationMillis).start()
    }

    /**
     * Fades the view out over durationMillis and then hides it (GONE).
     */
    @JvmStatic
    fun fadeOut(view: View?, durationMillis: Long) {
        view ?: return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(durationMillis).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
