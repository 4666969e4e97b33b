/*
 * Turns the bank-list reply into a Resource on the repository's shared LiveData: a 2xx reply with
 * a body becomes success, and anything else becomes an error.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

internal class BankOptionsApiCallback(private val repository: BankOptionsRepository) : APICallback<ApiResponse2<BankOptionsResponse>>() {

    override fun handleResponse(call: Call<ApiResponse2<BankOptionsResponse>>, response: Response<ApiResponse2<BankOptionsResponse>>) {
        if (response.isSuccessful && response.body() != null) {
            repository.responseData.value = Resource.ResourceBuilder.success(response.body()!!)
        } else {
            // A non-2xx status or a missing body goes through the failure path with no throwable.
            handleFailure(call, null)
        }
    }

    override fun handleFailure(call: Call<ApiResponse2<BankOptionsResponse>>, t: Throwable?) {
        // The throwable is dropped, so observers see only a bare error.
        repository.responseData.value = Resource.ResourceBuilder.error()
    }

}
