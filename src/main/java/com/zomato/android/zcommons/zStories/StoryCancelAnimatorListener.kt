/*
 * Marks a ZStoryFragmentType5 as cancelled when its animator is cancelled.
 * StoryTextAnimatorListener reads and clears this flag so that a cancelled run skips the text
 * reveal.
 */
package com.zomato.android.zcommons.zStories

class StoryCancelAnimatorListener(
    private val storyFragment: ZStoryFragmentType5
) : android.animation.Animator.AnimatorListener {

    override fun onAnimationStart(animator: android.animation.Animator) {}

    override fun onAnimationRepeat(animator: android.animation.Animator) {}

    override fun onAnimationEnd(animator: android.animation.Animator) {}

    override fun onAnimationCancel(animator: android.animation.Animator) {
        storyFragment.isCancelled = true
    }

}
