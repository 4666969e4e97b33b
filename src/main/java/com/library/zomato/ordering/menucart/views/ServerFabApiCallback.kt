package com.library.zomato.ordering.menucart.views

import com.google.gson.internal.LinkedTreeMap
import com.library.zomato.ordering.dine.CallServerStateHolder
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Switches the fab to the action's failure state when the call fails or the response body reports
 * failure.
 */
class ServerFabApiCallback(private val data: ActionItemData, private val fab: ServerFab): ApiCallActionListener {
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        // A missing response is ignored, with no success or failure handling.
        val map = response ?: return
        if (map.status == "failed") {
            onFailure(map, null)
        } else {
            CallServerStateHolder.callServerState.postValue(CallServerStates.ACTIVE)
        }
    }

    /**
     * Nothing happens when the action has no failure state or the map has no entry for it.
     */
    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        (data.actionData as? ApiActionDataWithState)?.failureState?.let { fail ->
            fab.callServerStates?.get(fail)?.let { data ->
                fab.applyState(fail, data, null)
            }
        }
    }

}
