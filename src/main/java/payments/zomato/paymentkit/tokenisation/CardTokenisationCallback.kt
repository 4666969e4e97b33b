/*
 * Turns the card tokenisation API result into a Resource on the repository's
 * cardTokenisationMutable: success with the unwrapped data, error otherwise. Every failure,
 * whether transport, HTTP or an empty body, posts Resource.error() with no message, so observers
 * cannot tell these cases apart.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.network.ApiResponseWrapper
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

internal class CardTokenisationCallback(private val repository: CardTokenisationRepository) : APICallback<ApiResponseWrapper<CardTokenisationResponse>>() {

    override fun handleFailure(call: Call<ApiResponseWrapper<CardTokenisationResponse>>?, t: Throwable?) {
        repository.cardTokenisationMutable.value = Resource.error()
    }

    override fun handleResponse(call: Call<ApiResponseWrapper<CardTokenisationResponse>>, response: Response<ApiResponseWrapper<CardTokenisationResponse>>) {
        if (response.isSuccessful) {
            // Null when either the body or its response data is missing, and handled like a failed
            // request.
            val result = response.body()?.getResponseData()
            result?.let {
                repository.cardTokenisationMutable.value = Resource.success(it)
            } ?: kotlin.run {
                handleFailure(call, null)
            }
        } else {
            handleFailure(call, null)
        }
    }
}
