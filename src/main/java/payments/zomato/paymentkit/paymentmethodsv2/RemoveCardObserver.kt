/*
 * Handles card removal: the loader follows the request, each outcome is tracked, and the user sees
 * a message. A "success" status refetches the options data so the card list is rebuilt. "failed"
 * shows the server's message, while any other status or a network error shows the fixed
 * failed-to-remove text.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.tracking.PaymentTracker

internal class RemoveCardObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<out ApiResponse2<CardResponse>?>, Unit> {

    override fun invoke(resource: Resource<out ApiResponse2<CardResponse>?>) {
        when(resource.status){

            Resource.Status.LOADING -> viewModel.showLoader()

            Resource.Status.SUCCESS -> {
                viewModel.hideLoader()
                val message = resource?.data?.response?.message
                val statusResponse = resource?.data?.response?.status

                // The status is matched exactly, so a null status or a differently cased value
                // falls to the else branch.
                when (statusResponse) {
                    "success" -> {
                        PaymentTracker.track("SDKRemoveCardSuccess")
                        message?.let {
                            viewModel.message.value = message
                        }
                        viewModel.fetchData()
                    }

                    "failed" -> {
                        // Failure tracking here carries the server message, which may be null; the
                        // ERROR branch tracks without one.
                        PaymentTracker.track("SDKRemoveCardFailure", message)
                        message?.let {
                            viewModel.message.value = message
                        }
                    }

                    else -> {
                        viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_card)
                    }
                }
            }

            Resource.Status.ERROR -> {
                PaymentTracker.track("SDKRemoveCardFailure")
                viewModel.hideLoader()
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_remove_card)
            }

            else->{}
        }
    }
}
