/*
 * Turns the result of a generic top-up API call into a Resource on TopupRepository's LiveData: a
 * successful response with a non-null container becomes a success, and anything else becomes an
 * error.
 */
package payments.zomato.paymentkit.topupwallet.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class TopupGenericCallback(private val repository: TopupRepository) : APICallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {

    override fun handleFailure(call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>?, t: Throwable?) {
        // Sets value directly, so this must run on the main thread; the throwable is dropped and
        // the error carries no message.
        repository.genericResultMutable.value = Resource.error()
    }

    override fun handleResponse(
        call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
        response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    ) {
        val responseObject = response.body()?.responseContainer
        if (response.isSuccessful && responseObject != null) {
            repository.genericResultMutable.value = Resource.success(responseObject)
        } else {
            // An HTTP error or a missing container is handled as a failure with a null throwable.
            handleFailure(call, null)
        }
    }
}
