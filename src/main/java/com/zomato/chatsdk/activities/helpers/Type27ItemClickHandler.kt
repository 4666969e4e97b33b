/*
 * Dispatches a Type27 snippet's own click action as a one-item list with the generic actionable
 * origin.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27

/**
 * Handles item-level clicks within Type27 image text snippets.
 */
internal class Type27ItemClickHandler(
    private val item: ImageTextSnippetDataType27?,
    private val provider: ChatWindowInteractionProvider
) : (ChatMainWindowFragment) -> Unit {
    /**
     * Uses the provider's fragment, not the passed one; a null item, action or provider fragment
     * makes the click do nothing.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        item?.clickAction?.let { action ->
            provider.fragment?.performActions(listOf(action), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
