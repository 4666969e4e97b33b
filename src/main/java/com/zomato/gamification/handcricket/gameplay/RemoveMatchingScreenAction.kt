package com.zomato.gamification.handcricket.gameplay

import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class RemoveMatchingScreenAction(val fragment: HCGamePlayFragment) : () -> Unit {
    override fun invoke() {
        // Clearing the background first lets the game screen show through while the cards slide
        // apart.
        fragment.backgroundView?.background = null
        // The device width is enough distance to move every card fully off screen, with left views
        // sliding left and right views sliding right.
        val translateWidth = ViewUtils2.getDeviceWidth().toFloat()
        fragment.leftCardView?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftScoreView?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftImageView?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftTitleView?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftFooterView?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.rightCardView?.animate()?.translationX(translateWidth)?.start()
        fragment.rightScoreView?.animate()?.translationX(translateWidth)?.start()
        fragment.rightImageView?.animate()?.translationX(translateWidth)?.start()
        fragment.rightTitleView?.animate()?.translationX(translateWidth)?.start()
        fragment.rightFooterView?.animate()?.translationX(translateWidth)?.start()
        // Only this last animation carries the listener, so the background is hidden once, when
        // the right action view's slide ends.
        fragment.rightActionView?.animate()?.translationX(translateWidth)
            ?.setListener(RemoveMatchingScreenAnimatorListener(fragment))?.start()
    }
}
