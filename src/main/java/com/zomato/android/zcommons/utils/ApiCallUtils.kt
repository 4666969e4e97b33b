package com.zomato.android.zcommons.utils

/**
 * Fire-and-forget API calls of secondary click actions: the url is posted with its post params as
 * "postback_params", and the response is not read.
 */
object ApiCallUtils {

    @JvmStatic
    fun fireApiCall(url: String?, postParams: String?) = PostbackApiHelper.sendPostback(url, postParams)

    @JvmStatic
    fun makeApiCall(url: String?, postParams: String?) = fireApiCall(url, postParams)
}
