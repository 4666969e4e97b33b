/*
 * Inflates the pill layout, keeps its icon and title, and stores the pill's type and selection in
 * public fields. setData fills these fields and then calls refreshSelection, which redraws the
 * rounded background from selectedStatus. A ClickDispatcher attached once in init handles taps.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.ClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * One instruction pill (cooking, cutlery, opt-out bill) of the cart's restaurant instruction row.
 * A tap flips selectedStatus and reports instructionType to the listener.
 */
class CartInstructionPillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: OnInstructionPillClickListener? = null
) : LinearLayout(context, attributeSet, defStyleAttr) {

    interface OnInstructionPillClickListener {
        fun onInstructionClick(instructionType: String)
    }

    /**
     * Drives only the background. After changing it directly, call refreshSelection, or the
     * outline keeps its old colours.
     */
    var selectedStatus: Boolean = false
    /**
     * Empty string until the first setData.
     */
    var instructionType: String = ""
    private val leftIcon: ZIconFontTextView
    private val title: ZTextView

    init {
        View.inflate(context, R.layout.layout_cart_instruction_pill, this)
        leftIcon = findViewById(R.id.left_icon)
        title = findViewById(R.id.title)
        setOnClickListener(ClickDispatcher(this, 13))
    }

    /**
     * Writes the type and selection before touching the views, so the refreshSelection at the end
     * draws the background for the new state. A recycled pill therefore never keeps the previous
     * pill's colour.
     */
    fun setData(titleData: TextData?, leftIconData: IconData?, isSelected: Boolean, type: String) {
        instructionType = type
        selectedStatus = isSelected
        title.setTextData(ZTextData.create(22, titleData))
        ViewUtils2.setIconData(leftIcon, leftIconData)
        refreshSelection()
    }

    /**
     * A selected pill gets a red outline on a light red fill; an unselected one a grey outline on
     * white.
     */
    fun refreshSelection() {
        // The corner radius is the base spacing dimension and the stroke width is the point-five
        // dimension. Only the fill and stroke colours depend on selectedStatus.
        ViewUtils2.setRoundedRectBackground(
            this,
            ResourceUtils.getColor(if (selectedStatus) R.color.sushi_red_050 else R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getColor(if (selectedStatus) R.color.sushi_red_500 else R.color.sushi_grey_300),
            resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        )
    }
}
