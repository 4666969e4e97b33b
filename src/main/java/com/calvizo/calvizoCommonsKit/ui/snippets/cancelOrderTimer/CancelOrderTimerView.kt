/*
 * Renders a cancel-order countdown with a title, a subtitle, a text button and a lottie animation
 * that starts at the fraction of the countdown already elapsed. setData hides views whose data is
 * absent and sends taps and the countdown's end to the interaction. The offset field is fixed from
 * the first data that carries both times, and it maps the device clock onto the data's end time
 * before progress is computed.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.databinding.CancelOrderTimerBinding
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setZTextData

class CancelOrderTimerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: CancelOrderTimerInteraction? = null
) : ConstraintLayout(context, attributeSet, defStyle), DataHolder<CancelOrderTimerData> {

    val binding = CancelOrderTimerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Device time minus the data's time base, with -1 meaning not yet set. It is set at most once
     * per view instance, so later data bound to the same view reuses it.
     */
    var offset : Long = -1L

    private var timerEndListener: Animator.AnimatorListener? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.lottieView.clearAnimation()
    }

    override fun setData(data: CancelOrderTimerData?) {
        val endTime = data?.lottie?.endTime
        val remainingTime = data?.lottie?.remainingTime
        // Remember the clock offset once, from the first data that has both times
        if(offset == -1L && endTime != null && remainingTime != null){
            // endTime - remainingTime is the data's own "now". Example: endTime 100000,
            // remainingTime 30000 and device time 75000 give offset 5000. At device time 85000 the
            // adjusted time is 80000, which leaves 20000.
            offset = System.currentTimeMillis() - (endTime - remainingTime)
        }
        binding.root.invalidate()
        binding.root.requestLayout()
        // The layout requests above run even for null data. Null data then leaves the previous
        // binding in place.
        if (data == null) return

        setOnClickListener {
            data.clickAction?.let { interaction?.onCancelOrderTimerSnippetClicked(it) }
        }

        data.title?.let {
            binding.title.setZTextData(ZTextData.create(23, it, textColorRes = R.color.sushi_green_400))
        } ?: run { binding.title.visibility = View.GONE }

        data.subtitle?.let {
            binding.subtitle.setZTextData(ZTextData.create(23, it, textColorRes = R.color.sushi_green_400))
        } ?: run { binding.subtitle.visibility = View.GONE }

        data.button?.let {
            // Sets the button type to "text" on the passed data object itself, before applying it.
            it.type = "text"
            binding.button.setButtonData(it)
            binding.button.setOnClickListener {
                interaction?.onCancelOrderTimerButtonClicked(data)
            }
        } ?: run { binding.button.visibility = View.GONE }

        data.lottie?.let {
            binding.lottieView.visibility = View.VISIBLE
            binding.lottieView.setAnimationFromUrl(it.url)
            if (it.endTime != null && it.duration != null) {
                // Stops the animation that a previous bind started, before the progress is reset.
                binding.lottieView.cancelAnimation()
                timerEndListener?.let { old -> binding.lottieView.removeAnimatorListener(old) }
                timerEndListener = null
                val endTimeMillis: Long = it.endTime!!
                val totalDuration: Int = it.duration!!
                val currentTime = System.currentTimeMillis()
                // Adjust currentTime by the stored offset, if one was set
                val offsetAdjustedTime = when(offset) {
                    -1L -> currentTime
                    else -> currentTime - offset
                }
                // Example: a duration of 10000 with 4000 ms left gives (10000 - 4000) / 10000 =
                // 0.6. Exactly at the end time the formula yields 1.0, so that case also takes the
                // finished branch below.
                val progress = if (offsetAdjustedTime > endTimeMillis) {
                    1.0f // Animation finished
                } else {
                    (totalDuration - (endTimeMillis - offsetAdjustedTime)).toFloat() / totalDuration
                }
                if (progress == 1.0f) {
                    binding.lottieView.progress = progress
                    binding.lottieView.playLottieAnimation()
                    // At or past the end no listener is added and the end is reported right away.
                    // It is reported again on each later bind of data that is already past its
                    // end.
                    interaction?.onCancelOrderTimerEnd(data)
                } else {
                    binding.lottieView.progress = progress
                    binding.lottieView.playLottieAnimation()
                    // The listener from a previous setData is removed above, so only the
                    // current data reports the end.
                    timerEndListener = object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Notify the interaction when the animation ends
                            interaction?.onCancelOrderTimerEnd(data)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    }.also { listener -> binding.lottieView.addAnimatorListener(listener) }
                }
            }
        } ?: run { binding.lottieView.visibility = View.GONE }
    }
}
