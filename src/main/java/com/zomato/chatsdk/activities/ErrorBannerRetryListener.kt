/*
 * Handles the retry action on an error banner, choosing by the banner data's key. Key 100 restarts
 * the MQTT reconnection flow and updates the connectivity banner with false, but only if the
 * device reports a connected active network. Key 200 restarts the flow without checking. Any other
 * key, or null data, does nothing.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.net.ConnectivityManager
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.views.ErrorStateBannerView

class ErrorBannerRetryListener(private val activity: CallbackActivity) : ErrorStateBannerView.OnBannerActionListener {
    override fun onAction(data: ErrorStateBannerData?) {
        when (data?.key) {
            100 -> {
                // If the connectivity query throws, the exception is logged and the device is
                // treated as offline, so nothing else happens.
                val isConnected = try {
                    val connectivityManager = ChatSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val network = connectivityManager?.activeNetworkInfo
                    network?.isConnected == true
                } catch (e: Exception) {
                    AnalyticsTracker.convivaLogExceptions(e, true)
                    false
                }

                if (isConnected) {
                    activity.viewModel?.startMqttReconnectionFlow()
                    // This only runs after the reconnection flow has been started.
                    CallbackActivity.updateConnectivityBanner(activity, false)
                }
            }
            200 -> activity.viewModel?.startMqttReconnectionFlow()
        }
    }
}
