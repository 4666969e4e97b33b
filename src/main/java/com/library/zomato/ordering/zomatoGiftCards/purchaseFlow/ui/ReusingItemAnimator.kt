/*
 * Makes RecyclerView animate item changes on the same ViewHolder instead of cross-fading between
 * an old holder and a new one.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ReusingItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true
}
