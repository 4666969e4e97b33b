/*
 * Handles the result of an API call made for an action. It parses the response body as a
 * multi-action response, decides between success and failure, and dispatches the matching click
 * actions. responseListener is told first, then the actions run, then the ResourceCallback is told
 * last. suppressActions gates the single configured action and suppressActionLists gates the
 * per-response lists; a null flag counts as not suppressed.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference

class TriggerNetworkCallCallback(
    val callbackRef: WeakReference<ResourceCallback<Any>?>,
    val callback: ResourceCallback<Any>?,
    val responseListener: ActionCallback?,
    val actionData: ApiCallActionData,
    val suppressActions: Boolean?,
    val activityRef: WeakReference<Activity>?,
    val context: Context?,
    val suppressActionLists: Boolean?
) : APICallback<Any>() {
    /**
     * On a transport failure there is no body, so the listener gets nulls and no action lists are
     * read.
     */
    override fun onFailureImpl(call: Call<Any>?, e: Throwable?) {
        responseListener?.onFailure(null, null)

        if (suppressActions != true) {
            // trigger the failure action if no response
            val failureAction = actionData.failureAction
            ClickActionHandler.dispatchClickAction(
                failureAction,
                activityRef?.get(),
                context = context
            )
        }

        // On this path only the weakly held callback is notified.
        callbackRef.get()?.onFailure(null)
    }

    override fun onResponseImpl(call: Call<Any>?, response: Response<Any>?) {
        // Uses the weakly held callback, and falls back to the strong field when the reference is
        // empty.
        val callback = callbackRef.get() ?: WeakReference(this.callback).get()

        if (response == null) {
            callback?.onFailure(null)
            return
        }

        val responseString = response.body()
        val typeToken = object : TypeToken<APICallMultiActionResponse?>() {
        }.type
        // Round-trips the body through a Gson tree. A body that is not a JSON object throws in
        // asJsonObject; the exception is logged and the result is left null.
        val apiCallMultiActionResponse = responseString?.let {
            try {
                val gson = CommonsKitHelper.gson
                gson.fromJson<APICallMultiActionResponse?>(
                    gson.toJsonTree(it).asJsonObject,
                    typeToken
                ) as APICallMultiActionResponse?
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            }
        }

        // A null body or a "failed" status is handled as failure
        response.body()?.takeIf { "failed" != apiCallMultiActionResponse?.status }?.let {
            // This branch runs for a non-null body whose status is anything but "failed",
            // including a null status or a failed parse.
            responseListener?.onSuccess(apiCallMultiActionResponse)

            // trigger the success action if response present
            val successAction = actionData.successAction
            // A configured successAction takes priority; successActionList is used only when
            // successAction is null.
            if (successAction != null) {
                if (suppressActions != true) {
                    ClickActionHandler.dispatchClickAction(
                        successAction,
                        activityRef?.get(),
                        context = context
                    )
                }
            } else {
                apiCallMultiActionResponse?.successActionList?.forEach { actionItemData ->
                    if (suppressActionLists != true) {
                        ClickActionHandler.dispatchClickAction(
                            actionItemData,
                            activityRef?.get(),
                            context = context
                        )
                    }
                }
            }

            // Passes the raw body, not the parsed response.
            callback?.onSuccess(it)
            return
        }

        // This branch runs for a null body or a "failed" status; the parsed response passed on may
        // be null.
        responseListener?.onFailure(apiCallMultiActionResponse, null)

        val failureAction = actionData.failureAction
        if (failureAction != null) {
            if (suppressActions != true) {
                ClickActionHandler.dispatchClickAction(
                    failureAction,
                    activityRef?.get(),
                    context = context
                )
            }
        } else {
            apiCallMultiActionResponse?.failureActionList?.forEach { actionItemData ->
                if (suppressActionLists != true) {
                    ClickActionHandler.dispatchClickAction(
                        actionItemData,
                        activityRef?.get(),
                        context = context
                    )
                }
            }
        }

        callback?.onFailure(null)
    }
}
