/*
 * Makes RecyclerView reuse the same view holder for every change animation.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PromotionsItemAnimator: DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
