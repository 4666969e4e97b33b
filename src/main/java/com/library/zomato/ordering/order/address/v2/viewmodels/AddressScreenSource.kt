/*
 * Describes the observable state a view model gives an address input screen: editable input text,
 * a merged state, a one-shot dialog signal and a way to clear input.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent

interface AddressScreenSource {

    val inputText : MutableLiveData<String?>

    val mergedState : MediatorLiveData<Any>

    val dialogEvent: SingleLiveEvent<Unit>

    fun getSearchText(): LiveData<String?>

    fun getPlaceholder(): LiveData<String?>

    fun clearInput()
}
