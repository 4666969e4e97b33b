package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback that receives a ViewHolder so the implementer can update it.
 */
interface RecyclerViewHolderListener {
    fun updateViewHolder(viewHolder: RecyclerView.ViewHolder)
}
