package com.zomato.android.zcommons.view.nitro.nitroTooltip

/**
 * The show callback of a tooltip that nobody needs to hear about.
 */
class DefaultShowCallback : NitroTooltipController.OnShowListener {
    override fun onShow(tooltip: NitroTooltipController) {
    }
}
