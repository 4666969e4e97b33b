/*
 * Passes an emitted action to the fragment's handleClickAction, but only while the fragment and
 * its activity are still usable.
 */
package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class ActionItemObserver(
    private val fragment: GenericCartFragment
) : (ActionItemData?) -> Unit {
    override fun invoke(actionData: ActionItemData?) {
        fragment.takeIf { it.isAdded }?.also {
            // A null, finishing or destroyed activity drops the action, and so does a null action.
            it.activity?.takeIf { !(it.isFinishing or it.isDestroyed) }?.also { _ ->
                actionData?.also {
                    fragment.handleClickAction(actionData)
                }
            }
        }
    }
}
