/*
 * Item animator that lets RecyclerView animate changes on the same view holder instead of a
 * separate pre-change copy.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class UpdateReuseItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
