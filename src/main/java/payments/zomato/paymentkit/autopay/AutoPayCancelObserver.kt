/*
 * Maps each state of the cancel-autopay request onto the view model's LiveData. Loading posts true
 * to the dismiss flag, and an error posts false. A success either posts the response popup, or,
 * when there is no popup, posts false together with the server message.
 */
package payments.zomato.paymentkit.autopay

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource

class AutoPayCancelObserver(
    private val viewModel: AutoPayBottomSheetViewModel
) : (Resource<ApiResponse2<CancelAutoPayResponse>>) -> Unit {
    override fun invoke(value: Resource<ApiResponse2<CancelAutoPayResponse>>) {
        when (value.status) {
            Resource.Status.LOADING -> {
                viewModel.mutableDismissEnabled.postValue(true)
            }

            Resource.Status.SUCCESS -> {
                val responseData = value.data

                // Only the exact status "success" counts. Any other status, a missing status or a
                // null body posts false and the message, which is null when the body is null.
                if (responseData?.response?.status == "success") {
                    val popup = responseData.response?.popup
                    if (popup != null) {
                        viewModel.mutablePopup.postValue(popup)
                    } else {
                        viewModel.mutableDismissEnabled.postValue(false)
                        viewModel.mutableMessage.postValue(responseData.response?.message)
                    }
                } else {
                    viewModel.mutableDismissEnabled.postValue(false)
                    viewModel.mutableMessage.postValue(responseData?.response?.message)
                }
            }

            Resource.Status.ERROR -> {
                viewModel.mutableDismissEnabled.postValue(false)
            }

            else -> {}
        }
    }
}
