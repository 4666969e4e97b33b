package com.daldelia.quickdelivery.ui.screens.cart

import android.content.Intent
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesProvider
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.utils.util.PollingManager
import com.daldelia.quickdelivery.base.cart.RepositoryHolder
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.base.payments.PaymentRepository
import com.daldelia.quickdelivery.ui.base.payments.PaymentViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartRequestBody
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateResult
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartHostAppMapper
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartRepositoryUtils
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartUtils
import com.daldelia.quickdelivery.ui.screens.cart.views.CartSnippetInteraction
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.print.models.PrintResponse
import com.daldelia.quickdelivery.ui.screens.promotions.views.PromotionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.commons.model.PaymentSelection

/**
 * The quick delivery cart: posts and reloads the cart, keeps the pay strip in step with the cart
 * and the chosen payment method, and polls the order status once the payment is done. Snippet taps
 * go to the cart's snippet interaction, so the view model can be handed to the renderers.
 */
class CartViewModel(
    private val cartRepository: CartRepository,
    paymentRepository: PaymentRepository,
    val snippetInteraction: CartSnippetInteraction
) : PaymentViewModel<CartResponse>(cartRepository, cartRepository, paymentRepository),
    BaseCalvizoSnippetInteractionProvider by snippetInteraction {

    /**
     * The cart screen's own form: payments go through the shared payment repository.
     */
    constructor(cartRepository: CartRepository, snippetInteraction: CartSnippetInteraction) :
        this(cartRepository, RepositoryHolder.paymentRepository, snippetInteraction)

    private val _cartResponseLd = MutableLiveData<CartResult>()
    val cartResponseLd: LiveData<CartResult>
        get() = _cartResponseLd

    private val _cartStatusLd = MutableLiveData<CartStatus>()
    val cartStatusLd: LiveData<CartStatus>
        get() = _cartStatusLd

    /**
     * Recomputed from its previous value on every cart result and every payment selection.
     */
    val _payStripData = MediatorLiveData<CheckoutStateResult>()
    val payStripData: LiveData<CheckoutStateResult>
        get() = _payStripData

    private val _lastCartResponseLd = MutableLiveData<OrderStatusResponse?>()
    val lastCartResponseLd: LiveData<OrderStatusResponse?>
        get() = _lastCartResponseLd

    private val _printResponseLd = MutableLiveData<PrintResponse>()
    val printResponseLd: LiveData<PrintResponse>
        get() = _printResponseLd

    private val _giftCartResponseLd = MutableLiveData<CartResult>()
    val giftCartResponseLd: LiveData<CartResult>
        get() = _giftCartResponseLd

    var currentLocation: Location? = null

    private var defaultPaymentInformation: PaymentSelection? = null
    private var isCreditApplied: Boolean? = null
    private var giftFormData: CartRequestBody.FormData? = null
    private var tipAmount: Double? = null
    private var isFirstCall = true
    private var loadCartJob: Job? = null

    private val orderStatusPoller = PollingManager(OrderStatusPollingCallback(this))

    init {
        val cartResultObserver = AddSourcesToPayStripLiveDataObserver(this)
        val paymentObserver = AddSourcesToPayStripLiveDataObserver2(this)
        _payStripData.addSource(cartResponseLd) { cartResultObserver(it) }
        _payStripData.addSource(selectedDefaultPaymentInformation) { paymentObserver(it) }
    }

    override val cartId: String
        get() = PreferencesProvider.preferencesManager.getString("cart_id", "")

    override val cartAmount: Float
        get() = cartResponseLd.value?.cartResponse?.cartData?.billDetails?.payableAmount ?: 0f

    override val paymentOptionsDetails: CartData.PaymentOptionsDetails?
        get() = cartResponseLd.value?.cartResponse?.cartData?.paymentOptionsDetails

    override fun getScreenType(): ScreenType = ScreenType.CART

    override fun startPaymentsLoading() {
        postCartStatusLD(CartStatus.LOADING_NON_BLOCKING)
    }

    override fun finishPaymentsLoading() {
        postCartStatusLD(CartStatus.SUCCESS)
    }

    fun postCartStatusLD(status: CartStatus) {
        _cartStatusLd.postValue(status)
    }

    /**
     * A new call cancels a pending one, so quick changes in a row end in one cart call.
     */
    fun loadCart() {
        loadCartJob?.cancel()
        loadCartJob = viewModelScope.launch(apiCoroutineContext) {
            LoadCartCoroutine(if (isFirstCall) 0L else LOAD_CART_DELAY_MS, this@CartViewModel)()
        }
    }

    /**
     * The error view's retry shows the loader and asks for the cart again, as the page's first
     * load does (the base retry's fetch has no request data for the cart).
     */
    override fun onRetry() {
        setShimmerLoadingOverlay(true)
        loadCart()
    }

    fun reloadCart() {
        viewModelScope.launch(apiCoroutineContext) {
            ReloadCartCoroutine(this@CartViewModel)()
        }
    }

    /**
     * Posts (or, with a cart id, puts) the cart with the local items and the chosen payment, tip and
     * credits, then shows the result.
     */
    suspend fun makePostPutCall() {
        val response = cartRepository.postPutCart(cartId, buildRequestBody(), tipAmount) ?: return
        val result = CartResult(response, isFirstCall = isFirstCall)
        isFirstCall = false
        _cartResponseLd.postValue(result)
        if (response.cartData?.giftDetails != null) {
            _giftCartResponseLd.postValue(result)
        }
        withContext(Dispatchers.Main) {
            HandleAdapterItemUpdaterCoroutine(cartRepository.toPaginatedData(response), this@CartViewModel)()
            response.pageActions?.let {
                HandlePageActionsCoroutine(transformActions(it), this@CartViewModel)()
            }
        }
    }

    fun validateCart() {
        viewModelScope.launch(apiCoroutineContext) {
            postCartStatusLD(CartStatus.LOADING_NON_BLOCKING)
            val response = cartRepository.validateCart(cartId, buildRequestBody())
            response?.let { _cartResponseLd.postValue(CartResult(it, isValidation = true)) }
            postCartStatusLD(CartStatus.SUCCESS)
        }
    }

    private suspend fun buildRequestBody(): CartRequestBody {
        val instrument = defaultPaymentInformation?.instrument
        val paymentMethodsDetails = instrument?.let {
            CartRequestBody.PaymentMethodsDetails(
                paymentMethodId = it.paymentMethodId?.toIntOrNull(),
                paymentMethodType = it.paymentMethodType
            )
        }
        val body = CartRepositoryUtils.getCartRequestBodyParams(null, paymentMethodsDetails)
        val withCredits = isCreditApplied?.let { body.copy(isCreditApplied = it) } ?: body
        return giftFormData?.let { withCredits.copy(formData = it) } ?: withCredits
    }

    fun setDefaultPaymentInformation(paymentSelection: PaymentSelection?) {
        defaultPaymentInformation = paymentSelection
    }

    fun applyCredits(credits: Boolean) {
        isCreditApplied = credits
        loadCart()
    }

    /**
     * The gift form (or its removal) is sent with every later cart call.
     */
    fun applyGift(formData: CartRequestBody.FormData) {
        giftFormData = formData
        loadCart()
    }

    fun addTip(amount: Double) {
        tipAmount = amount
        loadCart()
    }

    fun trackCartReloaded() {
        CartUtils.trackEvent(AnalyticsEvent.CartReloaded.event, mapOf("cart_id" to cartId))
    }

    /**
     * Promotions report a changed promo code with their own result code (1010), which reloads the
     * cart; gifting reports a gift to apply (1020, its details in "gifting_data_key") or a removed
     * gift (1030), sent with the next cart call. Any other code is ignored.
     */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            PromotionsFragment.PROMO_APPLY_ERROR_CODE -> loadCart()
            1020 -> applyGift(CartHostAppMapper.createGiftFormData(true, data?.getSerializableExtra("gifting_data_key") as? GiftingData))
            1030 -> applyGift(CartHostAppMapper.createGiftFormData(false, null))
        }
    }

    fun setShimmerLoadingOverlay(showLoadingState: Boolean) {
        _loadingErrorOverlayDataType.value = if (showLoadingState) {
            LoadingErrorOverlayDataType.LOADING(getScreenType(), loadingErrorOverlaySizeType = getOverlaySizeType())
        } else {
            LoadingErrorOverlayDataType.NONE(getScreenType())
        }
    }

    /**
     * The order is created or its payment failed; any other status keeps the poller going.
     */
    fun isTerminalStateReached(status: String?): Boolean =
        status == ORDER_CREATED || status == PAYMENT_FAILED

    /**
     * Terminal statuses are handled by the order status observers; polling that ends without one
     * only clears the loading state.
     */
    fun handleOrderStatus(status: String?) {
        if (!isTerminalStateReached(status)) {
            postCartStatusLD(CartStatus.SUCCESS)
        }
    }

    /**
     * Zero means the first poll, so poll_start_ts is left out. Each response is posted so the
     * screen sees the latest status.
     */
    suspend fun getOrderStatus(pollStartTs: Long): OrderStatusResponse? {
        val orderId = paymentTransactionHash.value?.paymentHash?.orderId ?: return null
        val queryMap = hashMapOf<String, String>()
        if (pollStartTs != 0L) {
            queryMap["poll_start_ts"] = pollStartTs.toString()
        }
        val response = cartRepository.getOrderStatus(orderId, queryMap)
        response?.let { _lastCartResponseLd.postValue(it) }
        return response
    }

    fun onPaymentCompletion() {
        postCartStatusLD(CartStatus.LOADING_NON_BLOCKING)
        viewModelScope.launch(apiCoroutineContext) {
            orderStatusPoller.startPolling()
        }
    }

    /**
     * Starts printing the pass cart's files; the print response completes the order.
     */
    fun startPrint() {
        viewModelScope.launch(apiCoroutineContext) {
            cartRepository.startPrint(cartId)?.let { _printResponseLd.postValue(it) }
        }
    }

    companion object {
        const val LOAD_CART_DELAY_MS = 300L
        const val ORDER_CREATED = "ORDER_CREATED"
        const val PAYMENT_FAILED = "PAYMENT_FAILED"
    }
}
