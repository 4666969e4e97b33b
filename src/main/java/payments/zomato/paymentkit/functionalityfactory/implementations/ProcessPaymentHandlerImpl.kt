/*
 * Starts a make-payment request. It resolves the payment parameters for an instrument, packs them
 * with config and extra parameters into a form body, adds headers that depend on the device, and
 * enqueues the repository's makePayment call. startFlow reports to a PaymentNavigationListener
 * through MakePaymentCallback. launchFlow reports to a RetryCompletionListener through
 * MakePaymentWithRetryCallback, which also receives the PaymentMethodRequest. Both paths call
 * onStart and log a started event and a FLOW_STATE_API_TRIGGERED metric before enqueueing. The
 * callbacks are given this handler, whose trackMakePaymentFlow is public.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.pm.PackageManager
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.helpers.ListUtils2
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.helpers.ApplicationPaymentResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentFlowHandler
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.paymentszomato.utils.GpayStateJson
import payments.zomato.paymentkit.paymentszomato.utils.PaytmAppVersionHelper
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.utility.datakitutils.utils.Utils

class ProcessPaymentHandlerImpl : PaymentFlowHandler {

    override fun startFlow(
        context: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        makePaymentListener: PaymentNavigationListener,
        additionalParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest?,
    ) {
        // The resolver gets the application context. The activity itself goes only to the headers,
        // the listener path and the callback.
        val applicationContext = context.applicationContext

        val resolveParams =
            ApplicationPaymentResolver(applicationContext, paymentRequest, paymentInstrument).resolvePaymentMethod() as HashMap<String, String>

        // paymentMethodRequest is nullable in startFlow, so its additional_params field is simply
        // left out when it is absent; launchFlow requires it.
        val requestToken = buildFormBody(
            paymentMethodRequest?.additionalParams,
            paymentRequest.paymentsConfigParams,
            resolveParams,
            additionalParams,
        )

        makePaymentCall(
            paymentRequest,
            requestToken,
            paymentInstrument,
            context,
            makePaymentListener,
        )
    }

    override fun launchFlow(
        context: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        makePaymentListener: RetryCompletionListener,
        additionalParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest,
    ) {

        val applicationContext = context.applicationContext

        val resolveParams =
            ApplicationPaymentResolver(applicationContext, paymentRequest, paymentInstrument).resolvePaymentMethod() as HashMap<String, String>

        val requestToken = buildFormBody(
            paymentMethodRequest.additionalParams,
            paymentRequest.paymentsConfigParams,
            resolveParams,
            additionalParams,
        )

        makePaymentCall(
            paymentRequest,
            requestToken,
            paymentInstrument,
            context,
            makePaymentListener,
            paymentMethodRequest,
        )
    }

    @Suppress("LongMethod")
    private fun makePaymentCall(
        paymentRequest: PaymentRequest,
        requestToken: FormBody,
        paymentInstrument: PaymentInstrument,
        context: Activity,
        makePaymentListener: PaymentNavigationListener,
    ) {
        val headers = buildPaymentHeaders(context, paymentInstrument)

        // onStart runs before the repository is checked. If paymentsRepository or its makePayment
        // result is null, the listener has started, but no callback is enqueued and no further
        // event reaches it.
        makePaymentListener.onStart()
        // when api call starts
        PaymentTracker.trackEvent(
            "SdkMakePaymentCallStarted",
            paymentInstrument.paymentMethodId,
            paymentRequest.amount,
            paymentRequest.orderId,
        )

        trackMakePaymentFlow(paymentRequest, paymentInstrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED, note = "makePayment func. called")
        PaymentsSdk.paymentsRepository?.makePayment(requestToken, headers)?.let {
            it.enqueue(
                MakePaymentCallback(
                    this,
                    paymentRequest,
                    paymentInstrument,
                    makePaymentListener,
                    context,
                ),
            )
        }
    }

    /**
     * This overload is picked by the RetryCompletionListener type. Unlike the other one, it tracks
     * with trackEventWithPremiumCheckout and passes isPremiumCheckout, converted by
     * ListUtils2.toTrackingValue, only when that flag is non-null.
     */
    @Suppress("LongMethod")
    private fun makePaymentCall(
        paymentRequest: PaymentRequest,
        requestToken: FormBody,
        paymentInstrument: PaymentInstrument,
        context: Activity,
        makePaymentListener: RetryCompletionListener,
        paymentMethodRequest: PaymentMethodRequest,
    ) {
        val headers = buildPaymentHeaders(context, paymentInstrument)

        makePaymentListener.onStart()
        // when api call starts
        PaymentTracker.trackEventWithPremiumCheckout(
            "SdkMakePaymentCallStarted",
            paymentInstrument.paymentMethodId,
            paymentRequest.amount,
            paymentRequest.orderId,
            paymentRequest.isPremiumCheckout?.let { ListUtils2.toTrackingValue(it) },
        )
        trackMakePaymentFlow(paymentRequest, paymentInstrument, AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED, note = "inside makePaymentResponse func.")

        PaymentsSdk.paymentsRepository?.makePayment(requestToken, headers)?.let {
            it.enqueue(
                MakePaymentWithRetryCallback(
                    paymentInstrument,
                    paymentMethodRequest,
                    this,
                    paymentRequest,
                    makePaymentListener,
                    context,
                ),
            )
        }
    }

    /**
     * Most metric fields are read from the optional response. At the API-triggered stage the
     * response is null, so status, flow type, track id, URLs and message are all derived from
     * null, and the OTP flag is false because null == 1 is false. The endpoint name is a fixed
     * string, and the trailing defaults let callers pass only the latency or error details they
     * have.
     */
    fun trackMakePaymentFlow(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument?,
        flowState: AppOrderTransactionMetrics.FlowState,
        response: MakePaymentResponse? = null,
        note: String? = null,
        latency: Int? = null,
        errorInfo: String? = null,
        errorType: String? = null,
        errorCode: String? = null,
    ) {
        PaymentTracker.trackMakePayment(
            AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
            PaymentTracker.toPaymentApiStatus(response?.status),
            flowState,
            PaymentTracker.toPaymentMethodType(paymentInstrument?.paymentMethodType),
            paymentInstrument?.paymentMethodId,
            paymentRequest.paymentsHash,
            null,
            PaymentTracker.toPaymentFlowType(response?.transaction?.flowType),
            paymentRequest.orderId,
            paymentRequest.amount,
            response?.transaction?.trackId,
            "v2/sdk/make_payment",
            response?.transaction?.checkoutUrl,
            response?.transaction?.responseUrl,
            response?.transaction?.message,
            response?.transaction?.authTypeOtp == 1,
            latency = latency,
            errorInfo = errorInfo,
            errorType = errorType,
            errorCode = errorCode,
            note = note,
        )
    }

    companion object {

        /**
         * Fields are added in a fixed order: resolved params first, then additionalParamsMap, then
         * additional_params, and finally payments_config_params. additional_params is added only
         * when it is non-null. payments_config_params is always handed to addField, even when its
         * value is null.
         */
        fun buildFormBody(
            additionalParams: String?,
            paymentsConfigParams: String?,
            paymentParams: HashMap<String, String>,
            additionalParamsMap: HashMap<String, String>?,
        ): FormBody {
            val builder = FormBody.Builder()
            paymentParams.forEach {
                FormBodyUtils.addField(builder, it.key, it.value)
            }
            additionalParamsMap?.forEach {
                FormBodyUtils.addField(builder, it.key, it.value)
            }
            additionalParams?.let {
                FormBodyUtils.addField(builder, "additional_params", it)
            }
            FormBodyUtils.addField(builder,
                "payments_config_params",
                paymentsConfigParams,
            )
            return builder.build()
        }

        /**
         * Headers depend on the instrument type. Types in PaymentMethodSets.upiMethods get the
         * available payment apps and a state JSON built from PaymentsSdk.inAppEnabled. The type
         * "wallet" gets the installed wallet apps and, when known, the Paytm version. A type
         * matching neither check gets an empty map.
         */
        fun buildPaymentHeaders(context: Activity, paymentInstrument: PaymentInstrument): HashMap<String, String> {
            val headers = HashMap<String, String>()
            if (PaymentMethodSets.upiMethods.contains(paymentInstrument.paymentMethodType)) {
                headers["X-PAYMENTS-APPS"] = PaymentUtils.getAvailablePaymentApps(context.applicationContext)
                headers["X-PAYMENTS-UPI-SDK-APPS"] = GpayStateJson.buildStateJson(PaymentsSdk.inAppEnabled)
            }
            if (paymentInstrument.paymentMethodType == "wallet") {
                // activity here holds the application context, not an Activity.
                val activity = context.applicationContext

                // keeps only the wallet apps installed on the device
                val availableApps = listOf(
                    "net.one97.paytm",
                    "com.mobikwik_new",
                    "com.freecharge.android",
                    "com.simpl.android",
                ).filter {
                    // With flags 0, getPackageInfo throws NameNotFoundException for a package that
                    // is not installed, which the filter turns into false.
                    try {
                        activity.applicationContext.packageManager.getPackageInfo(it, 0)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                }
                // The CSV keeps the list order; for example, with only Paytm and Freecharge
                // installed it lists those two in that order. If none is installed, the header is
                // still set to whatever getCSVFromList returns for an empty list.
                val walletAppsCSV = Utils.getCSVFromList(availableApps)
                headers["X-WALLET-APPS"] = walletAppsCSV

                // The Paytm version header is added only when the helper returns a non-null
                // version name.
                PaytmAppVersionHelper.getPaytmVersionName(context.applicationContext)?.let {
                    headers["X-PAYTM-APP-VERSION"] = it
                }
            }
            return headers
        }
    }
}
