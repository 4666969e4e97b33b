/*
 * Dispatches the click action of a type 5 tag layout's tag as a one-item list with the generic
 * actionable origin.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5

/**
 * Handles tag clicks within type 5 tag layout data.
 */
internal class ZTagLayout5ClickHandler(
    private val data: TagLayoutDataType5?,
    private val provider: ChatWindowInteractionProvider
) : (ChatMainWindowFragment) -> Unit {
    /**
     * Uses the provider's fragment, not the passed one; null data, tag, action or provider
     * fragment makes the click do nothing.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        data?.tagData?.clickAction?.let { action ->
            provider.fragment?.performActions(listOf(action), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
