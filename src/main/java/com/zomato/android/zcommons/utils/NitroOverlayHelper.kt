/*
 * Forwards every call to NitroOverlayUtils, so both objects return the same overlay data.
 */
package com.zomato.android.zcommons.utils

import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Overlay states for a page: loading, hidden, and error with a retry.
 */
object NitroOverlayHelper {

    /**
     * Unless isFullPage is true, NitroOverlayUtils sets sizeType to 2 on the loader.
     */
    @JvmStatic
    fun getLoadingOverlayData(isFullPage: Boolean = false): NitroOverlayData =
        NitroOverlayUtils.getLoadingOverlayData(isFullPage)

    @JvmStatic
    fun hideOverlay(): NitroOverlayData = NitroOverlayUtils.getHiddenOverlayData()

    @JvmStatic
    fun getErrorOverlayData(retryClickHandler: () -> Unit): NitroOverlayData =
        NitroOverlayUtils.getErrorOverlayData(retryClickHandler)

    /**
     * Same result as getErrorOverlayData.
     */
    @JvmStatic
    fun errorOverlay(retry: () -> Unit): NitroOverlayData = getErrorOverlayData(retry)
}
