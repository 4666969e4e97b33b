/*
 * Turns the payment-methods request states into view model updates. Loading sets the loader flag
 * synchronously. A success with data clears the error flag, publishes the curated list and any
 * header, and tracks a load event. An error or a success without data sets the loader flag to
 * false.
 */
package payments.zomato.paymentkit.autopay

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.RecyclerItem
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.tracking.PaymentTracker

class AutoPayPaymentMethodsObserver(
    private val viewModel: AutoPayBottomSheetViewModel
) : (Resource<ApiResponse2<PaymentMethodsV2Response>>) -> Unit {
    override fun invoke(value: Resource<ApiResponse2<PaymentMethodsV2Response>>) {
        when (value.status) {
            Resource.Status.LOADING -> {
                viewModel.mutableShowLoader.value = true
            }

            Resource.Status.SUCCESS -> {
                val responseData = value.data
                if (responseData != null) {
                    viewModel.mutableShowError.postValue(false)
                    val list = viewModel.curator.curate(responseData).toMutableList()
                    // A trailing section footer is dropped, so a curated list [A, B, footer] is
                    // shown as [A, B]; an empty list skips the check.
                    if (list.isNotEmpty() && list[list.size - 1] is RecyclerItem.SectionFooter)
                        list.removeAt(list.size - 1)

                    viewModel.paymentMethodsLiveData.postValue(list)
                    responseData.response?.header?.let {
                        viewModel.mutableHeader.postValue(it)
                    }

                    PaymentTracker.track("SDKPaymentMethodsBottomSheetScreenLoaded")
                } else {
                    viewModel.mutableShowLoader.value = false
                }
            }

            Resource.Status.ERROR -> {
                viewModel.mutableShowLoader.value = false
            }

            else -> {}
        }
    }
}
