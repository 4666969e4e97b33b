package com.zomato.android.zcommons.utils

import android.view.View

/** Small helpers shared by the pages that show or hide a tappable view (players, play buttons). */
object CommonViewUtils {

    /**
     * Makes the view take taps and focus (interactive = true) or leaves it inert, so a view that
     * was just shown can be used at once. A null view is ignored.
     */
    @JvmStatic
    fun configureView(view: View?, interactive: Boolean) {
        view ?: return
        view.isClickable = interactive
        view.isFocusable = interactive
    }
}
