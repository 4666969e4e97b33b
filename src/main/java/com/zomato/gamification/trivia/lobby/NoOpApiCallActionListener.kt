/*
 * Implements ActionCallback with empty bodies for failure, success and start, for places that need
 * a callback but ignore every outcome.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class NoOpApiCallActionListener : ActionCallback {
    override fun onFailure(
        errorResponse: ApiCallActionResponse?,
        originalRequest: Request?
    ) = Unit

    override fun onSuccess(response: ApiCallActionResponse?) = Unit
    override fun onStarted() = Unit
}
