package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView

/**
 * Callback that receives a ViewHolder when it is recycled, so the implementer can unbind it.
 */
interface RecyclerViewHolderListener {
    fun unbind(viewHolder: RecyclerView.ViewHolder)
}
