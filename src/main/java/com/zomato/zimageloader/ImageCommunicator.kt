package com.zomato.zimageloader

import okhttp3.OkHttpClient

/**
 * Implemented by the application to set up image loading: [initialize] runs before Glide is
 * configured, and network images load through [okHttpClient].
 */
interface ImageCommunicator {
    val okHttpClient: OkHttpClient
    fun initialize()
}
