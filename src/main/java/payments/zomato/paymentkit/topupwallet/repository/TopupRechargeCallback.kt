/*
 * Turns the result of a top-up recharge call into a Resource on TopupRepository's recharge
 * LiveData: a successful response whose wrapper holds data becomes a success, and anything else
 * becomes an error.
 */
package payments.zomato.paymentkit.topupwallet.repository

import payments.zomato.network.Resource
import payments.zomato.network.ResponseWrapper
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.topupwallet.model.TopupRechargeResponse
import retrofit2.Call
import retrofit2.Response

class TopupRechargeCallback(private val repository: TopupRepository) : APICallback<ResponseWrapper<TopupRechargeResponse>>() {

    override fun handleFailure(call: Call<ResponseWrapper<TopupRechargeResponse>>, t: Throwable?) {
        // Assigns value directly, so this must run on the main thread; the throwable is ignored.
        repository.rechargeResultMutable.value = Resource.error()
    }

    override fun handleResponse(
        call: Call<ResponseWrapper<TopupRechargeResponse>>,
        response: Response<ResponseWrapper<TopupRechargeResponse>>
    ) {
        // A non-2xx response, a null body or a wrapper without data all end in the error branch.
        val responseObject = response.body()?.data
        if (response.isSuccessful && responseObject != null) {
            repository.rechargeResultMutable.value = Resource.success(responseObject)
        } else {
            handleFailure(call, null)
        }
    }
}
