/*
 * Drives a SeekBar from the video player's view model. A drag pauses the player and seeks on
 * release. Progress updates are animated while playing, and onPause stops the animation. Progress
 * uses the same units as player positions, because the released progress goes straight to seekTo.
 * One ObjectAnimator field is shared, and each update or pause cancels the previous animation
 * first.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

class DefaultSeekBarViewHelper(view: View, val viewModel: ZomatoVideoPlayerVm) :
    SeekBarViewHelper {

    private val seekBar = view as? SeekBar
    private var animator: ObjectAnimator? = null

    override fun setListener() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Remembers whether playback was running when the drag began, so release resumes only
            // in that case.
            var wasPlaying: Boolean = false

            override fun onStartTrackingTouch(seek: SeekBar?) {
                wasPlaying = viewModel.isPlaying()
                // Both the player and the view-model flag are cleared, so playback stays paused
                // during the drag.
                viewModel.player?.playWhenReady = false
                viewModel.playWhenReady = false
            }

            override fun onStopTrackingTouch(seek: SeekBar?) {
                viewModel.player?.seekTo(seek?.progress?.toLong() ?: 0L)
                if (wasPlaying) {
                    viewModel.play()
                }
            }

            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {

            }
        })
    }

    override fun disable() {
        seekBar?.isEnabled = false
    }

    override fun updateProgress(position: Long) {
        cancelAnimator()

        // When not playing, the progress is set at once with no animation.
        if (!viewModel.isPlaying()) {
            seekBar?.progress = position.toInt()
            return
        }

        // With a single value, ofInt animates from the bar's current progress. For example,
        // progress 1000 updated to 1400 moves steadily over 400 ms.
        animator = ObjectAnimator.ofInt(seekBar, "progress", position.toInt())
        animator?.duration = 400
        animator?.interpolator = LinearInterpolator()
        animator?.addListener(animatorListener)
        animator?.start()
        seekBar?.clearAnimation()
    }

    override fun setEnabled(enabled: Boolean) {
        seekBar?.isEnabled = enabled
    }

    override fun setMax(max: Long?) {
        max?.toInt()?.let {
            seekBar?.max = it
            seekBar?.isEnabled = true
        }
    }

    override fun setColor(color: Int) {
        seekBar?.progressDrawable?.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                color,
                BlendModeCompat.SRC_ATOP
            )
        seekBar?.thumb?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_ATOP
        )
    }

    /**
     * Cancelling fires the listener's cancel and end callbacks before the listeners are removed,
     * so the reset-to-zero check still runs. The field is then nulled so the next update starts a
     * new animator.
     */
    fun cancelAnimator() {
        animator?.cancel()
        animator?.end()
        animator?.removeAllListeners()
        animator = null

        seekBar?.animation?.setAnimationListener(null)
    }

    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            // If the player is missing or at position 0, progress is forced back to 0. This keeps
            // a stopped animation from leaving the thumb away from the start.
            if ((viewModel.player?.currentPosition ?: 0L) == 0L) {
                seekBar?.progress = 0
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if ((viewModel.player?.currentPosition ?: 0L) == 0L) {
                seekBar?.progress = 0
            }
        }
    }

    override fun onPause() {
        cancelAnimator()
        // Update one last time to show correct progress on the seek bar.
        seekBar?.progress = (viewModel.player?.currentPosition ?: 0L).toInt()
    }

}
