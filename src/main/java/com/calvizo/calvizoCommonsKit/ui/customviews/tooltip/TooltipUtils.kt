package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

import java.lang.ref.WeakReference

/**
 * Keeps the one tour [Tooltip] on screen: setting a new one dismisses the previous.
 */
object TooltipUtils {
    private var current: WeakReference<Tooltip>? = null

    @JvmStatic
    fun setTooltip(tooltip: Tooltip?) {
        current?.get()?.takeIf { it !== tooltip }?.dismiss()
        current = tooltip?.let { WeakReference(it) }
    }

    @JvmStatic
    fun dismissTooltip() {
        current?.get()?.dismiss()
        current = null
    }
}
