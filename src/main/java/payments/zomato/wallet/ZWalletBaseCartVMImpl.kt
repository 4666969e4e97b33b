/*
 * ViewModel for the wallet add-money and autopay cart screen. loadPage and refreshCart fetch the
 * cart through the repository, then handleResult maps it into list items, header, bottom button
 * and overlay state, all published as LiveData; a failed fetch goes to handleLoadFailure instead.
 * CartPaymentHelper owns the payment flow, and its LiveData streams are re-exposed here unchanged.
 * The fields shared across calls are cartData, amountInput, connectingLinkData and requestParams,
 * and isCheckoutInProgress guards against overlapping checkouts. Typing is debounced into silent
 * cart refreshes, while checkout either shows a timed confirmation progress or hands straight off
 * to the helper.
 */
package payments.zomato.wallet

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.HashMap
import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.common.CartItemMapper
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardRepository
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardRepositoryImpl

/**
 * When initModel is null, every pageType check fails, so the non-autopay add-money URL and
 * parameters are used throughout.
 */
class ZWalletBaseCartVMImpl(
    private val fetcher: ZWalletDashboardRepository,
    private val paymentHelper: CartPaymentHelper,
    private val initModel: ZWalletActivity.InitModel?
) : ZWalletBaseCartVM, ViewModel() {

    override val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    override val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    /**
     * This is the helper's own errorMessageLD, so the toast that the sdk-error source posts shares
     * one stream with the helper's error messages.
     */
    override val showToastLD = paymentHelper.errorMessageLD
    private val startPlaceOrderProgressLD = SingleLiveEvent<DineActionProgressData>()
    /**
     * Taking the context from viewModelScope means every launch in this class belongs to the
     * ViewModel's job and is cancelled when it is cleared; launches run on Default unless they
     * pass their own dispatcher.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    override val headerDataLD = MutableLiveData<HeaderData>()
    override val navigationLD = MutableLiveData<ZWalletActivity.InitModel>()
    override val titleLD = MutableLiveData<ZTextData>()
    override val errorLD = MutableLiveData<Pair<String, Int?>>()
    override val paymentStatusLD = MutableLiveData<Intent>()
    override val cartButtonDataLD = paymentHelper.cartButtonDataLD
    override val paymentSdkIntentLD = paymentHelper.paymentSdkIntentLD
    override val paymentFailureLD = paymentHelper.paymentFailureLD
    override val paymentSuccessfulLD = paymentHelper.paymentSuccessfulLD
    override val pollingFinishedLD = paymentHelper.pollingFinishedLD
    override val paymentMethodChangeLD = paymentHelper.paymentMethodChangeLD
    override val openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow
    override val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow
    private val pageLoadActionLD = MutableLiveData<ActionItemData>()
    private val checkoutClickLD = MutableLiveData<Unit>()
    override val bottomButtonLD = MutableLiveData<ButtonData?>()
    private val loadingLD = SingleLiveEvent<Boolean>()
    private val buttonLoadingLD = SingleLiveEvent<Boolean>()
    private val actionUrlLD = MutableLiveData<Pair<String, Int?>?>()
    private val navigateLD = MutableLiveData<Unit>()
    private val clickActionLD = MutableLiveData<ActionItemData?>()
    private val bottomSnackbarLD = MutableLiveData<SnackbarSnippetDataType3?>()
    /**
     * A null value clears the in-progress state, and any non-null text (see showPaymentInProgress)
     * marks a payment as running.
     */
    override val paymentInProgressLD = MediatorLiveData<ZTextData>()

    override var paymentCancelledLD = paymentHelper.paymentCancelledLD
    override var paymentSdkErrorLD = paymentHelper.paymentSdkErrorLD
    private var pollingProgressLD = paymentHelper.refreshEvent

    private var textChangeJob: Job? = null
    /**
     * Holds the latest amount text; onTextChanged turns an empty string into "0", and handleResult
     * overwrites it with the server's text field value.
     */
    private var amountInput: String? = null
    private var cartData: ZWalletCartApiData? = null
    private var rvItems: List<UniversalRvData>? = null
    /**
     * Guard that makes onCheckoutClicked and onChangePaymentClicked return early; it is cleared on
     * success, failure, cancel, load results and the confirmation's second callback.
     */
    private var isCheckoutInProgress = false
    /**
     * At most one cart fetch is kept, and an active one is cancelled before a new one starts.
     */
    private var loadJob: Job? = null
    /**
     * This single instance is mutated and re-posted throughout: overlayType is set to 2 before
     * loading, to 0 after a successful load and to 1 by updateNoContentView. The refresh click
     * reloads the whole page.
     */
    private val overlayData = NitroOverlayData().apply {
        overlayType = 2
        sizeType = 5
        progressBarType = 1
        shimmerLayoutID = R.layout.zwallet_payments_shimmer
        setNcvRefreshClickListener {
            loadPage()
        }
    }
    /**
     * Collects parameters for the next refreshCart; handleResult clears it after reading
     * has_user_typed.
     */
    private val requestParams = HashMap<String, Any>()
    /**
     * The first ConnectingLinkSnippetType1Data among the mapped items; it supplies text-field
     * validity and the selected threshold option for autopay.
     */
    private var connectingLinkData: ConnectingLinkSnippetType1Data? = null
    private val exceptionHandler = CoroutineErrorHandler()
    /**
     * One-shot value: the next fetchCart sends it and then clears it.
     */
    private var postbackParams: String? = null

    /**
     * MediatorLiveData only observes its sources while paymentInProgressLD has an active observer,
     * so these callbacks run only while the screen observes it. The helper gets this scope only
     * after the sources are registered.
     */
    init {
        // Cancel and failure behave alike: reset the guard, refetch for autopay, and clear the
        // in-progress text.
        paymentInProgressLD.addSource(paymentCancelledLD) {
            isCheckoutInProgress = false
            showAutopayConsent()
            paymentInProgressLD.postValue(null)
        }
        paymentInProgressLD.addSource(paymentFailureLD) {
            isCheckoutInProgress = false
            showAutopayConsent()
            paymentInProgressLD.postValue(null)
        }
        // Success clears progress but triggers no refetch here.
        paymentInProgressLD.addSource(paymentSuccessfulLD) {
            isCheckoutInProgress = false
            paymentInProgressLD.postValue(null)
        }
        // The toast is shown only for a non-empty message, and the overlay is then switched to the
        // no-content state and shown.
        paymentInProgressLD.addSource(paymentSdkErrorLD) { error ->
            error?.takeIf { it.isNotEmpty() }?.let {
                showToastLD.postValue(it)
            }
            updateNoContentView()
            nitroOverlayLD.postValue(overlayData)
        }
        // Each refresh event from the helper reloads the cart without the loader.
        paymentInProgressLD.addSource(pollingProgressLD) {
            refreshCart(false)
        }
        paymentInProgressLD.addSource(pollingFinishedLD) {

        }
        paymentInProgressLD.addSource(paymentMethodChangeLD) {

        }
        paymentHelper.setScope(this)
    }

    /**
     * This does nothing outside AUTOPAY pages; otherwise it posts the autopay event and reloads
     * with the loader visible.
     */
    private fun showAutopayConsent() {
        if (initModel?.pageType == ZWalletPageType.AUTOPAY) {
            EventBus.post(EventMessage(AutopayEventCategory))
            refreshCart(true)
        }
    }




    override val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData> get() = startPlaceOrderProgressLD














    override fun getLoadingLD(): SingleLiveEvent<Boolean> {
        return loadingLD
    }

    override fun getButtonLoadingLD(): SingleLiveEvent<Boolean> {
        return buttonLoadingLD
    }

    override fun getClickActionLDValue(): MutableLiveData<ActionItemData?> {
        return clickActionLD
    }

    override fun getActionUrlLDValue(): MutableLiveData<Pair<String, Int?>?> {
        return actionUrlLD
    }

    override fun getBottomSnackbarLD(): MutableLiveData<SnackbarSnippetDataType3?> {
        return bottomSnackbarLD
    }

    override fun getCheckoutClickLD(): MutableLiveData<Unit> {
        return checkoutClickLD
    }

    override fun getNavigateLD(): MutableLiveData<Unit> {
        return navigateLD
    }

    override fun getPageLoadActionLD(): MutableLiveData<ActionItemData> {
        return pageLoadActionLD
    }

    /**
     * Result codes are handled entirely by the helper, so payment SDK screens report back through
     * it.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Deeplinks with a null or empty URL are dropped silently, and any non-deeplink action is
     * forwarded unchanged through clickActionLD. A deeplink with a request code only posts the URL
     * and code, so the caller can start it for a result.
     */
    override fun handleClickAction(data: ActionItemData?) {
        if (data == null) return
        if (data.actionData is DeeplinkActionData) {
            (data.actionData as? DeeplinkActionData)?.takeIf { !it.url.isNullOrEmpty() }?.let { deeplinkData ->
                deeplinkData.requestCode?.let { requestCode ->
                    actionUrlLD.postValue(Pair(deeplinkData.url!!, requestCode))
                } ?: run {
                    // Deeplinks without a request code also notify listeners and trigger navigation
                    actionUrlLD.postValue(Pair(deeplinkData.url!!, null))
                    EventBus.post(EventMessage(WalletTrackingCategory))
                    navigateLD.postValue(Unit)
                }
            }
        } else {
            clickActionLD.postValue(data)
        }
    }

    /**
     * Both loading flags are raised together and lowered together in onSuccess.
     */
    override fun onStarted() {
        loadingLD.postValue(true)
        buttonLoadingLD.postValue(true)
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        loadingLD.postValue(false)
        buttonLoadingLD.postValue(false)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {

    }

    /**
     * This is a full reload with the loader shown, and it uses only the deeplink query params, not
     * requestParams. It cancels any active load first so results from a stale request cannot land
     * after this one.
     */
    override fun loadPage() {
        overlayData.overlayType = 2
        nitroOverlayLD.postValue(overlayData)

        checkoutClickLD.postValue(Unit)
        loadJob?.takeIf { it.isActive }?.cancel()
        loadJob = launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                val initParams = hashMapOf<String, Any>().apply {
                    // Entries with null values are skipped, because the map holds non-null Any
                    // values.
                    initModel?.deeplinkQueryParams?.forEach { entry ->
                        if (entry.value != null) {
                            put(entry.key, entry.value!!)
                        }
                    }
                }
                // A null body counts as a failure and leads to the no-content overlay.
                fetchCart(initParams)?.let {
                    handleResult(it)
                } ?: handleLoadFailure()
            }
        }
    }

    /**
     * Builds the query in order: caller params, then postback_params, then service_type and
     * country_id last, so those two always win. For example, if initParams holds service_type "X",
     * the request still sends "ZM_RECHARGE".
     */
    suspend fun fetchCart(
        initParams: HashMap<String, Any>
    ): ZWalletCartApiData? {
        val queryParams: HashMap<String, Any> = hashMapOf<String, Any>().apply {
            putAll(initParams)
            // It is cleared as soon as it is added, before the request runs.
            postbackParams?.let {
                this["postback_params"] = it
                postbackParams = null
            }
            putAll(
                hashMapOf(
                    "service_type" to "ZM_RECHARGE",
                    "country_id" to ZUtil.getCountryId(),
                )
            )
        }
        // Autopay pages post to the mandate URL and all others to the add-money URL.
        val url = if (initModel?.pageType == ZWalletPageType.AUTOPAY) {
            ZWalletDashboardRepositoryImpl.autoAddMandateUrl
        } else ZWalletDashboardRepositoryImpl.addMoneyUrl
        return fetcher.postCart(url, queryParams).body()
    }

    /**
     * Stores the cart and starts the payment when the response carries payment SDK data, and then
     * publishes the page.
     */
    private suspend fun handleResult(result: ZWalletCartApiData) {
        this@ZWalletBaseCartVMImpl.cartData = result
        result.paymentSdkData?.let { sdkData ->
            paymentHelper.startPayment(sdkData)
        }

        // This must be read before requestParams is cleared below, or the typing flag would be
        // lost.
        val hasUserTyped = requestParams["has_user_typed"] as? Boolean
        requestParams.clear()
        isCheckoutInProgress = false

        cartData?.let { data ->
            rvItems = CartItemMapper.mapToRvItems(data.results)
            connectingLinkData = rvItems?.filterIsInstance<ConnectingLinkSnippetType1Data>()
                ?.firstOrNull()?.apply {
                    // When this refresh came from typing, the server's value must not overwrite
                    // what the user is still typing.
                    shouldNotUpdateInputFieldText = hasUserTyped ?: false
                }
            // The amount is re-synced from the server's text field, so a later checkout sends what
            // the server echoed back.
            amountInput = connectingLinkData?.textFieldData?.text?.text
            paymentInProgressLD.postValue(null)
            // Type 0 is posted after a successful load, replacing the loader shown during the
            // fetch.
            overlayData.overlayType = 0
            nitroOverlayLD.postValue(overlayData)

            // Items, header and bottom button are posted only when present, so earlier values stay
            // otherwise.
            if (data.results != null) {
                rvItemsLD.postValue(rvItems)
            }
            if (data.headerData != null) headerDataLD.postValue(data.headerData)
            if (data.bottomContainerData?.bottomButton != null) {
                bottomButtonLD.postValue(data.bottomContainerData?.bottomButton)
            }
            // The snackbar is posted even when null, which clears one shown by an earlier load.
            bottomSnackbarLD.postValue(data.bottomContainerData?.bottomSnackbar)
            data.pageLoadActionData?.let {
                pageLoadActionLD.postValue(it)
            }
            // An impression is tracked for every successfully handled cart, and only when a
            // tracking provider is configured.
            cartData?.let { apiData ->
                AtomicLibGlobals.configProvider?.trackingProvider?.let { tracker ->
                    tracker.trackEvent(apiData, "impression")
                }
            }

        }
    }

    /**
     * Resets checkout and progress state. The overlay is switched to the no-content state before
     * it is posted, so observers receive the error view rather than the loader.
     */
    private fun handleLoadFailure() {
        isCheckoutInProgress = false
        paymentInProgressLD.postValue(null)
        updateNoContentView()
        nitroOverlayLD.postValue(overlayData)
    }

    /**
     * Type 25 with empty text; only the non-null value matters to observers of
     * paymentInProgressLD.
     */
    fun showPaymentInProgress() {
        paymentInProgressLD.postValue(
            ZTextData.create(25, TextData(""))
        )
    }

    /**
     * checkoutClickLD fires before the guard, so it is posted even when a checkout is already
     * running. Payment params are then rebuilt from the current amount, instrument and cart before
     * the checkout path is chosen.
     */
    override fun onCheckoutClicked() {
        checkoutClickLD.postValue(Unit)
        if (isCheckoutInProgress) return
        paymentHelper.setPaymentParams(
            hashMapOf<String, String>().apply {
                // For autopay, "amount" comes from the server's payment data, while the typed
                // value goes in auto_add_recharge_amount; the selected dropdown option, if any,
                // gives the threshold.
                if (initModel?.pageType == ZWalletPageType.AUTOPAY) {
                    put("auto_add_recharge_amount", amountInput ?: "")
                    connectingLinkData?.radioDropdownObject?.items?.filter {
                        it.isSelected == true
                    }?.firstOrNull()?.let {
                        put("auto_add_threshold_amount", it.value ?: "")
                    }
                    put("amount", cartData?.paymentSdkData?.amount ?: "")
                    put("is_mandate_transaction", "true")
                } else {
                    put("amount", amountInput ?: "")
                }
                // The business features list is sent as a JSON array string.
                cartData?.paymentSdkData?.businessFeatures?.let {
                    put("business_s2s_features", JSONArray(it).toString())
                }
                put("payment_method_type",
                    paymentHelper.paymentInstrument?.paymentMethodType ?: ""
                )
                put("payment_method_id",
                    paymentHelper.paymentInstrument?.paymentMethodId ?: ""
                )
                put("service_type", "ZM_RECHARGE")
            }
        )

        cartData?.paymentSdkData?.cartButtonsData?.rightButtonData?.let {
            AtomicLibGlobals.configProvider?.trackingProvider?.let { tracker ->
                tracker.trackEvent(
                    it,
                    "tap",
                    hashMapOf("var3" to paymentHelper.paymentActionName)
                )
            }
        }

        // Confirmation path: the guard is set before the progress is posted, so repeated taps do
        // nothing while it runs.
        if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
            if (!isCheckoutInProgress) {
                isCheckoutInProgress = true

                val confirmationData =
                    cartData?.paymentSdkData?.cartButtonsData?.confirmationData
                // The title object of the cart data is mutated in place with the "paying" string
                // formatted with an empty argument.
                confirmationData?.title?.text =
                    AtomicLibGlobals.context.getString(
                        R.string.paying,
                        ""
                    )

                // The time is given in seconds and defaults to 3; for example, time 5 gives 5000
                // ms and a missing value gives 3000 ms.
                val timeInMillis = (confirmationData?.time ?: 3L) * 1000

                val errorActionData = ZTextData.create(
                    25,
                    confirmationData?.title
                )

                val starDineActionProgressData = DineActionProgressData(
                    100,
                    0,
                    timeInMillis,
                    errorActionData,
                    confirmationData?.button,
                    ColorData("green", "300"),
                    ColorData("teal", "400"),
                    {
                        // The first callback shows progress and hands off to the helper's
                        // checkout.
                        showPaymentInProgress()
                        paymentHelper.onCheckoutClicked()
                    },
                    {
                        // The second callback only clears the guard, so checkout can be tapped
                        // again.
                        isCheckoutInProgress = false
                    }
                )
                startPlaceOrderProgressLD.postValue(
                    starDineActionProgressData
                )
            }
        } else {
            // The guard is set only when an order will actually be placed; the helper's checkout
            // runs either way.
            if (paymentHelper.shouldPlaceOrder()) {
                isCheckoutInProgress = true
                showPaymentInProgress()
            }
            paymentHelper.onCheckoutClicked()
        }
    }

    /**
     * Ignored during checkout. The tracked var3 is the method type's toString(), which gives the
     * string "null" when no instrument is set.
     */
    override fun onChangePaymentClicked() {
        if (isCheckoutInProgress) return
        cartData?.paymentSdkData?.cartButtonsData?.paymentMethodButton?.let {
            AtomicLibGlobals.configProvider?.trackingProvider?.let { tracker ->
                tracker.trackEvent(
                    it,
                    "tap",
                    hashMapOf("var3" to paymentHelper.paymentInstrument?.paymentMethodType.toString())
                )
            }
        }
        paymentHelper.onChangePaymentClicked()
    }

    /**
     * Silent or visible refresh. Helper state is reset and any active load is cancelled before
     * requestParams is filled, and fetchCart copies that map into its query.
     */
    override fun refreshCart(showLoader: Boolean) {
        if (showLoader) {
            overlayData.overlayType = 2
            nitroOverlayLD.postValue(overlayData)
        }
        paymentHelper.resetState()
        loadJob?.takeIf { it.isActive }?.cancel()
        requestParams["payment_method_type"] =
            paymentHelper.paymentInstrument?.paymentMethodType ?: ""
        requestParams["payment_method_id"] =
            paymentHelper.paymentInstrument?.paymentMethodId ?: ""
        // True only when a text field exists and reports itself invalid; a missing field or
        // missing validity gives false.
        requestParams["is_checkout_button_disabled"] =
            !(connectingLinkData?.textFieldData?.isValid ?: true)

        // Mirrors the parameters built in onCheckoutClicked, so the refreshed cart reflects the
        // same amount and threshold.
        if (initModel?.pageType == ZWalletPageType.AUTOPAY) {
            requestParams["auto_add_recharge_amount"] = amountInput ?: ""
            connectingLinkData?.radioDropdownObject?.items?.filter {
                it.isSelected == true
            }?.firstOrNull()?.let {
                requestParams["auto_add_threshold_amount"] = it.value ?: ""
            }
            requestParams["is_mandate_transaction"] = "true"
            requestParams["amount"] = cartData?.paymentSdkData?.amount ?: ""
        } else {
            requestParams["amount"] = amountInput ?: ""
        }

        loadJob = launch(Dispatchers.IO + exceptionHandler) {
            fetchCart(requestParams)?.let {
                handleResult(it)
            } ?: handleLoadFailure()
        }
    }

    /**
     * Debounces amount edits into silent refreshes. Input equal to the current amount, such as ""
     * when the amount is already "0", does nothing.
     */
    override fun onTextChanged(text: String?) {
        var input: String? = text
        if (input == "") {
            input = "0"
        }
        if (amountInput == input) {
            return
        }
        amountInput = input
        // Both the pending debounce and any in-flight load are cancelled. For example, typing "1"
        // then "12" within the delay sends only one request, for "12".
        textChangeJob?.cancel()
        loadJob?.cancel()
        // Debounce typing before refreshing the cart
        textChangeJob = launch(Dispatchers.IO + exceptionHandler) {
            // The server may set the delay; otherwise it is 700 ms.
            val textChangeDelay = cartData?.apiCallDelayInMillis ?: 700L
            delay(textChangeDelay)
            // This flag tells handleResult to keep the user's text in the input field.
            requestParams["has_user_typed"] = true
            refreshCart(false)
        }
    }

    /**
     * Progress is shown before retrying, and it is cleared through the mediator sources when the
     * helper reports an outcome.
     */
    override fun retryPayment() {
        showPaymentInProgress()
        paymentHelper.retryPayment()
    }

    /**
     * Only stored here; it is sent and cleared by the next fetchCart.
     */
    override fun setPostbackParams(postbackParams: String) {
        this.postbackParams = postbackParams
    }

    /**
     * Only mutates overlayData; callers post it afterwards. The content type is 1 when a connected
     * network is active and 0 otherwise.
     */
    fun updateNoContentView() {
        overlayData.setOverlayType(1)

        val data = NoContentViewData()
        val connectivityManager =
            CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        data.type = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            1
        } else {
            0
        }

        overlayData.setNoContentViewData(data)
    }

    /**
     * Used as the handler for every launch in this class, so uncaught failures end in the
     * no-content overlay. ZWalletPaymentsInteractionException is ignored entirely, and other
     * exceptions are tracked only when a payments tracker exists.
     */
    inner class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception !is ZWalletUtil.ZWalletPaymentsInteractionException) {
                PaymentsSdk.paymentsTracker?.let {
                    PaymentTrackingUtils.trackException(it, Exception(exception), null)
                }
                handleLoadFailure()
            }
        }
    }
}
