/*
 * Dispatches the click action of a Type27 snippet's button as a single action with the generic
 * actionable origin.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27

/**
 * Handles button clicks within Type27 image text snippets.
 */
internal class Type27ButtonClickHandler(
    private val item: ImageTextSnippetDataType27?,
    private val provider: ChatWindowInteractionProvider
) : (ChatMainWindowFragment) -> Unit {
    /**
     * The fragment argument is unused; the action runs on the provider's fragment, so nothing
     * happens when that is null.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        item?.buttonData?.clickAction?.let { actionData ->
            provider.fragment?.performActions(listOf(actionData), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
