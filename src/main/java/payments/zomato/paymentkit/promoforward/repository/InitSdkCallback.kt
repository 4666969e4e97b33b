/*
 * Publishes country details into repository.initSdk only when the reply is 2xx and has a body with
 * non-null countryDetails. Every other reply and any failure leave the LiveData unchanged, so
 * observers keep the previous value.
 */
package payments.zomato.paymentkit.promoforward.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class InitSdkCallback(private val repository: NoneEligibleRepository) :
    APICallback<CountryDetailsResponse>() {

    override fun handleResponse(call: Call<CountryDetailsResponse>, response: Response<CountryDetailsResponse>) {
        val body = response.body()
        if (body != null && response.raw().isSuccessful && body.countryDetails != null) {
            // Reads the body again; it is the same object checked above.
            response.body()?.let {
                repository.initSdk.value = Resource.success(it)
            }
        }
    }

    override fun handleFailure(call: Call<CountryDetailsResponse>, t: Throwable) {
        // Do nothing
    }
}
