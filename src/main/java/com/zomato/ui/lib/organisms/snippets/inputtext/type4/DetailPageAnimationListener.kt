/*
 * Acts only when an animation ends: it sets the input field's text gravity to start, then notifies
 * the interaction; the repeat, cancel and start callbacks do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.animation.Animator
import android.view.Gravity

class DetailPageAnimationListener(val zInputTextType4: ZInputTextType4) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        zInputTextType4.getZTextInputField()?.editText?.gravity = Gravity.START
        // This runs even when the field or its edit text is null.
        zInputTextType4.getInteraction()?.onDetailPageAnimationCompleted()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
