/*
 * Ignores the clicked action's data and calls onActionClicked on the fragment's activity, but only
 * if that activity implements GenericCartFragment.ActionListener.
 */
package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class ActionClickObserver(private val cartFragment: GenericCartFragment) : Function1<ActionItemData?, Unit> {
    
    override fun invoke(actionItemData: ActionItemData?) {
        (cartFragment.activity as? GenericCartFragment.ActionListener)?.onActionClicked()
    }
}
