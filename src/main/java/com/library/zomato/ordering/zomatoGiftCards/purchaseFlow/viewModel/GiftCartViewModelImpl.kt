/*
 * Drives a gift card cart screen by building a cart request from the stored request data, the
 * applied voucher, the device location and the chosen payment instrument. It fetches the cart on
 * an IO thread and turns the response into list items, header, overlay and cart button state
 * posted through LiveData. Payment work goes to the payment actions object, whose LiveData streams
 * are exposed unchanged, while a MediatorLiveData listens for the ends of the payment flow to
 * clear the placing-order state. updateCart must supply request data before loadCart or
 * refreshCart, otherwise the request passed to the data source is null. Activity results update
 * the voucher and payment instrument and trigger a refresh, and checkout either posts a deeplink
 * button or places the order, sometimes after a timed confirmation animation.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.newpromos.repo.GiftCardPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackingEventKey
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentInfo
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.LocationDetails
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.logging.ZomatoLogger
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Acts as its own CoroutineScope on viewModelScope's context, so every coroutine launched here
 * ends when the ViewModel is cleared. The trackingMap parameter is not kept as a property.
 */
class GiftCartViewModelImpl(
    private val fetcher: GiftCardDataSource,
    private val curator: GiftCartCurator,
    private val paymentHelper: GiftCartPaymentActions,
    trackingMap: HashMap<String, String>?
) : ViewModel(), GiftCartActionHandler, CoroutineScope {

    /**
     * Blocks checkout and payment-method changes while set. It becomes true when placement starts
     * and is cleared by the cancel, failure and success events, a non-success cart, a loadCart
     * error, a cancelled confirmation animation and every successful cart result.
     */
    private var isPlacingOrder: Boolean = false
    /**
     * Set only through updateCart with a non-null value. prepareRequest writes into this same
     * object before each fetch, so its voucher, location and payment fields hold the values of the
     * latest request.
     */
    private var requestData: GiftCartRequestData? = null
    /**
     * Last successful cart response. It is replaced only when status is "success", so after a
     * failed fetch, checkout, tracking and the offer wall still use the previous cart.
     */
    private var cartData: GiftCardCartApiData? = null
    /**
     * True from the moment a promo result sets voucherCode until a response carries
     * pageLoadActionData. Each request sends it as voucherCodeAppliedNow.
     */
    private var voucherAppliedNow: Boolean = false
    /**
     * Holds only refreshCart's job. loadCart launches jobs that are not stored, so a refresh never
     * cancels a running load.
     */
    private var refreshJob: Job? = null

    private val rvItems = MutableLiveData<List<UniversalRvData?>?>()
    override val nitroOverlayLD = MutableLiveData<NitroOverlayData?>()
    override val showToastLD = SingleLiveEvent<String?>()
    private val startPlaceOrderProgressLD = SingleLiveEvent<DineActionProgressData?>()
    private val toggleCartButtonLD = MutableLiveData<Boolean?>()
    /**
     * Default replaces the main dispatcher of viewModelScope, which is why every LiveData update
     * reached from these coroutines uses postValue.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default
    /**
     * The payment streams below are read from the payment actions object once, at construction,
     * and observed by the screen as they are.
     */
    private val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?> =
        paymentHelper.cartButtonDataLD
    override fun getCartButtonDataLD() = cartButtonDataLD
    override val paymentSdkIntentLD: SingleLiveEvent<out Pair<Intent, Int>?> =
        paymentHelper.paymentSdkIntentLD
    private val openCardNoCvvLD: LiveData<NoCvvDetailsData> = paymentHelper.openCardNoCvvFlow
    private val closeCardNoCvvLD: SingleLiveEvent<Void> = paymentHelper.closeCardNoCvvFlow
    override val paymentFailureLD: SingleLiveEvent<PaymentFailureData> =
        paymentHelper.paymentFailureLD
    override val paymentSuccessfulLD: SingleLiveEvent<CartPaymentStatusInfo> =
        paymentHelper.paymentSuccessfulLD
    override val pollingFinishedLD: SingleLiveEvent<out Triple<Long, Int?, String>?> =
        paymentHelper.pollingFinishedLD
    override val paymentCancelledLD: SingleLiveEvent<Void> =
        paymentHelper.paymentCancelledLD
    override val paymentMethodChangeLD: SingleLiveEvent<out Void?> =
        paymentHelper.paymentMethodChangeLD
    override val paymentSdkErrorLD: SingleLiveEvent<String> =
        paymentHelper.paymentSdkErrorLD
    private val buttonActionLD: SingleLiveEvent<ActionItemData?> = paymentHelper.actionEvent
    private val headerData = MutableLiveData<HeaderData?>()
    private val checkoutButtonLD = MutableLiveData<CartButtonNetworkData?>()
    private val cartTitleLD = MutableLiveData<String?>()
    private val promoIntentLD = MutableLiveData<PromoActivityIntentModel?>()
    private val showAlertLD = MutableLiveData<Pair<AlertData?, Boolean?>?>()
    private val pageLoadActionLD = MutableLiveData<ActionItemData>()
    private val promoResultLD = MutableLiveData<Pair<String, Int?>>()
    private val progressLD = MutableLiveData<Unit?>()

    /**
     * Holds the confirmation title while an order is being placed and null otherwise. As a
     * MediatorLiveData it only listens to its sources while it has an active observer, so the
     * handlers in init run only while the screen observes it.
     */
    override val paymentInProgressLD: MediatorLiveData<ZTextData?> = MediatorLiveData()

    /**
     * Empty means no voucher. remove_cart_promo resets it to empty, and salt offers never set it.
     */
    private var voucherCode = ""

    init {
        // Any end of the payment flow clears the in-progress state
        paymentInProgressLD.addSource(paymentCancelledLD) {
            isPlacingOrder = false
            paymentInProgressLD.postValue(null)
        }
        paymentInProgressLD.addSource(paymentFailureLD) {
            isPlacingOrder = false
            paymentInProgressLD.postValue(null)
        }
        paymentInProgressLD.addSource(paymentSuccessfulLD) {
            isPlacingOrder = false
            paymentInProgressLD.postValue(null)
        }
        // SDK errors show their message as a toast only when it is non-empty, and they always
        // switch to the error overlay whose retry calls loadCart. Unlike the three sources above,
        // this handler leaves isPlacingOrder unchanged.
        paymentInProgressLD.addSource(paymentSdkErrorLD) {
            if (it?.isNotEmpty() == true) {
                showToastLD.postValue(it)
            }
            nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { loadCart() })
        }
        // The helper's close event triggers refreshCart, which re-fetches without posting the
        // loading overlay.
        paymentInProgressLD.addSource(paymentHelper.closeEvent) { refreshCart() }
        // These no-op observers register both events as sources, so they are observed while the
        // mediator is.
        paymentInProgressLD.addSource(pollingFinishedLD) {}
        paymentInProgressLD.addSource(paymentMethodChangeLD) {}
        paymentHelper.launchInScope(this)
    }

    override val headerDataLD: LiveData<HeaderData?>
        get() = headerData

    override val rvItemsLD: LiveData<List<UniversalRvData?>?>
        get() = rvItems

    override val showAlertLiveEvent: LiveData<Pair<AlertData?, Boolean?>?>
        get() = showAlertLD
    /**
     * Unchecked cast to nullable pair members. It succeeds at runtime because generic types are
     * erased.
     */
    override val startActivityForResult: SingleLiveEvent<Pair<Intent?, Int?>?>
        get() = paymentSdkIntentLD as SingleLiveEvent<Pair<Intent?, Int?>?>
    override val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>
        get() = startPlaceOrderProgressLD
    override val openCardNoCvvFlow: LiveData<NoCvvDetailsData>
        get() = openCardNoCvvLD
    override val closeCardNoCvvFlow: SingleLiveEvent<Void>
        get() = closeCardNoCvvLD

    /**
     * Applies one cart response. Any status other than "success" ends placement and shows the
     * retry overlay without replacing cartData. On success the payment is started and the list,
     * header, overlay and promo singleton fields are updated. It runs inside its caller's IO
     * context.
     */
    private suspend fun handleResult(data: GiftCardCartApiData) {
        if (data.status != "success") {
            isPlacingOrder = false
            paymentInProgressLD.postValue(null)
            nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { loadCart() })
            return
        }
        toggleCartButtonLD.postValue(true)
        // The SDK data is given the same checkout button object, so the payment flow and the cart
        // read one button.
        data.paymentSdkData?.cartButtonsData = data.checkoutButton

        cartData = data

        // When the right button's action is a deeplink, its right title is shown as the payment
        // error and the message container title as the cart title. Otherwise both are cleared.
        // onCheckoutClicked checks the same condition and only posts the button in that case.
        if ((data.checkoutButton?.rightButtonData?.clickAction?.actionData as? DeeplinkActionData) != null) {
            paymentHelper.showPaymentError(data.checkoutButton?.rightButtonData?.rightTitle?.text)
            cartTitleLD.postValue(data.checkoutButton?.messageContainer?.title?.text)
        } else {
            paymentHelper.showPaymentError(null)
            cartTitleLD.postValue(null)
        }

        data.paymentSdkData?.let { sdkData ->
            paymentHelper.startPayment(sdkData)
            // After the payment starts, the promo singleton, if an instance exists, receives the
            // helper's payment utilities and current instrument.
            GiftCardPromoSingletonPaymentModel.getInstance()?.let { model ->
                val paymentUtils = paymentHelper.paymentHelper
                val paymentInstrument = paymentHelper.paymentInstrument
                model.paymentsUtils = paymentUtils
                model.paymentInstrument = paymentInstrument
            }
        }

        isPlacingOrder = false
        // cartData was just assigned the non-null response, so this block runs on every successful
        // result.
        cartData?.let { newCartData ->
            paymentInProgressLD.postValue(null)
            nitroOverlayLD.postValue(DineUtils.getContentOverlayData())
            rvItems.postValue(curator.toCartItems(newCartData))
            headerData.postValue(newCartData.header)
            newCartData.postbackParams
            newCartData.message
            // Each response that carries a page load action forwards it and ends the
            // voucher-just-applied state, so the next request sends voucherCodeAppliedNow as
            // false.
            newCartData.pageLoadActionData?.let {
                pageLoadActionLD.postValue(it)
                voucherAppliedNow = false
            }
            newCartData.promoCartData?.let {
                GiftCardPromoSingletonPaymentModel.getInstance()?.promoCartData = it
            }
            newCartData.paymentSdkData?.let {
                GiftCardPromoSingletonPaymentModel.getInstance()?.genericPaymentSdkData = it
            }
        }
        // An impression for the checkout button is tracked on every successful response. var3 is
        // the instrument type's toString, which is "null" when no instrument is set.
        cartData?.checkoutButton?.let {
            UIKitTrackingDispatcher.trackEvent(
                it,
                "impression",
                hashMapOf("var3" to paymentHelper.paymentInstrument?.paymentMethodType.toString())
            )
        }
    }

    override val toggleCartButtonContainer: LiveData<Boolean?>
        get() = toggleCartButtonLD

    /**
     * Re-fetches the cart without showing the loading overlay. An earlier refresh that is still
     * active is cancelled before the new one starts, for example when two promo results arrive in
     * quick succession.
     */
    fun refreshCart() {
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        // The payment button shows its loader while the cart reloads.
        paymentHelper.resetState()
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        refreshJob = launch(GiftCartExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            // The fetch and the result handling both run on IO, so handleResult always runs off
            // the main thread.
            withContext(Dispatchers.IO) {
                prepareRequest()
                fetchCart()?.let {
                    handleResult(it)
                }
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results under request code 601 are read as a promo selection. Results with any other
        // request code go to the payment helper.
        when (requestCode) {
            601 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val extras = data.extras
                    // Only OK results whose extras contain "promocode" are handled. Any other
                    // result under this code is ignored and causes no refresh.
                    if (extras != null && extras.containsKey("promocode")) {
                        // With a "payment_method" extra, the returned instrument may replace the
                        // current one. That extra must deserialize to a PaymentInstrument,
                        // otherwise nothing happens.
                        if (extras.containsKey("payment_method")) {
                            val paymentInstrument =
                                extras.getSerializable("payment_method") as? PaymentInstrument
                            paymentInstrument?.let {
                                val promoCode = extras.getString("promocode")!!
                                val promoCodeId = extras.getString("promocodeid")
                                val promoTyped = extras.getBoolean("promotyped")
                                val source = extras.getString("payment_change_source")
                                val subSource = extras.getString("payment_change_sub_source")
                                val offerType = extras.getString("promo_offer_type")
                                var paymentInstrumentChanged = false
                                val instrument = paymentHelper.paymentInstrument
                                // A missing current instrument, or any difference in type or id,
                                // counts as a change. For example, if the current instrument is
                                // type card with id 5 and the returned one is type card with id 7,
                                // it counts as changed. If type and id are the same, it does not,
                                // and the sheet is not reopened.
                                if (instrument == null || (instrument.paymentMethodType != it.paymentMethodType || it.paymentMethodId != instrument.paymentMethodId)) {
                                    paymentInstrumentChanged = true
                                }
                                // A changed instrument is stored, the payment sheet is shown and
                                // the helper's failure handler runs, all before the refresh below.
                                if (paymentInstrumentChanged) {
                                    paymentHelper.paymentInstrument = it
                                    paymentHelper.showPaymentSheet()
                                    paymentHelper.onPaymentFailure()
                                }
                                // In this branch an empty code or a salt offer, compared ignoring
                                // case, leaves voucherCode as it was, but refreshCart still runs.
                                if (!TextUtils.isEmpty(promoCode) && !offerType.equals(
                                        "salt",
                                        true
                                    )
                                ) {
                                    voucherCode = promoCode
                                    voucherAppliedNow = true
                                }
                                refreshCart()
                            }
                        } else {
                            val promoCode = extras.getString("promocode")!!
                            val promoTyped = extras.getBoolean("promotyped")
                            val promoCodeId = extras.getString("promocodeid")
                            val voucher = extras.getSerializable("voucher") as? Voucher
                            val offerType = extras.getString("promo_offer_type")
                            // Without "payment_method", any non-salt code replaces voucherCode,
                            // even an empty one, which clears the voucher.
                            if (!offerType.equals("salt", true)) {
                                voucherCode = promoCode
                                voucherAppliedNow = true
                            }
                            refreshCart()
                        }
                    }
                }
            }
            else -> {
                paymentHelper.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun resetState() {
        paymentHelper.resetState()
    }

    /**
     * Full load: shows the loading overlay, fetches, applies the result, then sends a single
     * impression for the response through the global tracking provider. The response is marked
     * tracked so the same object is not reported twice. Errors other than cancellation go to
     * errorHandler.
     */
    override fun loadCart() {
        nitroOverlayLD.postValue(DineUtils.getLoadingOverlayData())
        launch(errorHandler(CoroutineExceptionHandler.Key)) {
            withContext(Dispatchers.IO) {
                prepareRequest()
                fetchCart()?.let { cart ->
                    handleResult(cart)
                    cart.takeIf { !it.isTracked }?.let { untracked ->
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                            it.trackEvent(untracked, "impression")
                        }
                        untracked.isTracked = true
                    }
                }
            }
        }
    }

    /**
     * Builds the request again and passes it to the data source. A null result applies nothing, so
     * after loadCart the loading overlay stays up.
     */
    private suspend fun fetchCart(): GiftCardCartApiData? {
        val result = fetcher.fetchCart(prepareRequest())
        result?.postbackParams
        return result
    }

    /**
     * A null argument is ignored and the earlier request data is kept.
     */
    override fun updateCart(data: GiftCartRequestData?) {
        data?.let {
            requestData = it
        }
    }

    /**
     * Writes the current voucher, applied-now flag, location and instrument into requestData and
     * returns it. With no requestData nothing is written and null is returned. Repeated calls
     * overwrite the same fields with current values.
     */
    private fun prepareRequest(): GiftCartRequestData? {
        requestData?.voucherCode = voucherCode
        requestData?.voucherCodeAppliedNow = voucherAppliedNow
        requestData?.locationDetails = buildLocationDetails()
        requestData?.paymentDetails = GenericPaymentSdkData(
            paymentMethodId = paymentHelper.paymentInstrument?.paymentMethodId,
            paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType
        )
        return requestData
    }

    /**
     * Reads city, country, POI and a cell id taken from the current coordinates. cellId is null
     * when no current location is known, and countryId is null when no city is known.
     */
    private fun buildLocationDetails(): LocationDetails {
        return LocationDetails(
            cityId = LocationHelper.getCityId(),
            countryId = LocationHelper.getCity()?.countryId,
            currentPoiId = LocationHelper.poiId.toString(),
            cellId = LocationHelper.getCurrentLocation()?.latLng?.let {
                LocationHelper.getCellId(it)
            }
        )
    }

    /**
     * Routes taps. Deeplinks with a non-empty url are posted to openRestaurantPageEvent, with
     * their request code when one is set. Other actions are dispatched by actionType. A null
     * action does nothing.
     */
    override fun onActionClicked(clickedAction: ActionItemData?, isItemClickable: Boolean) {
        clickedAction ?: return
        if (clickedAction.actionData is DeeplinkActionData) {
            val actionData = (clickedAction.actionData as? DeeplinkActionData)
            actionData?.takeIf { !it.url.isNullOrEmpty() }?.let { deeplinkData ->
                val requestCode = deeplinkData.requestCode?.toInt()
                requestCode?.let {
                    promoResultLD.postValue(Pair(deeplinkData.url!!, requestCode))
                } ?: kotlin.run {
                    promoResultLD.postValue(Pair(deeplinkData.url!!, null))
                    EventBus.sendEvent(EventMessage(TrackingEventKey))
                    progressLD.postValue(Unit)
                }
            }
        } else {
            when (clickedAction.actionType) {
                "open_offer_wall" -> {
                    // The offer wall intent carries the current instrument's id and type and the
                    // last cart's postback params, with an empty subtotal.
                    promoIntentLD.postValue(
                        PromoActivityIntentModel(
                            paymentId = paymentHelper.paymentInstrument?.paymentMethodId,
                            paymentMode = "GIFT_CARD",
                            postbackParams = cartData?.postbackParams,
                            paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType,
                            cartSubtotal = "",
                            paymentMethodTypeForPromo = paymentHelper.paymentInstrument?.paymentMethodType,
                            businessType = PromoActivity.BusinessType.GIFT_CARD
                        )
                    )
                }
                "remove_cart_promo" -> {
                    // Clearing the code and refreshing removes the voucher from the next request.
                    // voucherAppliedNow is left unchanged.
                    voucherCode = ""
                    refreshCart()
                }
                "custom_alert_type_2" -> {
                    (clickedAction.actionData as? AlertData)?.let {
                        showAlertLD.postValue(Pair(it, isItemClickable))
                    }
                }
                "custom_alert" -> {
                    (clickedAction.actionData as? AlertData)?.let {
                        showAlertLD.postValue(Pair(it, isItemClickable))
                    }
                }
                else -> pageLoadActionLD.postValue(clickedAction)
            }
        }
    }

    override val checkoutEvent: MutableLiveData<PromoActivityIntentModel?>
        get() = promoIntentLD

    override val openRestaurantPageEvent: MutableLiveData<Pair<String, Int?>>
        get() = promoResultLD

    override val clickActionEvent: MutableLiveData<ActionItemData>
        get() = pageLoadActionLD

    override val actionItemEvent: SingleLiveEvent<ActionItemData?>
        get() = buttonActionLD

    /**
     * Carries the cart title set in handleResult, or null when the checkout button has no
     * deeplink.
     */
    override val paymentLD: MutableLiveData<String?>
        get() = cartTitleLD

    /**
     * Receives the checkout button only when onCheckoutClicked finds a deeplink on its right
     * button.
     */
    override val cartLD: MutableLiveData<CartButtonNetworkData?>
        get() = checkoutButtonLD

    /**
     * A deeplink right button only posts the checkout button and stops. The post uses setValue, so
     * this method must be called on the main thread. Otherwise, unless an order is already being
     * placed, it builds the place-order request, tracks the tap, hands the request to the helper,
     * and then either runs a timed confirmation or checks out at once.
     */
    override fun onCheckoutClicked() {
        cartData?.checkoutButton?.rightButtonData?.clickAction?.actionData?.let {
            if (it is DeeplinkActionData) {
                checkoutButtonLD.value = cartData?.checkoutButton
                return
            }
        }
        if (!isPlacingOrder) {
            // The voucher code here comes from requestData as written by the last prepareRequest,
            // not from the current voucherCode field.
            val request = GiftPlaceOrderRequestData(
                amount = requestData?.amount,
                message = requestData?.message,
                cardId = requestData?.cardId,
                paymentInfo = GiftCartPaymentInfo(
                    paymentMethodId = paymentHelper.paymentInstrument?.paymentMethodId,
                    paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType
                ),
                source = requestData?.source,
                voucherCode = requestData?.voucherCode,
                isVoucherCodeApplicable = cartData?.promoApplicability?.isVoucherCodeApplicable,
                locationDetails = buildLocationDetails()
            )
            cartData?.checkoutButton?.rightButtonData?.let {
                UIKitTrackingDispatcher.trackEvent(
                    it,
                    "tap",
                    hashMapOf("var3" to paymentHelper.orderId.orEmpty())
                )
            }
            paymentHelper.placeOrder(request)
            // When the helper asks for a cancellable confirmation, a progress animation runs
            // first. Only when the animation finishes is the confirmation shown and the helper's
            // checkout called. Cancelling the animation clears isPlacingOrder.
            if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
                if (isPlacingOrder) {
                    return
                }
                isPlacingOrder = true
                val confirmationData = cartData?.paymentSdkData?.cartButtonsData?.confirmationData
                // The duration is the confirmation time in seconds times 1000. For example, a time
                // of 5 gives 5000 ms, and with no confirmation data it defaults to 3 s, which is
                // 3000 ms.
                val progressData = DineActionProgressData(
                    maxProgress = 100,
                    startProgress = 0,
                    time = ((confirmationData?.time
                        ?: 3L) * 1000L),
                    title = ZTextData.create(
                        25,
                        confirmationData?.title
                    ),
                    cancelButton = confirmationData?.button,
                    progressStartColor = ColorData(
                        "green",
                        "300"
                    ),
                    progressEndColor = ColorData(
                        "teal",
                        "400"
                    ),
                    animFinishLambda = {
                        showPaymentConfirmation()
                        paymentHelper.onCheckoutClicked()
                    },
                    animCancelLambda = {
                        isPlacingOrder = false
                    }
                )
                startPlaceOrderProgressLD.postValue(progressData)
            } else {
                // Here the in-progress state is set only when the helper says an order should be
                // placed, but the helper's checkout runs either way.
                if (paymentHelper.shouldPlaceOrder()) {
                    this.isPlacingOrder = true
                    showPaymentConfirmation()
                }
                paymentHelper.onCheckoutClicked()
            }
        }
    }

    /**
     * Posts the confirmation title as the in-progress text. Any later cancel, failure or success
     * event clears it through the mediator sources in init.
     */
    fun showPaymentConfirmation() {
        paymentInProgressLD.postValue(
            ZTextData.create(
                25,
                TextData(cartData?.paymentSdkData?.cartButtonsData?.confirmationData?.title?.text)
            )
        )
    }

    /**
     * Ignored while an order is being placed. Otherwise it tracks a tap on the payment method
     * button, if the checkout button has one, and then opens the helper's change-payment flow.
     */
    override fun onChangePaymentClicked() {
        if (!isPlacingOrder) {
            cartData?.checkoutButton?.let {
                it.paymentMethodButton?.let { paymentMethodButton ->
                    UIKitTrackingDispatcher.trackEvent(
                        paymentMethodButton,
                        "tap",
                        hashMapOf("var3" to paymentHelper.paymentInstrument?.paymentMethodType.toString())
                    )
                }
            }
            paymentHelper.onChangePaymentClicked()
        }
    }

    override fun fireDeeplink(deeplink: String?) {
    }

    override fun titleButtonClicked(clickedItem: TitleRvData) {
    }

    /**
     * A failed refresh is logged, ends any order placement in progress and shows the error
     * overlay, whose retry reloads the cart.
     */
    fun doOnError(throwable: Throwable) {
        ZomatoLogger.logException(throwable)
        isPlacingOrder = false
        paymentInProgressLD.postValue(null)
        nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { loadCart() })
    }

    /**
     * Exception handler used by loadCart. Because it is built with CoroutineExceptionHandler.Key,
     * the launched coroutine uses it as its exception handler. Errors other than cancellation are
     * logged and reset the placing state the same way doOnError does.
     */
    private inner class errorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation, for example when the ViewModel scope ends, is not treated as an error
            // and leaves the screen unchanged.
            if (exception is CancellationException) {
                return
            }
            ZomatoLogger.logException(exception)
            isPlacingOrder = false
            paymentInProgressLD.postValue(null)
            nitroOverlayLD.postValue(DineUtils.getErrorOverlayData { loadCart() })
        }
    }
}
