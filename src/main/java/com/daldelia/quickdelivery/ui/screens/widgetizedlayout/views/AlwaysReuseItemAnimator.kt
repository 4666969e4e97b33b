/*
 * Makes RecyclerView's default item animator keep the existing view holder for every item change,
 * so updates animate in place.
 */
package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import androidx.recyclerview.widget.RecyclerView

class AlwaysReuseItemAnimator : androidx.recyclerview.widget.DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
