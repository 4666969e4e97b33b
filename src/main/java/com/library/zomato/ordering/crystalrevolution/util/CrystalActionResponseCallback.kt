/*
 * Handles the network reply of a crystal action request by notifying the optional action callback
 * and posting the returned snippets on the event bus. On failure it shows a toast, reports the
 * failure and logs the throwable. On a response whose body wraps a response object, the items are
 * copied into a new list, wrapped in a GenericFormBottomSheetData and posted under
 * OrderTrackingEvent.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.widget.Toast

import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.utils.OrderTrackingEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.crystal.data.CrystalActionResponseWrapper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.snippets.SnippetResponseData

import retrofit2.Call
import retrofit2.Response

class CrystalActionResponseCallback(
    private val actionCallback: ActionCallback?,
    private val activity: Activity?
) : APICallback<CrystalActionResponseWrapper>() {

    private val repository: com.zomato.crystal.repository.ActionCallback? = null

    override fun onFailureImpl(call: Call<CrystalActionResponseWrapper>?, throwable: Throwable?) {
        // A null or cancelled call is ignored without a toast or callback.
        if (call != null && !call.isCanceled) {
            Toast.makeText(activity, "Unable to add instructions", Toast.LENGTH_LONG).show()
            actionCallback?.onFailure(null, null)
            repository?.onFailure(throwable)
            throwable?.let { AtomicLibGlobals.logThrowable(it) }
        }
    }

    override fun onResponseImpl(
        call: Call<CrystalActionResponseWrapper>?,
        eventResponse: Response<CrystalActionResponseWrapper>?
    ) {
        // A null body or a null inner response posts nothing and leaves actionCallback uncalled.
        val actionRespWrapper = eventResponse?.body()
        actionRespWrapper?.response?.let {
            val list = ArrayList<SnippetResponseData>()
            // A null items list still posts an event, carrying an empty list.
            it.items?.let { items -> list.addAll(items) }
            actionCallback?.onSuccess(null)
            repository?.onSuccess(it)
            val message = EventMessage(OrderTrackingEvent, GenericFormBottomSheetData(null, list))
            EventBus.post(message)
        }
    }
}
