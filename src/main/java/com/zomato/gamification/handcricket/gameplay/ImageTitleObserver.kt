/*
 * Takes a container and, only when it has both an image and a non-empty top-container title,
 * stores them as the fragment's pendingBottomImage pair. A null container or a missing part leaves
 * that field unchanged.
 */
package com.zomato.gamification.handcricket.gameplay

internal class ImageTitleObserver(val fragment: HCGamePlayFragment) : (LeftRightContainer?) -> Unit {
    override fun invoke(leftRightContainer: LeftRightContainer?) {
        leftRightContainer?.let {
            val imageData = it.image
            val bottomTitle = it.topContainer?.title?.text
            val shouldSendEvents = imageData != null && !bottomTitle.isNullOrEmpty()
            if (shouldSendEvents.not()) return
            fragment.pendingBottomImage = Pair(
                imageData!!,
                bottomTitle!!
            )
        }
    }
}
