/*
 * Decides what a story fragment shows when its progress-bar timer animation stops. onAnimationEnd
 * reads and clears flags shared with the fragment (isPendingRestart, isForward, isBackward) and
 * moves currentStoryIndex within the bounds of the story list. It then launches the follow-up on
 * the fragment's scope on the IO dispatcher. Past either end of the list, it pauses or unpauses
 * the parent StoryController. Android calls onAnimationCancel before onAnimationEnd when an
 * animator is cancelled, so the flags are still set when the bar's progress is chosen.
 */
package com.zomato.android.zcommons.zStories

import android.animation.Animator
import android.view.View
import android.widget.ProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryTimerListener(private val storyFragment: ZStoryFragmentType2, val progressView: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Stops all work once the fragment is detached or its activity is finishing.
        if (storyFragment.activity == null || (storyFragment.activity != null && storyFragment.requireActivity().isFinishing)) {
            return
        }

        // A restart with no direction set is consumed without moving the index. If a direction is
        // also set, that direction wins and the restart flag stays set.
        if (storyFragment.isPendingRestart &&
            (!storyFragment.isForward && !storyFragment.isBackward)) {
            storyFragment.isPendingRestart = false
        }
        else if(storyFragment.isForward) {
            storyFragment.isForward = false
            // Advances only while a next story exists. With 3 stories at index 1, 2 < 3 moves to
            // index 2. At index 2, 3 < 3 fails and the list finishes. A null list counts as size
            // 0.
            if(storyFragment.currentStoryIndex != -1 && (storyFragment.currentStoryIndex + 1) < (storyFragment.storyPiggybackData?.stories?.size ?: 0)) {
                storyFragment.currentStoryIndex += 1
                // The index is already moved even when context is null and nothing is shown.
                if (storyFragment.context != null)
                    storyFragment.scope.launch(Dispatchers.IO) {
                        showNextStory(storyFragment)
                    }
                return
            }
            else {
                storyFragment.resetStoryState()
                storyFragment.scope.launch(Dispatchers.IO) {
                    onStoriesFinished(storyFragment)
                }
                (storyFragment.parentFragment as? StoryController)?.setPaused(true)
            }
        }
        else if(storyFragment.isBackward) {
            storyFragment.isBackward = false
            // At index 0 or -1 nothing precedes, so the parent is simply unpaused.
            if(storyFragment.currentStoryIndex == -1 || (storyFragment.currentStoryIndex - 1) < 0) {
                (storyFragment.parentFragment as? StoryController)?.setPaused(false)
                return
            }
            else {
                storyFragment.currentStoryIndex -= 1
                if (storyFragment.context != null)
                    storyFragment.scope.launch(Dispatchers.IO) {
                        showPreviousStory(storyFragment)
                    }
                return
            }
        }
        else {
            // Natural end of a story, with the same bounds check as the forward case.
            if(storyFragment.currentStoryIndex != -1 && (storyFragment.currentStoryIndex + 1) < (storyFragment.storyPiggybackData?.stories?.size ?: 0)) {
                storyFragment.currentStoryIndex += 1

                if(storyFragment.context != null)
                    storyFragment.scope.launch(Dispatchers.IO) {
                        if(storyFragment.parentFragment is StoryController) {
                            (storyFragment.parentFragment as? StoryController)?.saveStoryProgress(storyFragment.currentStoryIndex, storyFragment.storyPiggybackData?.parentStoryId!!)
                        }
                        // The progress save finishes on IO before the switch to Main, so
                        // showNextStoryAfterSave runs after it.
                        withContext(Dispatchers.Main) {
                            showNextStoryAfterSave(storyFragment)
                        }
                    }
                return
            }
            else {
                // After the last story, the fetch runs on IO while the pause is requested
                // immediately.
                storyFragment.resetStoryState()
                storyFragment.scope.launch(Dispatchers.IO) {
                    if(storyFragment.parentFragment is StoryController) {
                        (storyFragment.parentFragment as? StoryController)?.fetchStory(storyFragment.storyPiggybackData?.parentStoryId?.toString()!!)
                    }
                }
                (storyFragment.parentFragment as? StoryController)?.setPaused(true)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // A cancelled timer fills the bar unless a restart or a step back is pending
        if (!storyFragment.isPendingRestart && !storyFragment.isBackward) {
            (progressView as? ProgressBar)?.progress = 1000000
        }
        else {
            (progressView as? ProgressBar)?.progress = 0
        }
    }

    override fun onAnimationStart(animator: Animator) {
    }


}
