/*
 * On a MenuCartActivity host, posts a MultiActionRunnable after 200 ms when the global pending
 * action is enabled, present and not yet handled. Other hosts are ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.utils.GlobalStateHandler

class MenuCartDelayedAction(private val fragment: BaseCartFragment) :
    (Long?) -> Unit {
    override fun invoke(timeInMillis: Long?) {

        when (val it = fragment.getHostActivity()) {
            !is MenuCartActivity -> {
            }
            else -> {
                // The pending global state action is posted only once
                if (GlobalStateHandler.isPendingActionEnabled && GlobalStateHandler.pendingAction != null &&
                    !GlobalStateHandler.isPendingActionHandled
                ) {
                    (it as MenuCartActivity).handler.postDelayed(MultiActionRunnable(it, 2), 200L)
                    // This flag is set right after posting, so a later call posts nothing even
                    // before the runnable has run.
                    GlobalStateHandler.isPendingActionHandled = true
                }
            }

        }
    }
}
