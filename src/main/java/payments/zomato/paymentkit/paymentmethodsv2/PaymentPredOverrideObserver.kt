/*
 * Handles a request that returns a generic status-and-message response, showing the loader while
 * loading and hiding it on success or error. A "success" status reloads the options page data. Any
 * response message is shown, while a missing response or a network error shows the generic payment
 * error text.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject

internal class PaymentPredOverrideObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>, Unit> {

    override fun invoke(resource: Resource<out GSONGenericResponseObject.GsonGenericResponseContainer?>) {
        when(resource.status){

            Resource.Status.LOADING -> viewModel.showLoader()

            Resource.Status.SUCCESS -> {
                viewModel.hideLoader()

                val gsonResponse = resource?.data?.responseContainer
                // A null container sets the generic error; the checks below all see null, so that
                // message stays.
                if (gsonResponse == null)
                viewModel.message.value = viewModel.app.getString(R.string.payments_error_message)

                if ("success" == gsonResponse?.status) {
                    viewModel.fetchData()
                    gsonResponse?.message?.let { viewModel.message.value = it }
                } else gsonResponse?.message?.let { viewModel.message.value = it }
            }

            Resource.Status.ERROR -> {
                viewModel.hideLoader()
                viewModel.message.value = viewModel.app.getString(R.string.payments_error_message)
            }

            else->{}
        }
    }
}
