/*
 * Handles the result of an API call made for an action. It notifies the action listener, runs
 * success or failure actions through PaymentActionHandler, and then reports to a resource
 * callback. The body is converted through Gson into APICallMultiActionResponse to read a status
 * and action lists. A null response, a null body or a "failed" status counts as failure. Single
 * actions from ApiCallActionData take precedence over the response's action lists, and each kind
 * can be blocked by its own flag.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import retrofit2.Call
import java.lang.ref.WeakReference

class TriggerNetworkCallCallback(
    private val callbackRef: WeakReference<ResourceCallback<Any>?>,
    private val fallbackCallback: ResourceCallback<Any>?,
    private val actionListener: ActionCallback?,
    private val apiCallActionData: ApiCallActionData,
    private val suppressSingleActions: Boolean?,
    private val context: Context?,
    private val suppressListActions: Boolean?
) : APICallback<Any?>() {
    override fun onFailureImpl(call: Call<Any?>?, t: Throwable?) {
        actionListener?.onFailure(null, call?.request())
        if (suppressSingleActions != true) {
            val failureAction = apiCallActionData.failureAction
            if (failureAction != null && context != null) {
                PaymentActionHandler.resolveActionItem(context, failureAction)
            }
        }
        // On a transport failure only the weakly held callback is notified; fallbackCallback is
        // not consulted on this path.
        val strongRef = callbackRef.get()
        strongRef?.onFailure(null)
    }

    override fun onResponseImpl(call: Call<Any?>?, response: retrofit2.Response<Any?>?) {
        // The weak reference is tried first. If its target is gone or was null, the fallback is
        // used.
        val callbackHolder = callbackRef.get() ?: WeakReference(fallbackCallback).get()
        response ?: run {
            callbackHolder?.onFailure(null)
            return
        }

        // Re-read the body as a multi-action response to get its status and action lists
        val responseBodyString = response.body()?.let { body ->
            val type = object : TypeToken<APICallMultiActionResponse>() {}.type
            // A parse error, such as a body that is not a JSON object, is logged and leaves the
            // parsed value null. That case is still treated as success as long as the body itself
            // is non-null.
            return@let try {
                val gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
                gson.fromJson<APICallMultiActionResponse>(gson.toJsonTree(body).asJsonObject, type)
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                null
            }
        }
        val resolvedResponse = response.body()?.takeIf {
            "failed" != responseBodyString?.status
        } ?: return run {
            actionListener?.onFailure(responseBodyString, call?.request())
            // A non-null failureAction stops failureActionList from running, even when
            // suppressSingleActions blocks the failureAction itself.
            apiCallActionData.failureAction?.let { failureAction ->
                if (suppressSingleActions != true && context != null) {
                    PaymentActionHandler.resolveActionItem(
                        context,
                        failureAction
                    )
                }
            }
                ?: responseBodyString?.failureActionList?.filterNotNull()?.forEach {
                    if (suppressListActions != true && context != null) {
                        PaymentActionHandler.resolveActionItem(
                            context,
                            it
                        )
                    }
                }

            callbackHolder?.onFailure(null)

        }

        actionListener?.onSuccess(responseBodyString)
        val successAction = apiCallActionData.successAction
        // Success follows the same rule: a configured successAction excludes successActionList
        // even when suppressed.
        if (successAction != null) {
            if (suppressSingleActions != true && context != null) {
                PaymentActionHandler.resolveActionItem(context, successAction)
            }
        } else {
            responseBodyString?.successActionList?.filterNotNull()?.forEach {
                if (suppressListActions != true && context != null) {
                    PaymentActionHandler.resolveActionItem(context, it)
                }
            }
        }
        // The callback receives the original body, not the parsed multi-action response.
        callbackHolder?.onSuccess(resolvedResponse)
    }
}
