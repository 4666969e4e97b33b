/*
 * Shows one active order as a full-width row with a title, a subtitle, a status text and an icon
 * on the right. The constructor inflates the layout into the view itself, looks up the four child
 * views once and attaches a click listener. setData then fills those children from an ActiveOrder
 * each time the row is bound.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.view.snippets.viewrenderer.ActiveOrderRenderer.ActiveOrderInteraction
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

class ActiveOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: ActiveOrderInteraction
) : FrameLayout(context, attrs, defStyle), DataHolder<ActiveOrder> {

    /**
     * Holds the last value passed to setData, including null, so callers can read what the row was
     * bound to.
     */
    var currentData : ActiveOrder? = null

    val itemOrderStatus: ZTextView
    val itemOrderSubtitle1: ZTextView
    val itemOrderTitle: ZTextView
    val rightIcon: ZIconFontTextView

    init {
        val view = View.inflate(context, R.layout.item_crystal_order, this)
        // Width fills the parent and height follows the inflated content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        itemOrderStatus = view.findViewById(R.id.item_order_status)
        itemOrderSubtitle1 = view.findViewById(R.id.item_order_subtitle1)
        itemOrderTitle = view.findViewById(R.id.item_order_title)
        rightIcon = view.findViewById(R.id.right_icon)
        setOnClickListener(CollapseRowClickListener(this, 8))
    }

    override fun setData(data: ActiveOrder?) {
        currentData = data
        // On null, currentData is already cleared but the children keep the text and icon they
        // showed before.
        if (data == null) return
        itemOrderTitle.setTextData(
            ZTextData.create(24, data.title, color = R.color.sushi_black))
        itemOrderSubtitle1.setTextData(
            ZTextData.create(22, data.subtitle1, color = R.color.sushi_grey_600)
        )
        itemOrderStatus.setTextData(
            ZTextData.create(21, data.rightTitle, color = R.color.sushi_grey_400)
        )
        rightIcon.setIconData(data.rightIcon)
    }
}
