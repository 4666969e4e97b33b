/*
 * Shows a ZStoryFragmentType5 text container for a given position when its animation ends, unless
 * a cancel has flagged the fragment.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.TextContainerData

class StoryTextAnimatorListener(
    private val storyFragment: ZStoryFragmentType5,
    private val textData: TextContainerData?,
    private val position: Int
) : android.animation.Animator.AnimatorListener {

    override fun onAnimationStart(animator: android.animation.Animator) {}

    override fun onAnimationRepeat(animator: android.animation.Animator) {}

    override fun onAnimationEnd(animator: android.animation.Animator) {
        if (!storyFragment.isCancelled) {
            storyFragment.showTextContainer(textData, position)
        } else {
            // The flag is cleared here, so one cancel suppresses only the next text reveal that
            // follows it.
            storyFragment.isCancelled = false
        }
    }

    override fun onAnimationCancel(animator: android.animation.Animator) {}

}
