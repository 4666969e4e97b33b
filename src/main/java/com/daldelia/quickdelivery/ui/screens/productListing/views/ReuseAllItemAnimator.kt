package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * DefaultItemAnimator that returns true from [f] for every view holder.
 */
class ReuseAllItemAnimator : DefaultItemAnimator() {

    /**
     * viewHolder is ignored, so the result never depends on holder state.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
