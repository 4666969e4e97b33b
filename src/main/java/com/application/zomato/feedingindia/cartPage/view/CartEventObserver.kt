/*
 * Routes LiveData emissions from the cart, top-up wallet and payment verification screens through
 * one Observer whose branch is chosen by an integer kind. Each branch casts target and extra to
 * the types it needs, so callers must pair a kind with matching objects or the cast throws. Kind 0
 * refreshes the cart button and kind 1 forwards values to a lambda. Kind 2 starts a wallet payment
 * flow, and any other kind reacts to a verification Resource by toggling a loader, dismissing the
 * dialog and finishing the activity.
 */
package com.application.zomato.feedingindia.cartPage.view

import androidx.lifecycle.Observer
import android.view.View
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.zomato.android.zcommons.utils.NonNullLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.databinding.TopUpWalletFragmentBinding
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.verification.view.PaymentVerificationActivity
import payments.zomato.ui.android.dialogs.OtpLoadingDialog

class CartEventObserver(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // Kind 0 ignores the emitted value and reads all three button LiveData values.
            // Whichever one changed, the button always gets a full state: a missing disabled state
            // counts as false and a missing error as an empty string.
            0 -> {
                val fragment = target as FeedingIndiaCartFragment
                val viewModel = extra as FeedingIndiaCartViewModel
                val cartButtonData = viewModel.cartButtonDataLD.value
                val disabledState = viewModel.donateNowButtonDisabledStateLd.value ?: false
                val errorString = viewModel.cartButtonError.value ?: ""
                fragment.updateCartButton(cartButtonData, disabledState, errorString)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = target as (Any?) -> Unit
                val liveData = extra as NonNullLiveData<*>
                // A null value is replaced by the live data's default value
                observer(it ?: liveData.defaultValue)
            }
            2 -> {
                val binding = target as TopUpWalletFragmentBinding
                val actv = extra as TopUpWalletActivity
                // Only an emitted true starts the payment; false and null leave the screen
                // untouched.
                val localIt = it as Boolean?
                if (localIt == true) {
                    val amount = binding.inputField.editText?.text.toString()
                    val paymentInfo = PreOrderPaymentRequest(amount)
                    val paymentFlowInfo = actv.paymentsFunctions.buildPaymentFlow(
                        actv,
                        actv.paymentInstrument,
                        paymentInfo
                    )
                    // An eligible flow goes on to fetch a recharge id through the view model.
                    // Otherwise the pending action's intent is launched for a result with request
                    // code 2, and its intent must be present.
                    if (paymentFlowInfo.isEligible) {
                        actv.viewModel.fetchRechargeId()
                    } else {
                        val intent = paymentFlowInfo.pendingAction!!.intent
                        actv.startActivityForResult(intent, 2)
                    }
                    // The error is hidden after either path, once the flow has been started.
                    actv.viewModel.errorVisible.value = false
                }
            }
            else -> {
                // The dialog may be null, so each use of it is guarded. SUCCESS and ERROR both end
                // verification the same way, and any other status is ignored.
                val dialog = target as OtpLoadingDialog?
                val actv = extra as PaymentVerificationActivity
                // A null emission fails this cast, because Resource is non-null here.
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        if (dialog != null) {
                            dialog.views.loader.visibility = View.VISIBLE
                        }
                    }
                    Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                        actv.verificationViewModel.onVerificationResolved()
                        if (dialog != null) {
                            dialog.views.loader.visibility = View.GONE
                        }
                        dialog?.dismiss()
                        actv.finishWithResult()
                    }
                    else -> Unit
                }
            }
        }
    }
}
