/*
 * Freezes story progress while a story is held by flagging the fragment as long-pressed, then
 * pausing either its Lottie progress (after notifying storyActions) or a running progress
 * animator.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

class StoryFragmentLongClickListener(val storyFragment: ZStoryFragmentType2) :
        View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        storyFragment.let { fragment ->
            fragment.isLongPressed = true
            if (fragment.usesLottieProgress) {
                fragment.storyActions?.onStoryHold()
                fragment.lottieView?.pauseAnimation()
            } else if (fragment.progressAnimator?.isRunning == true) {
                fragment.progressAnimator?.pause()
            }
        }
        // Returning true consumes the event, so no click follows the hold.
        return true
    }
}
