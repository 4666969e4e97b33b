/*
 * Sends a long press to one of four targets according to an integer kind. It shows the OTP paste
 * popup, pauses a type-1 story, or holds a type-4 story. Any other kind forwards the press to a
 * chat bubble's interaction. The listener always returns true, so every long press counts as
 * handled.
 */
package com.application.zomato.views.customViews

import android.view.View
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBaseView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * target is cast to the type that matches kind, so the pair must agree, or the cast throws
 * ClassCastException.
 */
class ViewLongClickListener(private val target: Any, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            KIND_OTP -> CustomOtpEditText.showPastePopup(target as CustomOtpEditText)
            KIND_STORY_TYPE1 -> {
                val storyFragmentType1 = target as ZStoryFragmentType1
                storyFragmentType1.let {
                    it.isPausedByTouch = true
                    // Only a running animator is paused; the flag is set either way.
                    it.progressAnimator?.let { animator ->
                        if (animator.isRunning) {
                            animator.pause()
                        }
                    }
                }
            }
            KIND_STORY_TYPE4 -> {
                val storyFragmentType4 = target as ZStoryFragmentType4
                storyFragmentType4.let { storyType4 ->
                    storyType4.isHeld = true
                    // Holding a type-4 story turns on the controller's progress, pauses its
                    // animator and video, and hides the header, footer, progress, tap region and
                    // next button.
                    storyType4.storyController?.setProgressVisible(true)
                    storyType4.animator?.pause()
                    storyType4.viewModel?.pauseVideo()
                    storyType4.binding!!.let { binding ->
                        binding.headerView.visibility = View.GONE
                        binding.footerView.visibility = View.GONE
                        binding.progressView.visibility = View.GONE
                        binding.tapRegionView.visibility = View.GONE
                        binding.nextButtonView.visibility = View.GONE
                    }
                    var eventName: String? = null
                    var customData: Map<String, Int>? = null
                    val atomicLibConfigProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    val trackingProvider = atomicLibConfigProvider?.trackingProvider
                    // The "tap6" event is sent only when a tracking provider is configured; var3
                    // carries the active story index, or 0 without a controller.
                    if (trackingProvider != null) {
                        eventName = "tap6"
                        customData = mapOf("var3" to (storyType4.storyController?.getActiveIndex() ?: 0))
                        trackingProvider.trackEvent(
                                BaseTrackingData.fromTrackingDataList(storyType4.trackingData?.trackingDataList),
                                eventName,
                                customData)
                    }
                    // The timer stops only after the active index has been read for tracking.
                    storyType4.storyController?.setTimerRunning(false)
                }
            }
            else -> {
                val chatBubble = target as ChatBubbleBaseView
                val data = chatBubble.getData()
                // The chat bubble is told only when it holds data, and it gets its current y
                // position with it.
                if (data != null) {
                    chatBubble.interaction?.onBubbleLongClicked(data, chatBubble.y)
                }
            }
        }
        return true
    }

    companion object {
        private const val KIND_OTP = 0
        private const val KIND_STORY_TYPE1 = 1
        private const val KIND_STORY_TYPE4 = 2
    }
}
