/*
 * Base contract for a renderer of one UniversalRvData subtype: type records the data class it
 * handles, createViewHolder builds holders, bindView fills them, and rebindView applies
 * partial-update payloads.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

abstract class ViewRenderer2<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(type: Class<out DATA>) {

    val type: Class<out DATA>

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindView(model: DATA, holder: VH?)

    /**
     * Both hooks default to doing nothing, so subclasses override only what they need.
     */
    open fun recyclerViewHolder(holder: VH?) {}

    open fun rebindView(model: DATA, holder: VH?, payloads: List<Any>) {}

    init {
        this.type = type
    }
}
