/*
 * Drives a tip-payment bottom sheet: it builds the tips cart request, fetches it through
 * TipsRepository off the main thread, and turns the response into recycler items, footer data and
 * loading or error overlays. Tip choices from the UI update the shared cartModel and call
 * refreshCart, which cancels a refresh still running and fetches again. handleResult applies each
 * response and clears the shared request map. Payment is delegated to the TipsCartVM helper, whose
 * LiveData this class exposes again. The paymentInProgress mediator turns the helper's success,
 * failure, cancel, error and result events into progress resets, tracking, toasts and refreshes.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEventTable
import com.library.zomato.ordering.crystal.network.data.TipsBottomSheetFooterData
import com.library.zomato.ordering.crystal.network.data.TipsCartResponse
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.curator.CartDataCurator
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentSuccessData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Acts as its own CoroutineScope, so its launches and the payment helper share the ViewModel's
 * lifetime. initModel may be null, in which case the separator background and isV18Flow fall back
 * to white 500 and false.
 */
class TipsCartVMImpl(
    private val initModel: TipsCartInitModel?,
    private val fetcher: TipsRepository,
    private val paymentHelper: TipsCartVM,
) : ViewModel(), TipsCartPresenter, CoroutineScope {

    /**
     * Updated from background threads, so every write uses postValue; it holds the final curated
     * list built in handleResult.
     */
    private val rvItems: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    private val nitroOverlay = MutableLiveData<NitroOverlayData>()
    /**
     * Filled only by the payment SDK error observer, and only with non-empty messages.
     */
    private val showToast = SingleLiveEvent<String>()
    private val placeOrderProgress = SingleLiveEvent<DineActionProgressData>()
    /**
     * Launches run under viewModelScope's job, so they are cancelled when the ViewModel is
     * cleared. They start on the Default dispatcher and fetches then switch to IO, which is why
     * handleResult posts values rather than setting them.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    // The order info of the sheet is that of the payment helper's placed order.
    override val status: String? get() = paymentHelper.status
    override val message: String? get() = paymentHelper.message
    override val orderID: String? get() = paymentHelper.orderID
    override val paymentHash: String? get() = paymentHelper.paymentHash
    override val paymentsConfigParams: String? get() = paymentHelper.paymentsConfigParams
    override val paymentFailureData: CartPaymentFailureData? get() = paymentHelper.paymentFailureData
    /**
     * This is the helper's own LiveData, so posting null here clears the button the helper would
     * otherwise show. refreshCart and handleResult do this when the cart container toggles.
     */
    private val cartButtonData: MutableLiveData<GenericCartButton.GenericCartButtonData> = paymentHelper.cartButtonDataLD
    private val startActivityResult = paymentHelper.paymentSdkIntentLD
    private val paymentFailure = paymentHelper.getPaymentFailureLD()
    private val paymentSuccessful = paymentHelper.getPaymentSuccessfulLD()
    private val paymentCancelled: SingleLiveEvent<Void> = paymentHelper.getPaymentCancelledLD()
    private val paymentSdkError: SingleLiveEvent<String> = paymentHelper.getPaymentSdkErrorLD()
    private val openCardNoCvv = paymentHelper.getOpenCardNoCvvFlow()
    private val closeCardNoCvv = paymentHelper.getCloseCardNoCvvFlow()
    private val animatorData = MutableLiveData<DuplicateViewAnimatorData>()
    /**
     * Set to false by dismissOverlay and back to true by onResetClicked; hasPendingPayment returns
     * this flag unchanged.
     */
    private var pillsEnabled: Boolean = true
    private val footerData: MutableLiveData<TipsBottomSheetFooterData> = MutableLiveData()
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds only the latest refreshCart launch, so a new tip choice can cancel a fetch that is
     * still running. loadCart launches are not stored here.
     */
    private var refreshJob: Job? = null

    /**
     * MediatorLiveData listens to its sources only while it has an active observer, so the
     * tracking, toasts and refreshes below run only while the UI observes getPaymentInProgressLD.
     * Null means no payment is in progress; resetPaymentProgress posts empty text to mark one as
     * started.
     */
    private val paymentInProgress: MediatorLiveData<ZTextData> = MediatorLiveData<ZTextData>().apply {
        val closeObserver = Observer<Void?> { postValue(null) }
        val failureFlow = Observer<PaymentFailureData> { postValue(null) }
        val successFlow = Observer<PaymentSuccessData> {
            // cartModel is declared below this property, but the lambda reads it only when a
            // success event arrives, and init has set it by then. Tracking is skipped for the
            // mx_tip_crystal source.
            with(cartModel) {
                val paymentInstrument = paymentHelper.getPaymentInstrumentValue()
                val paymentMethodType = paymentInstrument?.paymentMethodType
                if (source != "mx_tip_crystal") {
                    val defaultTipChecked = isSaveTipForLaterChecked ?: false
                    val mostTipped = mostTippedAmount ?: 0.0
                    val event = AppEventTable.Builder()
                    event.eventName = "O2CrystalRunnrTipPaid"
                    event.var1 = tabID
                    event.var2 = tipAmount.toString()
                    event.var3 = paymentMethodType
                    event.var4 = "Crystal"
                    event.var6 = defaultTipChecked.toString()
                    event.setVar(7, mostTipped.toString())
                    Jumbo.sendEvent(event.build())
                }
            }
            postValue(null)
        }
        // An SDK error shows its message as a toast when the message is non-empty. It also always
        // replaces the sheet with an error overlay whose retry calls loadCart.
        val errorObserver = Observer<String?> { message ->
            message?.takeIf { it.isNotEmpty() }?.let { showToast.postValue(it) }
            nitroOverlay.postValue(DineUtils.getErrorOverlayData { loadCart() })
        }
        // Each payment result from the helper triggers a new cart fetch with the current tip and
        // payment method.
        val refreshCartObserver = Observer<Void?> {
            refreshCart()
        }
        addSource(paymentCancelled, closeObserver)
        addSource(paymentFailure, failureFlow)
        addSource(paymentSuccessful, successFlow)
        addSource(paymentSdkError, errorObserver)
        addSource(paymentHelper.getPaymentResultLD(), refreshCartObserver)
    }

    /**
     * Mutable tip state that every request builder reads. init replaces this instance, and
     * setResponseValues writes server values into it after each fetch.
     */
    private var cartModel = TipsCartModel()
    /**
     * loadCart, refreshCart and handleResult share this map across threads, so every access
     * happens inside synchronized(requestParams). Keys are only overwritten, never removed, until
     * handleResult clears the map. So a key such as percentage or payment_method_id from an
     * earlier call is still sent with a later request if no response arrived in between.
     */
    private val requestParams: HashMap<String, String?> = hashMapOf()
    private val borderColor = ColorData("grey", "200")


    /**
     * attachScope gives the helper this ViewModel's scope before any payment call, and the
     * placeholder cartModel is replaced with one built from initModel.
     */
    init {
        paymentHelper.attachScope(this)
        cartModel = TipsCartModel(initModel)
    }

    override fun getStartActivityForResult(): SingleLiveEvent<Pair<Intent, Int>> {
        return startActivityResult
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData> {
        return paymentFailure
    }

    override fun getPaymentSuccessfulLD(): SingleLiveEvent<PaymentSuccessData> {
        return paymentSuccessful
    }

    /**
     * A zero tip makes checkout do nothing. The tip is formatted with Locale.US so the decimal
     * separator is always a dot, e.g. 20.0 becomes "20.00". The params are pushed to the helper
     * before it places the order.
     */
    override fun onCheckoutClicked() {
        if (cartModel.tipAmount != 0.0) {
            val paymentParams = hashMapOf<String, String?>(
                "tab_id" to (cartModel.tabID ?: ""),
                "tip_amount" to String.format(Locale.US, "%.2f", cartModel.tipAmount)
            )
            cartModel.percentage?.let {
                paymentParams["percentage"] = it.toInt().toString()
            }
            paymentParams["default_tip_flag"] = cartModel.isSaveTipForLaterChecked.toString()
            paymentHelper.updateParams(paymentParams)
            with(cartModel) {
                val paymentInstrument = paymentHelper.getPaymentInstrumentValue()
                val paymentMethodType = paymentInstrument?.paymentMethodType
                if (source != "mx_tip_crystal") {
                    val defaultTipChecked = isSaveTipForLaterChecked ?: false
                    val mostTipped = mostTippedAmount ?: 0.0
                    val event = AppEventTable.Builder()
                    event.eventName = "O2CrystalRunnrTipCheckoutButtonClicked"
                    event.var1 = tabID.toString()
                    event.var2 = tipAmount.toInt().toString()
                    event.var3 = paymentMethodType
                    event.var4 = "Crystal"
                    event.var5 = defaultTipChecked.toString()
                    event.var6 = mostTipped.toString()
                    Jumbo.sendEvent(event.build())
                }
            }
            // With a confirmation step, the order is placed only when the progress bar's confirm
            // callback runs. The duration defaults to three seconds: a confirmationData time of 5
            // gives 5000 ms, and a missing one gives 3000 ms. Cancel does nothing and leaves the
            // sheet as it was.
            if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
                val confirmationData = cartModel.paymentSdkData?.cartButtonsData?.confirmationData
                val timeInMs = (confirmationData?.time ?: 3L) * 1000L
                val infoTextData = ZTextData.create(25, confirmationData?.title)
                val negativeButtonData: ButtonData? = confirmationData?.button
                val confirm: () -> Unit = {
                    resetPaymentProgress()
                    paymentHelper.onCheckoutClicked()
                }
                val cancel: () -> Unit = {}
                placeOrderProgress.postValue(
                    DineActionProgressData(
                        100,
                        0,
                        timeInMs,
                        infoTextData,
                        negativeButtonData,
                        ColorData("green", "300"),
                        ColorData("teal", "400"),
                        confirm,
                        cancel
                    )
                )
            } else {
                // Without confirmation, the progress text is reset only when the helper says an
                // order will be placed. Checkout goes ahead in either case.
                if (paymentHelper.shouldPlaceOrder()) {
                    resetPaymentProgress()
                }
                paymentHelper.onCheckoutClicked()
            }
        }
    }

    /**
     * Pill taps are handled by onTipSelected, so this callback ignores them.
     */
    override fun onTipPillSelected(
        pillText: String,
        pillPosition: Int,
        animatorData: DuplicateViewAnimatorData?
    ) {
        // no op
    }

    /**
     * Only shows loading; handleResult clears it when the next response is applied.
     */
    override fun onCustomTipSelected(pillData: ZTipPillViewData?) {
        isLoading.postValue(true)
        UIKitTrackingDispatcher.trackEvent(pillData, "tap", null, null, null)
    }

    /**
     * A custom amount sets the percentage to 0, so the next request sends percentage "0" together
     * with the entered tip_amount.
     */
    override fun onTipsSnippetType3CustomCardAmountEntered(pillData: ZTipPillViewData?) {
        cartModel.tipAmount = pillData?.amount ?: 0.0
        cartModel.percentage = 0
        cartModel.isCustomTipSelected = false

        refreshCart()
    }

    override fun onTipAmountChanged(
        smartNudgeTipShown: Boolean,
        isMostTippedAmount: Boolean,
        tipName: String?,
        percentage: Double?,
        isDefaultTip: Boolean?,
        mostTippedAmount: Double?
    ) {
        cartModel.tipAmount = percentage ?: 0.0
        cartModel.mostTippedAmount = mostTippedAmount ?: 0.0
        TipsCartTracker.trackTipInfo(cartModel, smartNudgeTipShown, isMostTippedAmount, tipName)
    }

    /**
     * Stores the submitted tip, tracks it and fetches again. It then posts the caller's animator
     * data, which the view reads through getErrorLD.
     */
    override fun onTipSubmitted(
        amount: BigDecimal,
        tipPopup: TipPopup?,
        isCustomTipAmountSelected: Boolean,
        smartNudgeTipShown: Boolean?,
        mostTippedAmount: Double?,
        isMostTippedAmount: Boolean?,
        animatorData: DuplicateViewAnimatorData?
    ) {
        cartModel.tipAmount = amount.toDouble()
        cartModel.mostTippedAmount = mostTippedAmount
        cartModel.isMostTippedAmount = isMostTippedAmount
        cartModel.isCustomTipSelected = isCustomTipAmountSelected
        TipsTracker.trackTipSelection(cartModel)
        refreshCart()
        this.animatorData.postValue(animatorData)
    }

    override fun onChangePaymentClicked() {
        paymentHelper.onChangePaymentClicked()
    }

    /**
     * The progress text is reset before the retry so the UI shows the payment as in progress
     * again.
     */
    override fun retryPayment() {
        resetPaymentProgress()
        paymentHelper.retryPayment()
    }

    override fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData> {
        return cartButtonData
    }

    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> {
        return rvItems
    }

    override fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData> {
        return nitroOverlay
    }

    override fun getPaymentCancelledLD(): SingleLiveEvent<Void> {
        return paymentCancelled
    }

    override fun getPaymentSdkErrorLD(): SingleLiveEvent<String> {
        return paymentSdkError
    }

    override fun getShowToastLD(): SingleLiveEvent<String> {
        return showToast
    }

    override fun getPaymentInProgressLD(): MediatorLiveData<ZTextData> {
        return paymentInProgress
    }

    override fun onSaveTipChecked(isSaveTipForLaterChecked: Boolean) {
        cartModel.isSaveTipForLaterChecked = isSaveTipForLaterChecked
    }

    /**
     * The pill's amount and percentage replace the current tip. A null pill gives a tip of 0 and a
     * null percentage, but a percentage already in requestParams is still sent until the map is
     * cleared.
     */
    override fun onTipSelected(pillData: ZTipPillViewData?) {
        cartModel.tipAmount = pillData?.amount ?: 0.0
        cartModel.percentage = pillData?.percentage
        cartModel.isCustomTipSelected = false
        refreshCart()
        UIKitTrackingDispatcher.trackEvent(pillData, "tap", null, null, null)
    }

    override fun dismissOverlay() {
        pillsEnabled = false
    }

    override fun hasPendingPayment(): Boolean {
        return pillsEnabled
    }

    override fun getStartPlaceOrderProgress(): SingleLiveEvent<DineActionProgressData> {
        return placeOrderProgress
    }

    override fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData> {
        return openCardNoCvv
    }

    override fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void> {
        return closeCardNoCvv
    }

    override fun getErrorLD(): MutableLiveData<DuplicateViewAnimatorData> {
        return animatorData
    }

    override fun getPlaceOrderLD(): MutableLiveData<TipsBottomSheetFooterData> {
        return footerData
    }

    override fun getLoadingLD(): MutableLiveData<Boolean> {
        return isLoading
    }

    override fun getCartModel(): TipsCartModel {
        return cartModel
    }

    /**
     * Tracking reports a 0.0 tip. When shouldToggleCartContainer is set, the zero tip makes
     * refreshCart clear the cart button before fetching again.
     */
    override fun onResetClicked() {
        cartModel.tipAmount = 0.0
        with(cartModel) {
            if (source != "mx_tip_crystal") {
                ZTracker.trackTipSelected(
                    tabID,
                    0.0,
                    false,
                    isSaveTipForLaterChecked ?: false,
                    mostTippedAmount ?: 0.0,
                    isMostTippedAmount ?: false
                )
            }
        }
        cartModel.isCustomTipSelected = false
        refreshCart()
        pillsEnabled = true
    }

    /**
     * Used as the first list item and after the curated snippets. Its background comes from
     * initModel.bgColor, or white 500 when that is absent.
     */
    fun buildSeparatorItem(): SeparatorItemData {
        return SeparatorItemData().apply {
            bgColorData = initModel?.bgColor ?: ColorData("white", "500")
            sidePadding = 0
            separatorType = 16

        }
    }

    /**
     * Non-null empty text marks a payment as started. Null, which the mediator observers,
     * handleResult and the error handlers post, marks it as ended.
     */
    private fun resetPaymentProgress() {
        paymentInProgress.postValue(ZTextData.create(25, TextData("")))
    }


    /**
     * Full load behind the loading overlay. Unlike refreshCart, it sends no payment method keys
     * and does not touch the cart button. Its job is not stored, so refreshCart cannot cancel it.
     * Failures go to LoadCartErrorHandler.
     */
    override fun loadCart() {
        nitroOverlay.postValue(DineUtils.getLoadingOverlayData())
        val errorHandler = LoadCartErrorHandler(CoroutineExceptionHandler.Key, this)
        val snapshot = synchronized(requestParams) {
            requestParams["default_tip_flag"] = cartModel.isSaveTipForLaterChecked.toString()
            requestParams["tab_id"] = cartModel.tabID ?: ""
            requestParams["source"] = cartModel.source ?: ""
            cartModel.percentage?.let {
                requestParams["percentage"] = it.toInt().toString()
            }
            requestParams["tip_amount"] = String.format(Locale.US, "%.2f", cartModel.tipAmount)
            cartModel.queryParamsMap?.let {
                requestParams.putAll(it)
            }
            // The copy lets the IO coroutine read the params without holding the lock while later
            // calls change the map.
            HashMap(requestParams)
        }
        launch(errorHandler) {
            withContext(Dispatchers.IO) {
                val result = fetcher.fetchCart(snapshot)
                // A result with no tipsCartResponse leaves the overlays and loading state as they
                // were.
                result.tipsCartResponse?.let {
                    handleResult(it)
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, so every LiveData update here uses postValue.
     */
    private suspend fun handleResult(response: TipsCartResponse) {
        // Copies the top-level cart buttons into the payment data, so the checkout confirmation
        // can read them through cartModel.paymentSdkData.
        response.paymentsData?.cartButtonsData = response.cartButtonsData
        // Only the first TipsSnippetDataType3 snippet is adjusted, and in it only the pill whose
        // amount exactly equals the current tip is marked selected. If that pill is the custom
        // card, its text becomes the currency, the whole amount and a space; currency "$" with
        // 45.0 gives "$45 ".
        response.snippets?.firstOrNull { it.snippetData is TipsSnippetDataType3 }?.let { snippetData ->
            val tipsSnippetDataType3 = snippetData.snippetData as? TipsSnippetDataType3
            val currency = tipsSnippetDataType3?.currency
            val tipPill = (snippetData.snippetData as? TipsSnippetDataType3)?.pillButtons?.firstOrNull {
                it.amount == cartModel.tipAmount
            }
            tipPill?.isSelected = true
            if (tipPill?.customTipCard == true) {
                val tipAmount = tipPill.amount?.toInt()
                tipPill.text = "$currency$tipAmount "
                tipPill.suffixIconData = IconData(
                    _code = "e98f",
                    color = ColorData("grey", "900")
                )
                tipPill.customTipAmount = tipPill.amount?.toInt()?.toString()
            }
        }
        // Response values are stored before the payment data is read back, so paymentSdkData below
        // comes from this response.
        cartModel.setResponseValues(response)
        paymentHelper.setServiceType(response.paymentsData?.serviceType)
        val paymentSdkData = cartModel.paymentSdkData
        // Payment data in the response starts the payment. Without it, a toggling container hides
        // the cart button.
        if (paymentSdkData != null) {
            paymentHelper.startPayment(paymentSdkData)
        } else if (cartModel.shouldToggleCartContainer == true) {
            cartButtonData.postValue(null)
        }
        // Clearing only after a response is applied means the next request carries only what its
        // builder puts back.
        synchronized(requestParams) { requestParams.clear() }
        paymentInProgress.postValue(null)
        nitroOverlay.postValue(DineUtils.getHiddenOverlayData())
        val snippets: List<SnippetResponseData>? = response.snippets
        // Items go in this order: a separator, then the curated snippets followed by another
        // separator if there are any, then the runnr tip item. With no snippets and no runnrTip,
        // the list is a single separator.
        val curatedSnippets = arrayListOf<UniversalRvData>().apply {
            add(buildSeparatorItem())
            val tipData = CurationHelper.curateSnippets(snippets)
            if (tipData.isNotEmpty()) {
                addAll(tipData)
                add(buildSeparatorItem())
            }
            cartModel.runnrTip?.let { data ->
                val createdTipData = CartDataCurator.createTip(data, cartModel.tipAmount, cartModel.isCustomTipSelected)
                add(createdTipData)
            }

        }
        // Outside the V18 flow, each BorderProvider gets a width 1 border in grey 200, applied to
        // every child for horizontal lists. ImageTextSnippetDataType23 loses its text margins in
        // both flows.
        curatedSnippets.forEach {
            val v18Flow = initModel?.isV18Flow ?: false
            when(it) {
                is HorizontalRvData -> {
                    if (v18Flow.not()) {
                        it.horizontalListItems?.forEach { data ->
                            (data as? BorderProvider)?.border = Border(1f, arrayListOf(borderColor))
                        }
                    }
                }
                is ImageTextSnippetDataType23 -> {
                    it.removeTextMargins = true
                }
                else -> {
                    if (v18Flow.not()) {
                        (it as? BorderProvider)?.border = Border(1f, arrayListOf(borderColor))
                    }
                }
            }
        }
        rvItems.postValue(curatedSnippets)
        footerData.postValue(cartModel.footerData)
        isLoading.postValue(false)
    }


    /**
     * A failed refresh ends the payment progress and shows the error overlay, whose retry reloads
     * the cart.
     */
    fun doOnError() {
        paymentInProgress.postValue(null)
        nitroOverlay.postValue(DineUtils.getErrorOverlayData { loadCart() })
    }

    /**
     * Before the fetch finishes, the cart button is cleared for a zero tip when the container
     * toggles; otherwise the helper updates it.
     */
    private fun refreshCart() {
        if (cartModel.shouldToggleCartContainer == true && cartModel.tipAmount == 0.0) {
            cartButtonData.postValue(null)
        } else {
            paymentHelper.updateCartButton()
        }
        // Stops an earlier refresh fetch that has not finished before starting the new one.
        if (refreshJob != null && refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        val errorHandler = TipsCoroutineExceptionHandler(this)
        val snapshot = synchronized(requestParams) {
            requestParams["tab_id"] = cartModel.tabID ?: ""
            requestParams["source"] = cartModel.source ?: ""
            requestParams["default_tip_flag"] = cartModel.isSaveTipForLaterChecked.toString()
            requestParams["tip_amount"] = String.format(Locale.US, "%.2f", cartModel.tipAmount)
            cartModel.percentage?.let { requestParams["percentage"] = it.toInt().toString() }
            // Refreshes also send the helper's current payment method, or empty strings when none
            // is chosen.
            requestParams["payment_method_type"] = paymentHelper.getPaymentInstrumentValue()?.paymentMethodType ?: ""
            requestParams["payment_method_id"] = paymentHelper.getPaymentInstrumentValue()?.paymentMethodId ?: ""
            cartModel.queryParamsMap?.let { params ->
                requestParams.putAll(params)
            }
            HashMap(requestParams)
        }
        // The job is kept in refreshJob so the next call can cancel it; failures go to
        // TipsCoroutineExceptionHandler, which is given this ViewModel.
        refreshJob = launch(errorHandler) {
            withContext(Dispatchers.IO) {
                val result = fetcher.fetchCart(snapshot)
                result.tipsCartResponse?.let {
                    handleResult(it)
                }
            }
        }
    }
    companion object

    /**
     * Built with the standard CoroutineExceptionHandler.Key, so coroutines find it in the context
     * of loadCart's launch. It logs the exception and sends a tips_bottom_sheet_failure event. It
     * then ends the payment progress and shows an error overlay whose retry calls loadCart again,
     * so each retry installs a new handler.
     */
    class LoadCartErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: TipsCartVMImpl
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            AppEventTable.Builder().apply {
                eventName = "tips_bottom_sheet_failure"
                var1 = "load_bottom_sheet_failure"
                var2 = exception.localizedMessage
            }.buildAndSend()
            viewModel.paymentInProgress.postValue(null)
            viewModel.nitroOverlay.postValue(DineUtils.getErrorOverlayData {
                viewModel.loadCart()
            })
        }
    }
}
