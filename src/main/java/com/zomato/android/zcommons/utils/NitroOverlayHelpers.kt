/*
 * Builds NitroOverlayData for list states: progress, empty, or no-connection with retry. The flags
 * are checked in that order and the first true one decides the overlay. If none is set, the data
 * is returned as freshly constructed. The object also serves as an event key provider under its
 * canonical class name.
 */
package com.zomato.android.zcommons.utils

import com.application.zomato.zpl.ZPLClickHandler
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.utils.NetworkUtils

object NitroOverlayHelpers : EventKeyProvider {
    override fun getKey(): String {
        return NitroOverlayHelpers::class.java.canonicalName
    }

    fun getNitroOverlayData(showProgress : Boolean = false,
                                       showEmpty : Boolean = false,
                                       showNcv : Boolean = false,
                                       retryClickHandler: ()-> Unit = {}) : NitroOverlayData {
        val overlayData = NitroOverlayData()
        // If showProgress and showNcv are both true, only the progress branch runs.
        if (showProgress) {
            overlayData.overlayType = 2// progress bar
            overlayData.progressBarType = 1
            overlayData.sizeType = 1
        } else if (showEmpty) {
            overlayData.overlayType = 0
        } else if (showNcv) {
            overlayData.overlayType = 1
            overlayData.sizeType = 1
            // Network availability is read once, when the data is built. The value is not
            // refreshed if connectivity changes later.
            overlayData.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            overlayData.ncvRefreshClickListener = ZPLClickHandler(2, retryClickHandler);
        }
        return overlayData
    }

    /**
     * Shorthand for the no-connection overlay whose retry runs retryClickHandler.
     */
    fun createRetryOverlayData(
        retryClickHandler: () -> Unit
    ) = getNitroOverlayData(showNcv = true, retryClickHandler = retryClickHandler)
}
