package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2

/**
 * Matches only view holders that implement Marker2, and returns false for every other holder.
 */
object MarkerViewHolderFilter : (RecyclerView.ViewHolder) -> Boolean {
    override fun invoke(vh: RecyclerView.ViewHolder): Boolean {
        return vh is Marker2
    }
}
