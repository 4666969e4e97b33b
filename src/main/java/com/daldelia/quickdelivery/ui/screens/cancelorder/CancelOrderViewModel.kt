package com.daldelia.quickdelivery.ui.screens.cancelorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.Response

class CancelOrderViewModel : ViewModel() {

    private val repository = CancelOrderRepository()

    var selectedReasonIndex: Int? = null

    val cancelResponse = MutableLiveData<Response<Any>>()

    fun getCancelOrderResponseData(orderId: String?) {
        viewModelScope.launch {
            // The index is read when the coroutine runs, and a null index is sent as the text
            // "null".
            val response = repository.cancelOrder(orderId, selectedReasonIndex.toString())
            // postValue is safe from any thread, but observers receive only the latest value.
            cancelResponse.postValue(response)
        }
    }
}
