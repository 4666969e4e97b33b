package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.view.View
import java.lang.ref.WeakReference

/**
 * Plays one step of an image container animation: the image fades in over the duration, then the
 * listener (held weakly, so a recycled host can go) is told to schedule the next image.
 */
class ImageAnimator(private val listener: WeakReference<out ImageAnimationListener>) {

    fun animate(view: View?, duration: Long) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction {
            listener.get()?.let {
                it.scheduleAnimation()
                it.restartImageAnimation()
                it.clearPendingCallbacks()
            }
        }.start()
    }

    fun startAnimation(view: View?, duration: Long) = animate(view, duration)
}
