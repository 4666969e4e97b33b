/*
 * Declares repository operations around master data: a LiveData of the Resource-wrapped master
 * response, error-code handling, coroutine launchers whose nullable Job allows nothing to be
 * started, and map and index checks. StubMenuRepo implements every one of them with fixed results.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.MasterApiResponseData
import com.zomato.commons.network.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

interface MasterApiRepo {
    fun getMasterLiveData() : LiveData<Resource<MasterApiResponseData>>
    fun onErrorCode(errorCode : Int)
    fun launchSafely(block: suspend () -> Unit): Job?
    fun launchWithContext(element: CoroutineContext.Element, block: suspend () -> Unit) : Job?
    fun validateMap(hashMap : HashMap<*, *>?, callback: CartApiCallback?) : Boolean
    fun setTrackingEnabled(value : Boolean)
    fun isValidIndex(index : Int) : Boolean
}
