/*
 * A card that shows a title and a circular, outlined subtitle which counts down from the bound
 * data's time in minutes:seconds, hiding the subtitle when the count reaches zero. Each setData
 * call restyles the title, subtitle outline and card, but it creates a CountDownTimer only when
 * none is held for the current object. The tick callback reads currentData rather than the
 * captured argument, so currentData and countDownTimer are the state shared between binds and
 * ticks.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type1

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircularTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import java.util.concurrent.TimeUnit

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), DataHolder<TimerSnippetDataType1> {

    companion object {}

    /**
     * Both spacings are resolved once at construction; pageSideSpacing pads the card only when
     * cardUIData is present, and femtoSpacing supplies every default elevation, radius and
     * padding.
     */
    private val pageSideSpacing: Int = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
    private val femtoSpacing: Int = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_femto, context)

    private val titleView: ZTextView
    private val subtitleView: ZCircularTextView
    /**
     * Null means no timer is held for the bound object, which is the condition setData checks
     * before starting a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Compared by identity in setData and read on every tick to get the subtitle's styling.
     */
    var currentData: TimerSnippetDataType1? = null

    init {
        View.inflate(context, R.layout.layout_timer_snippet_type_1, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
    }

    override fun setData(data: TimerSnippetDataType1?) {
        // A null bind is ignored, so the previous content and any running timer stay as they were.
        if (data == null) return
        val previousData = currentData
        currentData = data
        ViewUtils.setTextData(
            titleView,
            ZTextData.create(13, data.titleData, textColorRes = R.color.sushi_black)
        )
        titleView.compoundDrawablePadding = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_macro, context)
        subtitleView.apply {
            val textColor = ViewUtils.getColorFromData(context, data.subtitleData?.color)
            // The outline uses the subtitle's own color when it resolves, otherwise green 600; the
            // fill is always white.
            strokeColor = textColor ?: ContextCompat.getColor(context, R.color.sushi_green_600)
            solidColor = ContextCompat.getColor(context, R.color.sushi_white)
            strokeWidth = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_pico, context).toFloat()
        }
        data.cardUIData?.let {
            // Missing elevation or radius fall back to femto spacing, and the background uses
            // bgColor or white.
            cardElevation = it.elevation ?: femtoSpacing.toFloat()
            radius = it.radius ?: femtoSpacing.toFloat()
            setContentPadding(pageSideSpacing, pageSideSpacing, pageSideSpacing, pageSideSpacing)
            setCardBackgroundColor(ViewUtils.getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
        } ?: run {
            cardElevation = femtoSpacing.toFloat()
            radius = femtoSpacing.toFloat()
            setContentPadding(femtoSpacing, femtoSpacing, femtoSpacing, femtoSpacing)
            setCardBackgroundColor(null)
        }
        // The countdown is started once per bound data object; binding a different object restarts it
        if (previousData !== data) {
            // The old timer is cancelled before being dropped so its ticks stop writing into the
            // subtitle.
            countDownTimer?.cancel()
            countDownTimer = null
            // Made visible again because the previous timer's onFinish may have set it to GONE.
            subtitleView.visibility = View.VISIBLE
        }
        if (countDownTimer == null) {
            // The duration comes from the bound data; rebinding the same object changes the subtitle
            // through currentData but not the time. A missing timeInMillis gives 0, so the timer
            // finishes at once and hides the subtitle.
            countDownTimer = object : CountDownTimer(data.timeInMillis ?: 0L, 1000L) {
                override fun onFinish() {
                    subtitleView?.visibility = View.GONE
                }

                override fun onTick(millisUnitFinished: Long) {
                    // Shows the remaining time as minutes:seconds
                    ViewUtils.setTextData(
                        subtitleView,
                        ZTextData.create(
                            21,
                            currentData?.subtitleData?.apply {
                                // This writes into the bound TextData object itself. For 125000 ms
                                // left: toMinutes gives 2 and toSeconds gives 125, so 125 - 120 =
                                // 5 and the text is "2:05".
                                text = String.format(
                                        "%d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUnitFinished),
                                        (TimeUnit.MILLISECONDS.toSeconds(millisUnitFinished) -
                                                TimeUnit.MINUTES.toSeconds(
                                                    TimeUnit.MILLISECONDS.toMinutes(millisUnitFinished)
                                                ))
                                    )
                            },
                            textColorRes = R.color.sushi_green_600
                        )
                    )
                }
            }.start()
        }
    }
}
