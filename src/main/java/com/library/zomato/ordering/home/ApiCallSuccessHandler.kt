/*
 * Network callback that ends a snippet's loading state after an API call, then either asks for a
 * sub-tab refresh or reloads the home data. Success and failure both clear the loader and
 * re-notify the home interaction so the snippet redraws. Only success looks at the follow-up
 * action.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.utils.RefreshSubTabsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.RefreshSubTabsData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9

class ApiCallSuccessHandler(
    private val type: V2ImageTextSnippetDataType9,
    private val model: HomeListViewModel,
    private val apiCallData: ApiCallActionData
) : ResourceCallback<Any> {

    /**
     * On failure the snippet is redrawn without its loader, but no refresh is requested, so the
     * list keeps its current data.
     */
    override fun onFailure(throwable: Throwable?) {
        type.showLoader = false
        model.interactionHome?.onV2ImageTextSnippetType9Action(type)
    }

    override fun onSuccess(response: Any) {
        type.showLoader = false
        model.interactionHome?.onV2ImageTextSnippetType9Action(type)

        // The success action is used only when its data is RefreshSubTabsData; a missing action or
        // any other type falls back to reloading the initial data.
        val refreshSubTabsData = apiCallData.successAction?.actionData as? RefreshSubTabsData
        if (refreshSubTabsData != null) {
            EventBus.post(EventMessage(RefreshSubTabsEvent, refreshSubTabsData))
        } else {
            model.getInitialData()
        }
    }
}
