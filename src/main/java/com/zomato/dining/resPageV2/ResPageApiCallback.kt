/*
 * Handles the result of an API-call action on the restaurant page. Success runs the action's
 * successAction through the fragment. Failure first marks the targeted snippet row as failed and
 * then runs failureAction.
 */
package com.zomato.dining.resPageV2

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.ApiCallFailurePayloadInInteractiveSnippet
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import okhttp3.Request

class ResPageApiCallback(
    val fragment: ResPageV2Fragment,
    val callData: ApiCallActionData
) : ActionCallback {

    override fun onStarted() {
    }

    override fun onFailure(
        response: ApiCallActionResponse?,
        request: Request?
    ) {
        // Only when the success action would have updated a snippet is there a row to mark, and
        // its id finds that row in the adapter.
        if (callData.successAction?.actionData is UpdateSnippetActionData) {
            val activity = fragment.activity
            // The adapter is left alone once the fragment is detached or its activity is finishing
            // or destroyed.
            if (fragment.isAdded && (activity != null && !activity.isFinishing && !activity.isDestroyed)) {
                (callData.successAction?.actionData as? UpdateSnippetActionData)?.let { data ->
                    val index = fragment.indexOfItem(data.id)
                    // An id not in the list yields NO_POSITION, and the notify is skipped.
                    if (index != RecyclerView.NO_POSITION) {
                        // Passing a payload asks for a partial rebind of that row carrying the
                        // failure payload, rather than a full rebind.
                        fragment.universalAdapter.notifyItemChanged(
                            index,
                            ApiCallFailurePayloadInInteractiveSnippet()
                        )
                    }
                }
            }
        }
        // failureAction runs even when the snippet step above was skipped.
        fragment.handleAction(
            callData.failureAction,
            fragment.activity,
            null,
            null
        )
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        fragment.handleAction(
            callData.successAction, fragment.activity, null, null
        )
    }
}
