/*
 * Shows a custom alert popup for each emitted popup data, and only while the fragment has a
 * context and a live activity, interaction is not blocked, and no other popup is showing.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import java.lang.ref.WeakReference

internal class CustomAlertPopupObserver(
    private val fragment: MenuFragment
) : (CustomAlertPopupData) -> Unit {
    override fun invoke(it: CustomAlertPopupData) {
        val activity = fragment.activity
        if (fragment.context != null && activity != null && !activity.isFinishing
            && !fragment.communicator.isInteractionBlocked()
            && !BaseAlertPopupUtils.isPopupShowing
        ) {
            BaseAlertPopupUtils.showCustomAlertPopup(
                "Dinewell", WeakReference(fragment.activity),
                it, fragment.alertAnimationView(), null
            )
            // This is reported only after the popup call, so skipped emissions are never recorded
            // as shown.
            fragment.viewModel?.onOfferUnlockPopupShown(it)
        }
    }
}
