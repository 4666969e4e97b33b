/*
 * Blocking form-POST helper. post adds the default headers, runs the request, parses the body with
 * Gson into ApiResponse.Container and returns that container's response array. uploadMultipart
 * marks a multipart builder as form-data and sends it through post. Any exception is logged and
 * the caller gets the two-element fallback, so callers must check the array's length before
 * reading slot 2.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.RequestHeaderHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.ApiResponse
import java.io.InputStreamReader
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Posts a form and returns the server's ApiResponse as a positional array: status, message, payload.
 * A failed request or parse gives {"failed", ""} with the error logged under the tag.
 */
object PostWrapper {

    @JvmStatic
    fun post(url: String, tag: String, body: RequestBody): Array<Any?> {
        try {
            val requestBuilder = Request.Builder().url(url)
            RequestHeaderHelper.addHeaders(requestBuilder, "Zomato")
            requestBuilder.post(body)
            // The !! turns a null response into an exception that the catch logs; use closes the
            // response even when the return leaves the block.
            NetworkClientManager.executeRequest(requestBuilder.build(), "Zomato")!!.use { response ->
                return CommonsKitHelper.getGson().fromJson(
                    InputStreamReader(NetworkUtils.getResponseStream(response)),
                    ApiResponse.Container::class.java
                ).response
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(Exception(tag, e))
        }
        return arrayOf("failed", "")
    }

    @JvmStatic
    fun uploadMultipart(url: String, builder: MultipartBody.Builder): Array<Any?> =
        post(url, "upload multipart", builder.setType(MultipartBody.FORM).build())
}
