package com.zomato.android.zcommons.view.nitro.nitroTooltip

/**
 * The dismiss callback of a tooltip that nobody needs to hear about.
 */
class DefaultDismissCallback : NitroTooltipController.OnDismissListener {
    override fun onDismiss() {
    }
}
