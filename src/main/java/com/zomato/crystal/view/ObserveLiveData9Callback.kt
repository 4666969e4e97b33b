/*
 * Shows an alert emitted by the fragment and drives the parent fragment's overlay animation.
 * Picture-in-picture is turned off first, and the alert's button and dismiss callbacks turn it
 * back on. Whether or not the alert appears, the parent's overlay Lottie view either plays the
 * alert's overlay animation URL or is hidden when there is no URL.
 */
package com.zomato.crystal.view

import android.view.View
import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.utils.AlertUtils

internal class ObserveLiveData9Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<AlertData?, Unit> {
    public override fun invoke(alertData: AlertData?) {
        // Picture-in-picture is disabled even when alertData is null or no alert can be shown.
        PipUtils.enabled = false
        val context = fragment.context
        if (context != null && alertData != null) {
            val activity = fragment.activity
            // The alert is shown only while the activity exists and is not finishing.
            if (activity != null && !activity.isFinishing) {
                AlertUtils.showAlert(alertData, context, AlertButtonCallback(fragment), AlertDismissCallback(fragment))
            }
        }
        val overlayAnimationView: ZLottieAnimationView? =
            (fragment.parentFragment as? CrystalBottomSheetFragmentV2.OverlayAnimationProvider)?.getOverlayAnimationView()
        // Example: a null alert or an empty URL hides the overlay, while a non-empty URL makes the
        // overlay visible, loads the animation and plays it.
        if (!alertData?.overlayAnimation?.url.isNullOrEmpty()) {
            overlayAnimationView?.visibility = View.VISIBLE
            overlayAnimationView?.setAnimationFromUrl(alertData?.overlayAnimation?.url)
            overlayAnimationView?.playAnimation()
            // The OverlayAnimationListener receives the same view it listens to.
            overlayAnimationView?.let { it.addAnimatorListener(OverlayAnimationListener(it)) }
        } else {
            overlayAnimationView?.visibility = View.GONE
        }
    }
}
