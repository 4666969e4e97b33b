/*
 * An action callback whose start, success and failure handlers all do nothing, so an API-call
 * action runs with no response handling.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class ApiCallCallback : ActionCallback {
    override fun onSuccess(response: ApiCallActionResponse?) {}
    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}

    override fun onStarted() {}
}
