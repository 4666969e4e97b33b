/*
 * Dispatches each action returned by a successful resolve, in list order, against the resolver's
 * activity, then optionally finishes that activity. Failures are ignored.
 */
package com.library.zomato.ordering.sharing.resolve

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.utils.ListUtils2

class ResolveSuccessListener(private val shouldFinish:Boolean,private val resolver:LinkResolver) :
    ResourceCallback<LinkResolveResponse> {
    override fun onSuccess(response: LinkResolveResponse) {
        response.actionList?.forEach { actionItem->
            ZomatoClickActionHandler.dispatchClickAction(actionItem,activity = resolver.context,flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
        // This runs only after every action has been dispatched, so finishing never comes before
        // dispatch.
        if(shouldFinish) ListUtils2.finishSafely(resolver.context)
    }

    override fun onFailure(response: Throwable?) {}
}
