package com.zomato.gamification.handcricket.rewards

import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.ui.atomiclib.data.AlertData

/**
 * Shows an alert action's popup, only while the fragment is added and its activity is neither
 * finishing nor destroyed.
 */
class CustomAlertHandler(private val fragment: HCRewardsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val alertData = value as? AlertData ?: return
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        BaseAlertPopupUtils.showAlertPopup("Zomato", fragment.context, activity, alertData, null)
    }
}
