/*
 * Turns the alert-box API result into a Resource on the repository's alertBoxMutable: success with
 * the unwrapped data, error otherwise. An unsuccessful HTTP response or a body without data goes
 * through handleFailure with a null throwable, so those errors carry a null message. Only
 * transport failures pass a real throwable message.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.network.ApiResponseWrapper
import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

internal class AlertBoxDataCallback(private val repository: CardTokenisationRepository) : APICallback<ApiResponseWrapper<AlertBoxDataResponse>>() {

    override fun handleFailure(call: Call<ApiResponseWrapper<AlertBoxDataResponse>>?, t: Throwable?) {
        repository.alertBoxMutable.value = Resource.error(msg = t?.message)
    }

    override fun handleResponse(call: Call<ApiResponseWrapper<AlertBoxDataResponse>>, response: Response<ApiResponseWrapper<AlertBoxDataResponse>>) {
        if (response.isSuccessful) {
            // Null when either the body or its response data is missing; both cases go through the
            // failure path below.
            val result = response.body()?.getResponseData()
            result?.let {
                repository.alertBoxMutable.value = Resource.success(it)
            } ?: kotlin.run {
                handleFailure(call, null)
            }
        } else {
            handleFailure(call, null)
        }
    }
}
