/*
 * Handles removal of a saved UPI ID, showing the loader while loading. On success it tracks the
 * removal, hides the loader and reloads the options data. On error it tracks the failure and shows
 * a fixed failure message.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.tracking.PaymentTracker

internal class RemoveVpaObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>, Unit> {

    override fun invoke(resource: Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>) {
        when(resource.status){

            Resource.Status.LOADING -> viewModel.showLoader()

            // Success is decided by the resource status alone; the response body is not checked.
            Resource.Status.SUCCESS -> {
                PaymentTracker.track("SDKRemoveVpaSuccess")
                viewModel.hideLoader()
                viewModel.fetchData()
            }

            Resource.Status.ERROR -> {
                viewModel.hideLoader()
                PaymentTracker.track("SDKRemoveVpaFailure")
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_vpa)
            }

            else->{}
        }
    }
}
