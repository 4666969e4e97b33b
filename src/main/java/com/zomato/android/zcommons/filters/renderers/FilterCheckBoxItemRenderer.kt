/*
 * Turns filter items into checkbox rows in a RecyclerView. The base ViewRenderer picks this
 * renderer for Data by its class, and createViewHolder builds a FilterCheckBoxViewHolder that
 * keeps the listener. Both full binds and payload binds pass the wrapped item to the holder's
 * bind.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.interfaces.FilterActionListener
import com.zomato.android.zcommons.filters.viewholders.FilterCheckBoxViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FilterCheckBoxItemRenderer(
    val filterListener: FilterActionListener<FilterObject.FilterItem>
) : ViewRenderer<FilterCheckBoxItemRenderer.Data, FilterCheckBoxViewHolder>(
    Data::class.java
) {

    data class Data(val paramData: FilterObject.FilterItem?) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FilterCheckBoxViewHolder(
            parent,
            filterListener
        )

    override fun bindView(data: Data, viewHolder: FilterCheckBoxViewHolder?) {
        // A null holder means nothing is bound. A null item is still passed on, so bind has to
        // cope with it.
        viewHolder?.bind(data.paramData)
    }

    override fun rebindView(
        data: Data,
        viewHolder: FilterCheckBoxViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, viewHolder, payloads)
        // Only payloads that are Data instances rebind, each with its own item, so when several
        // arrive the last one is what stays on screen. Other payload types are left to super.
        payloads.forEach {
            (it as? Data)?.let { data ->
                viewHolder?.bind(data.paramData)
            }
        }
    }
}
