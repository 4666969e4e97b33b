/*
 * Consumes the view model's accordion snippet action channel and hands each action, with the
 * fragment's current adapter, to handleAction.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData

internal suspend fun observeAccordionSnippetViewActionChannel(fragment: HomeListFragment){
    val accordionSnippetActionDataChannel = fragment.getViewModel().accordionSnippetActionDataChannel
    // Suspends between elements and ends only when the channel closes or the coroutine is
    // cancelled.
    for (actionData in accordionSnippetActionDataChannel) {
        fragment.getAdapter().apply {
            AccordionSnippetViewActionData.Companion.handleAction(actionData, this)
        }
    }
}
