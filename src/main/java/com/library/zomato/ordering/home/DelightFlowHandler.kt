/*
 * Forwards an open delight flow action to the parent HomeListFragment.HomeListCallback; nothing
 * happens when no such parent is found.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.data.action.OpenDelightFlowActionData

internal class DelightFlowHandler(
    private val fragment: HomeListFragment
) : Function1<OpenDelightFlowActionData, Unit> {

    override fun invoke(data: OpenDelightFlowActionData) {
        val parent = fragment.getFromParent(HomeListFragment.HomeListCallback::class.java)
        parent?.onDelightFlowAction(data)
    }

}
