/*
 * Handles the result of a request made for an ApiCallActionData and routes the returned actions
 * through a GenericBottomSheetApiCallHelper. On success, the untyped result is re-read as a
 * multi-action response. Snippet updates are matched against the id of the item that made the call
 * and applied in place, and every other action is executed. On failure, the item's first
 * impression payload is tagged as an API failure and marked untracked. Then the failure action
 * runs, or, when there is none, a V2ImageTextSnippetDataType32 item is updated with no data.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.data.NotifyWhenResOpenData
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.utils.ZCommonsEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ApiActionCallback(
    val helper: GenericBottomSheetApiCallHelper,
    val rvData: UniversalRvData?,
    val actionData: ApiCallActionData?,
    val clickHandlerData: SnippetClickHandlerData?
) : ResourceCallback<Any> {

    /**
     * Config tag key passed to CommonsConfigRegistry to choose the Gson setup used in onFailure.
     */
    val commonsKitTag = "Zomato"

    override fun onSuccess(result: Any) {
        val resp =
            object : TypeToken<APICallMultiActionResponse>() {}.type
        // The result is turned into a JSON tree and read back as APICallMultiActionResponse. If it
        // is not a JSON object, the exception is logged and successResponse is null, which later
        // selects actionData's successAction.
        val successResponse: APICallMultiActionResponse? = try {
            val gson = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            gson.fromJson(gson.toJsonTree(result).asJsonObject, resp)
        } catch (e: Exception) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            null
        }

        // The failure list is used only when the success list is null; when both are null, the
        // else branch picks failureAction for status "failed" and successAction otherwise.
        val list = successResponse?.successActionList ?: successResponse?.failureActionList
        if (list != null) {
            helper.run {
                list.forEach { actionItem ->
                    when (val item = actionItem?.actionData) {
                        is UpdateSnippetActionData -> {
                            val res = rvData
                            // Id of the item that made the call; only snippet data carrying this
                            // id is updated.
                            val resId = (res as? Identifiable)?.id

                            // Posted for every update action, before matching and whether or not a
                            // match is found.
                            EventBus.post(EventMessage(ZCommonsEventKey, NotifyWhenResOpenData(item, resId)))

                            val data =
                                if (item.data?.snippetData is SnippetItemListResponse<*>) {
                                    val listItems =
                                        (item.data?.snippetData as? SnippetItemListResponse<*>)
                                            ?.itemList
                                    // For a list response, the first list item whose id equals
                                    // resId is the one that gets updated.
                                    listItems?.find {
                                        (it as? Identifiable)?.id.equals(resId)
                                    }
                                } else if (item.data?.snippetData is UniversalRvData) {
                                    // For a single snippet, the data is used only when the config
                                    // identifier equals resId.
                                    item.data?.snippetConfig?.identifier?.let { identifier ->
                                        item.data?.snippetData?.takeIf { identifier.equals(resId) }
                                    }
                                } else {
                                    null
                                }
                            (data as? UniversalRvData)?.let {
                                updateSnippet(it, item.data)
                            }
                        }

                        else -> {
                            executeAction(actionItem)
                        }
                    }
                }
            }
        } else {
            actionData?.let {
                helper.executeAction(if (successResponse?.status == "failed") it.failureAction else it.successAction)
            }
        }
    }

    override fun onFailure(error: Throwable?) {
        helper.run {
            try {
                (clickHandlerData?.rvData as? BaseSnippetData)?.let {
                    val impressionData =
                        BaseGsonParser.fromJson<HashMap<String, Any>>(
                            it.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload,
                            HashMap::class.java as Class<HashMap<String, Any>>,
                            CommonsConfigRegistry.getConfigTagValue(commonsKitTag)
                        )
                    impressionData?.put("var3", "api_failure")
                    // Cleared so that the impression, now carrying var3 = api_failure, can be sent
                    // again.
                    it.isTracked = false
                    it.trackingDataList?.firstOrNull()?.eventNames?.impressionPayload =
                        BaseGsonParser.getGson(CommonsConfigRegistry.getConfigTagValue(commonsKitTag))
                            .toJson(impressionData)
                }
            } catch (e: java.lang.Exception) {
                // Tracking errors are logged and swallowed so the failure handling below still
                // runs.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }

            // The snippet update runs only when there is no failure action, because executeAction
            // returns Unit and so never reaches the elvis.
            actionData?.failureAction?.let { executeAction(it) }
                ?: (clickHandlerData?.rvData as? V2ImageTextSnippetDataType32)?.let {
                    this.updateSnippet(it, null)
                }
        }
    }

}
