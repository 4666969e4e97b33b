/*
 * Carries out navigation emitted by the suborder cart, chosen by the type code. Code 0 hands an
 * ActionItemData to the shared click-action dispatcher under the action-item resolver flow. Any
 * other code treats the value as the table-review init model. It then posts a suborder-placed
 * event, opens table review as a fresh task and closes the cart fragment. Both paths need the
 * fragment to be added and its activity to be live.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.action.ActionItemData

class DineSuborderCartNavigationObserver(
    private val fragment: DineSuborderCartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(navigationsUnion: Any?) {
        when (type) {
            0 -> {
                val actionItemData = navigationsUnion as ActionItemData?
                if (fragment.isAdded) {
                    // Inside apply, this is the action data that is passed on to the dispatcher.
                    actionItemData.apply {
                        fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                            ?.let {
                                ZomatoClickActionHandler.dispatchClickAction(
                                    this,
                                    it,
                                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                )
                            }
                    }
                }
            }
            else -> {
                val initModel = navigationsUnion as DineTableReviewInitModel
                if (fragment.isAdded) {
                    fragment.activity?.let {
                        if (!it.isDestroyed && !it.isFinishing) {
                            // The event is sent with the "dine_event_suborder_placed" key and goes
                            // out before table review is started.
                            EventBus.post(EventMessage(MenuItemImageBinder, "dine_event_suborder_placed"))
                            it.startActivity(DineTableReviewActivity.createIntent(it, initModel).apply {
                                // NEW_TASK together with CLEAR_TASK clears the task's existing
                                // activities, so pressing back from table review does not return
                                // to the cart.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            })
                            fragment.apply {
                                // Dismissing the fragment and notifying the instruction provider
                                // happen only after the new activity is launched; the provider
                                // call is skipped when it is null.
                                dismiss()
                                specialInstructionProvider?.onInstructionDismissed()
                            }
                        }
                    }
                }
            }
        }
    }
}
