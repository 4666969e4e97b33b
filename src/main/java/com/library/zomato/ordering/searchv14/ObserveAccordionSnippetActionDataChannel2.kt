package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launch block of [SearchV14Fragment]: suspends for the channel's lifetime, applying each
 * accordion action to the result adapter in arrival order (as home's
 * observeAccordionSnippetViewActionChannel does). The continuation argument is unused.
 */
class ObserveAccordionSnippetActionDataChannel2(
    private val fragment: SearchV14Fragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (actionData in fragment.viewModel.accordionSnippetActionDataChannel) {
            AccordionSnippetViewActionData.handleAction(actionData, fragment.adapter)
        }
    }
}
