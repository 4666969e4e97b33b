package com.application.zomato.location.address.bottomsheet

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import okhttp3.Request

/**
 * Callback for the actions that the location search sheet runs through its action handler
 * (GenericLocationSearchBottomSheet.getActionHandler()). Worked out: it belongs to the sheet it is
 * built with. Guess: a successful action closes the sheet; a start or a failure leaves it open.
 */
class SheetActionCallback(val sheet: GenericLocationSearchBottomSheet) : ActionCallback {

    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {
        if (sheet.isAdded) sheet.dismissSheet(allowStateLoss = true)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}

    /**
     * Holds the sheet's action callback; the sheet hands it to the click actions it runs.
     */
    class Handler {
        private var actionCallback: ActionCallback? = null

        fun setCallback(callback: ActionCallback?) {
            actionCallback = callback
        }

        fun getCallback(): ActionCallback? = actionCallback
    }
}
