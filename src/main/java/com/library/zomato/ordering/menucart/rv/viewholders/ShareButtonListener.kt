/*
 * A Callback for a menu item's share button. It shows the holder's share state, then reports the
 * item id, the adapter position and share data merged by MenuCartHelper.updateSocialButtonData to
 * the holder's listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.menucart.helpers.Callback
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper

class ShareButtonListener(
    private val viewHolder: MenuItemViewHolder
) : Callback {

    /**
     * Nothing happens when menuItem is null. Share visibility is still set when there is no
     * listener.
     */
    override fun execute() {
        viewHolder.viewModel.menuItem
            ?.let { menuItem ->
                viewHolder.setShareVisibility(true)
                viewHolder.listener?.let { resto ->
                    resto.onShareButtonClicked(
                        menuItem.id,
                        viewHolder.adapterPosition,
                        MenuCartHelper.updateSocialButtonData(
                            viewHolder.viewModel.menuItem?.shareSocialButtonData,
                            viewHolder.viewModel.menuItem?.sharePostBody
                        )
                    )
                }
            }
    }
}
