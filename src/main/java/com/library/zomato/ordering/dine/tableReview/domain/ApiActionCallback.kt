/*
 * Turns the result of an API action into a state change for one item in the floating bar. A
 * response whose "status" is "failed" is sent down the same failure path as a thrown error. That
 * path looks up the action's failure state in the given map and posts the matching strip data,
 * paired with the item position, through the view model's imageTextEvent.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import com.google.gson.internal.LinkedTreeMap
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFloatingBarItemStateData
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.ui.atomiclib.data.action.ApiActionListener

class ApiActionCallback(
    private val failureStates: Map<String, DineTableReviewFloatingBarItemStateData>?,
    private val apiAction: Any?,
    private val viewModel: DineTableReviewViewModelImpl,
    private val itemPosition: Int
) : ApiActionListener {

    override fun onSuccess(response: Any?) {
        // A response that is not a LinkedTreeMap is ignored, and only an explicit "failed" status
        // counts as a failure.
        val responseMap = response as? LinkedTreeMap<String, Any?> ?: return
        val status = responseMap["status"]
        if (status == "failed") {
            onFailure(Exception("Api call status failed"))
        }
    }

    override fun onFailure(t: Throwable) {
        failureStates?.let {
            // This cast throws if apiAction is not an ApiActionDataWithState. Nothing is posted
            // when failureStates is null or has no entry for the key.
            val failureState = (apiAction as ApiActionDataWithState).failureState ?: ""
            it[failureState]?.let { stateData ->
                viewModel.imageTextEvent.postValue(
                    Pair(
                        itemPosition,
                        ZActionBarStripData.fromState(stateData)
                    )
                )
            }
        }
    }
}
