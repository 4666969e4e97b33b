/*
 * Runs a popup menu item's action through the fragment's handleActionables when tapped.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.MenuItem
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuItem

/**
 * Click listener for popup menu items.
 */
class PopupMenuItemClickListener(
    private val item: ChatPopupMenuItem,
    private val fragment: ChatMainWindowFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Returning false with no action leaves the click unconsumed, per the MenuItem listener
        // contract.
        val action = item.action ?: return false
        ChatMainWindowFragment.handleActionables(fragment, listOf(action))
        return true
    }
}
