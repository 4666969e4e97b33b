/*
 * Dispatches a Type45 snippet's own click action as a one-item list with the generic actionable
 * origin.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45

/**
 * Handles item-level clicks within Type45 image text snippets.
 */
internal class Type45ItemClickHandler(
    private val item: ImageTextSnippetDataType45?,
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
