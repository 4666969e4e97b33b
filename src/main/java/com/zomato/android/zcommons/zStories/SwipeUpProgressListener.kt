/*
 * Watches the story progress bar and starts the swipe-up hint once per story, after progress
 * passes the configured percentage. It then notifies the commons utils, raises a lifetime count in
 * preferences, marks the story as done and passes the container, repeat count and duration to the
 * page listener.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.zStories.data.SwipeUpContainerData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.data.image.ContainerAnimationConfig

class SwipeUpProgressListener(private val storyFragment: ZStoryFragmentType4) : ZProgressBar.ProgressChangeListener {

    override fun onProgressChanged(progressBar: ZProgressBar) {
        if (!ZStoryFragmentType4.canShowSwipeUpAnimation(storyFragment)) {
            return
        }
        if (progressBar != null) {
            val progress = progressBar.getProgress()
            val swipeUpAnimationData = storyFragment.storyData?.swipeUpAnimationData
            if (swipeUpAnimationData != null) {
                val playPercentageDuration = swipeUpAnimationData.playPercentageDuration
                // The threshold uses a 1,000,000 scale, so a value of 60 gives 600000.
                if (playPercentageDuration != null && progress > playPercentageDuration.toInt().toFloat() / 100 * 1000000) {
                    // isStoryDone is set below, so after the first trigger every later progress
                    // tick returns here.
                    if (storyFragment.isStoryDone) {
                        return
                    }
                    val animationData = swipeUpAnimationData.animationData
                    // Only the y_axis_translate container animation type triggers anything.
                    if (animationData != null && animationData.containerAnimationType == "y_axis_translate") {
                        CommonsHolder.communicator.commonsUtils?.onSwipeUpAnimationStarted()
                        // Read-then-write increment of the stored lifetime animation count.
                        BasePreferencesManager.putInt(BasePreferencesManager.getInt("lifetime_animation_count", 0) + 1, "lifetime_animation_count")
                        // These defaults hold when the config is missing or when one of its fields
                        // is null.
                        var repeatCount = 2
                        var duration = 1000f
                        val containerAnimationConfig: ContainerAnimationConfig? = animationData.containerAnimationConfig
                        if (containerAnimationConfig != null) {
                            repeatCount = containerAnimationConfig.repeatCount ?: 2
                            duration = containerAnimationConfig.duration ?: 1000f
                        }
                        storyFragment.isStoryDone = true

                        val swipeUpContainer: SwipeUpContainerData? = swipeUpAnimationData.swipeUpContainer
                        if (swipeUpContainer != null) {
                            storyFragment.storyPageListener?.onSwipeUpProgress(swipeUpContainer, repeatCount, duration)
                        }
                    }
                }
            }
        }
    }
}
