/*
 * Renders single-select option rows and keeps each view's groupIndex equal to the holder's adapter
 * position on both full binds and payload rebinds, so a tap reports the row's current place in the
 * list.
 */
package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders DineButtonOptionsSingleSelectData rows; an UpdateOptionData payload rebinds just that
 * option.
 */
class DineButtonOptionsSingleSelectVR(val interaction: DineButtonOptionsSingleSelectView.Interaction? = null) :
    BaseViewRenderer<DineButtonOptionsSingleSelectData>(DineButtonOptionsSingleSelectData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<DineButtonOptionsSingleSelectData>(
            DineButtonOptionsSingleSelectView(parent.context, interaction = interaction)
        )
    }

    /**
     * A null holder stores 0; adapterPosition can also be RecyclerView.NO_POSITION (-1) while
     * updates are pending, and that value is stored as is.
     */
    override fun bindView(item: DineButtonOptionsSingleSelectData, holder: BaseTypedViewRenderer<DineButtonOptionsSingleSelectData>?) {
        (holder?.itemView as? DineButtonOptionsSingleSelectView)?.groupIndex = holder?.adapterPosition ?: 0
        super.bindView(item, holder)
    }

    override fun rebindView(
        item: DineButtonOptionsSingleSelectData,
        holder: BaseTypedViewRenderer<DineButtonOptionsSingleSelectData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        val view = holder?.itemView as? DineButtonOptionsSingleSelectView ?: return
        view.groupIndex = holder?.adapterPosition ?: 0
        // Payloads that are not UpdateOptionData are ignored here; when the selection moves from
        // option 0 to option 2, two payloads rebind just those two buttons.
        payloads.forEach {
            if (it is DineButtonOptionsSingleSelectData.UpdateOptionData) view.updateOption(it)
        }
    }
}
