/*
 * Maps each bank-list network state onto view-model flags and items: loading and error set the
 * loading and retry flags, and success hides retry and rebuilds the adapter items from the
 * response.
 */
package payments.zomato.paymentkit.banksv2

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse

internal class BankListObserver(private val viewModel: BankOptionsViewModel) : (Resource<ApiResponse2<BankOptionsResponse>>?) -> Unit {
    override fun invoke(resource: Resource<ApiResponse2<BankOptionsResponse>>?) {
        // A null resource is ignored, so no flag or list changes.
        resource?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    viewModel.isLoading.value = true
                    viewModel.isRetryVisible.value = true
                }
                Resource.Status.SUCCESS -> {
                    viewModel.isRetryVisible.value = false
                    // A success with no data or no response body hides retry but keeps the current
                    // list.
                    it.data?.response?.let { bankOptionsResponse ->
                        viewModel.bankListMediator.value = viewModel.bankAdapterHelper.buildItems(bankOptionsResponse)
                    }
                }
                Resource.Status.ERROR -> {
                    viewModel.isLoading.value = false
                    viewModel.isRetryVisible.value = true
                }
            }
        }
    }
}
