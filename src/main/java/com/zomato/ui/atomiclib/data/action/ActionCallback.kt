package com.zomato.ui.atomiclib.data.action

import okhttp3.Request

/**
 * Told when an api call action starts, and how it ends.
 */
interface ActionCallback {
    fun onStarted()

    fun onSuccess(response: ApiCallActionResponse?)

    fun onFailure(response: ApiCallActionResponse?, request: Request?)
}
