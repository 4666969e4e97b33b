/*
 * Publishes the sign-up reply to the repository's signUpLiveData: success needs an HTTP success
 * and an inner status of "success", and every other reply, including a null body, takes the same
 * path as a network failure.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class CreditLineSignUpCallback(val repository: CreditLineWalletRepository) :
    APICallback<ApiResponse2<CreditLineSignUpData>>() {
    override fun handleResponse(call: Call<ApiResponse2<CreditLineSignUpData>>, response: Response<ApiResponse2<CreditLineSignUpData>>) {
        response.body()?.let {
            if (response.isSuccessful && it.response?.status == "success") {
                // The !! cannot throw here, since the status check above already proved response
                // non-null.
                repository.signUpLiveData.value = Resource.success(it.response!!)
                return
            }
        }
        handleFailure(call, null)
    }

    override fun handleFailure(call: Call<ApiResponse2<CreditLineSignUpData>>, t: Throwable?) {
        repository.signUpLiveData.value = Resource.error()
    }
}
