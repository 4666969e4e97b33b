package com.zomato.ui.atomiclib.utils.recyclerview

/**
 * Provides callbacks for a position change and for a view holder.
 */
interface AdapterEventListener {
    /**
     * Despite its name, the adapter parameter is a BaseBindingViewHolder.
     */
    fun onAdapterChanged(adapter: BaseBindingViewHolder<*, *>)
    fun onPositionChanged(position: Int)
}
