/*
 * Handles wallet removal, with the loader following the request. Success is tracked and triggers a
 * reload of the options data. An error is tracked and shown as a fixed failed-to-remove-wallet
 * message.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.tracking.PaymentTracker

internal class RemoveWalletObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>, Unit> {

    override fun invoke(resource: Resource<out GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>) {
        when(resource.status){

            Resource.Status.LOADING -> viewModel.showLoader()

            // The response body is never read, so any successful request reloads the list whatever
            // it contains.
            Resource.Status.SUCCESS -> {
                PaymentTracker.track("SDKRemoveWalletSuccess")
                viewModel.hideLoader()
                viewModel.fetchData()
            }

            Resource.Status.ERROR -> {
                PaymentTracker.track("SDKRemoveWalletFailure")
                viewModel.hideLoader()
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_wallet)
            }

            else-> { }
        }
    }
}
