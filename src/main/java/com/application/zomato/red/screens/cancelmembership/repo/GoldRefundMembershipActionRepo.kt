/*
 * Sends membership cancellation feedback for a chosen reason and an optional membership id,
 * without waiting for the result. performAction builds the request through the per-instance
 * service, stores it in call and enqueues it; nothing is reported back to the caller.
 */
package com.application.zomato.red.screens.cancelmembership.repo

import com.application.zomato.red.network.RedApiService
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.retrofit.APICallback
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class GoldRefundMembershipActionRepo : MembershipActionRepo {

    val apiService = CommonsKitHelper.createService(RedApiService::class.java)
    /**
     * Holds the most recent request; each performAction call replaces it.
     */
    var call: Call<ResponseBody>? = null

    override fun performAction(reasonId: String, membershipId: String?) {
        call = apiService.submitMembershipCancellationFeedback(membershipId, reasonId)
        call?.enqueue(object: APICallback<ResponseBody>(){
            override fun onFailureImpl(call: Call<ResponseBody>?, t: Throwable?) {
                call?.isCanceled()
            }

            override fun onResponseImpl(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // The response is not used
            }

        })
    }
}
