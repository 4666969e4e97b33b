package com.application.zomato.nitro.home.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Component custom view class for each view in the component
 * @constructor
 * @param context context of the activity
 * @param attrs layout params which are passed
 * @param defStyleAttr default style attribute
 */
open class TimerLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val seconds: TimerViewComponent?
    internal val minutes: TimerViewComponent?
    internal val hours: TimerViewComponent?

    init {
        // attachToRoot is true, so the components become children of this layout and findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_timer_view, this, true)
        val backDrawable = GradientDrawable()
        val res = context?.resources
        if (res != null) {
            ViewUtils2.setBackgroundWithStrokeDefaults(
                this,
                res.getColor(R.color.color_transparent),
                res.getDimensionPixelOffset(R.dimen.corner_radius_button).toFloat(),
                res.getColor(R.color.sushi_pink_500),
                res.getDimensionPixelOffset(R.dimen.half_dp)
            )
        }
        if (res == null) background = backDrawable
        // A missing or differently typed view gives null. Every setter uses ?., so a missing
        // component is just skipped.
        seconds = findViewById<View>(R.id.second_component) as? TimerViewComponent
        minutes = findViewById<View>(R.id.minute_component) as? TimerViewComponent
        hours = findViewById<View>(R.id.hour_component) as? TimerViewComponent
    }

    /**
     * setDigitBgColor funcion sets the bgColor for all the views in the component
     * @param color
     */
    fun setDigitBgColor(color: Int) {
        seconds?.setDigitBgColor(color)
        minutes?.setDigitBgColor(color)
        hours?.setDigitBgColor(color)
    }

    /**
     * setDigitColor funcion sets the digitColor for all the views in the component
     *
     * @param color
     */
    fun setDigitColor(color: Int) {
        seconds?.setDigitColor(color)
        minutes?.setDigitColor(color)
        hours?.setDigitColor(color)
    }

    /**
     * setTime function to set the time difference between endTime and
     * current time
     * @param ms time in milliseconds
     */
    fun setTime(ms: Long) {
        var ms = ms
        // Negative input shows as zero instead of negative digits.
        if (ms < 0) ms = 0
        // For example, 3725000 ms gives 5 seconds, 62 % 60 = 2 minutes and 1 hour. Hours are not
        // wrapped, so 90000000 ms shows 25.
        seconds?.setDigits((ms / 1000).toInt() % 60)
        minutes?.setDigits((ms / (1000 * 60)).toInt() % 60)
        hours?.setDigits((ms / (1000 * 60 * 60)).toInt())
    }

    companion object
}
