/*
 * Reports only failed action calls: the failure's message, or null when there is no response, goes
 * to the view model's messageEvent through postValue, which may be called from any thread.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

class TriviaLobbyApiCallback(
    private val viewModel: TriviaLobbyViewModel
) : ActionCallback {
    override fun onStarted() {}
    override fun onSuccess(response: ApiCallActionResponse?) {}
    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        viewModel.messageEvent.postValue(response?.message)
    }
}
