/*
 * Pairs CartBillItemData with a renderer that builds a CartBillItemVH for each new row and hands
 * it to the list inside a BaseTypedViewRenderer.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CartBillItemVR(
    val tooltipListener: CartBillItemVH.TooltipIconClickListener? = null,
    type: Int = 1,
) : BaseViewRenderer<CartBillItemData>(CartBillItemData::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every view holder made here shares this renderer's listener.
        val viewHolder = CartBillItemVH(parent.context, tooltipListener = tooltipListener)
        // The same object goes in twice because CartBillItemVH is both the item view and the
        // DataHolder that receives setData.
        return BaseTypedViewRenderer(viewHolder, viewHolder)
    }
}
