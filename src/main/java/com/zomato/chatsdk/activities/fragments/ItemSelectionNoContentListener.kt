/*
 * Connects the empty-state view's buttons to the item selection fragment. Only retry does
 * anything, by fetching the items again.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

class ItemSelectionNoContentListener(
    private val fragment: ItemSelectionV2Fragment,
) : ChatSDKNoContentView.ChatNoContentListener {

    override fun onRefreshClicked() {
    }

    override fun onRetryClicked() {
        fragment.fetchItems()
    }
}
