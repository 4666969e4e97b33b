/*
 * Turns the result of a call-server API action into a fab state. A response reporting failure, or
 * a failed call, shows the action's failure state on the fab. Any other map response posts ACTIVE
 * to the shared call-server state holder.
 */
package com.library.zomato.ordering.menucart.views

import com.google.gson.internal.LinkedTreeMap
import com.library.zomato.ordering.dine.CallServerStateHolder
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionListener

class ServerFabApiCallback(private val data: ActionItemData, private val fab: ServerFab): ApiActionListener {

    override fun onSuccess(response: Any?) {
        // A missing response is ignored, with no success or failure handling. The body arrives as
        // Gson's map of the JSON object.
        val map = response as? LinkedTreeMap<*, *> ?: return
        // Only the exact status "failed" counts as failure; a missing or different status takes
        // the success path.
        if (map["status"] == "failed") {
            applyFailureState()
        } else {
            CallServerStateHolder.callServerState.postValue(CallServerStates.ACTIVE)
        }
    }

    override fun onFailure(t: Throwable) {
        applyFailureState()
    }

    /**
     * Does nothing unless the action data carries a failureState that the fab's state map knows;
     * the null prevState means no shake.
     */
    private fun applyFailureState() {
        (data.actionData as? ApiActionDataWithState)?.failureState?.let { fail ->
            fab.callServerStates?.get(fail)?.let { data ->
                fab.applyState(fail, data, null)
            }
        }
    }

}
