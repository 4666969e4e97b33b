package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30

/**
 * Handles item-level clicks within V3Type30 image text snippets.
 *
 * @param item the V3Type30 snippet data that was clicked
 * @param provider used to access the fragment for performing actions
 */
internal class V3Type30ClickHandler(
    private val item: V3ImageTextSnippetDataType30,
    private val provider: ChatWindowInteractionProvider
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(fragment: ChatMainWindowFragment) {
        // Item is non-null here, unlike the Type27 handlers; only the action and the provider's
        // fragment can short-circuit.
        item.clickAction?.let { action ->
            provider.fragment?.performActions(listOf(action), ActionOrigin.GENERIC_ACTIONABLE)
        }
    }
}
