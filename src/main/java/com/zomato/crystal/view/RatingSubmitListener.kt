/*
 * Handles the result of the rider rating submit request. On a non-null success it stops the button
 * loader and closes the sheet if its activity is still alive. It then posts every success action
 * of a multi-action response to the event bus under SelfKeyedEvent. Null responses, failures and
 * start events do nothing.
 */
package com.zomato.crystal.view

import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.SelfKeyedEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.ListUtils2
import okhttp3.Request

class RatingSubmitListener(val sheet : RiderRatingBottomSheet) : ActionCallback {
    override fun onSuccess(response: ApiCallActionResponse?) {
        response?.let {
            sheet.submitButton?.showLoader(false)
            if(!ListUtils2.isFinishingOrDestroyed(sheet.activity)) {
                // This dismiss does not throw if the response arrives after the state has been
                // saved.
                sheet.dismissAllowingStateLoss()
            }
            if(response is APICallMultiActionResponse) {
                response.successActionList?.forEach {
                    EventBus.post(EventMessage(SelfKeyedEvent, it))
                }
            }
        }
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
    }

    override fun onStarted() {
    }
}
