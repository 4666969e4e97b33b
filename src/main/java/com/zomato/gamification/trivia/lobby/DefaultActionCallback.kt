package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * The callback a lobby action gets when its click source gave none: a successful action reloads
 * the lobby so the screen shows its result; start and failure change nothing.
 */
class DefaultActionCallback(private val viewModel: TriviaLobbyViewModel) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        viewModel.fetchData()
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}
}
