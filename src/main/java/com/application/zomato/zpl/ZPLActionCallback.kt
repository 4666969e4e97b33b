/*
 * Reports an API call's progress to the first V2ImageTextSnippetDataType71 row in the fragment's
 * adapter. Each callback sends a ButtonClickPayload to that row: true when the call starts, false
 * once it succeeds or fails.
 */
package com.application.zomato.zpl

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.lib.data.button.ButtonPayloads
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71
import okhttp3.Request

class ZPLActionCallback(private val fragment: ZPLFragment) : ActionCallback {

    override fun onSuccess(response: ApiCallActionResponse?) {
        // If the adapter or its item list is null, the safe-call chain stops here and nothing is
        // notified.
        fragment.adapter?.items?.indexOfFirst {
            it is V2ImageTextSnippetDataType71
        }?.let { fragment.adapter?.notifyItemChanged(it, ButtonPayloads.ButtonClickPayload(false)) }
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        fragment.adapter?.items?.indexOfFirst {
            it is V2ImageTextSnippetDataType71
        }?.let { fragment.adapter?.notifyItemChanged(it, ButtonPayloads.ButtonClickPayload(false)) }
    }

    /**
     * This is the only callback that sends true, so the row sees the flag raised only between
     * start and the success or failure callback.
     */
    override fun onStarted() {
        fragment.adapter?.items?.indexOfFirst {
            it is V2ImageTextSnippetDataType71
        }?.let { fragment.adapter?.notifyItemChanged(it, ButtonPayloads.ButtonClickPayload(true)) }
    }
}
