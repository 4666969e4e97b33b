package com.library.zomato.ordering.upload

import com.library.zomato.ordering.data.ZTab
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports the result of an order update (requestType) to every upload listener: the tab and the
 * server response on success, or failureResult, whose second entry is the message, on failure.
 */
class OrderUploadCallback(
    private val uploadManager: UploadManager,
    private val failureResult: Array<Any>,
    private val tab: ZTab?,
    private val tabId: String?,
    private val requestType: Int,
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            notifyFailure()
            return
        }
        for (listener in uploadManager.listeners) {
            listener?.onUploadResult(requestType, 0, 1, tab, 0, false, tabId, null, response.body())
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        notifyFailure()
    }

    private fun notifyFailure() {
        val message = failureResult.getOrNull(1) as? String
        for (listener in uploadManager.listeners) {
            listener?.onUploadResult(requestType, 0, 0, failureResult, 0, false, message, null, null)
        }
    }
}
