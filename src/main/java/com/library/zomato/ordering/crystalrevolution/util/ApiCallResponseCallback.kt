/*
 * Turns the result of an action's API call into one Boolean for the caller's callback. A failure
 * reports false. On success the body's "status" is read first: "failed" or an unreadable body
 * reports false. Then the success action's type picks the outcome, and any unmatched type falls
 * back to whether status equals "success".
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ApiCallResponseCallback(
    private val callback: (Boolean) -> Unit,
    private val apiCallData: ApiCallActionData,
    private val finishOnSuccess: Boolean?,
    private val activity: Activity?
) : ResourceCallback<Any> {

    private var status: String? = null

    override fun onFailure(throwable: Throwable?) {
        callback.invoke(false)
    }

    override fun onSuccess(response: Any) {
        try {
            // If the response does not convert to a JSON object, or has no string "status", an
            // exception goes to the catch below, which logs the endpoint URL.
            status = CommonsKitHelper.getGson().toJsonTree(
                response
            ).asJsonObject.get("status").asString
            if (status == "failed") {
                callback.invoke(false)
                return
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(IdentifyApiEndpointException(
                "API Endpoint: ${apiCallData.url}", e)
            )
            callback.invoke(false)
            return
        }

        when (apiCallData.successAction?.actionType) {
            "update_section_visibility" -> {
                callback.invoke(true)
                return
            }
            "dismiss_page" -> {
                val successAction = apiCallData.successAction
                if (successAction?.actionData is ActionItemData) {
                    val successActionData = apiCallData.successAction?.actionData
                    successActionData?.let {
                        if (successActionData is ActionItemData) {
                            RefreshActionHandler.dispatchRefresh(successActionData, null)
                        }
                    }
                }
                // A null flag counts as true, so only an explicit false skips the callback and
                // hands the activity to ActionItemResolver.finishIfIdle instead.
                if (finishOnSuccess != false) {
                    callback.invoke(true)
                } else {
                    ActionItemResolver.finishIfIdle(activity)
                }
                return
            }

            "refresh_pages" -> {
                // The callback runs before the refresh is dispatched.
                callback.invoke(true)
                apiCallData.successAction?.let {
                    RefreshActionHandler.dispatchRefresh(it, null)
                }
                return
            }
        }
        // Reached only when the success action type is null or unmatched; a status of "pending",
        // for example, reports false.
        if (status == "success") {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
