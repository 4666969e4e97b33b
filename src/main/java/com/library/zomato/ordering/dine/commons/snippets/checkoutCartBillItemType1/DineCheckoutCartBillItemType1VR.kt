/*
 * Maps each bill item row to a ZDineCheckoutBillItemType1View inside a BaseTypedViewRenderer
 * holder, and every view it creates shares this one interaction.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders ZDineCheckoutBillItemType1Data rows; every view it creates gets the same interaction.
 */
class DineCheckoutCartBillItemType1VR(val interaction: ZDineCheckoutBillItemType1View.BillItemInteraction? = null) :
    BaseViewRenderer<ZDineCheckoutBillItemType1Data>(ZDineCheckoutBillItemType1Data::class.java) {
    /**
     * Runs once per new holder and rows are then bound to the reused view, so the interaction is
     * fixed here rather than per item, and it may be null.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZDineCheckoutBillItemType1Data>(
            ZDineCheckoutBillItemType1View(
                parent.context,
                interaction = interaction
            )
        )
    }
}
