package com.library.zomato.ordering.utils

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import retrofit2.Call

fun triggerNetworkCallBody(
    call: Call<Any>?,
    apiCallActionData: ApiCallActionData,
    callback: ResourceCallback<Any>?
) {
    // Runs the call synchronously, so this must be called off the main thread.
    try {
        val response = call?.execute()
        // An unsuccessful response or a null body throws, which sends it to the catch block.
        val body = response?.takeIf { it.raw().isSuccessful }?.body()
            ?: throw Exception(response?.raw()?.message)
        // The success action is dispatched only after the response is checked.
        ClickActionHandler.dispatchClickAction(apiCallActionData.successAction)
        callback?.onSuccess(body)
    } catch (e: Exception) {
        //trigger the failure action if no response
        ClickActionHandler.dispatchClickAction(apiCallActionData.failureAction)
        callback?.onFailure(e)
        ExceptionLogger.logException(e)
    }
}
