/*
 * A dismiss listener for a nudge popup that reacts to only two events. An install request reports
 * a click on the nudge data to the global tracking provider. An AR decision logs a nudge-dismissed
 * event with the restaurant id, menu session id and acceptance flag, passing null ids when the
 * activity lacks them.
 */
package com.application.zomato.newRestaurant.view

import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.utils.NudgeInfoData

class NudgeTrackingListener(
    private val activity: ResMenuCartActivity,
    private val data: NudgeInfoData
) : DismissListener {
    override fun onPopupShown() {}

    override fun onPopupDismissed() {}

    override fun onPopupCancelled() {}

    override fun onInstallRequested() {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
    }

    override fun onArTracked(isAccepted: Boolean) {
        MenuTrackingImpl.trackMenuNudgeDismissed(
            activity.resMenuInitModel?.resId,
            activity.menuFragment?.viewModel?.getMenuRepository()?.getMenuSessionId(),
            isAccepted
        )
    }
}
