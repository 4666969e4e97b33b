/*
 * Turns the Retrofit outcome of a card request into a Resource on the repository's cardData, which
 * PaymentOptionsViewModel observes to apply card removals; HTTP errors and empty bodies share the
 * failure path.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class CardsCallback(val repository: PaymentOptionsRepository) : APICallback<ApiResponse2<CardResponse>>(){
    override fun handleResponse(
        call: Call<ApiResponse2<CardResponse>>,
        response: Response<ApiResponse2<CardResponse>>
    ) {
        // OkHttp's isSuccessful means a 2xx status code, and a 2xx reply with no body is still
        // published as an error.
        if(response.raw().isSuccessful && response.body() != null){
            val data = response.body()
            data?.let {
                val resource: Resource<ApiResponse2<CardResponse>> = Resource.success(it)
                repository.cardData.setValue(resource)
            }
        } else {
            handleFailure(call,null)
        }
    }

    override fun handleFailure(call: Call<ApiResponse2<CardResponse>>?, t: Throwable?) {
        val resource: Resource<ApiResponse2<CardResponse>> = Resource.error()
        repository.cardData.setValue(resource)
    }
}
