/*
 * Asks the payments backend which payment methods a promo applies to, and turns the answer into
 * one action on a PaymentSelectionListener. handlePromo builds a form body from the promo request,
 * its nested payment method request and the current instrument. It sends the body through
 * PaymentsSdk's repository with the app's payment headers, then reads the reply's flowType.
 * none_eligible and multiple_eligible open PromoPaymentMethodActivity with a page_data bundle, and
 * single_eligible picks the returned instrument through autoSelectInstrument. Any other answer, a
 * bad reply or a failed call cancels.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.model.PaymentNavigation
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoPaymentHandler
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.views.PromoPaymentMethodActivity
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * Holds no state; every call builds its own form body and anonymous callback.
 */
class PromoBasedPaymentMethodHandlerImpl : PromoPaymentHandler {

    override fun handlePromo(
        context: Context,
        promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest,
        listener: PaymentSelectionListener,
        instrument: PaymentInstrument?
    ) {
        // Read on each call and may be null, which the null-safe calls below depend on.
        val paymentsRepository = PaymentsSdk.paymentsRepository

        val builder = FormBody.Builder()
        // Each nested field is read through a null-safe chain, so a missing paymentMethodRequest
        // passes null for all six of its fields.
        FormBodyUtils.addParam(builder, "promo_data", promoBasedPaymentMethodRequest.promoData)
        FormBodyUtils.addParam(builder, "phone", promoBasedPaymentMethodRequest.paymentMethodRequest?.phone)
        FormBodyUtils.addParam(builder, "online_payments_flag", promoBasedPaymentMethodRequest.paymentMethodRequest?.onlinePaymentsFlag)
        FormBodyUtils.addParam(builder, "user_data", promoBasedPaymentMethodRequest.paymentMethodRequest?.userData)
        FormBodyUtils.addParam(builder, "amount", promoBasedPaymentMethodRequest.paymentMethodRequest?.amount)
        FormBodyUtils.addParam(builder, "email", promoBasedPaymentMethodRequest.paymentMethodRequest?.email)
        FormBodyUtils.addParam(builder, "additional_params", promoBasedPaymentMethodRequest.paymentMethodRequest?.additionalParams)
        // Feature list is only sent when it has entries
        promoBasedPaymentMethodRequest.paymentMethodRequest?.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
            // The list is sent as one JSON array string; e.g. features a and b become ["a","b"].
            FormBodyUtils.addParam(builder, "business_s2s_features", JSONArray(it).toString())
        }
        // The instrument's id and type go straight to builder.add, each only when non-null, since
        // FormBody.Builder.add takes non-null strings.
        if (instrument != null) {
            instrument.paymentMethodId?.let { builder.add("current_payment_method_id", it) }
            instrument.paymentMethodType?.let { builder.add("current_payment_method_type", it) }
        }
        val body = builder.build()
        // Headers come from the application context, while the passed context is still used for
        // the activity intents.
        val headers = PaymentHeaders.getHeaders(context.applicationContext)

