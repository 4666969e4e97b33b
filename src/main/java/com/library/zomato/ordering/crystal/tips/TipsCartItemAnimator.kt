/*
 * Lets RecyclerView animate item changes in place by always reusing the updated view holder.
 */
package com.library.zomato.ordering.crystal.tips

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class TipsCartItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
