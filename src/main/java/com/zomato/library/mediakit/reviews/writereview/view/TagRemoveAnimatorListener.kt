/*
 * When a tag's removal animation ends, removes the animated view from the layout's flowLayout. If
 * TagKeyListener had set focusPending, the flag is cleared and a MultiActionRunnable for the
 * layout is posted. The start, repeat and cancel callbacks do nothing.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.animation.Animator
import android.os.Handler
import android.view.View
import com.library.zomato.ordering.menucart.views.MultiActionRunnable

class TagRemoveAnimatorListener(val layout: TagInputLayout,
                                val animatedView: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        layout?.flowLayout?.removeView(animatedView)
        if (layout.focusPending) {
            // Clearing the flag before posting means a later animation end does not post again.
            layout.focusPending = false
            // A zero delay still defers the runnable to a later message on the current thread's
            // looper, after the view removal above.
            Handler().postDelayed(MultiActionRunnable(layout, 18), 0)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
