/*
 * Applies overlay data to the rewards fragment's view: it sets the lottie and container visibility
 * from the overlay type, then passes the data to the overlay view to draw.
 */
package com.zomato.gamification.handcricket.rewards

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

/**
 * Type 0 hides the overlay container. Type 3 also shows the lottie, and any other type shows the
 * container without it.
 */
class OverlayHandler(private val fragment: HCRewardsFragment) : (NitroOverlayData?) -> Unit {
    override fun invoke(overlayData: NitroOverlayData?) {
        // Null data, or a fragment whose view is not yet created or already destroyed, leaves the
        // screen as it is.
        overlayData ?: return
        val root = fragment.view ?: return
        root.findViewById<ZLottieAnimationView>(R.id.hc_rewards_overlay_lottie)?.visibility =
            if (overlayData.overlayType == 3) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.hc_rewards_overlay_container)?.visibility =
            if (overlayData.overlayType == 0) View.GONE else View.VISIBLE
        root.findViewById<BaseNitroOverlay<NitroOverlayData>>(R.id.hc_rewards_overlay)?.setItem(overlayData)
    }
}
