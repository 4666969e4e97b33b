/*
 * Runnable that applies overlay data to the lobby fragment's overlay views. It toggles Lottie and
 * container visibility by overlay type, binds the data with the hand-cricket shimmer, stretches
 * the overlay to screen height and clears its backgrounds.
 */
package com.zomato.gamification.handcricket.lobby

import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class OverlayUpdateRunnable(
    private val overlayData: NitroOverlayData,
    private val fragment: HCLobbyFragment
) : Runnable {
    override fun run() {
        val ref0 = fragment
        // The Lottie shows only for type 3, and the container hides only for type 0; for example,
        // type 1 shows the container without the Lottie.
        ref0.overlayLottie?.visibility = if (overlayData.overlayType == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ref0.overlayContainer?.visibility = if (overlayData.overlayType == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        ref0.overlay?.apply {
            // Set before setItem so that the bound item uses this shimmer layout.
            overlayData.shimmerLayoutID = R.layout.shimmer_hand_cricket
            setItem(overlayData)
        }

        ref0.overlay?.layoutParams?.height = ViewUtils2.getAppScreenHeight()

        // Backgrounds are cleared only when the fragment has a context.
        ref0.context?.let { ctx ->
            ref0.overlay?.findViewById<ShimmerView>(R.id.shimmer_view)
                ?.setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.color_transparent
                    )
                )
            ref0.overlay?.setBackgroundColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.color_transparent
                )
            )
        }
    }
}
