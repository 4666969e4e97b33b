/*
 * Handles the result of an API call fired from an image-text type 32 snippet's button in the
 * generic bottom sheet. On success it reparses the response as a multi-action response and runs
 * each returned action, sending snippet updates to an event bus and the sheet's view model, or,
 * with no action list, falls back to the button's own success or failure action. On failure it
 * rewrites the snippet's first impression payload, clears its tracked flag and runs the button's
 * failure action, or re-renders the snippet when there is none.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.data.NotifyWhenResOpenData
import com.zomato.android.zcommons.utils.ZCommonsEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import okhttp3.Request

internal class ImageTextType32ActionCallback(
    private val sheet: GenericBottomSheetV2,
    private val provider: SnippetInteractionProvider,
    private val type: V2ImageTextSnippetDataType32
) : ActionCallback {

    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        if (response == null) return
        val responseType = APICallMultiActionResponseToken().type
        var response1: APICallMultiActionResponse? = null
        try {
            val gson = CommonsKitHelper.getGson()
            // The response goes through a JSON tree and back to become the multi-action type; on
            // any exception response1 stays null, so actionList is null and the else branch below
            // sees a non-failed status and fires the button's success action.
            response1 = gson.fromJson(gson.toJsonTree(response).asJsonObject, responseType)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        // The failure list is used only when the success list is null; an empty success list is
        // kept and runs nothing.
        val actionList = response1?.successActionList ?: response1?.failureActionList
        if (actionList != null) {
            val snippetId = type.id
            for (item in actionList) {
                when (val actionData = item?.actionData) {
                    is UpdateSnippetActionData -> {
                        // The event carries the update data with this snippet's id and is posted
                        // before the sheet itself is updated.
                        EventBus.post(EventMessage(ZCommonsEventKey, NotifyWhenResOpenData(actionData, snippetId)))
                        when (val snippetData = actionData.data?.snippetData) {
                            is SnippetItemListResponse<*> -> {
                                // Only the first list item whose id equals this snippet's id,
                                // case-sensitively, is updated.
                                snippetData.itemList?.firstOrNull { (it as? Identifiable)?.id.equals(snippetId, false) }?.let { firstSnippet ->
                                    (firstSnippet as? UniversalRvData)?.let { sheet.vm?.updateUiSnippet(it, actionData.data) }
                                }
                            }
                            is UniversalRvData -> {
                                // the comparison result is not used; the snippet is updated whenever an identifier is present
                                actionData.data?.snippetConfig?.identifier?.let { identifier ->
                                    identifier.equals(snippetId)
                                    (actionData.data?.snippetData as? UniversalRvData)?.let {
                                        sheet.vm?.updateUiSnippet(it, actionData.data)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other action kind is handed to the provider as a click action.
                        provider.handleClickActionEvent(item)
                    }
                }
            }
        } else {
            // if list is not there get actions from button
            when (val data = type.button?.clickAction?.actionData) {
                is ApiCallActionData -> {
                    // Any status other than exactly "failed", including a null status, selects the
                    // success action.
                    if (response1?.status != "failed") {
                        provider.handleClickActionEvent(data.successAction)
                    } else {
                        provider.handleClickActionEvent(data.failureAction)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        val actionData = type.button?.clickAction?.actionData as? ApiCallActionData
        try {
            val impressionPayload =
                type.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload
            // The impression payload JSON is parsed into a map and gets var3 set to "api_failure";
            // any error here is logged and the failure action below still runs.
            val payloadMap = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, impressionPayload)
            payloadMap?.put("var3", "api_failure")
            type.isTracked = false
            type.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload = CommonsKitHelper.getGson().toJson(payloadMap)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        // With no failure action on the button, the snippet is refreshed through the view model
        // with no response data.
        actionData?.failureAction?.let {
            provider.handleClickActionEvent(it)
        } ?: run {
            sheet.vm?.updateUiSnippet(type, null)
        }
    }
}
