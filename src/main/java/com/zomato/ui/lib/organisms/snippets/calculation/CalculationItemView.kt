package com.zomato.ui.lib.organisms.snippets.calculation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One row of the calculations snippet. It holds the calculation it shows; a tap on the row hands
 * that calculation to [listener] (null data when none is bound yet).
 */
class CalculationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: Interaction? = null,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Receives taps on a calculation row. */
    interface Interaction {
        fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?)
    }

    var calculationItem: ZCalculationsSnippetDataType1? = null
        private set

    init {
        setOnClickListener { listener?.onCalculationItemClick(calculationItem) }
    }

    fun setData(data: ZCalculationsSnippetDataType1?) {
        calculationItem = data
    }
}
