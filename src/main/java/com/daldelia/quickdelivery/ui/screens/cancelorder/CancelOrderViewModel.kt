/*
 * Keeps the reason chosen in the cancel sheet and sends the cancellation request. The list's
 * selection listener stores the index. getCancelOrderResponseData calls the repository in
 * viewModelScope and posts the Response to cancelResponse, which the sheet observes to log and
 * close.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder.CancelOrderRadioGroupView
import kotlinx.coroutines.launch
import retrofit2.Response

class CancelOrderViewModel : ViewModel(), CancelOrderRadioGroupView.CancelOrderSelectionListener {

    private val repository = CancelOrderRepository()

    /**
     * Null until the first selection; it holds a list position, not an OrderCancelReason.id.
     */
    var selectedReasonIndex: Int? = null

    /** The reason picked in the list is the one sent when the order is cancelled. */
    override fun onItemSelected(index: Int?) {
        selectedReasonIndex = index
    }

    val cancelResponse = MutableLiveData<Response<Any>>()

    fun getCancelOrderResponseData(orderId: String?) {
        // Runs until the view model is cleared. The view model is activity-scoped, so the call can
        // complete after the sheet is gone.
        viewModelScope.launch {
            // The list position is sent as text; for example, index 2 is sent as "2".
            val response = repository.cancelOrder(orderId, selectedReasonIndex.toString())
            cancelResponse.postValue(response)
        }
    }
}
