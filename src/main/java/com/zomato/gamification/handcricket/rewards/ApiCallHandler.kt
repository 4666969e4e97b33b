/*
 * Observer for the rewards fragment's api-call stream. It unpacks the action and its callback from
 * the pair and fires the request through the api call helper. Each follow-up action is then handed
 * back, one by one, to the fragment's own action handling.
 */
package com.zomato.gamification.handcricket.rewards

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ApiCallActionHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Makes the api call of an action. A failed call runs the action's failure action; a response runs
 * its success actions when its status is "success" and its failure actions otherwise.
 */
class ApiCallHandler(private val fragment: HCRewardsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any value that is not a pair holding api call data, null included, is ignored.
        val pair = value as? Pair<*, *> ?: return
        val request = pair.first as? ApiCallActionData ?: return
        ApiCallActionHelper.triggerApiCall(
            request,
            object : ResourceCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    var responseModel: APICallMultiActionResponse? = null
                    try {
                        val gson = CommonsKitHelper.getGson()
                        // The untyped response is converted through a JSON tree into the
                        // multi-action model. A conversion error is logged and leaves the model
                        // null.
                        responseModel = gson.fromJson(gson.toJsonTree(data), APICallMultiActionResponse::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                    // A null model fails the status check and takes the failure branch. Its list
                    // is then null too, so nothing runs.
                    val actions = if ("success" == responseModel?.status) {
                        responseModel?.successActionList
                    } else {
                        responseModel?.failureActionList
                    }
                    actions?.forEach { fragment.handleActionItem(fragment, it) }
                }

                override fun onFailure(throwable: Throwable?) {
                    fragment.handleActionItem(fragment, request.failureAction)
                }
            },
            actionCallback = pair.second as? ActionCallback
        )
    }
}
