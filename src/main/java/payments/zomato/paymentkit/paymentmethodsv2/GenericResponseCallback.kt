/*
 * Publishes the result of a request answered with a generic response container onto
 * repository.genericResponseData, the source the view model hands to RemoveVpaObserver. Success
 * needs a 2xx status and a body. Anything else goes through handleFailure, so observers see
 * Resource.error() for both transport and HTTP failures.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class GenericResponseCallback(val repository: PaymentOptionsRepository) : APICallback<GSONGenericResponseObject.GsonGenericResponseContainer>(){
    override fun handleResponse(
        call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
        response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    ) {
        if(response.raw().isSuccessful && response.body() != null){
            val data = response.body()
            data?.let {
                val resource: Resource<GSONGenericResponseObject.GsonGenericResponseContainer> = Resource.success(it)
                repository.genericResponseData.setValue(resource)
            }
        } else {
            handleFailure(call,null)
        }
    }

    /**
     * The throwable is not kept, so observers cannot tell a network fault from an HTTP error.
     */
    override fun handleFailure(call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>, t: Throwable?) {
        val resource: Resource<GSONGenericResponseObject.GsonGenericResponseContainer> = Resource.error()
        repository.genericResponseData.setValue(resource)
    }
}
