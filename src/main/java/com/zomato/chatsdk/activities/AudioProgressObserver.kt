/*
 * Feeds audio playback values into the fragment's seek bar. In mode 0 the value is a playback
 * position that the bar animates to; in any other mode the value becomes the bar's maximum.
 */
package com.zomato.chatsdk.activities

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer

class AudioProgressObserver(private val fragment: AudioInputBottomSheetChatSDKFragment, private val mode: Int): Observer<Int?> {
    override fun onChanged(value: Int?) {
        when(mode) {
            0 -> {
                // A position of 0 snaps the bar back at once instead of animating backwards.
                if (value == 0) {
                    fragment.seekBar?.progress = 0
                } else {
                    fragment.seekBar?.run {
                        // Animates "progress" linearly over 300 ms from its current value; the
                        // listener resets it to 0 if playback went back to 0 in the meantime.
                        val animation: ObjectAnimator = ObjectAnimator.ofInt(this, "progress", value!!)
                        animation.duration = 300
                        animation.interpolator = LinearInterpolator()
                        animation.addListener(AudioSeekBarAnimatorListener(fragment, this))
                        animation.start()
                        fragment.seekBar?.clearAnimation()
                    }
                }
            }
            else -> {
                fragment.seekBar?.run {
                    max = value!!
                }
            }
        }
    }

}
