/*
 * Makes change animations reuse the existing view holder instead of cross-fading between an old
 * and a new holder.
 */
package com.application.zomato.feedingindia.cartPage.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class FeedingIndiaItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
