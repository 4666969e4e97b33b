/*
 * Feeds the outcome of the payment methods request into repository.paymentMethodsData, which the
 * view model observes to build the whole options list and header. A 2xx reply with a body becomes
 * Resource.success, and otherwise handleFailure publishes Resource.error().
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import retrofit2.Call
import retrofit2.Response

class PaymentMethodsCallback(val repository: PaymentOptionsRepository) : APICallback<ApiResponse2<PaymentMethodsV2Response>>(){
    override fun handleResponse(
        call: Call<ApiResponse2<PaymentMethodsV2Response>>,
        response: Response<ApiResponse2<PaymentMethodsV2Response>>
    ) {
        if(response.raw().isSuccessful && response.body() != null){
            val data = response.body()
            data?.let {
                val resource: Resource<ApiResponse2<PaymentMethodsV2Response>> = Resource.success(it)
                repository.paymentMethodsData.setValue(resource)
            }
        } else {
            // Passing a null throwable reuses the failure path, so a non-2xx reply or an empty
            // body looks the same to observers as a network failure.
            handleFailure(call,null)
        }
    }

    override fun handleFailure(call: Call<ApiResponse2<PaymentMethodsV2Response>>?, t: Throwable?) {
        val resource: Resource<ApiResponse2<PaymentMethodsV2Response>> = Resource.error()
        repository.paymentMethodsData.setValue(resource)
    }
}
