package com.library.zomato.ordering.menucart.helpers

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * Plays the highlight of the menu row that a pending scroll landed on (MenuCartHelper2.onStop):
 * the row's progress bar fills from empty to full; a row without one pulses its alpha instead.
 */
class SnackbarProgressBarHelper(private val durationMs: Long = 1000L) {

    fun startProgressBarAnimation(view: View?) {
        view ?: return
        val progressBar = findProgressBar(view)
        if (progressBar != null) {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = 0
            ObjectAnimator.ofInt(progressBar, "progress", 0, progressBar.max).apply {
                duration = durationMs
                start()
            }
        } else {
            view.animate().alpha(0.4f).setDuration(durationMs / 2).withEndAction {
                view.animate().alpha(1f).setDuration(durationMs / 2).start()
            }.start()
        }
    }

    private fun findProgressBar(view: View): ProgressBar? {
        if (view is ProgressBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findProgressBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
