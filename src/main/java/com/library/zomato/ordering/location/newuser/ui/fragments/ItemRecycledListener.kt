package com.library.zomato.ordering.location.newuser.ui.fragments

import androidx.recyclerview.widget.RecyclerView

// Clears focus from item views as they are recycled so it does not stay on reused holders.
class ItemRecycledListener : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // hasFocus is also true when a child of the item view holds focus.
        if (holder.itemView.hasFocus())
            holder.itemView.clearFocus()
    }
}
