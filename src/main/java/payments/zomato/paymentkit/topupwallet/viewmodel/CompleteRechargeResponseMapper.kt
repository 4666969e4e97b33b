/*
 * Turns each state of the complete-recharge request into a Boolean and updates the view model's
 * live data along the way. LOADING sets rechargeStatus to 1, while SUCCESS and ERROR both set it
 * to 3. The result is true only for a SUCCESS whose body status is "success"; every other outcome
 * writes an error message into the view model.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import androidx.arch.core.util.Function
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.GSONGenericResponseObject

internal class CompleteRechargeResponseMapper(
    private val viewModel: TopUpWalletViewModel,
    private val resources: Resources
) : Function<Resource<*>, Boolean> {
    override fun apply(
        input: Resource<*>
    ): Boolean {
        when (input.status) {
            Resource.Status.LOADING -> {
                viewModel.rechargeStatus.value = 1
                return false
            }

            Resource.Status.SUCCESS -> {
                viewModel.rechargeStatus.value = 3

                // A null body fails the status check below, so it is handled like a failed
                // response and falls back to the generic error.
                val response = input.data as GSONGenericResponseObject?
                if (response?.status != "success") {
                    response?.message?.let {
                        viewModel.errorMessage.value = it
                    } ?: run {
                        viewModel.showGenericError(resources)
                    }
                    return false
                }

                return true
            }

            else -> { // ERROR status
                viewModel.rechargeStatus.value = 3
                viewModel.showGenericError(resources)
                return false
            }
        }
    }

}
