package com.zomato.android.zcommons.utils

import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Overlays of a page while it loads, and after a load fails with a retry.
 */
object OverlayUtils {

    @JvmStatic
    fun loadingOverlay(): NitroOverlayData = NitroOverlayUtils.getLoadingOverlayData()

    @JvmStatic
    fun errorOverlay(retry: () -> Unit): NitroOverlayData = NitroOverlayUtils.getErrorOverlayData(retry)

    @JvmStatic
    fun getErrorOverlayData(retry: () -> Unit): NitroOverlayData = errorOverlay(retry)
}
