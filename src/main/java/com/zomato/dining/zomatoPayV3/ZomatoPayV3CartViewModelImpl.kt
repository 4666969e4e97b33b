/*
 * Runs a pay-at-table cart screen: it fetches cart page responses through the repository, turns
 * each response into LiveData streams the screen observes, and routes click actions and payment
 * SDK callbacks. A refresh goes from refreshCart or loadCart to refreshCartCall, which fills
 * cartParams from the session's payment instrument and launches an IO coroutine.
 * handleCartResource then clears the refreshing flag, and on success handleResult resets the
 * request params, republishes every screen stream and sets up the payment SDK. handleClickAction
 * is the single dispatcher that form edits, promo results and server actions all pass through.
 * Payment outcomes come from the payment helper's streams into placeOrderInProgressLD, which also
 * keeps the isPlacingOrder guard in step.
 */
package com.zomato.dining.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.data.ZPayV3AnimationActionData
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3CartRepo
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentHostWithSdk
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.OpenDiningOfferWallActionData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputText4MiddleContainer
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.commons.BuildConfig
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartButtonConfirmationData
import payments.zomato.paymentkit.basePaymentHelper.CartButtonRightButtonData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentSuccessData
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Acts as the screen's view model, as the host the payment helper reports back to, and as its own
 * coroutine scope, so a plain launch inside it uses the context declared below.
 */
