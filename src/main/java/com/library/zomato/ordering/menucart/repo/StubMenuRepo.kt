/*
 * Implements MasterApiRepo with fixed results. The master LiveData is created empty and never set,
 * the launchers return null, validateMap rejects every map, isValidIndex accepts every index, and
 * the remaining methods do nothing.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.MasterApiResponseData
import com.zomato.commons.network.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class StubMenuRepo : MasterApiRepo {
    private val masterLiveData = MutableLiveData<Resource<MasterApiResponseData>>()

    init {
        // Created and discarded; no reference is kept.
        MutableLiveData<Any>()
    }

    override fun getMasterLiveData(): LiveData<Resource<MasterApiResponseData>> {
        return masterLiveData
    }

    override fun onErrorCode(errorCode: Int) {

    }

    override fun launchSafely(block: suspend () -> Unit): Job? {
        // The block is never run, so callers get no Job and no work happens.
        return null
    }

    override fun launchWithContext(element: CoroutineContext.Element, block: suspend () -> Unit): Job? {
        return null
    }

    override fun validateMap(hashMap: HashMap<*, *>?, callback: CartApiCallback?): Boolean {
        return false
    }

    override fun setTrackingEnabled(value: Boolean) {

    }
    override fun isValidIndex(index : Int) : Boolean {
        return true
    }

}
