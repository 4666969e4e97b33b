package com.zomato.commons.network

import okhttp3.Request

/**
 * Adds the network kit's headers for a tag to requests built outside retrofit; see
 * [NetworkHelper.addHeaders].
 */
object RequestHeaderHelper {

    @JvmStatic
    fun addHeaders(builder: Request.Builder, logTag: String) = NetworkHelper.addHeaders(builder, logTag)
}
