/*
 * Forwards a favourite tap on a MenuItemViewHolder to its listener with the item, adapter position
 * and like-button data. It stops silently if the item or the listener is null.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.menucart.helpers.Callback

class FavoriteClickListener(val holder: MenuItemViewHolder) : Callback {
    override fun execute() {
        val menuItem = holder.viewModel?.menuItem ?: return
        val listener = holder.listener ?: return
        listener.onFavoriteButtonClicked(
            menuItem,
            holder.adapterPosition,
            holder.viewModel?.menuItem?.likeSocialButtonData
        )
    }
}
