/*
 * Colours the visible title of a snackbar's TextSwitcher during a colour fade. When the animation
 * starts, it sets the start colour. One second after it ends, it sets the end colour through the
 * view's shared main-thread handler.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.animation.Animator
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColor

class ColorAnimatorListener(
    private val view: SnackbarSnippetType4View, val startColor: ColorData, val endColor : ColorData
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        (view.textSwitcher?.currentView as? ZTruncatedTextView)?.apply {
            context?.resolveColor(startColor)?.let { setTextColor(it) }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // This is posted on the view's uiHandler, so onDetachedFromWindow drops it if the view
        // detaches within that second.
        view.uiHandler.postDelayed({
            view.textSwitcher?.apply {
               context?.resolveColor(endColor)?.let {
                   (currentView as? ZTruncatedTextView)?.setTextColor(it)
               }
            }
        }, 1000)
    }

    override fun onAnimationCancel(animation: Animator) {
        // unused
    }

    override fun onAnimationRepeat(animation: Animator) {
        // unused
    }

}