        // With a null repository, both this call and enqueue are skipped, so the listener gets no
        // callback.
        val promoPaymentMethodsRequest = paymentsRepository?.getPromoBasedPaymentMethods(body, headers)
        promoPaymentMethodsRequest?.enqueue(object: APICallback<ApiResponse2<PromoBasedPaymentMethodsResponse>>() {
            override fun handleResponse(call: Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>, response: Response<ApiResponse2<PromoBasedPaymentMethodsResponse>>) {
                val promoBasedPaymentMethodsResponse = response.body()?.response
                // A reply counts only with a 2xx code and a parsed inner response.
                if(response.raw().isSuccessful && promoBasedPaymentMethodsResponse!=null) {
                    when {
                        // Each flow type also needs its matching data block; e.g. none_eligible
                        // with null noneEligibleData falls to onCancel.
                        promoBasedPaymentMethodsResponse.flowType == "none_eligible" && promoBasedPaymentMethodsResponse.noneEligibleData != null -> {
                            val promoBundle = Bundle()
                            // The page reads everything from page_data: the none-eligible data,
                            // the possibly null bottom sheet data and the original request.
                            promoBundle.putSerializable("none_eligible_data", promoBasedPaymentMethodsResponse.noneEligibleData)
                            promoBundle.putSerializable("bottom_sheet_data", promoBasedPaymentMethodsResponse.bottomSheetDisplayData)
                            promoBundle.putSerializable("promo_based_payment_method_request", promoBasedPaymentMethodRequest)
                            val intent = Intent(context, PromoPaymentMethodActivity::class.java)
                            intent.putExtra("flow_type", promoBasedPaymentMethodsResponse.flowType)
                            intent.putExtra("page_data", promoBundle)
                            // The intent is wrapped as a navigation event for the listener rather
                            // than started here.
                            listener.onNavigationEvent(PaymentNavigation.IntentNavigation(intent))
                        }
                        promoBasedPaymentMethodsResponse.flowType == "single_eligible" && promoBasedPaymentMethodsResponse.singleEligibleData != null -> {
                            // The first non-null kind wins, checked in the order wallet, upi,
                            // bank, card; e.g. a reply with both upi and card selects upi.
                            when {
                                // FormBodyUtils converts the returned wallet into a
                                // PaymentInstrument, which is then auto-selected.
                                promoBasedPaymentMethodsResponse.singleEligibleData?.wallet != null -> autoSelectInstrument(FormBodyUtils.getWalletInstrument(promoBasedPaymentMethodsResponse.singleEligibleData?.wallet!!), listener)
                                promoBasedPaymentMethodsResponse.singleEligibleData?.upi != null -> autoSelectInstrument(FormBodyUtils.getUpiInstrument(promoBasedPaymentMethodsResponse.singleEligibleData?.upi!!), listener)
                                promoBasedPaymentMethodsResponse.singleEligibleData?.bank != null -> autoSelectInstrument(FormBodyUtils.getBankInstrument(promoBasedPaymentMethodsResponse.singleEligibleData?.bank!!), listener)
                                promoBasedPaymentMethodsResponse.singleEligibleData?.card != null -> autoSelectInstrument(FormBodyUtils.getCardInstrument(promoBasedPaymentMethodsResponse.singleEligibleData?.card!!), listener)
                            }
                        }
                        promoBasedPaymentMethodsResponse.flowType == "multiple_eligible" && promoBasedPaymentMethodsResponse.multipleEligibleData!=null -> {
                            val promoBundle = Bundle()
                            // Unlike none_eligible, this branch stores the whole response under
                            // multiple_eligible_data, not just multipleEligibleData.
                            promoBundle.putSerializable("multiple_eligible_data", promoBasedPaymentMethodsResponse)
                            promoBundle.putSerializable("promo_based_payment_method_request", promoBasedPaymentMethodRequest)
                            val intent = Intent(context, PromoPaymentMethodActivity::class.java)
                            intent.putExtra("flow_type", promoBasedPaymentMethodsResponse.flowType)
                            intent.putExtra("page_data", promoBundle)
                            listener.onNavigationEvent(PaymentNavigation.IntentNavigation(intent))
                        }
                        else -> listener.onCancel()
                    }
                } else {
                    // A non-2xx code or missing body goes through handleFailure with a null
                    // throwable, so it also ends in onCancel.
                    handleFailure(call, null)
                }
            }

            override fun handleFailure(call: Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>, throwable: Throwable?) {
                // Every failure just cancels; nothing is tracked here.
                listener.onCancel()
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach this as a static method on the class.
         */
        @JvmStatic
        fun autoSelectInstrument(newInstrument: PaymentInstrument, listener: PaymentSelectionListener) {
            // Tracks the auto-selection with the instrument's method type and promo type. It then
            // sends the listener straight to that instrument instead of opening a page.
            PaymentTracker.trackEvent("SDKPromoPagePaymentMethodAutoSelected", newInstrument.paymentMethodType, newInstrument.paymentMethodTypeForPromo)
            listener.onNavigationEvent(PaymentNavigation.InstrumentNavigation(newInstrument))
        }
    }
}
