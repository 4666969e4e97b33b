/*
 * Wraps the wallet-removal reply in a Resource on repository.removeWalletData, where the view
 * model calls applyWalletRemoval on the current options list. Only the repository is held, and
 * every outcome ends in exactly one setValue on removeWalletData.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class RemoveWalletCallback(val repository: PaymentOptionsRepository) : APICallback<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>(){
    override fun handleResponse(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        response: Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
    ) {
        // Both a 2xx status and a non-null body are needed, so a 2xx reply with an empty body is
        // reported as an error.
        if(response.raw().isSuccessful && response.body() != null){
            val data = response.body()
            data?.let {
                val resource: Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> = Resource.success(it)
                repository.removeWalletData.setValue(resource)
            }
        } else {
            handleFailure(call,null)
        }
    }

    override fun handleFailure(
        call: Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>,
        t: Throwable?
    ) {
        // The view model applies a removal only when the resource has data, and in either case it
        // clears the loader flag.
        val resource: Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> = Resource.error()
        repository.removeWalletData.setValue(resource)
    }
}
