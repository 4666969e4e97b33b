/*
 * Shows a progress bar that fills over a configured number of seconds, next to a right-side
 * button, both driven by ProgressSnippetType1Data. setData stores the data, binds the button, then
 * passes the progress bar data to setProgressData. setProgressData builds a FadeAnimation from 0
 * to 1, resets the bar and posts the animation start after a short delay. When the animation ends,
 * the optional Interaction receives whatever data is current at that moment, so a later setData
 * call changes what the listener gets.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.AnimationRunnable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.utils.FadeAnimation

class ProgressSnippetType1View : LinearLayout, DataHolder<ProgressSnippetType1Data> {
    /**
     * Seconds used when the progress data gives no display duration; multiplied by durationUnit
     * this becomes 5000 ms.
     */
    private val defaultDisplayDuration = 5
    private val animationTargetValue = 1f
    private val durationUnit = 1000L

    val progressBar: ZProgressBar
    val rightButton: ZButton

    var currentData: ProgressSnippetType1Data? = null
        private set
    val interaction: Interaction?
    private val animationStartDelay = 30L

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, interaction: Interaction? = null) : super(
        context,
        attrs,
        defStyle
    ) {
        // The one- and two-argument constructors pass no interaction, so it stays null and
        // animation-end callbacks are skipped.
        this.interaction = interaction

        View.inflate(context, R.layout.layout_progress_snippet_type_1, this)
        progressBar = findViewById(R.id.progress)
        rightButton = findViewById(R.id.right_button)

        rightButton.setOnClickListener(
            ImageTextType46ClickListener(this, 21)
        )
    }

    override fun setData(data: ProgressSnippetType1Data?) {
        // Null data is ignored, leaving the previous data and views unchanged.
        data ?: return
        this.currentData = data
        rightButton.applyDataDefault(this.currentData?.rightButtonData)
        setProgressData(this.currentData?.progressBarData)
    }

    private fun setProgressData(data: ProgressBarData?) {
        if (data != null) {
            progressBar.visibility = View.VISIBLE
            val animation: Animation = FadeAnimation(progressBar, 0.0f, animationTargetValue)
            // Display duration is given in seconds; falls back to the default when absent
            val duration =
                (this.currentData?.progressBarData?.displayDuration ?: defaultDisplayDuration) * durationUnit
            // For example, a displayDuration of 3 yields 3000 ms, and an absent one yields 5000
            // ms.
            animation.duration = duration
            animation.interpolator = AccelerateDecelerateInterpolator()
            val bg = this.currentData?.progressBarData?.bgColorData
            progressBar.setBackGroundColor(bg)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    interaction?.onProgressSnippetType1AnimationFinished(this@ProgressSnippetType1View.currentData)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Stopping any running animation and zeroing progress makes the fill restart from
            // empty each time setData is called again.
            progressBar.clearAnimation()
            progressBar.progress = 0
            progressBar.postDelayed(
                AnimationRunnable(4, this, animation),
                animationStartDelay
            )
        } else {
            // Without progress data, the bar is removed from the layout instead of being left
            // showing stale progress.
            progressBar.visibility = View.GONE
        }
    }

    interface Interaction {
        fun onProgressSnippetType1RightButtonClicked(buttonData: ButtonData?)
        fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
