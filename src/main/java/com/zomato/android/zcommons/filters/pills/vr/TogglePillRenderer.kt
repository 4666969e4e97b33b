/*
 * Builds one TogglePillView per view holder with the listener passed to its constructor, and binds
 * each TogglePillData by handing it to the holder; the listener may be null.
 */
package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.TogglePillData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.view.TogglePillView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders a TogglePillData as a TogglePillView.
 */
class TogglePillRenderer(private val listener: PillView.PillListener?) :
    ViewRenderer<TogglePillData, DataHolderViewHolder<TogglePillData, TogglePillView>>(TogglePillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The same view is given twice, as the holder's item view and as the target its data is
        // set on.
        val view = TogglePillView(parent.context, clickListener = listener)
        return DataHolderViewHolder(view, view)
    }

    override fun bindView(item: TogglePillData, holder: DataHolderViewHolder<TogglePillData, TogglePillView>?) {
        // With a null holder nothing is bound.
        holder?.setData(item)
    }
}
