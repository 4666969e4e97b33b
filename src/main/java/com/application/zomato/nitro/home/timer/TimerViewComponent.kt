package com.application.zomato.nitro.home.timer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One unit of the timer (hours, minutes or seconds): two digit cells side by side, so 7 shows as
 * "0" "7" and values of 100 or more show their last two digits in the cells.
 */
open class TimerViewComponent @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tensDigit = TextView(context)
    private val unitsDigit = TextView(context)

    // The unit label after the digits ("hrs", "min" ...); hidden while it has no text.
    private val subtext = TextView(context)

    init {
        orientation = HORIZONTAL
        for (digit in listOf(tensDigit, unitsDigit)) {
            digit.gravity = Gravity.CENTER
            addView(digit)
        }
        subtext.gravity = Gravity.CENTER
        subtext.visibility = GONE
        addView(subtext)
        setDigits(0)
    }

    fun setDigits(value: Int) {
        tensDigit.text = ((value / 10) % 10).toString()
        unitsDigit.text = (value % 10).toString()
    }

    fun setDigitColor(color: Int) {
        tensDigit.setTextColor(color)
        unitsDigit.setTextColor(color)
    }

    fun setDigitBgColor(color: Int) {
        tensDigit.setBackgroundColor(color)
        unitsDigit.setBackgroundColor(color)
    }

    fun setSubtext(text: String?) {
        subtext.text = text
        subtext.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
