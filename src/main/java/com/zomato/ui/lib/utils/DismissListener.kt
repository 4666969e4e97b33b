package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.PopupWindow

/**
 * Dismisses the popup once its animation ends.
 */
class DismissListener(private val popup: PopupWindow) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        popup.dismiss()
    }
}
