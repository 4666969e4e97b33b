/*
 * Wraps the fragment's performActions as a two-argument function value, letting code that only
 * holds a function type forward action lists and their origin.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Function reference for handling chat actions.
 */
class ChatActionsFunctionReference(
    private val receiver: ChatMainWindowFragment
) : (List<ActionItemData>, ActionOrigin) -> Unit {
    override fun invoke(actions: List<ActionItemData>, origin: ActionOrigin) {
        receiver.performActions(actions, origin)
    }
}
