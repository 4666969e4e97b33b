/*
 * When the progress animation ends, the bar stays visible for targets below 100. At 100 or above,
 * both the bar and progressView are set GONE.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.atom.ZProgressBar

class ProgressBarAnimatorListener(val targetProgress: Int, val progressBar: ZProgressBar, val progressView: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (targetProgress < 100) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            progressView.visibility = View.GONE
        }
    }
}
