package com.zomato.android.zcommons.view.nitro.nitroTooltip

import com.zomato.ui.atomiclib.data.interfaces.DismissListener

/**
 * Passes the tooltip's dismissal on to the caller's listener.
 */
class animatedTitle(private val listener: DismissListener?) : NitroTooltipController.OnDismissListener {
    override fun onDismiss() {
        listener?.onDismiss()
    }
}
