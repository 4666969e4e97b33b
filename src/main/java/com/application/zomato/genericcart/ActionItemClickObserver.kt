/*
 * Passes each emitted action, null included, straight to the fragment's handleClickAction with no
 * lifecycle check.
 */
package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class ActionItemClickObserver(
    private val fragment: GenericCartFragment
) : (ActionItemData?) -> Unit {
    override fun invoke(actionData: ActionItemData?) {
        fragment.handleClickAction(actionData)
    }
}
