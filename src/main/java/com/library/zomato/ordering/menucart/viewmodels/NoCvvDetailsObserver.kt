/*
 * Function object, constructible only within its module, that passes each NoCvvDetailsData into
 * the MediatorLiveData, including null.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import payments.zomato.paymentkit.models.NoCvvDetailsData

class NoCvvDetailsObserver internal constructor(private val liveData: MediatorLiveData<NoCvvDetailsData>) : (NoCvvDetailsData?) -> Unit {
    override fun invoke(noCvvDetailsData: NoCvvDetailsData?) {
        liveData.value = noCvvDetailsData
    }
}
