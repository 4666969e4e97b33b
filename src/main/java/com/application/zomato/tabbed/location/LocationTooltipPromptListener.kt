package com.application.zomato.tabbed.location

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController

/**
 * Tells the fragment when the location prompt tooltip is shown and hidden; its buttons carry their
 * own click listeners.
 */
class LocationTooltipPromptListener(
    val fragment: ConsumerLocationFragment,
    private val prompt: ZomatoLocation.LocationPrompt,
) : NitroTooltipController.NitroTooltipDismisser {
    override fun onTooltipShown() {
        fragment.listener?.onLocationPromptShown()
    }

    override fun onTooltipDismissed() {
        fragment.onLocationPromptHidden()
    }
}
