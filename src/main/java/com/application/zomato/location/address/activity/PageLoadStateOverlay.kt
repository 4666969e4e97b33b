/*
 * Turns a page load state into NitroOverlayData for the activity's overlay view. Every call builds
 * a new overlay with the same size and progress bar types, then sets the overlay type for the
 * state. Only Initial also attaches no-content view data and a refresh listener. A null state
 * still pushes an overlay with just those two defaults set.
 */
package com.application.zomato.location.address.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.application.zomato.location.address.viewmodel.AddressFormUiState.PageLoadState
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData

internal class PageLoadStateOverlay(private val activity: AddressFormActivity) : (PageLoadState?) ->
Unit {

    override fun invoke(loadState: PageLoadState?) {
        val overlayData = NitroOverlayData()
        overlayData.sizeType = 5
        overlayData.progressBarType = 1
        when (loadState) {
            PageLoadState.Initial -> {
                overlayData.overlayType = 1

                val connectivityManager: ConnectivityManager =
                    CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                // showNCV is true only when an active network exists and reports connected, and it
                // picks 1 rather than 0 for NoContentViewData; with no active network the value is
                // 0.
                val showNCV = activeNetwork != null && activeNetwork.isConnected

                overlayData.noContentViewData = NoContentViewData(if (showNCV) 1 else 0)
                overlayData.ncvRefreshClickListener =
                    AddressFormClickListener(activity)
            }
            PageLoadState.Loaded -> {
                overlayData.overlayType = 0
            }
            PageLoadState.Failed -> {
                overlayData.overlayType = 2
            }
            null -> {}
        }
        activity.binding.overlay.setItem(overlayData)
    }

}
