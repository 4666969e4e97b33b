/*
 * Loads the cancellation status for the membership described by initModel and publishes it through
 * liveData: loading, then success or error. fetchData sets loading before enqueueing the request,
 * and the callback then decides the final state.
 */
package com.application.zomato.red.screens.cancelmembership.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.network.RedApiService
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class RefundMembershipRepo(val initModel: RefundMembershipInitModel?) : RefundMembershipDataSource {

    val apiService = CommonsKitHelper.createService(RedApiService::class.java)
    override val liveData = MutableLiveData<Resource<RefundMembershipResponse>>()
    var call: Call<RefundMembershipResponse>? = null

    override fun fetchData() {
        liveData.value = Resource.loading()

        // A null initModel, or a null id inside it, sends a null id with the request.
        call = apiService.getCancellationStatus(initModel?.id)
        call?.enqueue(object : APICallback<RefundMembershipResponse>() {
            override fun onFailureImpl(call: Call<RefundMembershipResponse>?, t: Throwable?) {
                // A cancelled call posts nothing, so liveData stays at loading.
                if(call?.isCanceled() == true) return
                liveData.value = Resource.error()
            }

            override fun onResponseImpl(call: Call<RefundMembershipResponse>?, response: Response<RefundMembershipResponse>?) {
                // Only a body with status "success" is tracked and posted as success; a missing
                // response, a missing body or any other status posts error.
                response?.body()?.takeIf { it.status == "success" }?.let {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackBatch(it.trackingDataList)
                    liveData.value = Resource.success(it)
                } ?: liveData.setValue(Resource.error())
            }
        })
    }
}
