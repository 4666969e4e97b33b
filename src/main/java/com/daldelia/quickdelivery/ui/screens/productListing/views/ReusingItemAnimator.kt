/*
 * Item animator that lets RecyclerView run change animations on the existing view holder rather
 * than a separate copy.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ReusingItemAnimator: DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }
}
