/*
 * Reacts to fetched app update info: when the view model accepts it, picture-in-picture is
 * disabled, the show time is saved, an impression event is tracked and the update flow is launched
 * from the fragment's activity.
 */
package com.zomato.crystal.view

import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.PipUtils

class AppUpdateInfoListener(private val fragment: CrystalFragmentV2) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        val viewModel = fragment.viewModel
        // Nothing happens unless a view model exists and handleAppUpdate returns true.
        if (viewModel != null && viewModel.handleAppUpdate(appUpdateInfo)) {
            PipUtils.enabled = false
            BasePreferencesManager.putLong(
                System.currentTimeMillis(),
                "in_app_shown_time"
            )
            val orderTrackingClientHandler: OrderTrackingClientHandler =
                OrderTrackingSDK.getClientHandler()
            // A missing view model or id falls back to an empty string, so the event is still
            // sent.
            val resId = fragment.viewModel?.getResId() ?: ""
            val orderId = fragment.viewModel?.getOrderId() ?: ""
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "O2CrystalAppUpdateImpression"
            eventBuilder.firstValue = resId
            eventBuilder.secondValue = orderId
            Jumbo.track(eventBuilder.build())
            // Skips the launch when the fragment is detached, since requireActivity would throw;
            // the tracking above has already run.
            if (fragment.activity != null) {
                fragment.appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    0,
                    fragment.requireActivity(),
                    17362
                )
            }
        }
    }
}
