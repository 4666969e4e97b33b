/*
 * Moves the rotating title forward each time the card's fade-in animator ends, then posts
 * TitleRevealRunnable to start the next fade-out. The position lives in an IntRef shared for one
 * bind, so it carries over between cycles. Only onAnimationEnd does work.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

import android.animation.Animator
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.jvm.internal.Ref

class TitleFadeInListener(val index : Ref.IntRef, val view: V2RestaurantCardType9View, val titleCount: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // This adds one to the shared index.
        index.element = ++index.element
        // The modulo wraps the index. With 3 titles, the values 1, 2, 3, 4 pick positions 1, 2, 0,
        // 1. If the data or titles are null, the text is set to null.
        val newTitle = view.data?.titles?.let { ListUtils2.getItemAt(index.element % titleCount, it) }?.text
        view.titleFlipper.text = newTitle
        // Posting queues the reveal to run after this callback returns, not inside it.
        view.titleFlipper.post(TitleRevealRunnable(view))
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
