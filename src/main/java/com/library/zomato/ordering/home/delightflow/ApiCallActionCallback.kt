/*
 * Handles the result of an API call started by a click action. On success it turns the untyped
 * resource into an APICallMultiActionResponse through a Gson tree round trip, then hands the
 * follow-up actions to the view model's handleClickActionEvent. On failure it only logs. Action
 * lists in the response take priority over the success and failure actions carried in actionData.
 */
package com.library.zomato.ordering.home.delightflow

import android.view.View
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ApiCallActionCallback internal constructor(
    private val model: DelightFlowViewModel,
    private val data: SnippetClickHandlerData,
    private val actionHandler: ActionCallback,
    private val clickListener: ClickListener,
    private val view: View?, private val actionData: ApiCallActionData
) :
    ResourceCallback<Any> {

    /**
     * Only logs: no action from actionData runs on failure, and a null throwable is ignored.
     */
    override fun onFailure(throwable: Throwable?) {
        if (throwable != null) {
            AtomicLibGlobals.logThrowable(throwable)
        }
    }

    override fun onSuccess(resource: Any) {
        val actionType = object : TypeToken<APICallMultiActionResponse>() {

        }.type

        var response: APICallMultiActionResponse? = null

        try {
            val gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            // Serialising the resource to a JSON tree and parsing it back re-types whatever object
            // the network layer produced. asJsonObject throws if the resource is not a JSON
            // object; that is caught below and leaves response null.
            response = gson.fromJson(gson.toJsonTree(resource).asJsonObject, actionType)
        } catch (ex: Exception) {
            val logger = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            if (logger != null) {
                logger.logException(ex)
            }
        }

        // successActionList wins even when it is empty; failureActionList is used only when
        // successActionList is null.
        val actionList: List<ActionItemData?>? =
            if (response?.successActionList != null)
                response.successActionList
            else
                response?.failureActionList

        if (actionList != null) {
            // Entries are passed on in list order, null entries included, each with the same
            // snippet data, handler, listener and view.
            for (clickAction in actionList) {
                model.handleClickActionEvent(
                    clickAction,
                    data,
                    actionHandler,
                    clickListener,
                    view
                )
            }
        } else {
            // A null response from a parse failure also takes this branch, since null is not
            // "failed", so successAction runs. For example, status "failed" with no lists runs
            // failureAction.
            if (response?.status != "failed") {
                model.handleClickActionEvent(
                    actionData.successAction
                )
            } else {
                model.handleClickActionEvent(
                    actionData.failureAction
                )
            }
        }
    }
}
