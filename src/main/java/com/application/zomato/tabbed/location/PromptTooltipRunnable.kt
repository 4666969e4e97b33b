/*
 * Shows the fragment's tooltip and logs a prompt impression, but only while the fragment's
 * activity exists and is neither finishing nor destroyed, so a late run after teardown does
 * nothing.
 */
package com.application.zomato.tabbed.location

import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation

class PromptTooltipRunnable(
    val fragment: ConsumerLocationFragment,
    private val prompt: ZomatoLocation.LocationPrompt,
) : Runnable {
    override fun run() {
        val activity = fragment.activity

        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                fragment.tooltip?.show()

                ZTracker.trackHomeSetPreciseLocationImpression(prompt.type)
            }
        }
    }

}
