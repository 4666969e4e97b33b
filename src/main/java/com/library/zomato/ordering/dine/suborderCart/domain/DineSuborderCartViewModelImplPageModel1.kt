/*
 * Callback that forwards each page model, null included, into a MediatorLiveData via postValue, so
 * it may run off the main thread.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel

class DineSuborderCartViewModelImplPageModel1(private val liveData: MediatorLiveData<DineSuborderCartPageModel?>) : Function1<DineSuborderCartPageModel?,Unit> {
    override fun invoke(model: DineSuborderCartPageModel?) {
        liveData.postValue(model)
    }

}
