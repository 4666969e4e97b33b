/*
 * Drives the audio bubble's seek bar from observed progress values, animating each nonzero value
 * linearly over 300 milliseconds.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer

internal class AudioProgressObserver<T>(private val bubble: AudioBubble) : Observer<T> {
    override fun onChanged(t: T) {
        val progress = t as Int?
        if (progress != null && progress != 0) {
            val animation: ObjectAnimator =
                ObjectAnimator.ofInt(bubble.seekBar, "progress", progress!!)
            animation.duration = 300
            animation.interpolator = LinearInterpolator()
            animation.addListener(PlayProgressResetListener(bubble))
            animation.start()
            bubble.seekBar?.clearAnimation()
        } else {
            bubble.seekBar?.progress = 0
        }
    }
}
