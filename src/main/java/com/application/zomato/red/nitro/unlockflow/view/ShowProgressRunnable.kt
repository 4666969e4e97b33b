/*
 * Shows the progress overlay on one list row. It makes progressView visible, dims the recycler
 * view to progressAlpha, moves the overlay to the row at the given adapter position and restarts
 * the progress bar from zero.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.view.View
import android.widget.ProgressBar
import com.application.zomato.databinding.GoldUnlockActivityBinding
import com.zomato.ui.lib.utils.FadeAnimation

class ShowProgressRunnable(
        val activity: GoldUnlockActivity,
        val position: Int,
        val progressBar: ProgressBar?,
        val pAnim: FadeAnimation?
) : Runnable {

    override fun run() {
        val binding = activity.binding as GoldUnlockActivityBinding
        binding.progressView.visibility = View.VISIBLE
        binding.recyclerView.alpha = activity.progressAlpha
        // If the row is not laid out, such as when it is scrolled off screen, the overlay stays
        // visible but is not moved and no animation starts.
        val layoutManager = binding.recyclerView.layoutManager ?: return
        val view = layoutManager.findViewByPosition(position) ?: return
        // Lines the overlay's top up with the row. For example, a row at y 400 and an overlay
        // whose top is 100 give a translation of 300.
        binding.progressView.translationY = (view.y - binding.progressView.top).toFloat()
        progressBar?.progress = 0
        progressBar?.startAnimation(pAnim)
    }
}
