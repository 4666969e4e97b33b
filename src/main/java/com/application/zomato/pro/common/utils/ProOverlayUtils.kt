/*
 * Builds NitroOverlayData for one of three screen states (loading, empty or network error), picked
 * by the first flag that is true. getNitroOverlayData is a shortcut for the network-error case
 * with a retry handler.
 */
package com.application.zomato.pro.common.utils

import com.application.zomato.faq.helpers.ActionClickListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils

object ProOverlayUtils {
    @JvmStatic
    fun getNitroOverlayData(retryClickHandler: () -> Unit): NitroOverlayData {
        return buildNitroOverlayData(
            false,
            false,
            true,
            retryClickHandler
        )
    }

    @JvmStatic
    fun buildNitroOverlayData(
        isLoading: Boolean = false,
        isEmpty: Boolean = false,
        isNetworkError: Boolean = false,
        retryClickHandler: () -> Unit = {}
    ): NitroOverlayData {
        val overlayData = NitroOverlayData()
        // Flags are checked in order, so loading wins over empty and empty over network error; if
        // all are false, the data keeps its defaults.
        when {
            isLoading -> {
                overlayData.overlayType = 2
                overlayData.progressBarType = 1
                overlayData.sizeType = 1
            }
            isEmpty -> {
                overlayData.overlayType = 0
            }
            isNetworkError -> {
                overlayData.overlayType = 1
                overlayData.sizeType = 1
                // Connectivity is read when the data is built, so ncvType reflects the network
                // state at that moment.
                overlayData.ncvType = if (NetworkUtils.isNetworkAvailable())
                     1
                else 0
                overlayData.ncvRefreshClickListener =
                    ActionClickListener(
                        1,
                        retryClickHandler
                    )
            }
        }
        return overlayData
    }
}
