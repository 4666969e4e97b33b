package com.library.zomato.ordering.menucart.views

import com.google.gson.internal.LinkedTreeMap
import com.library.zomato.ordering.dine.CallServerStateHolder
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener

/**
 * Switches the fab to the action's failure state when the call fails or the response body reports
 * failure.
 */
class ServerFabApiCallback(private val data: ActionItemData, private val fab: ServerFab): ApiCallActionListener {
    override fun onSuccess(response: Any?) {
        // Responses that are not a Gson map are ignored, with no success or failure handling.
        val map = response as? LinkedTreeMap<*, *> ?: return
        if (map["status"] == "failed") {
            onFailure(Exception("Api call status failed"))
        } else {
            CallServerStateHolder.callServerState.postValue(CallServerStates.ACTIVE)
        }
    }

    /**
     * Nothing happens when the action has no failure state or the map has no entry for it.
     */
    override fun onFailure(t: Throwable) {
        (data.actionData as? ApiActionDataWithState)?.failureState?.let { fail ->
            fab.callServerStates?.get(fail)?.let { data ->
                fab.applyState(fail, data, null)
            }
        }
    }

}
