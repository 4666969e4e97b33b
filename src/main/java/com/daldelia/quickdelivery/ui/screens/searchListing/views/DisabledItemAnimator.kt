/*
 * Returning true makes RecyclerView animate item updates on the existing view holder rather than
 * cross-fading a separate copy.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class DisabledItemAnimator(
) : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
