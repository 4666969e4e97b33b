/*
 * Receives tooltip shown and dismissed events and does nothing with either, so tooltips here
 * trigger no side effects.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController

class TrBookingTooltipListener : NitroTooltipController.NitroTooltipDismisser {
    override fun onTooltipShown() {
    }

    override fun onTooltipDismissed() {
    }
}
