/*
 * Builds one PillViewContainer per view holder and gives it the listener at creation; binding a
 * recycled holder to new data only calls setData, so the listener is not set again.
 */
package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.PillViewContainerData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.view.PillViewContainer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders a PillViewContainerData as a PillViewContainer, whose pill reports to the listener.
 */
class PillViewRenderer(private val listener: PillView.PillListener) :
    ViewRenderer<PillViewContainerData, DataHolderViewHolder<PillViewContainerData, PillViewContainer>>(PillViewContainerData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PillViewContainer(parent.context)
        // Set once per view here, so every item later bound to this holder reports to this
        // renderer's listener.
        view.setPillInteraction(listener)
        return DataHolderViewHolder(view, view)
    }

    override fun bindView(item: PillViewContainerData, holder: DataHolderViewHolder<PillViewContainerData, PillViewContainer>?) {
        // With a null holder nothing is bound.
        holder?.setData(item)
    }
}
