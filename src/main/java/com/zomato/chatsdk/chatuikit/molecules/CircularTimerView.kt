/*
 * Shows a countdown as a circular progress ring with the remaining time in its centre, sized large
 * or small from a layout attribute. setData stores the timer data, cancels any pending tick, draws
 * the starting progress and text, and then posts tickRunnable once a second. Each tick lowers
 * remainingSeconds, redraws, and reposts itself until zero. At zero it calls the listener and
 * switches to the end colors. A lifecycle observer on the hosting fragment or activity removes the
 * pending tick on ON_DESTROY.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.application.zomato.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.CircularTimerViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CircularTimerView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(ctx, set, defStyleAttr, defStyleRes) {

    /**
     * Set once in init from the styled attribute and never changed afterwards. It chooses the ring
     * and container sizes here and the time text size and color in setData and applyColors.
     */
    private var viewType = CircularTimerViewType.LARGE
    private var progressIndicator: CircularProgressIndicator? = null
    private var timeLeftDurationView: ZTextView? = null
    private var timerTextContainer: LinearLayout? = null
    private var timeLeftTextView: ZTextView? = null
    /**
     * Kept after setData so getProgress can read totalTime and applyColors can read the end colors
     * on later ticks.
     */
    private var data: CircularTimerViewData? = null
    /**
     * Shared countdown state: setData resets it, tickRunnable lowers it by one per tick, and
     * getProgress turns it into a percentage.
     */
    private var remainingSeconds = defaultValue
    /**
     * Only one listener is held; setInteraction replaces any earlier one.
     */
    private var interaction: TimerFinishedListener? = null

    init {
        // Stops the countdown once the hosting screen goes away
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeCallbacks(tickRunnable)
            }
        }

        // The attribute is read before the layout is inflated because the sizing branch below
        // depends on viewType. It stores the enum ordinal, and the LARGE default is kept when the
        // attribute is absent.
        val attributes = context.obtainStyledAttributes(set, R.styleable.CircularTimerView)
        try {
            viewType = CircularTimerViewType.values()[attributes.getInt(
                0,
                viewType.ordinal
            )]
        } finally {
            attributes.recycle() // Always recycle the TypedArray back to the pool
        }

        View.inflate(ctx, R.layout.chat_circular_timer_view, this)

        progressIndicator = findViewById(R.id.timer)
        timeLeftDurationView = findViewById(R.id.time_left_duration)
        timerTextContainer = findViewById(R.id.timer_text)
        timeLeftTextView = findViewById(R.id.time_left_text)

        // The text container is given the same square size as the ring indicator so the time text
        // sits inside the ring; the small variant also uses a thinner track.
        if (viewType == CircularTimerViewType.LARGE) {
            timerTextContainer?.apply {
                val timerLayoutParams = FrameLayout.LayoutParams(
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_169),
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_169)
                )
                val margin = ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                timerLayoutParams.setMargins(margin, margin, margin, margin)
                layoutParams = timerLayoutParams
            }
            progressIndicator?.indicatorSize =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_169)
            progressIndicator?.trackThickness =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            progressIndicator?.trackCornerRadius =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        } else {
            timerTextContainer?.apply {
                val timerLayoutParams = FrameLayout.LayoutParams(
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_38),
                    ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_38)
                )
                val margin = ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                timerLayoutParams.setMargins(margin, margin, margin, margin)
                layoutParams = timerLayoutParams
            }
            progressIndicator?.indicatorSize =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_38)
            progressIndicator?.trackThickness =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.size_3)
            progressIndicator?.trackCornerRadius =
                ChatUiKitInitHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        }

        // Walk up the context wrappers until an activity (or fragment) is reached
        var contextLocal: Context? = ctx
        // Unwraps ContextWrapper layers through baseContext until an Activity is found. If a
        // context that is not a wrapper is reached first, the result is null and no observer is
        // added.
        while (true) {
            if (contextLocal !is ContextWrapper) {
                contextLocal = null
                break
            }
            if (contextLocal is Activity || (contextLocal as Any) is Fragment) {
                break
            }
            contextLocal = contextLocal.baseContext
        }

        val owner = contextLocal as? AppCompatActivity
        val fragmentManagerLocal = owner?.supportFragmentManager
        // The lifecycle of the most recently added fragment is preferred, with the activity's
        // lifecycle as the fallback. If neither exists, nothing removes the tick on destroy, and
        // only a later setData call cancels it.
        val topFragment = fragmentManagerLocal?.fragments?.lastOrNull()
        val lifecycle = (topFragment?.lifecycle) ?: owner?.lifecycle

        lifecycle?.addObserver(lifecycleEventObserver)
    }


    /**
     * Applies colors and header text, resets the countdown from remainingTime, and draws the first
     * frame. It starts ticking only when there is time left.
     */
    fun setData(circularTimerViewData: CircularTimerViewData) {
        data = circularTimerViewData

        progressIndicator?.apply {

            trackColor =
                (ChatUiKitInitHelper.resolveColor(circularTimerViewData.trackColor)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_grey_200))

            setIndicatorColor(
                (ChatUiKitInitHelper.resolveColor(circularTimerViewData.indicatorColor)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_blue_500))
            )
        }

        val bgColor = ChatUiKitInitHelper.resolveColor(circularTimerViewData.bgColor)
        bgColor?.let {
            timerTextContainer?.let { container ->
                ChatViewHelper.changeBackgroundColor(container, bgColor)
            }
        }

        timeLeftTextView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.textData(
                    26,
                    circularTimerViewData.middleHeaderText,
                    color = R.color.sushi_black
                )
            )
        }

        remainingSeconds = circularTimerViewData.remainingTime
        // Clears any tick still pending from an earlier setData call. Without this, two runnables
        // would each subtract a second, and the countdown would run twice as fast.
        removeCallbacks(tickRunnable)

        progressIndicator?.apply {
            // Set without animation. For example, remainingTime 45 with totalTime 60 gives 4500.0
            // / 60 = 75, so the ring starts at 75%.
            setProgressCompat(this@CircularTimerView.getProgress(), false)
        }

        timeLeftDurationView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.textData(
                    if (viewType == CircularTimerViewType.LARGE) 49 else 31,
                    circularTimerViewData.middleTimeText
                        ?: TextData(TimeFormatter.toStopwatchFormat(remainingSeconds * 1000L)),
                    color = if (viewType == CircularTimerViewType.LARGE) R.color.sushi_black else R.color.sushi_blue_500
                )
            )
        }

        // With zero or negative time, no tick is posted and the listener is never called; only the
        // end colors are applied.
        if (remainingSeconds > 0) {
            postDelayed(tickRunnable, tickIntervalMillis)
        } else {
            applyColors()
        }
    }

    fun setInteraction(interaction: TimerFinishedListener) {
        this.interaction = interaction
    }

    /**
     * Switches the view to its finished look. The track uses endTrackColor or falls back to red.
     * The container background uses endBgColor if it resolves, otherwise a light red for LARGE;
     * SMALL keeps its current background.
     */
    private fun applyColors() {
        progressIndicator?.apply {
            trackColor =
                (ChatUiKitInitHelper.resolveColor(data?.endTrackColor)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_red_500))
        }

        var endColor: Int? = if (viewType == CircularTimerViewType.LARGE) {
            ChatUiKitInitHelper.getColor(R.color.sushi_red_050)
        } else {
            null
        }

        endColor = ChatUiKitInitHelper.resolveColor(data?.endBgColor) ?: endColor

        endColor?.let {
            timerTextContainer?.let { container ->
                ChatViewHelper.changeBackgroundColor(container, it)
            }
        }
    }

    /**
     * Percentage of totalTime still left, with the fraction dropped. A missing totalTime divides
     * by 0; the Double division does not throw, and toInt turns the NaN or infinity into 0 or
     * Int.MAX_VALUE.
     */
    private fun getProgress(): Int =
        ((remainingSeconds * 100.0) / (data?.totalTime ?: defaultValue)).toInt()

    private val tickIntervalMillis = 1000L

    /**
     * Runs on the view's handler once per tickIntervalMillis. It reposts itself while time
     * remains, so only one instance is ever queued per countdown.
     */
    internal val tickRunnable = object : Runnable {
        override fun run() {
            remainingSeconds -= 1

            // Animates each step except the final one, which jumps straight to its value.
            progressIndicator?.setProgressCompat((getProgress()), remainingSeconds != 0)

            timeLeftDurationView?.text = TimeFormatter.toStopwatchFormat(remainingSeconds * 1000L)

            if (remainingSeconds > 0) {
                postDelayed(this, tickIntervalMillis)
            } else {
                // The listener is notified before the end colors are applied.
                interaction?.onTimerFinished()
                applyColors()
            }
        }
    }

    interface TimerFinishedListener {
        fun onTimerFinished()
    }

    enum class CircularTimerViewType {
        SMALL,
        LARGE
    }

    private companion object {
        private const val defaultValue = 0
    }

}
