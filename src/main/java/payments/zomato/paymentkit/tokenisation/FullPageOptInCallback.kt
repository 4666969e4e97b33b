/*
 * Turns the full-page opt-in API result into a Resource on the repository's fullPageOptInMutable:
 * success with the unwrapped data, error otherwise. An unsuccessful HTTP response or a body
 * without data goes through handleFailure with a null throwable, so only transport failures carry
 * a message.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.network.ApiResponseWrapper
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

internal class FullPageOptInCallback(private val repository: CardTokenisationRepository) : APICallback<ApiResponseWrapper<FullPageOptInData>>() {

    override fun handleFailure(call: Call<ApiResponseWrapper<FullPageOptInData>>?, t: Throwable?) {
        repository.fullPageOptInMutable.value = Resource.error(msg = t?.message)
    }

    override fun handleResponse(call: Call<ApiResponseWrapper<FullPageOptInData>>, response: Response<ApiResponseWrapper<FullPageOptInData>>) {
        if (response.isSuccessful) {
            // Null when either the body or its response data is missing; both cases are reported
            // as failures.
            val result = response.body()?.getResponseData()
            result?.let {
                repository.fullPageOptInMutable.value = Resource.success(it)
            } ?: kotlin.run {
                handleFailure(call, null)
            }
        } else {
            handleFailure(call, null)
        }
    }
}
