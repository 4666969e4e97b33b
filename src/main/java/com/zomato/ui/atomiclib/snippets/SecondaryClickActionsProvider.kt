package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Data that carries actions to run after its click action.
 */
interface SecondaryClickActionsProvider {
    val secondaryClickActions: List<ActionItemData>?
}