class ZomatoPayV3CartViewModelImpl(
    repo: ZomatoPayV3CartRepo,
    curator: CartCurator,
    paymentHelper: ZomatoPayV2PaymentHostWithSdk,
    commonPromoHelper: CommonPromoHelper
) : ViewModel(), ZomatoPayViewContract, CoroutineScope {

    val repository = repo
    val curator = curator
    val paymentHelper = paymentHelper
    private val commonPromoHelper = commonPromoHelper
    /**
     * Keeps viewModelScope's job, so every launch here is cancelled when the view model is
     * cleared, and moves plain launches onto the Default dispatcher.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    /**
     * Holds the most recent cart fetch; refreshCart and refreshCartCall cancel it when it is still
     * active before starting another, so a superseded fetch does not go on to handle its response.
     * The debounced launch in refreshCart is not stored here.
     */
    private var cartJob: Job? = null
    /**
     * Emits null in place of the helper's button data while hidePaymentButton is set. The flag is
     * read only when the helper emits, so changing the flag alone does not re-emit the button.
     */
    private val cartButtonLD = paymentHelper.cartButtonDataLD.map {
        if (!hidePaymentButton) it
        else null
    }
    private val toolbarLD: MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>?> = MutableLiveData()
    private val inputAmountLD: MutableLiveData<InputTextDataType4?> = MutableLiveData()
    private val topStickySnippetLD : MutableLiveData<SnippetResponseData?>  = MutableLiveData()
    private val ribbonLD : MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData?>  = MutableLiveData()
    private val bottomButtonMutableLD: MutableLiveData<ButtonData?> = MutableLiveData()
    /**
     * Row ids to shimmer; posted only for the shimmer_right_container loader, and only when rows
     * are already shown and the id set is non-empty.
     */
    private val loaderIndexesLD: SingleLiveEvent<Set<String?>?> = SingleLiveEvent()
    /**
     * Also exposed as orderPlacedLD; posted at most once per view model, when a response asks for
     * a location update and permission and location services are both on.
     */
    private val locationUpdatedEvent : SingleLiveEvent<Void?> = SingleLiveEvent()
    private val loadingEvent: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()
    private val promoAppliedActionLD: MutableLiveData<ActionItemData?> = MutableLiveData()
    override val promoInitLD: SingleLiveEvent<DiningPromoInitModel?> = SingleLiveEvent()
    val overlayEvent = SingleLiveEvent<NitroOverlayData?>()
    private val loadingStateLD = SingleLiveEvent<Boolean>()
    /**
     * Request params for the next fetch, filled from form values, payment fields and postback
     * params. handleResult clears them after every successful response, so a form value set before
     * a refresh is sent with that one fetch only.
     */
    val cartParams = HashMap<String, String>()
    /**
     * Piggy-backed form values; nothing in this class clears them, and trackPaymentView merges
     * them into the payment extras on every pay tap.
     */
    private val extraParams = HashMap<String, String>()
    /**
     * Lets the start-typing event be tracked once per view model.
     */
    private var isFirstTyping = true
    private var isVisibleToUser = true
    private val successActionLD: MutableLiveData<ActionItemData> = MutableLiveData()
    /**
     * Resets the refreshing flag, the full-page loader and the shimmer, so a coroutine that throws
     * does not leave the screen stuck in a loading state.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        isRefreshing.set(false)
        loadingStateLD.postValue(false)
        shimmerLD.postValue(false)
    }
    val toastLD = SingleLiveEvent<String?>()
    private val animationLD: SingleLiveEvent<Boolean?> = SingleLiveEvent<Boolean?>()
    private val shimmerLD = SingleLiveEvent<Boolean>()
    /**
     * These are the payment helper's own streams, re-exposed to the screen through the contract
     * getters further down.
     */
    private val paymentSdkIntentEvent: SingleLiveEvent<Pair<Intent, Int>> = paymentHelper.paymentSdkIntentLD as SingleLiveEvent<Pair<Intent, Int>>
    private val paymentFailureEvent: SingleLiveEvent<PaymentFailureData?> = paymentHelper.paymentFailureLD as SingleLiveEvent<PaymentFailureData?>
    private val paymentMethodChangeEvent = paymentHelper.paymentMethodChangeLD
    val hideKeyboardEvent: SingleLiveEvent<Int?> = SingleLiveEvent()
    override val rvItemsLD: MutableLiveData<Pair<List<UniversalRvData?>?, Boolean?>?> = MutableLiveData()
    private val startPlaceOrderProgressEvent : SingleLiveEvent<DineActionProgressData?>  =  SingleLiveEvent()
    private val actionEvent: SingleLiveEvent<ActionItemData?> = SingleLiveEvent()
    private val actionSecondaryEvent: SingleLiveEvent<ActionItemData?>?  = paymentHelper.getActionEvents()
    private val openCardNoCvvFlow: LiveData<NoCvvDetailsData?> = paymentHelper.openCardNoCvvFlow as LiveData<NoCvvDetailsData?>
    private val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow as SingleLiveEvent<Void?>
    /**
     * Atomic because it is set from main-thread calls and read or cleared from IO and Default
     * coroutines.
     */
    private var isRefreshing: AtomicBoolean = AtomicBoolean(false)
    /**
     * Change source and sub-source of the payment method, taken from promo results; sent as
     * payment_source and payment_subsource by the next refreshCartCall and reset to empty by
     * handleResult.
     */
    private var paymentSource = ""
    private var paymentSubSource = ""
    /**
     * Last amount typed; onFormFieldDataChanged compares against it to skip unchanged text, and
     * tracking events report it.
     */
    private var inputAmount: String? = null
    /**
     * Set from each response's extraData (false when absent) and by applyAnimationAction; true
     * hides the cart button through cartButtonLD.
     */
    private var hidePaymentButton = false
    private var isLocationPrompted = false
    /**
     * A promo alert held back while the amount input is editable; onDetailPageAnimationCompleted
     * posts it and clears it. A newer deferred alert replaces an older one.
     */
    private var pendingActionData: ActionItemData? = null
    /**
     * The action replayed with the chosen promo code once a promo result comes back, through
     * onPromoSelected or the request code 2929 branch of handleActivityResult.
     */
    private var pendingPromoAction: ActionItemData? = null
    /**
     * Guards against placing the same order twice. It is set by handlePlaceOrderAction and by the
     * in-progress source, and cleared by every payment outcome source, by both countdown callbacks
     * and by the request code 904 result.
     */
    var isPlacingOrder = false

    // Clears the in-progress title once the payment flow reports an outcome.
    private val placeOrderInProgressLD : MediatorLiveData<ZTextData?> = MediatorLiveData<ZTextData?>().apply {
        // These sources run only while the screen observes the mediator, so clearing
        // isPlacingOrder on an outcome depends on that observer being active. A failure is tracked
        // with the current order id and amounts, then the in-progress title is cleared.
        addSource(paymentFailureEvent) {
            isPlacingOrder = false
            val response = repository.cartPageResponse
            ZomatoPayTrackingHelper.trackCartPayFailure(
                "",
                paymentHelper.orderId ?: "",
                inputAmount ?: "",
                repository.cartPageResponse?.paymentSdkData?.amount ?: "",
                true,
                getSdkVersion(),
                null,
                null,
                response
            )
            postValue(null)
        }
        addSource(paymentHelper.paymentCancelledLD) {
            isPlacingOrder = false
            postValue(null)
        }
        addSource(paymentHelper.getPaymentSdkErrorLD()) {
            isPlacingOrder = false
            postValue(null)
        }
        addSource(paymentHelper.paymentSuccessfulLD) {
            isPlacingOrder = false
            val response = repository.cartPageResponse
            ZomatoPayTrackingHelper.trackCartPaySuccess(
                "",
                paymentHelper.orderId ?: "",
                inputAmount ?: "",
                repository.cartPageResponse?.paymentSdkData?.amount ?: "",
                true,
                getSdkVersion(),
                null,
                null,
                response
            )
            postValue(null)
        }
        // Marks the order as in progress and shows the response's processing-payment title.
        addSource(paymentHelper.getPaymentInProgressLD()) {
            isPlacingOrder = true
            postValue(ZTextData.Companion.create(25, repository.cartPageResponse?.extraData?.processingPaymentTitle))
        }
        // Copies the helper's new instrument into the payment session, so the next refreshCartCall
        // sends the new method type and id. It posts nothing, so the in-progress title is left as
        // it is.
        addSource(paymentMethodChangeEvent) {
            PaymentSessionHolder.getInstance()?.paymentInstrument = paymentHelper.paymentInstrument
            val trackingDataList = repository.cartPageResponse?.trackingDataList
            ZomatoPayTrackingHelper.trackCartChangedPaymentMethod(
                "",
                paymentHelper.paymentInstrument?.paymentMethodType ?: "",
                inputAmount ?: "",
                repository.cartPageResponse?.paymentSdkData?.amount ?: "",
                true,
                getSdkVersion(),
                trackingDataList
            )
        }
    }

    /**
     * Registers this view model as the helper's host and starts the payment flow before any cart
     * is loaded; setupPaymentSdk later restarts it with each response's SDK data.
     */
    init {
        paymentHelper.setHost(this)
        paymentHelper.startPayment(this)
    }

    /**
     * Stores the form value under its key and then either refreshes or piggy-backs. Example:
     * formKey "amount", a null formValue and formValueStr "250" give cartParams["amount"] = "250".
     * With piggyBackRequest 1 the same pair also goes into extraParams and no fetch starts. Null
     * data stores nothing and calls refreshCart(null).
     */
    fun handleRefreshCartResult(data: ZomatoPayRefreshCartActionData?, formValueStr: String?) {
        val formKey = data?.formKey
        val formValue = data?.formValue ?: formValueStr

        if (!formKey.isNullOrBlank()) {
            cartParams[formKey] = formValue ?: ""
        }

        if (data?.piggyBackRequest == 1) {
            val formKey2 = data.formKey
            val formValue2 = data.formValue ?: formValueStr
            if (!formKey2.isNullOrBlank()) {
                extraParams[formKey2] = formValue2 ?: ""
            }
        } else
            refreshCart(data)
    }

    /**
     * A loader is picked only when rows are already shown. The full_page case sets the value
     * synchronously, so this must be called on the main thread. Either way the view model is then
     * marked as refreshing and the helper is told about the refresh before the fetch starts.
     */
    fun refreshCart(actionData: ZomatoPayRefreshCartActionData?) {
        if (cartJob?.isActive == true) cartJob?.cancel()
        actionData?.let {it ->
            if(rvItemsLD.value != null) {

                when (it.loaderType) {
                    ZomatoPayLoaderType.full_page -> {
                        loadingStateLD.value = true
                    }

                    ZomatoPayLoaderType.shimmer_right_container -> {
                        if (!ListUtils.isCollectionEmpty(rvItemsLD.value?.first)) {
                            it.loaderIndexes?.let { loaderIds ->
                                if (loaderIds.isNotEmpty()) {
                                    loaderIndexesLD.postValue(loaderIds)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        isRefreshing.set(true)
        paymentHelper.onCartRefresh()
        // With shouldDebounce 1 the fetch starts after 500 ms on the Default dispatcher; a later
        // call's refreshCartCall cancels any fetch still running from an earlier one.
        if ( actionData?.shouldDebounce == 1)
        launch(exceptionHandler) {
            delay(500L)
            refreshCartCall()
        }
        else refreshCartCall()
    }

    /**
     * Adds the current payment instrument's fields to cartParams, then fetches on IO. The card and
     * wallet keys are only put when present, so an old value stays until handleResult clears the
     * map.
     */
    override fun refreshCartCall( ) {
        if (cartJob?.isActive == true) cartJob?.cancel()
        val paymentInstrument = PaymentSessionHolder.getInstance()?.paymentInstrument
        cartParams["payment_method_type"] = paymentInstrument?.paymentMethodType ?: ""
        cartParams["payment_method_id"] = paymentInstrument?.paymentMethodId ?: ""
        cartParams["payment_sdk_version_number"] = getSdkVersion()
        paymentInstrument?.defaultObject?.let { it ->
            if (it is ZCard) {  it.firstSixDigits?.let {
                cartParams["card_first_six_digits"] = it
            } }
            if (it is ZWallet) {
                it.type?.let {
                    cartParams["wallet_type"] = it
                }
            }
        }
        cartParams["payment_source"] = paymentSource
        cartParams["payment_subsource"] = paymentSubSource
        cartParams["payment_method_name"] = paymentInstrument?.paymentMethodName ?: ""
        val refreshExceptionHandler = CoroutineExceptionHandler { _, _ ->
            isRefreshing.set(false)
            loadingStateLD.postValue(false)
            shimmerLD.postValue(false)
        }
        // Inside the coroutine, postback params from the amount input's bottom click action are
        // merged in, but only when that action data is a ZPayV3AnimationActionData. The shimmer is
        // shown before the repository call.
        cartJob = launch(refreshExceptionHandler + Dispatchers.IO) {
            val inputData = inputAmountLD.value
            val reqData = inputData?.bottomContainer?.bottomClickAction?.actionData
            val data = reqData as? ZPayV3AnimationActionData
            val postBackParams = NetworkUtils.getQueryMap(data?.postBackParams)
            cartParams.putAll(postBackParams)
            shimmerLD.postValue(true)
            handleCartResource(repository.fetchCart(cartParams))
        }
    }

    /**
     * Builds the promo init model from the fixed "DINING" string, the given category and the
     * helper's current payment method types.
     */
    private fun buildPromoInitModel(promoCategory: String?) : DiningPromoInitModel {
        val paymentDetails = PaymentDetails(paymentHelper.paymentInstrument?.paymentMethodType, paymentHelper.paymentInstrument?.paymentMethodTypeForPromo)
        return DiningPromoInitModel("DINING", promoCategory, paymentDetails)
    }

    /**
     * Only relaunches refreshCartCall on the Default dispatcher; onLocationFetched is its one
     * caller.
     */
    private fun fetchPaymentConfirmationDialog() {
        launch {
            refreshCartCall()
        }
    }

    /**
     * Ignored while an order is being placed, so the instrument cannot change mid-payment.
     */
    override fun onChangePaymentClicked() {
        if (isPlacingOrder) return
        paymentHelper.onChangePaymentClicked()
    }

    /**
     * Central dispatcher for click, form and server actions. A null action, or one of an unknown
     * type, falls through to the else branch and is posted to actionEvent for the screen.
     */
    override fun handleClickAction(actionItemData: ActionItemData?, promoResultAction: ActionItemData?, formValue: String?) {
        when (actionItemData?.actionType) {
            "refresh_pages" -> {
                loadingEvent.postValue(true)
                // Only a cart refresh is acted on here; every other refresh kind is a no-op on
                // this screen.
                CommonsHolder.communicator.handleRefreshAction(actionItemData, object : RefreshActionListener {
                    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
                        handleRefreshCartResult(data, formValue)
                    }

                    override fun refreshDefault() {}

                    override fun refreshProfile(data: RefreshProfileData?) {}

                    override fun refreshCurrentPage() {}

                    override fun refreshMenu(data: MenuRefreshPageData?) {}

                    override fun refreshGenericCart(data: RefreshGenericCartData?) {}

                    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}

                    override fun refreshGeneric(data: GenericRefreshData?) {}

                    override fun refreshSearch(data: SearchRefreshData?) {}

                    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}

                    override fun refreshOrp(data: ORPRefreshPageData?) {}

                    override fun refreshCart(data: CartRefreshPageData?) {}
                })
            }
            "open_dining_offer_wall" -> {
                // The chosen promo comes back through request code 3939 in handleActivityResult
                // and then through onPromoSelected, which replays pendingPromoAction.
                val offerWallData = actionItemData?.actionData as? OpenDiningOfferWallActionData
                pendingPromoAction = promoResultAction
                promoInitLD.postValue(buildPromoInitModel(offerWallData?.postBody))
            }
            "payment_confirmed" -> handlePlaceOrderAction()
            "show_zpay_full_page_view" -> {
                // Switches to the full-page view: the input becomes read-only and the pay button
                // is no longer hidden.
                applyAnimationAction(actionItemData?.actionData as? ZPayV3AnimationActionData, false)
                triggerInputClickAction()
            }
            "custom_alert" -> {
                val alertData = actionItemData?.actionData as? AlertData
                // A promo alert that arrives while the amount input is editable waits until the
                // detail page animation completes; any other alert is posted at once.
                if (alertData?.type == "promo" && isInputAmountEditable()) {
                    pendingActionData = actionItemData
                } else {
                    actionEvent.postValue(actionItemData)
                }
            }
            "gdp_refresh_cart" -> {
                handleRefreshCartResult(actionItemData?.actionData as? ZomatoPayRefreshCartActionData, formValue)
            }
            "show_zpay_input_amount_view" -> {
                applyAnimationAction(actionItemData?.actionData as? ZPayV3AnimationActionData, true)
                triggerInputClickAction()
            }
            "apply_promo_code" -> {
                pendingPromoAction = promoResultAction
                commonPromoHelper.promoInitModel = buildPromoInitModel(null)
                val promoData = actionItemData?.actionData as? ApplyPromoCodeActionData
                commonPromoHelper.selectPromoCode(promoData?.voucherCode)
            }
            else -> actionEvent.postValue(actionItemData)
        }
    }

    // Replays the amount input's click action while a cart refresh is running.
    private fun triggerInputClickAction() {
        // Returns quietly when the response has no input data. Passing the current inputAmount as
        // the form value lets the replayed action send the amount under its form key.
        val inputData = repository.cartPageResponse?.inputAmountData?.middleContainer?.inputData ?: return
        if (isCartRefreshing() && inputData.clickAction != null) {
            handleClickAction(inputData.clickAction, formValue = inputAmount)
        }
    }

    override fun getSuccessActionLD(): MutableLiveData<ActionItemData> {
        return successActionLD
    }

    /**
     * Returns the hidePaymentButton flag as it is.
     */
    override fun isPayButtonEnabled(): Boolean {
        return hidePaymentButton
    }

    override fun getLoadingStateLD(): SingleLiveEvent<Boolean> {
        return loadingStateLD
    }

    override fun onLocationFetchFailed(reason: String) {
    }

    /**
     * isVisible drives two flags at once: true is the amount-input mode (editable input, pay
     * button hidden from cartButtonLD at its next emission) and false is the full-page mode.
     * Postback params are merged into the repository for later requests.
     */
    private fun applyAnimationAction(data: ZPayV3AnimationActionData?, isVisible: Boolean) {
        this.hidePaymentButton = isVisible
        data?.shouldDisableTimer
        repository.cartPageResponse?.inputAmountData?.isEditable = isVisible
        val postBackParams = NetworkUtils.getQueryMap(data?.postBackParams)
        repository.mergeParams(postBackParams)
        animationLD.postValue(isVisible)
    }

    override fun getPromoAppliedActionLD(): MutableLiveData<ActionItemData?> {
        return promoAppliedActionLD
    }

    /**
     * Handles a pay tap. The payment extras are built in a fixed order, and a later putAll
     * overrides an earlier one, so an extraParams value wins over a repository map entry with the
     * same key.
     */
    override fun trackPaymentView() {
        if (isPlacingOrder) return // prevent multi-clicks on pay button while placing order
        val postBackParams = HashMap<String, String>()
        repository.postBackParams?.let {
            postBackParams["postback_params"] = it
        }
        repository.currentConfigValue?.let {
            postBackParams["current_config"] = it
        }
        repository.map?.let {
            postBackParams.putAll(it)
        }

        postBackParams.putAll(extraParams)
        paymentHelper.setExtraParams(postBackParams)

        // In the close-intent or processing flows the keyboard is hidden and the attempt is
        // tracked first. A server-sent confirmation action is dispatched through
        // handleClickAction, where the type "payment_confirmed" reaches handlePlaceOrderAction.
        // Without such an action the order is placed directly.
        if (paymentHelper.isCloseIntentFlowForPayment() || paymentHelper.shouldShowProcessingPayment()) {
            hideKeyboardEvent.postValue(1)
            val initialTrackingRightButtonData: CartButtonRightButtonData? = repository.cartPageResponse?.paymentSdkData?.cartButtonsData?.rightButtonData
            ZomatoPayTrackingHelper.trackCartPayAttempt(
                paymentHelper.paymentInstrument?.paymentMethodType ?: "",
                this.inputAmount ?: "",
                repository.cartPageResponse?.paymentSdkData?.amount ?: "",
                true,
                this.getSdkVersion(),
                null,
                null,
                initialTrackingRightButtonData,
                "tap"
            )
            val paymentConfirmActionItemData: ActionItemData? = repository.cartPageResponse?.extraData?.paymentConfirmActionItemData
            if (paymentConfirmActionItemData != null) {
                handleClickAction(paymentConfirmActionItemData)

                val response = repository.cartPageResponse
                response?.let {
                    val provider = AtomicLibGlobals.provider?.trackingProvider
                    provider?.trackEvent(response, "impression")
                }

            } else {
                handlePlaceOrderAction()
            }
        } else {
            handlePlaceOrderAction()
        }
    }

    private fun trackRetryPayment() {
        val trackingDataList = repository.cartPageResponse?.trackingDataList
        ZomatoPayTrackingHelper.trackCartRetryPayAttempt("", paymentHelper.paymentInstrument?.paymentMethodType ?: "",
            this.inputAmount ?: "", repository.cartPageResponse?.paymentSdkData?.amount ?: "", true, getSdkVersion(), trackingDataList)
    }

    /**
     * In the close-intent flow a countdown is posted once; repeat calls do nothing while
     * isPlacingOrder is set. In the other flow checkout starts at once, showing the processing
     * title first when the helper asks for it.
     */
    private fun handlePlaceOrderAction() {
        val isCloseIntentFlowForPayment = paymentHelper.isCloseIntentFlowForPayment()
        if(isCloseIntentFlowForPayment) {
            if (!isPlacingOrder) {
                isPlacingOrder = true
                hideKeyboardEvent.postValue(1)
                val cartButtonDataConfirmationData: CartButtonConfirmationData? =
                    repository.cartPageResponse?.paymentSdkData?.cartButtonsData?.confirmationData
                val time = cartButtonDataConfirmationData?.time
                // The confirmation time is in seconds: a time of 5 gives 5000 ms, and a missing
                // time gives 3000 ms.
                val autoDismissDuration: Long = (time ?: 3L) * 1000L
                val titleData: ZTextData = ZTextData.Companion.create(25, cartButtonDataConfirmationData?.title)
                val buttonData = cartButtonDataConfirmationData?.button
                val startOffset =
                    ColorData("green", "300")
                val endOffset =
                    ColorData("teal", "400")


                // Both callbacks clear isPlacingOrder, so whether the countdown is dismissed or
                // completed, the pay button is usable again; a completed countdown pays.
                startPlaceOrderProgressEvent.postValue(
                    DineActionProgressData(
                        100, 0,
                        autoDismissDuration,
                        titleData,
                        buttonData,
                        startOffset,
                        endOffset,
                        { isPlacingOrder = false; paymentHelper.onCheckoutClicked() },
                        { isPlacingOrder = false })
                )
            }
        }
        else {
            if(paymentHelper.shouldShowProcessingPayment()) {
                isPlacingOrder = true
                showProcessingPaymentTitle(repository.cartPageResponse?.extraData?.processingPaymentTitle)
            }
            paymentHelper.onCheckoutClicked()
        }
    }

    /**
     * Posts straight into the mediator; the title stays until a payment outcome source clears it.
     */
    fun showProcessingPaymentTitle(processingPaymentTitle: TextData?) {
        placeOrderInProgressLD.postValue(
            ZTextData.Companion.create(25, processingPaymentTitle)
        )
        hideKeyboardEvent.postValue(1)
    }

    /**
     * Shares the location prompt event, so observers of orderPlacedLD receive those posts.
     */
    override val orderPlacedLD: SingleLiveEvent<Void?>
        get() = locationUpdatedEvent

    /**
     * Runs on the IO coroutine from handleCartResource. isOfflineMode is set before
     * setupPaymentSdk reads it. If setupPaymentSdk throws, the exception leaves this method and
     * reaches the fetch coroutine's handler, which resets the loaders; the success overlay is then
     * not posted.
     */
    internal suspend fun handleResult(response: ZomatoPayV3CartPageResponse) {
        cartParams.clear()
        paymentSubSource = ""
        paymentSource = ""
        isOfflineMode = response.isOfflineMode

        this.hidePaymentButton = response.extraData?.hidePaymentButton?: false
        // The input amount and the rows are curated, the shimmer hidden and the rows shown by
        // handleResultSnippets.
        withContext(Dispatchers.Default) {
            handleResultSnippets(response)
        }

        response.promoAppliedSuccessAction?.let { promoAppliedActionLD.postValue(it) }
        (response.blockerItemData?.blockerData as? ActionItemData)?.let { handleClickAction(it) }
        response.successActionData?.let {
            successActionLD.postValue(it)
        }

        response.extraData?.updateLocation?.let { updateLocation ->
            if (updateLocation == 1) {
                if (LocationHelper.isLocationPermissionGranted() && LocationHelper.isLocationServiceEnabled()) {
                    if (!isLocationPrompted) {
                        isLocationPrompted = true
                        locationUpdatedEvent.postValue(null)
                    }
                }
            }
        }
        // Keeps the toolbar's current dark flag, so a refresh does not undo a theme set by
        // onToolbarThemeChanged.
        val isDark = toolbarLD.value?.second ?: false
        toolbarLD.postValue(Pair(response.toolbarData, isDark))
        topStickySnippetLD.postValue(response.topStickySnippetData)
        ribbonLD.postValue(response.ribbon)
        bottomButtonMutableLD.postValue(response.button)
        response.extraData?.toast?.text?.let { if (it.isNotBlank()) toastLD.postValue(it) }

        // The SDK is set up before the proceed-to-pay check, so an automatic checkout uses this
        // response's SDK data and instrument.
        setupPaymentSdk(response.paymentSdkData)

        if(response.shouldProceedToPay == true) {
            handlePlaceOrderAction()
        }
        val orderItemsCardData: OrderItemsCardData? = curator.curateOrderItems(response.items)
        orderItemsCardData?.clickAction
    }

    /**
     * The location itself is not added to the request here; it only triggers a fresh cart call.
     */
    override fun onLocationFetched(location: Location) {
        fetchPaymentConfirmationDialog()
    }

    /**
     * Unchanged text returns early. Example: typing "25" and then getting "25" again starts no
     * second refresh and skips the start-typing tracking. Other field types change nothing, but
     * can still trigger the one-time start-typing event.
     */
    override fun onFormFieldDataChanged(snippetData: FormFieldData?) {
        if(snippetData is ZInputTextDataType3) {
            if(inputAmount == snippetData.text) {
                return
            }
            this.inputAmount = snippetData.text
            handleClickAction(snippetData.clickAction, formValue = snippetData.text)
        } else if (snippetData is InputText4MiddleContainer) {
            if(inputAmount == snippetData.inputData?.text) return
            this.inputAmount = snippetData.inputData?.text
            snippetData.inputData?.clickAction?.let { handleClickAction(it, formValue = snippetData.inputData?.text) }
        }
        if(isFirstTyping) {
            isFirstTyping = false
            val response = repository.cartPageResponse
            ZomatoPayTrackingHelper.trackCartCapsuleStartTyping(inputAmount?:"", "", true, getSdkVersion(), response)
        }
    }

    /**
     * Branches on the request code and then always forwards the result to the payment helper,
     * including for codes handled here.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 904 -> {
                isPlacingOrder = false
                trackRetryPayment()
            }
            requestCode == 2929 -> {
                val extras = data?.extras
                // Only a result carrying a promo code is acted on. The payment method and its
                // change sources are read only when the payment_method key is present; then
                // pendingPromoAction is replayed with the code.
                extras?.getString("promocode")?.let { promo ->
                    if (extras.containsKey("payment_method")) {
                        val paymentInstrument: PaymentInstrument? =
                            extras.getSerializable("payment_method") as? PaymentInstrument
                        paymentInstrument?.let {
                            PaymentSessionHolder.getInstance()?.paymentInstrument = it
                        }
                        extras.getString("payment_change_source")?.let {
                            paymentSource = it
                        }
                        extras.getString("payment_change_sub_source")?.let {
                            paymentSubSource = it
                        }
                    }
                    handleClickAction(pendingPromoAction, formValue = promo)
                }
            }
            requestCode == 3939 -> {
                val promoModel: CommonSelectedPromoModel? =
                    data?.getSerializableExtra("selected_promo_init_model") as? CommonSelectedPromoModel
                // A selection without a promo code is ignored.
                if(!promoModel?.promoCode.isNullOrEmpty()) {
                    onPromoSelected(promoModel = promoModel)
                }
            }
        }
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true only when the input is explicitly read-only, the bottom button has a click
     * action, and the shimmer value is exactly false. A shimmer that has never been posted reads
     * as null and blocks the click.
     */
    override fun handleBottomContainerClick(): Boolean {
        val inputData = repository.cartPageResponse?.inputAmountData
        if(inputData?.isEditable == false) {
            val clickAction = inputData.bottomContainer?.button?.clickAction
            if(clickAction != null) {
                val isLoading = shimmerLD.value
                if(isLoading == false) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(inputData.bottomContainer?.button)
                    handleClickAction(inputData.bottomContainer?.button?.clickAction)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The imported payments library's version code, sent as payment_sdk_version_number and
     * included in tracking events.
     */
    fun getSdkVersion(): String {
        return BuildConfig.VERSION_CODE.toString()
    }

    /**
     * Does nothing when the SDK is disabled or the response carries no SDK data. The session
     * holder receives the data, config and instrument before the success check, so they stay
     * updated even when setup then throws. In offline mode the session instrument is set to null.
     */
    private suspend fun setupPaymentSdk(cartPageData: GenericPaymentSdkData?) {
        if (!ZUtil.isPaymentSdkEnabled() || cartPageData == null) return

        PaymentSessionHolder.getInstance()?.paymentSdkData = cartPageData
        val paymentSdkSetup = paymentHelper.startPayment(cartPageData)
        PaymentSessionHolder.getInstance()?.sdkConfig = paymentHelper.getPaymentSdk()
        if(isOfflineMode == true) {
            PaymentSessionHolder.getInstance()?.paymentInstrument = null
        } else
            PaymentSessionHolder.getInstance()?.paymentInstrument = paymentHelper.paymentInstrument
        if(!paymentSdkSetup) {
            throw Exception("Payment sdk setup failed")
        }
    }

    /**
     * Gives the view model provider a new instance built from the four dependencies, cast to the
     * requested type.
     */
    class ZomatoPayV3CartViewModelFactory(
        private val repository: ZomatoPayV3CartRepo,
        private val curator: CartCurator,
        private val paymentHelper: ZomatoPayV2PaymentHostWithSdk,
        private val commonPromoHelper: CommonPromoHelper
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZomatoPayV3CartViewModelImpl(repository, curator, paymentHelper, commonPromoHelper) as T
        }
    }

    /**
     * Null until the first successful response; only an explicit true clears the session
     * instrument in setupPaymentSdk.
     */
    private var isOfflineMode: Boolean? = null

    override fun getToolbarLD(): MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>?> {
        return toolbarLD
    }

    override fun getInputAmountLD(): MutableLiveData<InputTextDataType4?> {
        return inputAmountLD
    }

    /**
     * A missing response or missing input data counts as not editable.
     */
    override fun isInputAmountEditable(): Boolean {
        return repository.cartPageResponse?.inputAmountData?.isEditable == true
    }

    /**
     * Posts only when the dark flag actually changes, reusing the current response's toolbar data.
     */
    override fun onToolbarThemeChanged(isDark: Boolean) {
        if (toolbarLD.value?.second != isDark) {
            toolbarLD.postValue(
                Pair(
                    repository.cartPageResponse?.toolbarData,
                    isDark
                )
            )
        }
    }

    override fun getCartButtonLD() = cartButtonLD

    override fun getTopStickySnippetLD(): MutableLiveData<SnippetResponseData?> {
        return topStickySnippetLD
    }

    override fun getRibbonLD(): MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData?> {
        return ribbonLD
    }

    override fun getLoaderIndexesLD(): SingleLiveEvent<Set<String?>?> {
        return loaderIndexesLD
    }

    override val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?
        get() = repository.cartPageResponse?.ribbon

    override val bottomButtonLD: LiveData<ButtonData?>
        get() = bottomButtonMutableLD

    /**
     * pendingPromoAction is saved first in every case. An apply_promo_code action selects its
     * voucher only when a context is given; any other action goes through the promo helper's
     * triggerPromoAction.
     */
    override fun handlePromoAction(context: Context?, actionItemData: ActionItemData?, promoResultAction: ActionItemData?) {
        pendingPromoAction = promoResultAction
        commonPromoHelper.promoInitModel = buildPromoInitModel(null)
        if (actionItemData?.actionType == "apply_promo_code") {
            val promoData = actionItemData.actionData as? ApplyPromoCodeActionData
            if (context != null) {
                commonPromoHelper.selectPromoCode(promoData?.voucherCode)
            }
        } else {
            commonPromoHelper.triggerPromoAction(context, actionItemData, "", true, false)
        }
    }

    /**
     * The new instrument and change sources are stored before the replay, so the cart call the
     * replayed action starts sends them.
     */
    override fun onPromoSelected(promoModel: CommonSelectedPromoModel?) {
        promoModel?.paymentInstrument?.let { it ->
            PaymentSessionHolder.getInstance()?.paymentInstrument = it
        }
        promoModel?.paymentMethodChangeSource?.let {
            paymentSource = it
        }
        promoModel?.paymentMethodChangeSubSource?.let {
            paymentSubSource = it
        }
       handleClickAction(
            pendingPromoAction,
            formValue = promoModel?.promoCode
        )
    }

    /**
     * The refreshing flag is cleared for every status. On error the overlay's retry calls
     * refreshCartCall, which reuses cartParams as they stand, since handleResult did not clear
     * them.
     */
    private suspend fun handleCartResource(resource: Resource<ZomatoPayV3CartPageResponse?>) {
        isRefreshing.set(false)
        when(resource.status) {
            Resource.Status.SUCCESS -> {
                resource.data?.let { response ->
                    handleResult(response)
                    shimmerLD.postValue(false)
                    overlayEvent.postValue(NitroOverlayUtils.getSuccessOverlayData())
                }
            }
            Resource.Status.ERROR -> {
                overlayEvent.postValue(NitroOverlayUtils.getErrorOverlayData { refreshCartCall() })
                loadingStateLD.postValue(false)
                this.shimmerLD.postValue(false)
            }
            else -> {}
        }
    }

    /**
     * Initial load: the map is merged into cartParams inside the IO coroutine. Unlike
     * refreshCartCall, it adds no payment fields, does not set the refreshing flag and does not
     * cancel an earlier job.
     */
    override fun loadCart(map: HashMap<String, String>) {
        cartJob = launch (exceptionHandler + Dispatchers.IO) {
            cartParams.putAll(map)
            val response = repository.fetchCart(cartParams)
            handleCartResource(resource = response)
        }
    }

    override fun isCartRefreshing(): Boolean {
       return isRefreshing.get()
    }

    override fun setRefreshing(refresh: Boolean) {
        isRefreshing.set(refresh)
    }

    override fun setPageVisible(isVisible: Boolean) {
        this.isVisibleToUser = isVisible
    }

    override fun getShimmerLD(): SingleLiveEvent<Boolean> {
        return shimmerLD
    }

    override val buttonLoadingLD: SingleLiveEvent<Boolean?>
        get() = loadingEvent

    override val actionEventLD: SingleLiveEvent<ActionItemData?>
        get() = actionEvent

    /**
     * Posts the promo alert deferred by handleClickAction, at most once.
     */
    override fun onDetailPageAnimationCompleted() {
        pendingActionData?.let { actionData ->
            actionEvent.postValue(actionData)
            pendingActionData = null // Clear the pending action
        }
    }

    /**
     * With null action data the editability and pay-button flags follow isEditable alone.
     */
    override fun toggleInputAmountView(isEditable: Boolean) {
        applyAnimationAction(null, isEditable)
    }

    override fun trackCapsuleFocusLoss() {
        ZomatoPayTrackingHelper.trackCartCapsuleFocusLoss(inputAmount?:"", "", true, getSdkVersion(), repository.cartPageResponse?.trackingDataList)
    }

    /**
     * True whenever the latest response carries a promo-applied success action.
     */
    override fun isCouponApplied(): Boolean = repository.cartPageResponse?.promoAppliedSuccessAction != null

    override fun trackBackPressed() {
        ZomatoPayTrackingHelper.trackCartBackPressed(inputAmount?:"", "", true, getSdkVersion(), repository.cartPageResponse?.trackingDataList)
    }

    /**
     * ======================================================================================
     * PaymentSdk Listeners
     * ======================================================================================
     */
    override fun getPaymentCancelledLD(): SingleLiveEvent<Void?> {
        throw NullPointerException()
    }

    override fun getPaymentSuccessfulLD(): SingleLiveEvent<PaymentSuccessData?> {
        throw NullPointerException()
    }
    override fun getPaymentSdkErrorLD(): SingleLiveEvent<String?> {
        throw NullPointerException()
    }

    override fun getPaymentSdkIntentLD(): SingleLiveEvent<Pair<Intent, Int>> {
        return paymentSdkIntentEvent
    }

    override fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData?> {
        return paymentFailureEvent
    }

    override fun getPaymentMethodChangeLD(): SingleLiveEvent<Void?> {
        return paymentMethodChangeEvent
    }

    override fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData?> {
        return openCardNoCvvFlow
    }

    override fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void?> {
        return closeCardNoCvvFlow
    }

    override val hideKeyboardLD: SingleLiveEvent<Int?>
        get() = hideKeyboardEvent

    override val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>
        get() = startPlaceOrderProgressEvent

    override val overlayLD: SingleLiveEvent<NitroOverlayData?>
        get() = overlayEvent

    override val showToastLD: SingleLiveEvent<String?>
        get() = toastLD

    override fun getPlaceOrderInProgressLD(): MediatorLiveData<ZTextData?> {
        return placeOrderInProgressLD
    }

    override fun getAnimationLD(): SingleLiveEvent<Boolean?> {
        return animationLD
    }

    /**
     * May be null, as the payment helper returns it.
     */
    override fun getPaymentActionLD(): SingleLiveEvent<ActionItemData?>? {
        return actionSecondaryEvent
    }

    override fun getBottomButtonData(): ButtonData? {
        return repository.cartPageResponse?.button
    }

    override fun isPageVisible(): Boolean {
        return isVisibleToUser
    }

    /**
     * Shows the processing title and tracks the retry before the helper retries. isPlacingOrder is
     * not set here; the in-progress source sets it when the helper reports progress.
     */
    override fun retryPayment() {
        val processingPaymentTitle = repository.cartPageResponse?.extraData?.processingPaymentTitle
        showProcessingPaymentTitle(processingPaymentTitle)
        trackRetryPayment()
        paymentHelper.retryPayment()
    }
}
