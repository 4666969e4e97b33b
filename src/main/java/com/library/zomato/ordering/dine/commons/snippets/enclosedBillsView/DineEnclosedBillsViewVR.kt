/*
 * Builds RecyclerView view holders for enclosed-bills items. Each holder wraps a new
 * ZDineEnclosedBillsView that carries this renderer's interaction, and the class of
 * ZDineEnclosedBillsData is passed to BaseViewRenderer.
 */
package com.library.zomato.ordering.dine.commons.snippets.enclosedBillsView

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class DineEnclosedBillsViewVR(val interaction: ZDineEnclosedBillsView.EnclosedBillsInteraction? = null) : BaseViewRenderer<ZDineEnclosedBillsData>(ZDineEnclosedBillsData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZDineEnclosedBillsView(context = parent.context, interaction = interaction)
        // The view takes the full width and gets its height from its content, so the holder grows
        // with the number of bill rows.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TypedViewHolder<ZDineEnclosedBillsData, ZDineEnclosedBillsView>(view, view)
    }
}
