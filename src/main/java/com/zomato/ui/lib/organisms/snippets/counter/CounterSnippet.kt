/*
 * Shows a number as seven animated digit cells above a title and a submit button, and reports
 * button taps to a listener. setData stores the data and, when it is non-null, bindData fills the
 * title and button and splits the value into digits, one per TextSwitcher. Each switcher gets its
 * cells from CounterDigitFactory and slides to the new digit when setText is called. isTextChanged
 * keeps digits that have not changed from animating. mData is shared state that the click handler
 * and the factory both read.
 */
package com.zomato.ui.lib.organisms.snippets.counter

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class CounterSnippet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr),
    DataHolder<CounterSnippetDataType1> {

    companion object {
        /**
         * Digit shown in any cell the value has no digit for, so a short value is padded with
         * leading zeros.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Receives submit taps; while it is null, taps are ignored.
     */
    var interaction: Interaction? = null
    private val titleView: ZTextView = ZTextView(context)
    private val submitButton: ZButton = ZButton(context)
    private val unitsSwitcher: TextSwitcher = TextSwitcher(context)
    private val tensSwitcher: TextSwitcher = TextSwitcher(context)
    private val hundredsSwitcher: TextSwitcher = TextSwitcher(context)
    private val thousandsSwitcher: TextSwitcher = TextSwitcher(context)
    private val tenThousandsSwitcher: TextSwitcher = TextSwitcher(context)
    private val lakhsSwitcher: TextSwitcher = TextSwitcher(context)
    private val millionsSwitcher: TextSwitcher = TextSwitcher(context)
    /**
     * setData writes this before its null check, so a null update clears it and stops the button
     * callback. The click listener and CounterDigitFactory read it.
     */
    var mData: CounterSnippetDataType1? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val spacingBase = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val spacingMicro = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        orientation = VERTICAL
        // The row adds the switchers left to right as units, tens, hundreds, thousands,
        // ten-thousands, lakhs, millions. The millions switcher is therefore the rightmost cell,
        // and bindData fills the cells from there.
        val counter = LinearLayout(context).apply {
            orientation = HORIZONTAL
            val counterContext = context
            addView(unitsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                // Each switcher gets its own factory bound to this snippet, and setFactory builds
                // both of that switcher's cells right away.
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(tensSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(hundredsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(thousandsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(tenThousandsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(lakhsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            addView(millionsSwitcher.apply {
                layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = spacingMicro
                    rightMargin = spacingMicro
                }
                setFactory(CounterDigitFactory(this@CounterSnippet, counterContext))
            })
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // All seven switchers share one in-animation and one out-animation, each lasting 300
            // ms: the new digit slides in from the bottom while the old one leaves through the
            // top.
            val inAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom).apply {
                duration = 300L
            }
            val outAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_top).apply {
                duration = 300L
            }
            unitsSwitcher.inAnimation = inAnim
            unitsSwitcher.outAnimation = outAnim
            tensSwitcher.inAnimation = inAnim
            tensSwitcher.outAnimation = outAnim
            hundredsSwitcher.inAnimation = inAnim
            hundredsSwitcher.outAnimation = outAnim
            thousandsSwitcher.inAnimation = inAnim
            thousandsSwitcher.outAnimation = outAnim
            tenThousandsSwitcher.inAnimation = inAnim
            tenThousandsSwitcher.outAnimation = outAnim
            lakhsSwitcher.inAnimation = inAnim
            lakhsSwitcher.outAnimation = outAnim
            millionsSwitcher.inAnimation = inAnim
            millionsSwitcher.outAnimation = outAnim
            gravity = Gravity.CENTER_HORIZONTAL
        }
        addView(counter)
        addView(titleView.apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = spacingBase
                leftMargin = spacingBase
                rightMargin = spacingBase

            }
            gravity = Gravity.CENTER_HORIZONTAL
        })
        addView(submitButton.apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = spacingBase
                leftMargin = spacingBase
                rightMargin = spacingBase
                bottomMargin = spacingBase
            }
            // Fires the callback only when btnSubmitData is a ButtonData and interaction is set.
            // mData is read at tap time, so the most recent setData decides what is sent.
            setOnClickListener {
                (mData?.btnSubmitData as? ButtonData)?.let { buttonData ->
                    interaction?.onCounterSnippetType1ButtonClicked(buttonData)
                }
            }
        })
    }

    /**
     * bindData does not store mData, so a direct call updates the views while the click handler
     * still sees the previous data.
     */
    fun bindData(counterSnippetDataType1: CounterSnippetDataType1) {
        ViewUtils2.setTextData(titleView, ZTextData.create(
            25,
            counterSnippetDataType1.titleData
        ))
        ZButton.setData(submitButton, counterSnippetDataType1.btnSubmitData)
        // A null counterData or value leaves every digit as it was.
        counterSnippetDataType1.counterData?.value?.let {
            // Value is capped at 9999999 and its digits are read from the last one backwards
            val reversedDigits = if (it < 9999999) it.toString().toCharArray() else "9999999".toCharArray()
            // apiStr holds the digits last-first, so apiStr[0] is the ones digit and goes to
            // millionsSwitcher, the rightmost cell, with each later index one cell further left.
            // Example: 123 gives apiStr 3,2,1, so the millions, lakhs and ten-thousands switchers
            // show 3, 2, 1, the other four show 0, and the row reads 0000123.
            val apiStr = reversedDigits.reversedArray()
            val millions = if (apiStr.isNotEmpty()) apiStr[0].toString() else DEFAULT_VALUE.toString()
            // setText is skipped when the cell already shows this digit, so only changed digits
            // play the slide animation.
            if (isTextChanged(millionsSwitcher, millions)) {
                millionsSwitcher.setText(millions)
            }
            // Each size check pads the higher places: a value with n digits fills the n rightmost
            // cells, and the remaining cells show DEFAULT_VALUE.
            val lakhs = if (apiStr.size < 2) DEFAULT_VALUE.toString() else apiStr[1].toString()
            if (isTextChanged(lakhsSwitcher, lakhs)) {
                lakhsSwitcher.setText(lakhs)
            }
            val tenthounds = if (apiStr.size < 3) DEFAULT_VALUE.toString() else apiStr[2].toString()
            if (isTextChanged(tenThousandsSwitcher, tenthounds)) {
                tenThousandsSwitcher.setText(tenthounds)
            }
            val thounds = if (apiStr.size < 4) DEFAULT_VALUE.toString() else apiStr[3].toString()
            if (isTextChanged(thousandsSwitcher, thounds)) {
                thousandsSwitcher.setText(thounds)
            }
            val hundreds = if (apiStr.size < 5) DEFAULT_VALUE.toString() else apiStr[4].toString()
            if (isTextChanged(hundredsSwitcher, hundreds)) {
                hundredsSwitcher.setText(hundreds)
            }
            val tens = if (apiStr.size < 6) DEFAULT_VALUE.toString() else apiStr[5].toString()
            if (isTextChanged(tensSwitcher, tens)) {
                tensSwitcher.setText(tens)
            }
            // The capped value has at most seven digits, so index 6 is the highest one read; it
            // lands in unitsSwitcher, the leftmost cell.
            val units = if (apiStr.size >= 7) apiStr[6].toString() else DEFAULT_VALUE.toString()
            if (isTextChanged(unitsSwitcher, units)) {
                unitsSwitcher.setText(units)
            }
        }
    }

    /**
     * Compares the visible cell's text with the new digit. If the current view is missing or is
     * not a ZTextView, the result is true and the text gets set.
     */
    fun isTextChanged(switcher: TextSwitcher, text: String): Boolean {
        return (switcher.currentView as? ZTextView)?.text != text
    }

    /**
     * A null update stores null and returns, so the views keep showing the last bound data.
     */
    override fun setData(data: CounterSnippetDataType1?) {
        mData = data
        data ?: return
        bindData(data)
        ViewUtils2.setTextData(titleView, ZTextData.create(
            25,
            data.titleData
        ))
        ZButton.setData(submitButton, data.btnSubmitData)
    }

    /**
     * The host implements this to handle submit taps; the calls made here always pass a non-null
     * ButtonData.
     */
    interface Interaction {
        fun onCounterSnippetType1ButtonClicked(actionData: ButtonData?)
    }
}
