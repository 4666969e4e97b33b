/*
 * Links a network call to lobby actions: on failure it runs the request's own failure action, and
 * on success it decodes the body and runs the success or failure list that matches the status,
 * telling the optional callback first.
 */
package com.zomato.gamification.trivia.lobby

import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Parses the API call response and hands its success or failure actions to the fragment.
 */
class HandleApiCallActionCallback(
    private val fragment: TriviaLobbyFragment,
    private val actionData: ApiCallActionData,
    private val callback: ActionCallback?
) : ResourceCallback<Any> {
    override fun onFailure(throwable: Throwable?) {
        // Both arguments are null, so the callback gets no error body or request.
        callback?.onFailure(null, null)
        fragment.handleActionClick(actionData.failureAction, null)
    }

    override fun onSuccess(response: Any) {
        val type = object : TypeToken<APICallMultiActionResponse>() {}.type
        val apiCallActionResponse = try {
            val gson = CommonsKitHelper.getGson2()
            // Round-trips the untyped body through a Gson tree; asJsonObject throws when the body
            // is not a JSON object, which lands in the catch and yields null.
            gson.fromJson<APICallMultiActionResponse>(gson.toJsonTree(response).asJsonObject, type) as? APICallMultiActionResponse
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }
        callback?.onSuccess(apiCallActionResponse)
        val actionList =
            if (apiCallActionResponse?.status == "success") apiCallActionResponse.successActionList
            else apiCallActionResponse?.failureActionList
        actionList?.forEach { fragment.handleActionClick(it, null) }
    }

}
