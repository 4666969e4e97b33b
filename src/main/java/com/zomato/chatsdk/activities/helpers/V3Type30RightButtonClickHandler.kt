package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30

/**
 * Handles right button clicks within V3Type30 image text snippets.
 *
 * @param item the V3Type30 snippet data containing the right button
 * @param provider used to access the fragment for performing actions
 */
internal class V3Type30RightButtonClickHandler(
    private val item: V3ImageTextSnippetDataType30,
    private val provider: ChatWindowInteractionProvider
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(fragment: ChatMainWindowFragment) {
        // A missing right button or action means no action runs; dispatch uses the provider's
        // fragment, ignoring the argument.
        item.rightButton?.clickAction?.let { action ->
            provider.fragment?.performActions(listOf(action), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
