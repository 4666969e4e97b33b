/*
 * Supplies RecyclerView view holders for ZDineMenuSuborderDishData rows, each wrapping a new
 * SuborderDishView. Every view it builds shares this renderer's optional listener, so button taps
 * from every row reach the same interaction.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderDish

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class DineMenuSuborderDishVR(
    val interaction: SuborderDishView.SuborderDishListener? = null
) : BaseViewRenderer<ZDineMenuSuborderDishData>(ZDineMenuSuborderDishData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val suborderView = SuborderDishView(context = context,
            interaction = interaction)
        // Full width and content height, so a row grows with its subtitles and info rows.
        suborderView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer<ZDineMenuSuborderDishData>(suborderView)
    }
}
