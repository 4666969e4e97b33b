/*
 * After a progress animation ends, resets the seek bar to 0 when the player's position is already
 * 0, so a late animation cannot leave it mid-track.
 */
package com.zomato.chatsdk.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.SeekBar

class AudioSeekBarAnimatorListener(private val fragment: AudioInputBottomSheetChatSDKFragment, private val seekBar: SeekBar): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.audioPlayerViewModel?.playbackPosition?.value == 0) {
            seekBar.run {
                progress = 0
            }
        }
    }
}
