/*
 * When the tooltip is dismissed, tells the fragment's listener, if set, that the location prompt
 * was shown.
 */
package com.application.zomato.tabbed.location

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController

class TooltipDismissListener(
    val fragment: ConsumerLocationFragment,
) : NitroTooltipController.OnDismissListener {
    override fun onDismiss() {
        fragment.listener?.onLocationPromptShown()
    }
}
