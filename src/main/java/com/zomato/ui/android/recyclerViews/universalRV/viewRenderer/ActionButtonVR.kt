/*
 * ActionButtonViewHolder.create builds each row's holder with the listener given to this renderer.
 * bindView then runs the base renderer's bind first and hands the ActionButtonData to the holder.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.ui.android.recyclerViews.universalRV.viewholders.ActionButtonViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders ActionButtonData rows as action buttons; taps go to [listener].
 */
class ActionButtonVR(
    private val listener: ActionButtonViewModel.ActionButtonListener?
) : ViewRenderer<ActionButtonData, ActionButtonViewHolder>(ActionButtonData::class.java) {

    /**
     * Every holder this renderer creates shares the same listener instance, which may be null.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ActionButtonViewHolder.create(parent, listener)

    override fun bindView(item: ActionButtonData, holder: ActionButtonViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
