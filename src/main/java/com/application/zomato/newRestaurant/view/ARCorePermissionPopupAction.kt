/*
 * Handles a tap on the AR popup button by asking ARCore to install or update itself, at most once
 * while a request is pending. It then logs a download-tap metric with the restaurant id, which may
 * be null.
 */
package com.application.zomato.newRestaurant.view

import com.google.ar.core.ArCoreApk
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ARCorePermissionPopupAction(
    private val activity: ResMenuCartActivity
) : (ButtonData) -> Unit {
    override fun invoke(data: ButtonData) {
        if (activity.arInstallPending.not()) {
            ArCoreApk.getInstance().requestInstall(activity, true)
            // The flag is set after the request so that further taps while the install is pending
            // do nothing.
            activity.arInstallPending = true

            val resId = activity.viewModel?.getMenuCartRepo()?.resId
            ARMetricsTracker.trackEventWithDefaults(
                event = MenuARMetrics.EventName.EVENT_DOWNLOAD_TAP,
                resId = resId,
                popupActionType = MenuARMetrics.PopupActionType.POPUP_ACTION_TYPE_TAP
            )
        }
    }
}
