/*
 * Routes a LiveData value to one of five handlers by casting target and extra to the types that
 * handler expects, so a kind paired with the wrong objects fails with ClassCastException on the
 * first change. Kind 0 turns a payment-status Resource into gold cart tracking, error codes and
 * the thank-you page. Kind 1 relays a web-view button result for the pay cart, and kind 2 binds a
 * full-screen video page. Kind 3 forwards to a NonNullMutableLiveData observer lambda. Any other
 * kind starts a wallet top-up payment once an order id arrives.
 */
package com.application.zomato.gold.newgold.cart.views

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Fragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.databinding.TopUpWalletFragmentBinding
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.topupwallet.view.PaymentResultCallback
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity

// Shared LiveData observer; kind selects which screen's handler runs on target and extra.
class GoldCartObserver(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 needs a GoldCartFragment target and a non-null String order id, since both
            // casts are non-nullable; a null Resource is ignored.
            0 -> {
                val fragment = target as GoldCartFragment
                val orderId = extra as String
                val res = value as Resource<GoldPaymentStatusResponse?>?
                if(res != null) {
                    when (res.status) {
                        Resource.Status.LOADING -> {
                            // Loading is reported through showError with code 100; the error and
                            // failed paths use 500.
                            fragment.cartViewModel().showError(100)
                        }
                        Resource.Status.ERROR -> {
                            // Failure tracking runs only when the error body still carries a
                            // response, while the failed status event and the failure UI run
                            // regardless.
                            res.data?.response?.run {
                                fragment.cartViewModel().trackPayFailure(this)
                            }
                            // The code field carries repository.updateCount, not a network status
                            // code.
                            fragment.cartViewModel().trackPaymentStatus(
                                code = fragment.cartViewModel().repository.updateCount,
                                status = "failed",
                                orderID = orderId
                            )
                            fragment.cartViewModel().showError(500)
                            // An absent message is shown as an empty string.
                            fragment.showPaymentFailure(res.message ?: "")
                        }
                        Resource.Status.SUCCESS -> {
                            // The paymentStatus label lets the failed branch pass the response
                            // itself, because inside cartViewModel().run "this" refers to the view
                            // model.
                            res.data?.response?.run paymentStatus@{
                                fragment.cartViewModel().run {
                                    // Status strings other than success, failed and pending fall
                                    // through with no tracking or UI change.
                                    when (status) {
                                        "success" -> {
                                            // The thank-you page opens first. pay_success is sent
                                            // only when responseContainer is non-null, with the
                                            // payment method type, or an empty string, as var1.
                                            interaction.openThankYouPage(thankYouModel, successAction)
                                            responseContainer?.let {
                                                UIKitTrackingDispatcher.trackingProvider.trackEvent(
                                                    it,
                                                    "pay_success",
                                                    mapOf(
                                                        "var1" to (cartModel.paymentInstrument?.paymentMethodType
                                                            ?: "")
                                                    )
                                                )
                                            }
                                            trackPaymentStatus(
                                                code = repository.updateCount,
                                                status = "success",
                                                orderID = orderId
                                            )
                                        }
                                        "failed" -> {
                                            trackPayFailure(this@paymentStatus)
                                            trackPaymentStatus(
                                                code = repository.updateCount,
                                                status = "failed",
                                                orderID = orderId
                                            )
                                            showError(500)
                                            GoldCartViewModel.Interaction.Defaults.showPaymentGatewayFailure(interaction, message ?: "")
                                        }
                                        "pending" -> {
                                            // Pending only records the status event; no page opens
                                            // and no error is shown.
                                            trackPaymentStatus(
                                                code = repository.updateCount,
                                                status = "pending",
                                                orderID = orderId
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // Kind 1 posts 1 to updateLiveData and then null to the mediator on every value. For
            // example, a result of "" still does both, but it sends no button click.
            1 -> {
                val viewModel = target as ZomatoPayV3CartViewModelImpl
                val mediatorLiveData = extra as MediatorLiveData<String>
                val result = value as String?
                viewModel.updateLiveData.postValue(1)
                if (!result.isNullOrEmpty()) viewModel.relativeWebViewBtnClick.postValue(result)
                mediatorLiveData.postValue(null)
            }
            2 -> {
                // Kind 2 passes the fragment in target and its view model in extra straight to
                // bindPageData.
                val fragment = target as FullScreenVideoPlayer0Fragment
                val viewModel = extra as FullScreenVideoPlayer0ViewModel
                // The page binds once its data has loaded; the loading state maps to null.
                val data = value as FullScreenVideoPageData? ?: return
                FullScreenVideoPlayer0Fragment.bindPageData(fragment, viewModel, data)
            }
            3 -> {
                // Kind 3 hands the lambda, the live data in extra and the raw value, uncast and
                // possibly null, to dispatchObserver.
                val observer = target as (Any) -> Unit
                NonNullMutableLiveData.dispatchObserver(
                    observer,
                    extra as NonNullMutableLiveData<Any>,
                    value
                )
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and needs a TopUpWalletActivity target
                // and its binding as extra; a null order id does nothing.
                val activity = target as TopUpWalletActivity
                val binding = extra as TopUpWalletFragmentBinding
                val orderId = value as String?
                if(orderId != null) {
                    // The id is stored on the activity first, because the post-order request reads
                    // it back from activity.orderId.
                    activity.orderId = orderId
                    val preOrderPaymentRequest = PreOrderPaymentRequest(
                        amount = binding.inputField.editText?.text.toString())
                    val postOrderPaymentRequest = PostOrderPaymentRequest(orderId = activity.orderId, paymentsHash = "", paymentsConfigParams = "")
                    activity.paymentsFunctions.startPaymentFlow(
                        businessActivityContext = activity,
                        paymentInstrument = activity.paymentInstrument,
                        preOrderPaymentRequest = preOrderPaymentRequest,
                        postOrderPaymentRequest = postOrderPaymentRequest,
                        makePayment = PaymentResultCallback(activity)
                    )
                }
            }
        }
    }
}
