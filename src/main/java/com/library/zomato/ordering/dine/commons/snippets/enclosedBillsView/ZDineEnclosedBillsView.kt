/*
 * Draws the bills of an enclosed-bills item as a vertical stack of bill-row views inside a grey
 * card with zigzag edges. The init block styles the card and adds a single LinearLayout container.
 * setData fills that container from ZDineEnclosedBillsData and reuses the existing rows when the
 * count is unchanged. It then replaces the init padding with the data's layout config, if one is
 * present.
 */
package com.library.zomato.ordering.dine.commons.snippets.enclosedBillsView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.molecules.ZigzagView

class ZDineEnclosedBillsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: EnclosedBillsInteraction? = null
) :
    ZigzagView(context, attrs, defStyleAttr), DataHolder<ZDineEnclosedBillsData> {

    private val billItemsContainer = LinearLayout(context)

    init {
        zigzagHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_corner_radius)
        zigzagSides = 6
        zigzagBackgroundColor = ResourceUtils.getColor(R.color.sushi_grey_400)
        zigzagStyle = 0
        // The default padding uses a smaller top inset (macro spacing). setData overrides it when
        // layoutConfigData is non-null.
        setPadding(
            ResourceUtils.getDimensionPixelSize(
                R.dimen.sushi_spacing_page_side
            ), ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
        )
        billItemsContainer.orientation = LinearLayout.VERTICAL
        billItemsContainer.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        addView(billItemsContainer)
    }

    interface EnclosedBillsInteraction : ZDineCheckoutBillItemType1View.BillItemInteraction

    override fun setData(data: ZDineEnclosedBillsData?) {
        // A null item leaves the previous rows and padding on screen.
        if (data == null) {
            return
        }

        // Reuse the existing item views when their count matches the data
        if (billItemsContainer.childCount == (data.billItemsList?.size ?: 0)) {
            // Children are only ever created below as ZDineCheckoutBillItemType1View, so the cast
            // matches them. A null list with no children does nothing here.
            data.billItemsList?.forEachIndexed { index, item ->
                val billItemView = billItemsContainer.getChildAt(index)
                (billItemView as? ZDineCheckoutBillItemType1View)?.setData(item)
            }
        } else {
            // When the count differs, every row is rebuilt. For example, going from 3 bills to 2
            // discards all three views and creates two new ones.
            billItemsContainer.removeAllViews()
            data.billItemsList?.forEach {
                val billItemView = ZDineCheckoutBillItemType1View(context = context)
                billItemView.layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                ).apply {
                    weight = 0.5f
                }
                billItemView.setData(it)
                // Only rows created here get the interaction. Reused rows keep the one they were
                // given at creation.
                billItemView.interaction = interaction
                billItemsContainer.addView(billItemView)
            }
        }
        requestLayout()
        // Nothing resets this padding, so after one item with a config, a later item without one
        // keeps the overridden padding.
        data.layoutConfigData?.apply {
            setPadding(
                ResourceUtils.getDimensionPixelSize(paddingStart),
                ResourceUtils.getDimensionPixelSize(paddingTop),
                ResourceUtils.getDimensionPixelSize(paddingEnd),
                ResourceUtils.getDimensionPixelSize(paddingBottom)
            )
        }
    }
}
