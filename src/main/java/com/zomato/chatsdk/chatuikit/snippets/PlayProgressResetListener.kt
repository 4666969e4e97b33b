/*
 * Resets the audio bubble's seek bar to 0 when an animation ends, but only if the controller's
 * playback position is 0 at that moment.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PlayProgressResetListener(val bubble: AudioBubble) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (bubble.interactionListener?.playbackPosition?.value == AudioBubble.INITIAL_VALUE) {
            bubble.seekBar.progress = AudioBubble.INITIAL_VALUE
        }
    }
}
