/*
 * Long-press handler whose target's type depends on type. TYPE_STORY_TYPE_3 treats the target as a
 * type-3 story fragment and pauses it into a clean hold view. Any other value treats it as an
 * audio instruction pill and either starts or rejects recording.
 */
package com.zomato.android.zcommons.zStories

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView

class StoryViewLongClickListener(private val target: Any, private val type: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return when (type) {
            TYPE_STORY_TYPE_3 -> {
                // target must match type; a mismatched pair throws ClassCastException here or at
                // the pill cast.
                val fragment = target as ZStoryFragmentType3
                fragment.run {
                    isLongPressed = true
                    storyController?.setProgressVisible(true)
                    progressAnimator?.pause()
                    videoVM?.pauseVideo()
                    bookmarkContainer?.visibility = View.GONE
                    progressContainer?.visibility = View.GONE
                    topContainerView?.visibility = View.GONE
                    shareButton?.visibility = View.GONE
                    // The bottom button text changes, to white type-23 text, only when an altTitle
                    // exists.
                    currentStoryData?.bottomContainer?.altTitle?.let { altTitle ->
                        bottomButton.setTextData(ZTextData.create(23, altTitle, color = R.color.sushi_white))
                    }
                }
                true
            }
            else -> {
                val pill = target as AudioInstructionPillView
                pill.let {
                    // A null listener counts as enabled. Only an explicit false makes the press
                    // return false and stay unconsumed.
                    if (it.listener?.isPillEnabled() != false) {
                        it.isLongPressed = true
                        // A false or null result from canDelete, or no interaction at all, takes
                        // the permission path and starts no recording.
                        if (pill.interaction?.canDelete() != true) {
                            pill.interaction?.deleteRecording("permission")
                        } else {
                            pill.lastUpdateTime = System.currentTimeMillis()
                            pill.interaction?.deleteRecording("record_pressed")
                            pill.recorderActions?.startRecording()
                            pill.listener?.onRecordingStarted()
                        }
                        return true
                    }
                }
                return false
            }
        }
    }

    companion object {
        const val TYPE_STORY_TYPE_3 = 0
    }
}
