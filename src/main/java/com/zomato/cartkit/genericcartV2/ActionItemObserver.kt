/*
 * Hands each non-null emitted action to the cart fragment's handleAction, but only while the
 * fragment is added and its activity is neither finishing nor destroyed.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlin.jvm.functions.Function1

internal class ActionItemObserver(private val cartFragment: GenericCartFragment) :
    Function1<ActionItemData?, Unit> {
    override fun invoke(actionItemData: ActionItemData?) {
        val activity = cartFragment.activity
        if (cartFragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed && actionItemData != null) {
            cartFragment.handleAction(actionItemData)
        }
    }
}
