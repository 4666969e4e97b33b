/*
 * Starts payment after a make-order call returns, picking the V2 SDK path or the older flow by the
 * response's payment version. In V2, a premium checkout config on the response leads to the
 * premium path: the config is filled with order id, restaurant id and amount, the response is
 * stored on the repo and in MakeOrderResponseHolder, and PaymentCompletionListener gets the
 * outcome. Without that config the response is stored the same way and PaymentRetryCallback
 * handles the result. Other versions go through startPaymentFlow with OnlinePaymentCallback, and
 * each path sends an order_placement_funnel event before handing off.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.MakeOrderPaymentConfigData
import com.library.zomato.ordering.menucart.PaymentCompletionListener
import com.library.zomato.ordering.menucart.repo.CartRepoImpl.Companion.toPaymentMethodRequest
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

internal fun CartRepoImpl.handleMakeOrderResponse(data: MakeOnlineOrderResponse, makeOrder: NetworkResource<MakeOnlineOrderResponse>, paymentMethodModel: PaymentInstrument, preMakeOrderModel: PreOrderPaymentRequest, extraEligibilityInfo: HashMap<String, String>?) {
    paymentsHash = data.paymentsHash
    // The match ignores case, and a null version does not match, so it takes the else branch.
    if (data?.makeOrderPaymentConfig?.paymentVersion.equals(MakeOrderPaymentConfigData.MAKE_ORDER_PAYMENT_VERSION_V2, true)) {
        // Each field goes through toString(), so a null id, hash or params becomes the text "null"
        // and does not throw.
        val postOrderPaymentRequest = PostOrderPaymentRequest(data.orderID.toString(), data.paymentsHash.toString(), data.paymentsConfigParams.toString())
        premiumCheckoutFlow?.apply {
            // When the response has no premium checkout config, cartFailureEvent is posted with
            // null before the regular flow below runs.
            postOrderEnabled = makeOrder.data?.premiumCheckoutConfig != null
            if (!postOrderEnabled) {
                repo.cartFailureEvent.postValue(null)
            }
        }
        // run returns the result of premiumCheckoutFlow?.also, so with a null premiumCheckoutFlow
        // this yields null and the regular flow in ?: let runs even though a config exists.
        makeOrder.data?.premiumCheckoutConfig?.run {
            premiumCheckoutFlow?.also {
                // Not null here, since premiumCheckoutConfig was just read through makeOrder.data.
                val makeOrderData = makeOrder.data!!
                val paymentMethodRequest = paymentDataProvider.paymentsData.toPaymentMethodRequest()
                val paymentSDKClient = paymentKitHelper
                Jumbo.sendEvent(EventRecord.Builder().apply {
                    eventName = "order_placement_funnel"
                    message = "makePaymentV2ThroughSDK called"
                    orderId = makeOrderData.orderID ?: ""
                    paymentMethodId = paymentMethodModel.paymentMethodId ?: ""
                    paymentMethodName = paymentMethodModel.paymentMethodName ?: ""
                    paymentMethodType = paymentMethodModel.paymentMethodType ?: ""
                }.build())
                // The config is filled in before the SDK gets it: the response's orderID, the
                // repo's resId as text, and the grand total display cost as amount.
                makeOrderData.premiumCheckoutConfig?.orderId = makeOrderData.orderID
                makeOrderData.premiumCheckoutConfig?.resId = it.repo.resId.toString()
                makeOrderData.premiumCheckoutConfig?.amount = it.repo.grandTotalDisplayCost
                // The response is stored on the flow's repo and in the shared holder before
                // payment starts, so both hold it when the SDK reports back.
                it.repo.makeOnlineOrderResponse = makeOrderData
                // Shared holder for the latest order response
                MakeOrderResponseHolder.response = makeOrderData
                paymentSDKClient.startPremiumPayment(paymentSDKClient.context, paymentMethodModel, preMakeOrderModel, postOrderPaymentRequest, PaymentCompletionListener(it, makeOrderData), extraEligibilityInfo, paymentMethodRequest)
            }
        } ?: let {
            // Regular payment flow when premium checkout is not available
            Jumbo.sendEvent(EventRecord.Builder().apply {
                eventName = "order_placement_funnel"
                message = "makePaymentV2ThroughSDK called"
                orderId = data.orderID ?: ""
                paymentMethodId = paymentMethodModel.paymentMethodId ?: ""
                paymentMethodName = paymentMethodModel.paymentMethodName ?: ""
                paymentMethodType = paymentMethodModel.paymentMethodType ?: ""
            }.build())
            // This path stores data, not makeOrder.data, and passes the pre-order request to
            // PaymentRetryCallback for the outcome.
            makeOnlineOrderResponse = data
            MakeOrderResponseHolder.response = data
            paymentKitHelper.startPremiumPayment(paymentKitHelper.context, paymentMethodModel, preMakeOrderModel, postOrderPaymentRequest, PaymentRetryCallback(this, data, preMakeOrderModel), extraEligibilityInfo, paymentDataProvider.paymentsData.toPaymentMethodRequest())
        }
    }
    else {
        // The older flow builds the same request, but its funnel event carries no order or
        // payment-method fields and it does not update MakeOrderResponseHolder.
        val onlinePaymentSDKRequest = PostOrderPaymentRequest(data.orderID.toString(), data.paymentsHash.toString(), data.paymentsConfigParams.toString())
        Jumbo.sendEvent(EventRecord.Builder().apply {
            eventName = "order_placement_funnel"
            message = "makePaymentThroughSDK called"
        }.build())
        makeOnlineOrderResponse = data
        // It calls startPaymentFlow and passes no payment-method request, unlike both V2 calls.
        paymentKitHelper.startPaymentFlow(paymentKitHelper.context, paymentMethodModel, preMakeOrderModel, onlinePaymentSDKRequest, OnlinePaymentCallback(this, data, preMakeOrderModel), extraEligibilityInfo)
    }
}
