/*
 * Drives a retry-payment bottom sheet. setLoading sends a form built from initModel and the
 * current consent flag through fetcher on the IO dispatcher. On the main thread it stores the
 * response, adjusts the mapped list items and publishes results through LiveData and
 * SingleLiveEvent fields, which the contract properties re-expose under other names. The nullable
 * fallbackConsent flag is shared state: checkbox taps, setButtonEnabled and item mapping write it,
 * and setLoading, onRetryClicked and launchIntent read it. A failed fetch is logged as a flow
 * event and resets the loading state, and each new setLoading cancels a fetch that is still
 * running.
 */
package payments.zomato.paymentkit.retryv2.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.EventName
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.FlowState
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics.SuggestedFlowType
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.common.CartItemMapper
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentdetails.OpenSelectPaymentsPageData
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.paymentszomato.utils.PaymentInstrumentUtils
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.data.RetryV2Response
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.tracking.logException

class RetryV2ViewModelImpl(
    private val fetcher: RetryDataRepository,
    private val initModel: RetryV2InitModel?,
) : ViewModel(), CoroutineScope, RetryViewModelContract {

    // region Scoped Coroutines
    val rvItems = MutableLiveData<List<UniversalRvData>>()
    /**
     * Reads the list last published to rvItems, so it stays null until a load succeeds.
     */
    override val items: List<UniversalRvData>? get() = rvItems.value
    val loadingEvent = SingleLiveEvent<Boolean>()
    val pageBgColor = SingleLiveEvent<ColorData>()
    val bottomContainer = SingleLiveEvent<RetrySheetBottomContainer>()
    val contentVisible = MutableLiveData<Boolean>()
    val progressVisible = MutableLiveData<Boolean>()
    /**
     * Both handlers register under the standard CoroutineExceptionHandler key, so the coroutine
     * machinery finds them when they are added to a launch context.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this)
    private val loggingExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)

    /**
     * Keeps viewModelScope's job, so coroutines launched on this scope are cancelled when the
     * ViewModel is cleared, but Dispatchers.Default replaces its main dispatcher for the body of
     * each launch.
     */
    private val scopeContext = viewModelScope.coroutineContext + Dispatchers.Default

    override val coroutineContext: CoroutineContext get() = scopeContext

    private var fetchJob: Job? = null

    /**
     * Set only after a load returns a non-null response; until then the tap, dismiss and tracking
     * methods that read it do nothing.
     */
    private var retryResponse: RetryV2Response? = null
    /**
     * Three states: null means no checkbox value is known yet. In that case onRetryClicked sends
     * nothing and setLoading leaves out cod_consent_checkbox.
     */
    private var fallbackConsent: Boolean? = null

    private class LoggingExceptionHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // only reports the failure, the page state stays as it is
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation from setLoading or from clearing the ViewModel is not reported as a
            // failure.
            if (exception !is CancellationException) {
                PaymentsSdk.paymentsTracker?.logException(Exception(exception), null)
            }
        }
    }

    private class ExceptionHandler(
        key: CoroutineContext.Key<*>, private val impl: RetryV2ViewModelImpl
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // for uncaught exceptions
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Handles exceptions that escape the fetch coroutine: it reports them, records an API
            // failure flow event with the stack trace, and restores the loading flags so the sheet
            // is not left on a loader.
            if (exception !is CancellationException) {
                PaymentsSdk.paymentsTracker?.logException(Exception(exception), null)
                logFlowEvent(
                    impl,
                    FlowState.FLOW_STATE_API_FAILED,
                    "inside CoroutineExceptionHandler",
                    errorMessage = exception.message,
                    exceptionStacktrace = Log.getStackTraceString(exception),
                    exceptionClass = exception.javaClass.canonicalName
                )
                resetLoadingState(impl)
            }
        }
    }
    // endregion

    // region LiveData
    val resultData = MutableLiveData<PaymentOptionsUtils.ResultData>()
    val bundleLiveData = MutableLiveData<Bundle>()
    val intentLiveData = MutableLiveData<Intent>()
    val sheetHeightRatio = SingleLiveEvent<Double>()
    val clickActionEvent = MutableLiveData<ActionItemData?>()
    val clickFallbackSignal = MutableLiveData<Unit>()
    val toastMessage = MutableLiveData<String?>()
    // endregion

    // region Other Helper Methods
    override fun buildCartButtonData(checkoutData: CheckoutButtonData?): GenericCartButton.GenericCartButtonData {
        // With a null checkoutData, every text and URL field of both button parts is null.
        return GenericCartButton.GenericCartButtonData().apply {
            paymentData = GenericCartButton.GenericPaymentData(
                checkoutData?.leftButtonData?.imageData?.url,
                checkoutData?.leftButtonData?.title?.text,
                checkoutData?.leftButtonData?.leftSubtitle1?.text,
                checkoutData?.leftButtonData?.leftSubtitle2?.text,
                checkoutData?.leftButtonData?.rightSubtitle2?.text,
                checkoutData?.leftButtonData?.rightSubtitle2Color,
            )
            this.checkoutData = GenericCartButton.GenericCheckoutData(
                checkoutData?.rightButtonData?.leftTitle?.text,
                checkoutData?.rightButtonData?.leftSubtitle?.text,
                checkoutData?.rightButtonData?.rightTitle?.text
            )
        }
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        fallbackConsent = isEnabled
    }

    /**
     * Runs on GlobalScope, so the consent call is not cancelled when the ViewModel is cleared;
     * failures are only logged through loggingExceptionHandler.
     */
    override fun onRetryClicked() {
        GlobalScope.launch(Dispatchers.IO + loggingExceptionHandler) {
            // Sends nothing unless a consent value is known and a payments repository is
            // configured.
            fallbackConsent?.let { enablePayAtDoor ->
                PaymentsSdk.paymentsRepository?.let { repository ->
                    val builder = FormBody.Builder()
                    FormBodyUtils.putFormValue(builder, "is_fallback_payment_method", enablePayAtDoor.toString())
                    repository.fallbackPaymentConsent(builder.build())
                }
            }
        }
    }

    override fun onCheckoutRightButtonClicked() {
        retryResponse?.bottomContainer?.checkoutButton?.rightButtonData?.let { rightButtonData ->
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(rightButtonData, "tap")
        }
    }

    /**
     * Despite its name, this only records a tap on the bottom checkbox title's suffix icon, and
     * only once a response is stored.
     */
    override fun showProgress() {
        retryResponse?.bottomContainer?.bottomCheckboxContainer?.titleData?.suffixIcon?.let { suffixIcon ->
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(suffixIcon, "tap")
        }
    }

    override fun setLoading(showFullScreenLoader: Boolean) {
        // Cancels an unfinished earlier fetch so that a stale response cannot overwrite the newer
        // one.
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
        }
        // true asks for the full-screen loader; false keeps the content shown and only raises the
        // inline progress flag.
        if (showFullScreenLoader) {
            loadingEvent.postValue(true)
        } else {
            contentVisible.postValue(true)
            progressVisible.postValue(true)
        }
        fetchJob = launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                // initModel and fallbackConsent are read inside the coroutine, so changes made by
                // retryWithRequest or checkbox taps before this point are included.
                val paymentMethodRequest = initModel?.paymentMethodRequest
                val paymentInstrument = initModel?.paymentInstrument
                val flowType = initModel?.flowType
                val orderId = initModel?.orderId
                val isFallbackPaymentMethod = initModel?.isFallbackPaymentMethod
                val fallbackPaymentMethodRequestBoolean = fallbackConsent
                // Holds the retryPageType saved from the previous successful response (set near
                // the end of the main-thread block) and is sent back as retry_page_type.
                val pageType = PaymentsSdk.sessionId

                val builder = FormBody.Builder()
                FormBodyUtils.putFormValue(builder, "phone", paymentMethodRequest?.phone)
                FormBodyUtils.putFormValue(builder, "online_payments_flag", paymentMethodRequest?.onlinePaymentsFlag)
                FormBodyUtils.putFormValue(builder, "amount", paymentMethodRequest?.amount)
                FormBodyUtils.putFormValue(builder, "price", paymentMethodRequest?.price)
                FormBodyUtils.putFormValue(builder, "credits_used", paymentMethodRequest?.creditsUsed)
                FormBodyUtils.putFormValue(builder, "additional_params", paymentMethodRequest?.additionalParams)
                FormBodyUtils.putFormValue(builder, "subscription_support", paymentMethodRequest?.subscriptionSupport)
                FormBodyUtils.putFormValue(builder, "user_data", paymentMethodRequest?.userData)
                FormBodyUtils.putFormValue(builder, "email", paymentMethodRequest?.email)
                FormBodyUtils.putFormValue(builder, "city_id", paymentMethodRequest?.cityId)
                // Sent as a JSON array string only when the list has entries; an empty or null
                // list leaves the field out.
                paymentMethodRequest?.businessS2SFeatures?.takeIf { it.isNotEmpty() }
                    ?.let { FormBodyUtils.putFormValue(builder, "business_s2s_features", JSONArray(it).toString()) }
                // From here on builder.add is called only for non-null values, so absent fields
                // are left out of the form instead of being sent empty.
                paymentInstrument?.paymentMethodId?.let { builder.add("current_payment_method_id", it) }
                paymentInstrument?.paymentMethodType?.let { builder.add("current_payment_method_type", it) }
                // This key carries the flag from initModel, while onRetryClicked sends the same
                // key with the user's consent value.
                isFallbackPaymentMethod?.let { builder.add("is_fallback_payment_method", it.toString()) }
                fallbackPaymentMethodRequestBoolean?.let { builder.add("cod_consent_checkbox", it.toString()) }
                pageType?.let { builder.add("retry_page_type", it) }
                flowType?.let { builder.add("flow_type", it) }
                orderId?.let { builder.add("order_id", it) }
                PaymentsSdk.loggingEnabled?.let { builder.add("new_retry_payments_page_flow", it.toString()) }
                paymentMethodRequest?.applyZomatoBalanceData?.let { builder.add("zomato_balance_data", it) }
                val formBody = builder.build()

                val retryServiceResponse = fetcher.fetchRetryResponse(
                    body = formBody,
                    headers = initModel?.headerMap
                )
                // A call counts as successful only with a 2xx status and a non-null body; anything
                // else is logged with its status code, resets the loading state and returns from
                // withContext, so the main-thread block never runs.
                if (retryServiceResponse.raw().isSuccessful && retryServiceResponse.body() != null) {
                    logFlowEvent(
                        this@RetryV2ViewModelImpl,
                        FlowState.FLOW_STATE_API_COMPLETED,
                        invocationStatusCode = (retryServiceResponse.raw().code)
                    )
                } else {
                    logFlowEvent(
                        this@RetryV2ViewModelImpl,
                        FlowState.FLOW_STATE_API_COMPLETED,
                        metaLogs = "Either response body is null or response code is not in range of 200-300",
                        invocationStatusCode = (retryServiceResponse.raw().code)
                    )
                    resetLoadingState(this@RetryV2ViewModelImpl)
                    return@withContext
                }
                val checkoutResponse = retryServiceResponse.body()

                // Switches to the main thread because LiveData.value may only be set there; the
                // postValue calls inside are delivered later than the direct assignments.
                withContext(Dispatchers.Main) {
                    val response = checkoutResponse?.response
                    // The HTTP body can be present while its inner response is null; that case is
                    // logged and treated like a failure.
                    if (response != null) {
                        logFlowEvent(
                            this@RetryV2ViewModelImpl,
                            FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                            metaLogs = "response is non null",
                        )
                        retryResponse = response
                        bottomContainer.value = response.bottomContainer
                        loadingEvent.postValue(false)
                        progressVisible.postValue(false)

                        val items = CartItemMapper.mapItems(response.items)
                        // Example: for items [PaymentSnippetType1Data, CheckBoxModel], index 0
                        // gets shouldNotApplyBottomPadding = true because the next item is a
                        // checkbox. The last item is never marked because the size check fails.
                        items.forEachIndexed { index, universalRvData ->
                            if (universalRvData is PaymentSnippetType1Data &&
                                items.size > index + 1 &&
                                ListUtils2.getItemAt(index + 1, items) is CheckBoxModel
                            ) {
                                universalRvData.shouldNotApplyBottomPadding = true
                            }
                            if (universalRvData is SnippetConfigSeparatorType) {
                                // Sets the same femto spacing on all four sides; each getter
                                // resolves the dimension again whenever it is read.
                                universalRvData.spacingConfiguration = object : SpacingConfiguration {
                                    override val topSpacing: Int get() {
                                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                    }

                                    override val leftSpacing: Int get() {
                                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                    }

                                    override val rightSpacing: Int get() {
                                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                    }

                                    override val bottomSpacing: Int get() {
                                        return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                                    }
                                }
                            }
                        }
                        items.forEach { universalRvData ->
                            if (universalRvData is ImageTextCheckBox3Data) {
                                universalRvData.shouldTitleSubtitleLayoutWrapContent = true
                                universalRvData.layoutConfigData = LayoutConfigData(
                                    0, 0, 0, 0,
                                    R.dimen.sushi_spacing_femto,
                                    R.dimen.sushi_spacing_femto
                                )
                                // Each ImageTextCheckBox3Data overwrites the consent flag, so the
                                // last one in the list wins, and a checkbox without checkBoxData
                                // resets it to null.
                                fallbackConsent = universalRvData.checkBoxData?.isChecked
                            }
                        }
                        // Items are adjusted in place before being published, so observers receive
                        // the final padding and layout values.
                        rvItems.value = items

                        retryResponse?.pageBgColorData?.let {
                            pageBgColor.value = it
                        }
                        // Stored globally so the next setLoading sends it as retry_page_type.
                        PaymentsSdk.sessionId = response.retryPageType

                        // A null pageLoadAction is ignored by handleClickAction.
                        handleClickAction(response.pageLoadAction)

                        sheetHeightRatio.value = response.bottomSheetHeightRatio

                        // The impression is recorded only after the content has been published.
                        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(response, "impression")
                    } else {
                        logFlowEvent(
                            this@RetryV2ViewModelImpl,
                            FlowState.FLOW_STATE_STATUS_UNSPECIFIED,
                            metaLogs = "response is null",
                        )
                        resetLoadingState(this@RetryV2ViewModelImpl)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Uses postValue so it can be called from the IO thread and from the exception handler,
         * whatever thread those run on.
         */
        private fun resetLoadingState(impl: RetryV2ViewModelImpl) {
            impl.progressVisible.postValue(true)
            impl.loadingEvent.postValue(false)
            impl.contentVisible.postValue(false)
        }

        private fun logFlowEvent(
            impl: RetryV2ViewModelImpl,
            flowState: FlowState,
            metaLogs: String? = null,
            invocationStatusCode: Int? = null,
            errorMessage: String? = null,
            exceptionStacktrace: String? = null,
            exceptionClass: String? = null,
        ) {
            PaymentTracker.trackFlowEvent(
                eventName = EventName.EVENT_RETRY_BOTTOMSHEET_FLOW,
                flowState = flowState,
                paymentMethodType = PaymentTracker.toPaymentMethodType(impl.initModel?.paymentInstrument?.paymentMethodType),
                paymentMethodId = impl.initModel?.paymentInstrument?.paymentMethodId,
                suggestedFlowType = impl.initModel?.flowType.let { flowType ->
                    when (flowType) {
                        "retry_payment" -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_RETRY_PAYMENTS
                        "suggested_payments_options" -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_SUGGESTED_PAYMENTS_OPTIONS
                        else -> SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED
                    }
                },
                orderId = impl.initModel?.orderId,
                trackId = impl.initModel?.trackId,
                invocationApiEndpoint = "v2/sdk/get_retry_payment_methods",
                invocationStatusCode = invocationStatusCode,
                errorMessage = errorMessage,
                exceptionStackTrace = exceptionStacktrace,
                exceptionClassName = exceptionClass,
                metaLogMessages = metaLogs,
                isFallbackPaymentMethod = impl.initModel?.isFallbackPaymentMethod,
            )
        }
    }

    // endregion

    // region Retry Implementation
    override fun onScreenLoaded() {
        // Records only the page-opened flow state; loading starts separately through setLoading.
        logFlowEvent(this@RetryV2ViewModelImpl, FlowState.FLOW_STATE_PAGE_OPENED)
    }

    override fun onActionClicked(itemData: ActionItemData?) {
        // A null action sends clickFallbackSignal, which is exposed as pageLoadedLD.
        if (itemData != null) {
            handleClickAction(itemData)
        } else {
            clickFallbackSignal.postValue(Unit)
        }
    }

    override fun onRetryAttempted() {
        retryResponse?.bottomContainer?.checkoutButton?.leftButtonData?.let { leftButtonData ->
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(leftButtonData, "tap")
        }
    }

    /**
     * These properties fulfil the contract by handing out the fields above under the contract's
     * names, so observers of either name see the same values.
     */
    override val buttonEnabledLD get() = progressVisible
    override val sheetDismissLD get() = contentVisible
    override val snackbarEvent: SingleLiveEvent<Double> get() = sheetHeightRatio
    override val navigationEvent: SingleLiveEvent<Boolean> get() = loadingEvent

    override val bottomContainerLD: LiveData<RetrySheetBottomContainer>
        get() = bottomContainer
    override val errorLD: MutableLiveData<Intent>
        get() = intentLiveData

    override fun onBackPressed() {
        retryResponse?.let { response ->
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(response, "page_dismiss")
        }
    }

    override fun launchIntent(intent: Intent) {
        // Writes the current consent value into the given intent as an extra; this method does
        // nothing else with the intent.
        intent.putExtra("is_fallback_payment_method", fallbackConsent)
    }

    override val showToastLD: LiveData<String?> get() = toastMessage
    override val paymentMethodLD: MutableLiveData<PaymentOptionsUtils.ResultData> get() = resultData
    override val progressLDRetry: MutableLiveData<Bundle> get() = bundleLiveData
    override val pageLoadedLD: MutableLiveData<Unit> get() = clickFallbackSignal
    override val pageBgColorLD: LiveData<ColorData> get() = pageBgColor
    override val resolveClickAction: LiveData<ActionItemData?> get() = clickActionEvent
    override val rvItemsLD get() = rvItems

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK result for request code 9901 is handled; any other result, or null
        // data, is ignored.
        if (requestCode == 9901 && resultCode == Activity.RESULT_OK) {
            data?.apply {
                // Marks the returned intent with status "retry" before posting it, so observers of
                // errorLD receive it with the selected instrument still inside.
                putExtra("status", "retry")
                intentLiveData.postValue(this)
                val instrument: PaymentInstrument = PaymentInstrumentUtils.getInstrumentFromIntent(this)
                PaymentTracker.trackRecommendedSelected(
                    eventName = "SDKRetryRecommendedPaymentOptionSelected",
                    trackId = initModel?.trackId,
                    paymentType = instrument.paymentMethodType,
                    paymentMethodId = instrument.paymentMethodId,
                    flow = initModel?.flowType ?: instrument.description
                )
            }
        }
    }
    // endregion

    // region Click and checkbox handling
    override fun handleClickAction(action: ActionItemData?) {
        action?.let {

            // This action type is not passed on as a click event. It is turned into a Bundle for
            // the payment-method selection page, posted through bundleLiveData (exposed as
            // progressLDRetry), and then tracked.
            if (action.actionType == "open_select_payment_methods") {
                bundleLiveData.postValue(Bundle().apply {
                    putSerializable("page_option_page_type", PaymentOptionsPageType.SELECT)
                    putSerializable("payment_method_request", initModel?.paymentMethodRequest)
                    // When actionData is not OpenSelectPaymentsPageData, is_from_retry_flow is
                    // false.
                    val openSelectPaymentMethods = action.actionData as? OpenSelectPaymentsPageData
                    putBoolean(
                        "is_from_retry_flow",
                        openSelectPaymentMethods?.isFromRetryFlow ?: false
                    )
                })

                PaymentTracker.trackOtherPaymentTapped(
                    eventName = "SDKRetrySelectOtherPaymentMethodTapped",
                    trackId = initModel?.trackId,
                    flow = initModel?.flowType,
                )

                return
            }

            // Any other action type is passed on unchanged for observers of resolveClickAction to
            // resolve.
            clickActionEvent.postValue(action)
        }
    }

    override fun logAndPrintException(e: Exception) {
    }

    override fun onCheckBoxChanged(checkBox: CheckBoxModel) {
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(checkBox, "tap")
        // Records the tap before updating consent, so the next setLoading or onRetryClicked uses
        // the new value.
        fallbackConsent = checkBox.isChecked
    }

    override fun setCheckboxAnimationComplete(uniqueId: String?) {
    }

    override fun retryWithRequest(retryPaymentMethodRequest: RetryPaymentMethodRequest) {
        // Changes the shared initModel in place; nothing happens if it is null, and the new values
        // are sent only on the next setLoading.
        initModel?.paymentInstrument = retryPaymentMethodRequest.currentPaymentInstrument
        initModel?.paymentMethodRequest = retryPaymentMethodRequest.paymentMethodRequest
    }

    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean = false

    override fun onCheckBox3Tapped(isChecked: Boolean, item: ImageTextCheckBox3Data?) {
        // A refresh_pages action raises the full-screen loader event before the action is
        // dispatched.
        if (item?.checkBoxData?.clickActionData?.actionType == "refresh_pages") {
            loadingEvent.postValue(true)
        }
        // The checkbox's own click action takes priority over the item-level one; if both are
        // null, nothing is dispatched.
        val clickAction = item?.checkBoxData?.clickActionData ?: item?.clickAction
        handleClickAction(clickAction)
    }

    override fun onSubtitleIconClicked(actionData: ActionItemData?) {
        // Uses the same routing as other clicks, so open_select_payment_methods opens the
        // selection bundle here too.
        handleClickAction(actionData)
    }

    override fun onZCheckBoxType3BottomButtonClicked(actionItemData: ActionItemData?) {
    }

    override fun onZCheckBoxType3SnippetClicked(actionData: ActionItemData?) {
    }
    // endregion
}
