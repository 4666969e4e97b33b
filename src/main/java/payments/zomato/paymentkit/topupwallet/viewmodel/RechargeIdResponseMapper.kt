/*
 * Reacts to the recharge-order request's states by toggling submitEnabled, reporting errors and
 * publishing the returned order id. Submit is disabled while loading and re-enabled on SUCCESS or
 * ERROR. On SUCCESS, the order id goes to orderIdHolder only when the body status is "success" and
 * rechargeOrderId is present; otherwise the server message, or the generic error if there is none,
 * goes to errorMessage.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import androidx.arch.core.util.Function
import payments.zomato.network.Resource
import payments.zomato.paymentkit.topupwallet.model.TopupRechargeResponse

internal class RechargeIdResponseMapper(
    private val viewModel: TopUpWalletViewModel,
    private val resources: Resources
) : Function<Resource<*>, Boolean> {
    override fun apply(input: Resource<*>): Boolean {
        when (input.status) {
            Resource.Status.LOADING -> {
                viewModel.submitEnabled.value = false
                return true
            }

            Resource.Status.SUCCESS -> {
                viewModel.submitEnabled.value = true
                val response = input.data as TopupRechargeResponse?
                val orderId = response?.rechargeOrderId

                // For example, a body with status "success" but a null rechargeOrderId is still
                // treated as a failure here.
                if (response?.status != "success" || orderId == null) {
                    response?.message?.let {
                        viewModel.errorMessage.value = it
                    } ?: run {
                        viewModel.showGenericError(resources)
                    }
                    return false
                }

                viewModel.orderIdHolder.value = orderId
                return false
            }

            else -> { // ERROR status
                viewModel.submitEnabled.value = true
                viewModel.showGenericError(resources)
                return false
            }
        }
    }

}
