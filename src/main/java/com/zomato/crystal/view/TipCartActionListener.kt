package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Once the dispatched action's api call succeeds, the order status is refreshed so the sheet shows
 * its result; a start or failure changes nothing.
 */
class TipCartActionListener(private val fragment: CrystalBottomSheetFragmentV2) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        fragment.viewModel?.refreshOrderStatus()
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}
}
