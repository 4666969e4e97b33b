/*
 * Adapts a ResourceCallback to LiveData: success publishes the response as Resource.success, and
 * any failure publishes Resource.error, discarding the throwable, which may be null.
 */
package com.application.zomato.goldfaq

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.data.InstructionCommonResponse

class InstructionCallback(val liveData: MutableLiveData<Resource<InstructionCommonResponse>>) :
  ResourceCallback<InstructionCommonResponse> {
    override fun onSuccess(response: InstructionCommonResponse) {
        liveData.value = Resource.success(response)
    }

    override fun onFailure(throwable: Throwable?) {
        liveData.value = Resource.error()
    }
}
