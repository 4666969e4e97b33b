/*
 * Renders gold-card rows in a RecyclerView. createViewHolder inflates a rounded or flat layout and
 * builds a GoldCardViewHolder with the listener and spanCount. bindView copies the enabled flag,
 * binds the state data and then paints the card background. rebindView refreshes only the holder's
 * content when an OrderGoldStateData payload arrives.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class GoldCardRenderer(
    private val actionListener: GoldActionListener?,
    private val rounded: Boolean = true,
    private val spanCount: Int = 1
) : ViewRenderer<GoldCardRVData, RecyclerView.ViewHolder>(GoldCardRVData::class.java) {

    override fun bindView(data: GoldCardRVData, holder: RecyclerView.ViewHolder?) {
        super.bindView(data, holder)
        (holder as? GoldCardViewHolder)?.run {
            // enabled must be set before bindData, because bindData reads it when it decides
            // whether the action button is enabled.
            enabled = data.enabled
            bindData(data.data)
        }
        (holder as? GoldCardViewHolder)?.let {
            // This runs after bindData, so goldStateData already holds the new state. The colour
            // is the card's bgColor; if that resolves to null, stateBgColorData is used, and
            // transparent is the last fallback.
            ViewUtils.setRoundedBackground(
                data.cornerRadius,
                it.itemView.context?.let { context ->
                    ViewUtils2.resolveColorWithTransparency(context,
                        it.goldStateData?.stateData?.cardData?.bgColor)
                } ?: it.itemView.context?.let { context ->
                    ViewUtils2.resolveColorWithTransparency(context,
                        data.stateBgColorData)
                } ?: ResourceUtils.getColor(R.color.color_transparent)
                ,
                it.itemView)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // rounded defaults to true, so the flat layout is used only when a caller passes false.
        val layout =
            if (rounded) R.layout.layout_gold_card_rounded else R.layout.layout_gold_card_flat
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return GoldCardViewHolder(
            view, actionListener, spanCount
        )
    }

    override fun rebindView(data: GoldCardRVData, holder: RecyclerView.ViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Each OrderGoldStateData payload rebinds data.data, not the payload object, and a
        // repeated payload binds again. Here enabled and the background are not refreshed, and
        // other payload types are ignored.
        for (payload in payloads) {
            if (payload is OrderGoldStateData) {
                (holder as? GoldCardViewHolder)?.bindData(data.data)
            }
        }
    }

}
