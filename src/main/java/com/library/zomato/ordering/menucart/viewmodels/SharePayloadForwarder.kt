/*
 * Pushes each share payload, null included, unchanged into the given LiveData on every call.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.library.zomato.ordering.menucart.rv.data.SharePayload

class SharePayloadForwarder(
    private val liveData: MediatorLiveData<Any>
) : (SharePayload?) -> Unit {
    override fun invoke(payload: SharePayload?) {
        liveData.value = payload
    }
}
