/*
 * Lets RecyclerView always reuse an updated item's existing view holder, so changes are drawn in
 * place.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.recyclerview.widget.RecyclerView

class ProductBuyMoreItemAnimator : androidx.recyclerview.widget.DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
