/*
 * Clears the matching container's background, then slides the left-side views left and the
 * right-side views right. Only the rightImageSv animation gets a listener, and that listener hides
 * the container when it finishes.
 */
package com.zomato.gamification.handcricket.gameplay

import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class RemoveMatchingScreenAction(val fragment: HCGamePlayFragment) : () -> Unit {
    override fun invoke() {
        fragment.matchingScreenContainer?.background = null
        // The full device width pushes every view past its screen edge. For example, a
        // 1080-pixel-wide device gives -1080 for left views and +1080 for right views.
        val translateWidth = ViewUtils2.getDeviceWidth().toFloat()
        fragment.leftPlayerContainer?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftPlayerContainerText?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftPlayerImage?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftPlayerBg?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.leftPlayerImageBg?.animate()?.translationX((translateWidth * -1))?.start()
        fragment.rightPlayerContainer?.animate()?.translationX(translateWidth)?.start()
        fragment.rightPlayerContainerText?.animate()?.translationX(translateWidth)?.start()
        fragment.rightPlayerImage?.animate()?.translationX(translateWidth)?.start()
        fragment.rightPlayerBg?.animate()?.translationX(translateWidth)?.start()
        fragment.rightPlayerImageBg?.animate()?.translationX(translateWidth)?.start()
        // If rightImageSv is null, no listener is attached and the matching screen container is
        // never set to GONE.
        fragment.rightImageSv?.animate()?.translationX(translateWidth)
            ?.setListener(RemoveMatchingScreenAnimatorListener(fragment))?.start()
    }
}
