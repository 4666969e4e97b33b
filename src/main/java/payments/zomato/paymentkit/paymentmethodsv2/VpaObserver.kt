/*
 * Handles verification of a newly entered UPI ID, with the loader following the request. A
 * verified ID is tracked, then either handed to the page as an add-VPA action on the select page
 * or used to reload data on the manage page. A rejected ID shows the server's message, or a fixed
 * failure text when there is none. A network error shows that fixed text, and both failure cases
 * are tracked.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData.UpiVpaVerifyResponse

internal class VpaObserver(private val viewModel : PaymentOptionsViewModel) : Function1<Resource<UpiVpaVerifyResponse?>, Unit> {

    override fun invoke(resource: Resource<UpiVpaVerifyResponse?>) {
        when(resource.status){

            Resource.Status.LOADING -> viewModel.showLoader()

            Resource.Status.SUCCESS -> {
                viewModel.hideLoader()
                val resourceData = resource?.data?.data
                val vpa = resourceData?.vpa

                // The ID counts as verified only if the status equals "success" exactly and a vpa
                // is present; "success" without a vpa takes the failure path.
                if (resourceData != null && ("success" == resourceData.status && vpa != null)) {
                    PaymentTracker.track("SDKAddVpaSuccess")

                    // For any page type other than SELECT or MANAGE, the success is tracked and
                    // nothing else happens.
                    when(viewModel.page){

                        PaymentOptionsPageType.SELECT-> viewModel.actionEvent.value = ActionPayload(Actions.ADD_VPA, vpa)

                        PaymentOptionsPageType.MANAGE->viewModel.fetchData()

                        else->{}
                    }

                } else {
                    resourceData?.message?.let {
                        viewModel.message.value = it
                    } ?: run {
                        viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_add_upi_id)
                    }
                    PaymentTracker.track("SDKAddVpaFailure")
                }
            }

            Resource.Status.ERROR -> {
                viewModel.hideLoader()
                viewModel.message.value = viewModel.app.getString(R.string.payments_failed_to_add_upi_id)
                PaymentTracker.track("SDKAddVpaFailure")
            }

            else->{}
        }
    }
}
