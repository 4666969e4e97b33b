package com.library.zomato.ordering.home.repo

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener

/**
 * Runs an auth action's success action through the provider's click handling once the user is
 * logged in.
 */
internal class PostLoginAction(
    private val successAction: ActionItemData?,
    private val snippetInteractionProvider: SnippetInteractionProvider
) : () -> Unit {
    override fun invoke() {
        snippetInteractionProvider.handleClickActionEvent(successAction, null, null, null as ClickActionListener?, null)
    }
}
