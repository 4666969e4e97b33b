/*
 * Forwards deeplink action data unchanged to the fragment's handleDeeplink, with no checks of its
 * own.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.action.DeeplinkActionData

class DeeplinkAction(private val fragment: BaseCartFragment) :
    (DeeplinkActionData) -> Unit {
    override fun invoke(it: DeeplinkActionData) {
        fragment.handleDeeplink(it)
    }
}
