/*
 * Binds plan cells into PlanWidgetType2ViewHolder. A full bind sets the texts and the selection,
 * while a payload bind only recomputes selection from the id stored on the holder.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders one plan row; a [PlanWidgetType2BrandReferralPayLoad] only refreshes the row's selection.
 */
class ZPlanWidgetSnippetType2ItemRenderer(private val listener: PlanWidgetType2ViewHolder.ItemActionListener?) :
    ViewRenderer<PlanWidgetSnippetType2ItemData, PlanWidgetType2ViewHolder>(PlanWidgetSnippetType2ItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): PlanWidgetType2ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_plan_widget_type2_item, parent, false)
        return PlanWidgetType2ViewHolder(view, listener)
    }

    /**
     * The item and its id are stored on the holder so that rebindView can compare ids without the
     * item. The subtitle gets size 13 and the price size 25.
     */
    override fun bindView(item: PlanWidgetSnippetType2ItemData, holder: PlanWidgetType2ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.itemData = item
        holder.itemId = item.id
        ViewUtils.bindTextData(holder.subtitleText, ZTextData.create(13, item.subtitle))
        ViewUtils.bindTextData(holder.priceText, ZTextData.create(25, item.price))
        // A null id is never selected, even when the listener also returns null.
        holder.updateSelectionState(item.id != null && item.id == listener?.getSelectedItemId())
    }

    override fun rebindView(item: PlanWidgetSnippetType2ItemData, holder: PlanWidgetType2ViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        holder ?: return
        // Payload types other than the selection payload get no handling here beyond super. For a
        // payload of p2, a holder with itemId p1 is deselected and a holder with p2 is selected.
        payloads.forEach { payload ->
            if (payload is PlanWidgetType2BrandReferralPayLoad) {
                holder.updateSelectionState(holder.itemId == payload.selectedItemId)
            }
        }
    }
}
