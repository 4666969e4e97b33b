/*
 * Drives a per-row loading indicator from an API action's lifecycle. onStarted sends a
 * partial-update payload that turns loading on for the row at position, and both success and
 * failure turn it off again.
 */
package com.zomato.android.zcommons.genericlisting.view

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.LoadingStatePayload
import okhttp3.Request

class ApiCallLoadingListener(private val fragment: GenericListingFragment, val position: Int) : ActionCallback {
    override fun onSuccess(response: ApiCallActionResponse?) {
        // The payload form of notifyItemChanged lets the row rebind only its loading state.
        // Nothing is sent while the fragment has no adapter.
        fragment.adapter?.notifyItemChanged(position, LoadingStatePayload(false))
    }

    override fun onStarted() {
        fragment.adapter?.notifyItemChanged(position, LoadingStatePayload(true))
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        fragment.adapter?.notifyItemChanged(position, LoadingStatePayload(false))
    }
}
