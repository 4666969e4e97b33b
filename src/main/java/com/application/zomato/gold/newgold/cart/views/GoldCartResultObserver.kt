package com.application.zomato.gold.newgold.cart.views

import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.application.zomato.gold.newgold.cart.models.GoldPaymentActionHandler
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartPaymentCallback
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitModel
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

/**
 * Observes a cart Resource and copies a successful response into the view model's cartModel. With
 * isRefresh the LOADING and SUCCESS branches pass different codes to showError.
 */
class GoldCartResultObserver(
    private val fragment: GoldCartFragment,
    private val isRefresh: Boolean
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // Unchecked cast: a value that is not a Resource throws ClassCastException here, while
        // null skips every branch.
        val parsedData = it as Resource<GoldCartDataContainer>?
        parsedData?.let {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // A first load passes 100 to showError and a refresh passes 600.
                    if (!isRefresh) {
                        fragment.viewModel.showError(100)
                    } else {
                        fragment.viewModel.showError(600)
                    }
                }
                Resource.Status.SUCCESS -> {
                    if (!isRefresh) {
                        // The else-if repeats the same check, so 300 is never shown from this
                        // block; only 200 can be.
                        if (!fragment.viewModel.shouldStartPaymentSelection()) {
                            fragment.viewModel.showError(200)
                        } else if (!fragment.viewModel.shouldStartPaymentSelection()) {
                            fragment.viewModel.showError(300)
                        }
                    }

                    it.data?.let { parsedData ->
                        parsedData.response?.let { response ->
                            val model = fragment.viewModel
                            model.responseContainer = response.response
                            // updatePaymentMethod runs only while isActive is true, and isActive
                            // is cleared at the end of a successful pass, so it runs once until
                            // something sets the flag again.
                            if (model.isActive) {
                                model.updatePaymentMethod(
                                    response.response,
                                    model.cartModel.paymentInstrument?.paymentMethodType ?: ""
                                )
                            }

                            // On a "failed" status the failure dialog is shown and the observer
                            // returns early, so cartModel keeps its previous values and isActive
                            // stays true.
                            if (response.status == "failed") {
                                val failureData = response.response?.failureData
                                // Missing title or subtitle text becomes an empty string.
                                val title = failureData?.titleData?.text ?: ""
                                val subtitle = failureData?.subtitleData?.text ?: ""
                                model.interaction.showFailure(
                                    failureData?.buttonData,
                                    failureData?.button2Data,
                                    title,
                                    subtitle
                                )
                                model.showError(500)
                                return
                            }

                            val cartModel = model.cartModel
                            val container = response.response
                            cartModel.amount = container?.paymentSdkData?.amount
                            cartModel.finalAmount = container?.paymentSdkData?.amount
                            // A null amount leaves amountValue null, and the default-payment
                            // request then receives a null amount string.
                            cartModel.amountValue = container?.paymentSdkData?.amount?.toDouble()
                            cartModel.paymentSdkData = container?.paymentSdkData
                            // These fields are only overwritten when the response carries a value,
                            // so earlier values survive a response without them.
                            container?.paymentSdkData?.userDetails?.phoneNumber?.let { cartModel.phoneNumber = it }
                            container?.paymentSdkData?.userDetails?.userEmail?.let { cartModel.userEmail = it }
                            container?.paymentSdkData?.userDetails?.userName?.let { cartModel.userName = it }
                            container?.paymentSdkData?.additonalParams?.let { cartModel.additionalParams = it }
                            container?.cartState?.promoStatusContainer?.promoCode?.let { cartModel.promoCode = it }
                            container?.paymentSdkData?.onlinePaymentFlag?.let { cartModel.onlinePaymentFlag = it }
                            container?.paymentSdkData?.criteria?.let { cartModel.criteria = it }

                            cartModel.tncText = container?.cartState?.termsConditionContainer?.tncKey?.let {
                                ListUtils2.resolveString(it)
                            }
                            cartModel.tncDefault = container?.cartState?.termsConditionContainer?.default ?: 0
                            cartModel.isTncRequired = container?.cartState?.termsConditionContainer?.required ?: false
                            // The checkbox starts ticked exactly when terms are required.
                            cartModel.isTncChecked = cartModel.isTncRequired ?: false
                            cartModel.isVatRequired = container?.cartState?.vatInfoContainer?.required ?: false
                            cartModel.vatText = ListUtils2.resolveString(container?.cartState?.vatInfoContainer?.vatKey)

                            // Promo code, key and state fall back to their current values, while
                            // appliedPromoCode below becomes null when the code is absent or
                            // empty.
                            cartModel.cartPromoCode = container?.cartState?.promoStatusContainer?.promoCode
                                ?: cartModel.cartPromoCode
                            cartModel.promoKey = container?.cartState?.promoStatusContainer?.promoKey
                                ?: cartModel.promoKey
                            cartModel.promoState = container?.cartState?.promoStatusContainer?.promoState
                                ?: cartModel.promoState
                            cartModel.cartButtonNetworkData = container?.cartButtonNetworkData
                            cartModel.postbackParams = container?.postbackParams
                            cartModel.paymentDataRequestString =
                                container?.cartState?.promoStatusContainer?.paymentDataRequestString ?: ""

                            val appliedPromoCode = container?.cartState?.promoStatusContainer?.promoCode
                            // An empty code counts as no promo.
                            cartModel.appliedPromoCode = if (appliedPromoCode.isNullOrEmpty()) null else appliedPromoCode
                            cartModel.isProcessing = false
                            cartModel.cartResponse = container
                            cartModel.toastData = container?.toastData
                            cartModel.planId = container?.cartState?.planId ?: cartModel.planId

                            // Cart data reaches the interaction before the payment SDK is created,
                            // so the payment step below works on an already updated cartModel.
                            model.interaction.setCartData(response, isRefresh)
                            if (!model.shouldStartPaymentSelection()) {
                                if (!isRefresh)
                                    model.showError(200)
                                else
                                    model.showError(300)
                            }

                            // Default-payment lookup runs only when the response has cart button
                            // data; otherwise showError gets 300.
                            if (container?.cartButtonNetworkData != null) {
                                // With no context, paymentSdk is not replaced and any earlier
                                // instance is still used for processDefaultPayment.
                                model.interaction.getContext()?.let { context ->
                                    model.paymentSdk = PaymentKit(
                                        context,
                                        PaymentKitModel("RED", container.paymentSdkData?.countryID.toString())
                                    )
                                }
                                // A city id of 0 is sent as null in the request.
                                val cityId = LocationHelper.getCityId()
                                if (!model.shouldStartPaymentSelection()) {
                                    model.showError(600)
                                }
                                // Loading is posted before the request, and
                                // GoldCartPaymentCallback receives the response.
                                model.loadingEvent.postValue(true)
                                model.paymentSdk?.processDefaultPayment(
                                    GoldCartPaymentCallback(model, response),
                                    DefaultPaymentMethodRequest(
                                        model.cartModel.amountValue?.toString(),
                                        model.cartModel.onlinePaymentFlag,
                                        model.cartModel.paymentInstrument?.paymentMethodId,
                                        model.cartModel.paymentInstrument?.paymentMethodType,
                                        model.cartModel.criteria,
                                        model.cartModel.phoneNumber,
                                        cityId = if (cityId != 0) cityId.toString() else null,
                                        additionalParams = model.cartModel.additionalParams
                                    )
                                )

                                // The handler is built only when a payment SDK exists; otherwise
                                // it is set to null.
                                model.paymentSdkHandler = model.paymentSdk?.let {
                                    GoldPaymentActionHandler(model.cartModel, it)
                                }
                            } else {
                                model.showError(300)
                            }

                            if (container?.cartState?.promoStatusContainer?.promoState == "applied") {
                                // This non-null assertion throws if response.response is null.
                                val trackingDataProvider = response.response!!
                                UiTrackingProvider.trackEvent(
                                    UIKitTrackingDispatcher.tracker,
                                    trackingDataProvider,
                                    "promo_applied"
                                )
                            }

                            // The next successful result skips updatePaymentMethod unless isActive
                            // is set again.
                            model.isActive = false
                        }
                    }
                }
                Resource.Status.ERROR -> {
                    // A missing error message is passed as an empty string.
                    fragment.viewModel.showError(400, it.message ?: "")
                }
                else -> {
                }
            }
        }
    }
}
