/*
 * Runs when a story page's progress animation ends or is cancelled, and decides where the inner
 * ViewPager goes next. Navigation flags on ZStoryParentFragmentWithViewPager pick the case:
 * backward tap, forward tap, or a natural finish that is tracked as an auto-complete.
 * onAnimationCancel sets wasCancelled and sets the bar; Android then calls onAnimationEnd, which
 * reads and clears the flags.
 */
package com.zomato.android.zcommons.zStories

import android.view.View
import android.widget.ProgressBar

import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2

class StoryAutoAdvanceListener(private val pager: ZStoryParentFragmentWithViewPager, private val position: Int, private val view: View) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) {}

    override fun onAnimationEnd(animation: android.animation.Animator) {
        // Once the activity is gone or finishing, all work is skipped, including the flag reset.
        if (pager.activity != null && !pager.activity!!.isFinishing) {
            if (pager.isNavigatingBack) {
                val newIndex = pager.currentPage - 1
                // On the first page there is nowhere to go back to, so the story just resumes.
                if (newIndex < 0) {
                    pager.storyController?.setPaused(false)
                } else {
                    pager.viewPager?.setCurrentItem(newIndex, false)
                }
            } else if (pager.isNavigatingForward) {
                // A currentPage of -1 means no page is selected. For example, with three items and
                // currentPage 2, the check 3 < 3 fails, so playback pauses instead of advancing.
                if (pager.currentPage + 1 < (pager.storyItems?.size ?: 0) && pager.currentPage != -1) {
                    pager.viewPager?.setCurrentItem(position + 1, false)
                } else {
                    pager.storyController?.setPaused(true)
                }
            } else {
                pager.trackStoryExit(
                    (ListUtils2.getItemAt(
                        0,
                        (ListUtils2.getItemAt(pager.currentPage, pager.storyItems) as? ZStoryTypePiggybackData)?.stories
                    ) as? ZStoriesNetworkData)?.storyPageData as? ClickTrackable,
                    "AUTO_COMPLETE"
                )
                // After a cancel, only the flag is cleared and the pager stays where it is.
                if (pager.wasCancelled) {
                    pager.wasCancelled = false
                } else {
                    if (pager.currentPage + 1 < (pager.storyItems?.size ?: 0) && pager.currentPage != -1) {
                        pager.viewPager?.setCurrentItem(position + 1, false)
                    } else {
                        pager.storyController?.setPaused(true)
                    }
                }
            }
            // Flags are reset after every handled end, so the next animation starts in the
            // natural-finish state.
            pager.isNavigatingForward = false
            pager.isNavigatingBack = false
            pager.isPagingBackward = false
            pager.wasCancelled = false
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        pager.wasCancelled = true
        (view as? ProgressBar)?.apply {
            // Backward navigation or backward paging clears the bar; any other cancel sets it to
            // the fixed high value.
            if (pager.isNavigatingBack || pager.isPagingBackward) {
                progress = 0
            } else {
                progress = 1000000
            }
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {}

}
