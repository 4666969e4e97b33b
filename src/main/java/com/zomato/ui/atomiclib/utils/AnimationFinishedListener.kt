/*
 * Forwards the item animator's all-animations-finished event to the owning
 * RecyclerAnimationNotifier, which posts its notification to a handler rather than running it
 * inline.
 */
package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

class AnimationFinishedListener constructor(
    private val owner: RecyclerAnimationNotifier
) : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    override fun onAnimationsFinished() {
        owner.scheduleNotify()
    }
}
