package com.zomato.android.zcommons.utils

import com.zomato.android.zcommons.overlay.NitroOverlayData

/**
 * Overlay states of a page: a progress loader while loading, nothing over the content once it is
 * shown, and a no-content view whose retry runs the given action after a failure.
 */
object NitroOverlayUtils {

    @JvmStatic
    fun getNitroOverlayData(isLoading: Boolean, showContent: Boolean = false): NitroOverlayData =
        NitroOverlayHelpers.getNitroOverlayData(showProgress = isLoading, showEmpty = showContent)

    @JvmStatic
    fun getLoadingOverlayData(isFullPage: Boolean = false): NitroOverlayData =
        NitroOverlayHelpers.getNitroOverlayData(showProgress = true).apply {
            if (!isFullPage) sizeType = 2
        }

    @JvmStatic
    fun getHiddenOverlayData(): NitroOverlayData = NitroOverlayHelpers.getNitroOverlayData(showEmpty = true)

    @JvmStatic
    fun getSuccessOverlayData(): NitroOverlayData = getHiddenOverlayData()

    /**
     * A reset takes the overlay off the page; otherwise the loader shows.
     */
    @JvmStatic
    fun getOverlayData(isReset: Boolean): NitroOverlayData =
        if (isReset) getHiddenOverlayData() else getLoadingOverlayData()

    @JvmStatic
    fun getErrorOverlayData(retryClickHandler: () -> Unit): NitroOverlayData =
        NitroOverlayHelpers.createRetryOverlayData(retryClickHandler)

    @JvmStatic
    fun getErrorNitroOverlayData(retryClickHandler: () -> Unit): NitroOverlayData =
        getErrorOverlayData(retryClickHandler)
}
