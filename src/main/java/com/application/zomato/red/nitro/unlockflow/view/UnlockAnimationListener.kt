/*
 * When the unlock progress animation ends, it calls unlock on the repository, unless
 * CancelUnlockClickListener has already set isCancelled on the activity. Before unlocking, it
 * removes the button's click listener so the button cannot be pressed again.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.view.animation.Animation
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.zomato.ui.atomiclib.atom.ZButton

class UnlockAnimationListener(val activity: GoldUnlockActivity, val button: ZButton?, position: Int) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (!activity.isCancelled) {
            button?.apply { setOnClickListener(null) }
            // Nothing is unlocked when the view model or its repository is null.
            val viewModel = activity.viewModel as UnlockFlowViewModel2?
            viewModel?.repository?.unlock()
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
