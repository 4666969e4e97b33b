package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.net.ConnectivityManager
import android.net.Network

/**
 * Registered by BaseVideoVM after a network error paused the video: once a network is back, it
 * stops listening and resumes playback on the main thread.
 */
class NetworkChangeCallback(private val videoVM: BaseVideoVM) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        videoVM.mainHandler?.post {
            videoVM.unregisterNetworkMonitor()
            videoVM.resumePlayback()
        }
    }
}
