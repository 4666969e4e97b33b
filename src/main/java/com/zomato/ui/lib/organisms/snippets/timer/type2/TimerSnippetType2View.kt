/*
 * Shows a countdown list item: the starting seconds are parsed from the timer title text, the
 * progress bar is sized from them, and a CountDownTimer ticking once a second rewrites the bar,
 * the number and the subtitle. setData binds the background, timer, title, subtitle and two
 * optional buttons, whose clicks pass their action and the bound data to TimerInteraction. The
 * fields data and countDownTimer are shared by setData, the tick callbacks, the click listeners
 * and finishTimer. A finished or non-positive countdown goes through finishTimer, which reports
 * the finish action and drops the timer; onDestroy also cancels it.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.LifecycleAware
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import java.util.concurrent.TimeUnit

class TimerSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val timerInteraction: TimerInteraction? = null,
    val lifecycleObserver: ZLifecycleObserver? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TimerSnippetDataType2>, LifecycleAware, LifecycleHandler {

    /**
     * Spacing values are resolved once at construction and reused on every bind.
     */
    private val pageSidePadding: Int = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
    private val macroSpacing: Int = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
    private val nanoSpacing: Int = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
    private val bottomButton: ZButton
    private val progressTimer: ZProgressBar
    private val progressTimerText: ZTextView
    private val rightButton: ZButton
    private val subtitle: ZTextView
    private val title: ZTextView
    /**
     * Holds the most recent non-null binding; the tick callbacks and click listeners read it when
     * they run, not when they are created.
     */
    var data: TimerSnippetDataType2? = null
        private set
    /**
     * Non-null only while a countdown is running; setData, finishTimer and onDestroy all cancel it
     * and reset it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        View.inflate(context, R.layout.layout_timer_snippet_type_2, this)
        bottomButton = findViewById(R.id.bottomButton)
        progressTimer = findViewById(R.id.progressTimer)
        progressTimerText = findViewById(R.id.progressTimerText)
        rightButton = findViewById(R.id.rightButton)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(com.appsflyer.R.id.title)
        // When an observer is given, this view is handed to it right after its children are found.
        lifecycleObserver?.onAction(this)
    }

    /**
     * The title text must hold whole seconds; for example "30" sets initialTime to 30 on the data
     * object itself and fills the bar to 30. A value of zero or less finishes at once and returns
     * early, so the colours and timer text below are then not applied.
     */
    private fun setupTimerData(data: TimerSnippetDataType2?) {
        if (data != null) {
            (data.timerData?.title)?.let { titleData ->
                titleData.getText()?.let { text ->
                    val formattedTimeNow = text.toLong()
                    if (formattedTimeNow.toLong() <= 0L) {
                        finishTimer()
                        return
                    }
                    data.initialTime = formattedTimeNow
                    progressTimer.let {
                        // Without maxTime the bar's range equals the start value; with maxTime 60
                        // and a start of 30 the bar begins half full.
                        it.max = data.timerData?.maxTime ?: data.initialTime.toInt()
                    }
                    progressTimer.let {
                        it.progress = data.initialTime.toInt()
                    }
                    progressTimer.let {
                        // Secondary progress is set to the same value as max, so the secondary
                        // colour fills the whole track behind the primary progress.
                        it.secondaryProgress = data.timerData?.maxTime ?: data.initialTime.toInt()
                    }
                }

            }
        }
        // Red shades are the defaults when the data or its colours are missing.
        ViewUtils2.getColorFromData(context, data?.timerData?.secondaryColor ?: ColorData("red", "200"))?.let { color ->
            progressTimer.let {
                it.secondaryProgressTintList = ColorStateList.valueOf(color)
            }

        }
        progressTimer.let {
            it.setProgressColor(data?.timerData?.primaryColor ?: ColorData("red", "500"))
        }
        ViewUtils2.setTextData(
            progressTimerText,
            ZTextData.create(
                42,
                data?.timerData?.title,
                colorResId = R.color.sushi_grey_900
            )
        )
    }

    /**
     * The finish action is reported before the timer is dropped; this also runs from
     * setupTimerData during setData, after this.data has already been updated.
     */
    private fun finishTimer() {
        timerInteraction?.onTimerFinish(data?.timerData?.clickAction)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Nothing changes when there is no subtitle data; otherwise a "%s" in its text is replaced by
     * the given seconds.
     */
    private fun updateSubtitle(seconds: Long) {
        data?.let { snippetData ->
            snippetData.subtitleData?.let { subtitleData ->
                subtitle.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    subtitle,
                    ZTextData.create(
                        13,
                        subtitleData,
                        formatPlaceholder(seconds.toInt(), subtitleData.getText()),
                        colorResId = R.color.sushi_black,
                        maxLines = 2
                    )
                )
            }
        }
    }

    /**
     * Only onDestroy does any work among the lifecycle callbacks.
     */
    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    /**
     * Stops further ticks so the views are no longer updated after destruction.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * A null argument is ignored and the previous binding stays on screen.
     */
    override fun setData(data: TimerSnippetDataType2?) {


        data ?: return
        this.data = data
        // The overlay is drawn only when the flag is exactly true, and the padding is added only
        // when the colour resolves.
        if (true == data.shouldShowBGOverlay) {
            data.backgroundColor?.let { bgBackgroundColor ->
                ViewUtils2.getColorFromData(context, bgBackgroundColor)?.let {
                    background = GradientDrawable().apply {
                        cornerRadius = 20f
                        setColor(it)
                    }
                    setPadding(pageSidePadding, pageSidePadding, pageSidePadding, pageSidePadding)
                }

            }
        }
        // The old timer is cleared before setup, because setupTimerData may call finishTimer for a
        // non-positive start.
        countDownTimer?.cancel()
        countDownTimer = null
        setupTimerData(data)
        // Any earlier timer is cancelled above, so each bind counts down from the new data; its ticks
        // read the latest data through this.data. A zero or negative start has already finished.
        if (countDownTimer == null && (data.timerData?.title?.getText()?.toLong() ?: 1L) > 0L) {
            // Runs for initialTime seconds with one tick per second; a start of 30 gives 30000 ms.
            countDownTimer = object : CountDownTimer(data.initialTime * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (millisUntilFinished <= 0L) {
                        onFinish()
                    } else {
                        if (millisUntilFinished <= 0L) {
                            finishTimer()
                            return
                        }
                        // Conversion truncates, so 29500 ms remaining shows as 29.
                        val formattedTime = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        progressTimer.let {
                            it.progress = formattedTime.toInt()
                        }
                        progressTimerText.apply {
                            val titleData = this@TimerSnippetType2View.data?.timerData?.title
                            // Overwrites the title text of the bound data with the remaining
                            // seconds, so the data object keeps the latest shown value.
                            titleData?.text = String.format("%d", formattedTime)
                            ViewUtils2.setTextData(
                                this,
                                ZTextData.create(
                                    42,
                                    titleData,
                                    colorResId = R.color.sushi_grey_900
                                )
                            )
                        }
                        // The subtitle is rewritten on every tick so that its placeholder tracks
                        // the remaining seconds.
                        updateSubtitle(formattedTime)
                    }

                }

                // Reached when the full duration has passed; it reports the finish through
                // finishTimer.
                override fun onFinish() {
                    finishTimer()
                }
            }.also {
                it.start()
            }

        }
        data.titleData?.let { titleData ->
            title.visibility = View.VISIBLE
            ViewUtils2.setTextData(
                title,
                ZTextData.create(
                    11,
                    titleData,
                    formatPlaceholder(data.initialTime.toInt(), titleData.getText()),
                    colorResId = R.color.sushi_grey_700
                )
            )
        }
        // Shows the starting seconds in the subtitle before the first tick arrives.
        updateSubtitle(data.initialTime)
        val rightButtonData: ButtonData? = data.rightButtonData
        if (rightButtonData != null) {
            rightButton.visibility = View.VISIBLE
            ZButton.setButtonData(this@TimerSnippetType2View.rightButton, rightButtonData)
            rightButton.setPadding(nanoSpacing, macroSpacing, nanoSpacing, macroSpacing)
            val clickAction = rightButtonData.clickAction
            if (clickAction != null) {
                // The listener passes this.data as it is at click time, which may be a later
                // binding.
                rightButton.setOnClickListener {
                    timerInteraction?.onButtonClicked(clickAction, this@TimerSnippetType2View.data)
                }
            } else {
                // With no action set, the button is still shown but is marked not clickable.
                this@TimerSnippetType2View.rightButton.isClickable = false
            }
        } else {
            this@TimerSnippetType2View.rightButton.visibility = View.GONE
        }
        // Follows the same rules as the right button: it is hidden without data and not clickable
        // without an action.
        data.bottomButtonData
            ?.let { data1 ->
                this@TimerSnippetType2View.bottomButton.visibility = View.VISIBLE
                ZButton.setButtonData(this@TimerSnippetType2View.bottomButton, data1)
                data1.clickAction?.let { clickAction ->
                    bottomButton.setOnClickListener {
                        timerInteraction?.onButtonClicked(clickAction, this@TimerSnippetType2View.data)
                    }
                } ?: run {
                    this@TimerSnippetType2View.bottomButton.isClickable = false
                }
            } ?: run {
                this@TimerSnippetType2View.bottomButton.visibility = View.GONE
            }
    }

    companion object {
        private const val UNSET = 0

        // Fills a "%s" placeholder in the text with the given value, if present.
        private fun formatPlaceholder(value: Int, format: String?): String? {
            // For example, "Ends in %s sec" with 30 gives "Ends in 30 sec"; text without "%s" is
            // returned unchanged, and null stays null.
            return if (format != null && format.contains("%s", false)) {
                format.format(*arrayOf(value))
            } else {
                format
            }
        }
    }
}
