/*
 * Passes every emitted action, including null, straight to the cart fragment's handleAction
 * without any lifecycle or null check.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlin.jvm.functions.Function1

internal class ActionObserver(private val cartFragment: GenericCartFragment) :
    Function1<ActionItemData?, Unit> {
    override fun invoke(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
}
