/*
 * Acts as the entry point a host app builds. Construction initializes PaymentsSdk and enqueues an
 * init or configure request, and its callback copies server settings into the PaymentsSdk
 * singleton: Google Pay flags and client, srtConfig and page flags. Every other public method
 * first calls initSdk. Most then resolve an Activity from the caller's context and copy pre-order
 * and post-order fields, plus this facade's serviceType and countryId, into a PaymentRequest
 * before delegating to PaymentKitFactories.functionalityFactory or PaymentIntentUtils. Results
 * come back as Intents, which getEligibilityInfo, getPaymentInstrument and getPaymentResult
 * decode. createPaymentOptionsIntent reads testMode, which the init callback writes, so its choice
 * of page depends on whether a response has arrived.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.FormBody
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.commons.paymentkitutils.PaymentOutcome
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import retrofit2.Response

/**
 * Construction has side effects: it initializes PaymentsSdk and immediately enqueues a network
 * request, so each new instance sends its own request. useConfigure selects the configure endpoint
 * over init.
 */
open class PaymentFacade(
  ctx: Context,
  @JvmField val serviceType: String,
  @JvmField val countryId: String,
  @JvmField val accessToken: String,
  @JvmField val accessTokenFetcher: TokenFetcher,
  @JvmField val tracker: PaymentsTracker? = null,
  environmentData: EnvironmentData? = null,
  useConfigure: Boolean = false,
  @JvmField val companyId: String,
  @JvmField val extraId: String? = null
) {

  /**
   * The application context is kept instead of ctx so the facade holds no Activity; each call that
   * needs an Activity resolves one from businessActivityContext.
   */
  @JvmField
  val appContext: Context = ctx.applicationContext

  init {

    val initResponseCallback: APICallback<ApiResponse2<InitResponse>> =
      object : APICallback<ApiResponse2<InitResponse>>() {
        // A null response, a null body or a null inner response all count as failure and go to
        // handleFailure. SDKInitCallFailure is therefore tracked for both transport errors and
        // empty payloads.
        override fun handleResponse(
          call: Call<ApiResponse2<InitResponse>>,
          response: Response<ApiResponse2<InitResponse>>?
        ) {
          response
            ?.takeIf { it.body() != null }
            ?.body()
            ?.response
            ?.apply {
              PaymentTracker.trackEvent("SDKInitCallSuccess")
              // paymentsEnabled changes only when the server sends this flag. paymentsClient is
              // assigned only while it is still null and the flag is true, so a later false
              // disables payments but leaves an existing client in place.
              shouldUseGpayIsReadyToPay?.let { shouldUseGpayIsReadyToPay ->
                if (PaymentsSdk.paymentsClient == null && shouldUseGpayIsReadyToPay) {
                  PaymentsSdk.paymentsClient = com.google.android.apps.nbu.paisa.inapp.client.api.b.a
                }
                PaymentsSdk.paymentsEnabled = shouldUseGpayIsReadyToPay
              }
              val context = appContext.applicationContext
              val gpaySdkConfiguration = gpaySdkConfigurationString
              // Only a non-empty, well-formed JSON configuration is handed to the Google Pay client
              val isValidJson = !TextUtils.isEmpty(gpaySdkConfiguration) && try {
                JsonParser.parseString(gpaySdkConfiguration)
                true
              } catch (e: JsonParseException) {
                false
              }
              // The readiness check needs both the flag set above and a non-null client. An
              // invalid configuration is only tracked and doesn't stop the settings copied below.
              if (isValidJson) {
                if (PaymentsSdk.paymentsEnabled == true) {
                  PaymentsSdk.paymentsClient?.let { client ->
                    try {
                      // Exceptions thrown while starting the check are caught and tracked, so a
                      // failing Google Pay call can't abort the rest of this callback. The task's
                      // completion result isn't examined.
                      client.isReadyToPay(context, gpaySdkConfiguration).addOnCompleteListener { }
                    } catch (e: Exception) {
                      PaymentTracker.trackException("init_google_pay_sdk", e)
                      PaymentTracker.trackEvent("SDKUpiGpayHealthCheckStatusFailed", e.toString())
                    }
                  }
                }
              } else {
                PaymentTracker.trackEvent("SDKUpiGpayHealthCheckStatusFailed", "json_invalid", gpaySdkConfiguration)
              }
              // srtConfig is written once: a value already on PaymentsSdk wins over any later init
              // response.
              lowSrtConfig?.let { config ->
                if (PaymentsSdk.srtConfig == null) {
                  PaymentsSdk.srtConfig = config
                }
              }
              // This field is assigned with no null check, unlike its neighbours, which keep their
              // previous values when the response omits them.
              PaymentsSdk.configVersion = firestoreTtlInDays
              enablePaymentsPageV5?.let { enablePaymentsPageV5 ->
                PaymentsSdk.testMode = enablePaymentsPageV5
              }
              newRetryPaymentsPageFlow?.let { newRetryPaymentsPageFlow ->
                PaymentsSdk.loggingEnabled = newRetryPaymentsPageFlow
              }
              amazonPayMerchantId?.let { amazonPayMerchantId ->
                PaymentsSdk.returnUrl = amazonPayMerchantId
              }
            } ?: run { handleFailure(call, null) }
        }

        override fun handleFailure(call: Call<ApiResponse2<InitResponse>>, t: Throwable?) {
          PaymentTracker.trackEvent("SDKInitCallFailure")
        }
      }

    // Payments SDK Initialization
    initSdk()

    // initSdk runs before the repository is read. If PaymentsSdk.paymentsRepository is null, the
    // safe calls send nothing and the callback never fires, so neither success nor failure is
    // tracked.
    if (useConfigure) {
      PaymentsSdk.paymentsRepository?.configure(
        FormBody
          .Builder()
          .add("app_id", appContext.packageName)
          .build()
      )?.enqueue(initResponseCallback)
    } else {
      PaymentsSdk.paymentsRepository?.init(
        FormBody
          .Builder()
          .add("app_id", appContext.packageName)
          .build()
      )?.enqueue(initResponseCallback)
    }
  }

  /**
   * Uses pre-order data only, with no order id or payment hash, and returns the factory's
   * EligibilityResult. Throws RuntimeException when ActivityUtils.findActivity returns null, so
   * callers must pass a context it can resolve to an Activity.
   */
  fun buildPaymentFlow(
    businessActivityContext: Context,
    paymentInstrument: PaymentInstrument,
    preOrderPaymentRequest: PreOrderPaymentRequest
  ): EligibilityResult {

    // Payments SDK Initialization
    initSdk()

    val activity = ActivityUtils.findActivity(businessActivityContext) ?: throw RuntimeException(CRASH_MESSAGE)

    val paymentRequest = PaymentRequest(
      amount = preOrderPaymentRequest.amount,
      phone = preOrderPaymentRequest.phone,
      cityId = preOrderPaymentRequest.cityId,
      address = preOrderPaymentRequest.address,
      cityName = preOrderPaymentRequest.cityName,
      promoCode = preOrderPaymentRequest.promoCode,
      email = preOrderPaymentRequest.email,
      resCFT = preOrderPaymentRequest.resCFT,
      credits = preOrderPaymentRequest.credits,
      serviceType = serviceType,
      countryId = countryId
    )

    return PaymentKitFactories.functionalityFactory.createUtils(
      activity,
      paymentRequest,
      paymentInstrument
    )
  }

  /**
   * Missing extras or a missing key give null, which getPaymentDataString and startPaymentFlow
   * accept as eligibilityInfo.
   */
  fun getEligibilityInfo(data: Intent): HashMap<String, String>? {
    initSdk()
    val extras = data.extras
    return if (extras != null && extras.containsKey(EXTRA_ELIGIBILITY_INFO)) {
      extras.getSerializable(EXTRA_ELIGIBILITY_INFO) as HashMap<String, String>
    } else null
  }

  /**
   * Copies the same pre-order fields as buildPaymentFlow but uses the application context with no
   * Activity lookup. It returns the string built by the factory's buildToken from request,
   * instrument and eligibility info.
   */
  fun getPaymentDataString(
    paymentInstrument: PaymentInstrument,
    preOrderPaymentRequest: PreOrderPaymentRequest,
    eligibilityInfo: HashMap<String, String>?
  ): String {

    // Payments SDK Initialization
    initSdk()

    val paymentRequest = PaymentRequest(
      amount = preOrderPaymentRequest.amount,
      phone = preOrderPaymentRequest.phone,
      cityId = preOrderPaymentRequest.cityId,
      address = preOrderPaymentRequest.address,
      cityName = preOrderPaymentRequest.cityName,
      promoCode = preOrderPaymentRequest.promoCode,
      email = preOrderPaymentRequest.email,
      resCFT = preOrderPaymentRequest.resCFT,
      credits = preOrderPaymentRequest.credits,
      serviceType = serviceType,
      countryId = countryId
    )

    return PaymentKitFactories.functionalityFactory.buildToken(
      appContext,
      paymentRequest,
      paymentInstrument,
      eligibilityInfo
    )
  }

  fun getPaymentInstrument(data: Intent): PaymentInstrument {
    initSdk()
    return PaymentIntentUtils.getPaymentInstrument(data)
  }

  fun startPromoPayment(
    businessActivityContext: Context,
    promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest,
    listener: PaymentSelectionListener,
    paymentInstrument: PaymentInstrument?
  ) {

    // Payments SDK Initialization
    initSdk()

    // onStart fires before the factory runs, so the listener has already seen the start even if
    // handlePromo throws.
    listener.onStart()

    PaymentKitFactories.functionalityFactory.handlePromo(
      businessActivityContext,
      promoBasedPaymentMethodRequest,
      listener,
      paymentInstrument
    )
  }

  fun processDefaultPayment(
    defaultPaymentMethod: PaymentActionListener,
    defaultPaymentMethodRequest: DefaultPaymentMethodRequest
  ) {

    // Payments SDK Initialization
    initSdk()

    // As in startPromoPayment, onStart precedes the factory call; execute gets the application
    // context rather than an Activity.
    defaultPaymentMethod.onStart()

    PaymentKitFactories.functionalityFactory.execute(
      defaultPaymentMethod,
      defaultPaymentMethodRequest,
      appContext
    )
  }

  fun startPaymentFlow(
    businessActivityContext: Context,
    paymentInstrument: PaymentInstrument,
    preOrderPaymentRequest: PreOrderPaymentRequest,
    postOrderPaymentRequest: PostOrderPaymentRequest,
    makePayment: PaymentNavigationListener,
    eligibilityInfo: HashMap<String, String>? = null,
    paymentMethodRequest: PaymentMethodRequest? = null
  ) {

    // Payments SDK Initialization
    initSdk()

    val activity = ActivityUtils.findActivity(businessActivityContext) ?: throw RuntimeException(CRASH_MESSAGE)

    // This merges both request halves. orderId, paymentsHash and paymentsConfigParams come from
    // postOrderPaymentRequest, shouldRetainPaymentMethod from the instrument, and the rest from
    // preOrderPaymentRequest. eligibilityInfo and paymentMethodRequest default to null for callers
    // that skipped those steps.
    val paymentRequest = PaymentRequest(
      orderId = postOrderPaymentRequest.orderId,
      amount = preOrderPaymentRequest.amount,
      paymentsHash = postOrderPaymentRequest.paymentsHash,
      phone = preOrderPaymentRequest.phone,
      cityId = preOrderPaymentRequest.cityId,
      address = preOrderPaymentRequest.address,
      cityName = preOrderPaymentRequest.cityName,
      promoCode = preOrderPaymentRequest.promoCode,
      email = preOrderPaymentRequest.email,
      resCFT = preOrderPaymentRequest.resCFT,
      credits = preOrderPaymentRequest.credits,
      serviceType = serviceType,
      countryId = countryId,
      gatewayInfo = preOrderPaymentRequest.gatewayInfo,
      mandateRegistration = preOrderPaymentRequest.mandateRegistration,
      mandateConfig = preOrderPaymentRequest.mandateConfig,
      isNoCvvFlow = preOrderPaymentRequest.isNoCvvFlow,
      shouldRetainPaymentMethod = paymentInstrument.shouldRetainPaymentMethod,
      paymentsConfigParams = postOrderPaymentRequest.paymentsConfigParams
    )

    PaymentKitFactories.functionalityFactory.startFlow(
      activity,
      paymentRequest,
      paymentInstrument,
      makePayment,
      eligibilityInfo,
      paymentMethodRequest
    )
  }

  /**
   * Builds the same request as startPaymentFlow plus isPremiumFlow, reports through a
   * RetryCompletionListener and dispatches to launchFlow. Here eligibilityInfo has no default and
   * paymentMethodRequest must be non-null.
   */
  fun startPremiumPayment(
    businessActivityContext: Context,
    paymentInstrument: PaymentInstrument,
    preOrderPaymentRequest: PreOrderPaymentRequest,
    postOrderPaymentRequest: PostOrderPaymentRequest,
    makePayment: RetryCompletionListener,
    eligibilityInfo: HashMap<String, String>?,
    paymentMethodRequest: PaymentMethodRequest
  ) {

    // Payments SDK Initialization
    initSdk()

    val activity = ActivityUtils.findActivity(businessActivityContext) ?: throw RuntimeException(CRASH_MESSAGE)

    val paymentRequest = PaymentRequest(
      orderId = postOrderPaymentRequest.orderId,
      amount = preOrderPaymentRequest.amount,
      paymentsHash = postOrderPaymentRequest.paymentsHash,
      phone = preOrderPaymentRequest.phone,
      cityId = preOrderPaymentRequest.cityId,
      address = preOrderPaymentRequest.address,
      cityName = preOrderPaymentRequest.cityName,
      promoCode = preOrderPaymentRequest.promoCode,
      email = preOrderPaymentRequest.email,
      resCFT = preOrderPaymentRequest.resCFT,
      credits = preOrderPaymentRequest.credits,
      serviceType = serviceType,
      countryId = countryId,
      gatewayInfo = preOrderPaymentRequest.gatewayInfo,
      mandateRegistration = preOrderPaymentRequest.mandateRegistration,
      mandateConfig = preOrderPaymentRequest.mandateConfig,
      isNoCvvFlow = preOrderPaymentRequest.isNoCvvFlow,
      shouldRetainPaymentMethod = paymentInstrument.shouldRetainPaymentMethod,
      paymentsConfigParams = postOrderPaymentRequest.paymentsConfigParams,
      isPremiumFlow = preOrderPaymentRequest.isPremiumCheckoutFlow
    )

    PaymentKitFactories.functionalityFactory.launchFlow(
      activity,
      paymentRequest,
      paymentInstrument,
      makePayment,
      eligibilityInfo,
      paymentMethodRequest
    )
  }

  fun getPaymentResult(data: Intent): PaymentOutcome {
    initSdk()
    // retry carries track_id and message, each null when absent. Any status besides success and
    // retry, including missing extras, yields DismissedOutcome.
    return when (data.extras?.getString("status")) {
      "success" -> PaymentOutcome.CancelledOutcome
      "retry" -> PaymentOutcome.RetryOutcome(
        RetryPaymentRequest(
          data.extras?.getString("track_id"),
          data.extras?.getString("message")
        )
      )
      else -> PaymentOutcome.DismissedOutcome
    }
  }

  fun createPaymentOptionsIntent(
    businessActivityContext: Context,
    paymentMethodRequest: PaymentMethodRequest
  ): Intent {

    // Payments SDK Initialization
    initSdk()

    val activity = ActivityUtils.findActivity(businessActivityContext) ?: throw RuntimeException(CRASH_MESSAGE)

    PaymentTracker.trackEvent("SDKSelectPaymentOptionsTapped")

    // testMode comes from enablePaymentsPageV5 in the init callback. Only true opens
    // PaymentsOptionsActivityV5; false, or null before any response, opens PaymentOptionsActivity.
    return (if (PaymentsSdk.testMode != true) {
      Intent(activity, PaymentOptionsActivity::class.java)
    } else {
      Intent(activity, PaymentsOptionsActivityV5::class.java)
    }).apply {
      // The Intent is only built here, not started; the caller launches it with these two extras.
      putExtra("page_option_page_type", PaymentOptionsPageType.SELECT)
      putExtra("payment_method_request", paymentMethodRequest)
    }
  }

  /**
   * For serviceType RECHARGE this does nothing, so that facade never initializes PaymentsSdk even
   * though every public method calls initSdk first.
   */
  fun initSdk() {
    if (serviceType != "RECHARGE") {
      PaymentsSdk.initialize(
        accessTokenFetcher,
        countryId,
        accessToken,
        serviceType,
        tracker,
        null,
        appContext,
        companyId,
        extraId
      )
    }
  }

  fun createRetryPaymentIntent(
    businessActivityContext: Context,
    retryPaymentMethodsRequest: RetryPaymentMethodRequest
  ): Intent {

    // Payments SDK Initialization
    initSdk()

    val activity = ActivityUtils.findActivity(businessActivityContext) ?: throw RuntimeException(CRASH_MESSAGE)

    // Resolves an Activity the same way as the flow starters and labels the retry Intent with
    // retry_payment; the caller launches it.
    return PaymentIntentUtils.createRetryIntent(
      activity,
      retryPaymentMethodsRequest,
      "retry_payment"
    )
  }

  companion object {
    private const val CRASH_MESSAGE = "[CRASH] Activity context not provided"
    private const val EXTRA_ELIGIBILITY_INFO = "extra_eligibility_info"
  }
}
