/*
 * Drives the tip-selection part of a cart screen. loadCart sends the current tipAmount to the
 * tips-cart endpoint, fills tipsCartModel, and posts a single tip snippet to cartTipItems, showing
 * the loading overlay around the call. Tip clicks and reset update tipAmount, emit tipAmountEvent
 * and log an analytics event, and reset also reloads the cart. After payment, onPaymentCompletion
 * starts orderStatusPoller, whose handler fetches the order status through getOrderStatus and
 * posts the final success or failure. payStripLiveData follows the payment view model's
 * defaultPaymentInfo from init until onCleared.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.utils.util.PollingDataHandler
import com.calvizo.calvizoCommonsKit.utils.util.PollingManager
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.common.helpers.InformationStripRuleHelper
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartModel
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.repository.TipsRespository
import com.daldelia.quickdelivery.ui.base.payments.models.GenericOrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateResult
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * tipAmount is mutable and is read at each loadCart call, where null is sent as 0.
 */
class TipsCartVMImpl(
    val tipsCartModel: TipsCartModel,
    val tipsRepository: TipsRespository,
    var tipAmount: Int?,
    val paymentViewModel: PaymentsHelperViewModel
) : BaseViewModel(), CartTipViewHolder.CartTipListener {

    /**
     * Posted only when the response carries a tipsCartResponse, and then holds zero or one
     * snippet.
     */
    val cartTipItems = MutableLiveData<List<UniversalRvData>?>()
    val messageEvent = SingleLiveEvent<String?>()
    val tipAmountEvent = SingleLiveEvent<Int>()
    val orderStatusLiveData = MutableLiveData<String?>()
    val orderStatusResponse = MutableLiveData<GenericOrderStatusResponse?>()
    var payStripLiveData = MediatorLiveData<CheckoutStateResult?>()
    val isLoading = SingleLiveEvent<Boolean?>()

    /**
     * Kotlin runs initializers in declaration order, so orderStatusPoller forces this lazy object
     * to be built during construction.
     */
    private val pollingDataHandler by lazy {
        object : PollingDataHandler<GenericOrderStatusResponse> {
            override suspend fun fetchData(pollStartTs: Long): GenericOrderStatusResponse? {
                return getOrderStatus(pollStartTs)
            }

            override fun onPollingFinished(data: GenericOrderStatusResponse?) {
                // A null response, an unknown status or ACTIVE leaves the loading flag and order
                // status untouched.
                when (data?.status) {
                    "PAYMENT_FAILED" -> {
                        isLoading.postValue(false)
                        orderStatusLiveData.postValue("PAYMENT_FAILED")
                    }

                    "PAYMENT_SUCCESS" -> {
                        isLoading.postValue(false)
                        orderStatusLiveData.postValue("PAYMENT_SUCCESS")
                        // Only a successful payment clears the shared tipUpdates value, by posting
                        // null.
                        InformationStripRuleHelper.tipUpdates.postValue(null)
                    }

                    // Nothing to do while the order is still active
                    "ACTIVE" -> {}
                }
            }

            override fun getPollInterval(data: GenericOrderStatusResponse?): Long {
                // The response's timestamp is passed through as the poll interval, with no
                // conversion.
                return data!!.timestamp
            }

            override fun isPollingComplete(data: GenericOrderStatusResponse): Boolean {
                // Only these two statuses count as terminal, so ACTIVE or any other value reports
                // polling as not complete.
                return data.status == "PAYMENT_SUCCESS" ||
                        data.status == "PAYMENT_FAILED"
            }

            override fun getRetryDelay(data: GenericOrderStatusResponse?): Long {
                // refreshInterval is in seconds and is turned into milliseconds, defaulting to one
                // second. For example, 3 gives 3000 and null gives 1000.
                return (data!!.refreshInterval ?: 1L) * 1000
            }
        }
    }
    val orderStatusPoller = PollingManager(pollingDataHandler)

    /**
     * poll_start_ts is sent as a string and only when it is nonzero. With no orderId in the
     * payment payload, this returns null without calling the API. Non-null responses are also
     * posted to orderStatusResponse.
     */
    suspend fun getOrderStatus(pollStartTs: Long): GenericOrderStatusResponse? {
        val queryMap = hashMapOf<String, Any?>()
        if (pollStartTs != 0L) {
            queryMap["poll_start_ts"] = pollStartTs.toString()
        }
        val orderId =
            paymentViewModel.genericPaymentActionPayload.value?.orderId ?: return null
        val response =
            tipsRepository.apiService.getOrderStatus(orderId, queryMap)
        response?.let {
            orderStatusResponse.postValue(it)
        }
        return response
    }

    override fun onResetClick(tipData: CartTipSnippetData) {
        // Reset sets the local tip to zero, logs 0.0 and reloads the cart so the server recomputes
        // with tip_amount 0.
        tipAmount = 0
        tipAmountEvent.postValue(0)
        trackTipAmount(0.0)
        loadCart()
    }

    override fun onTipPillClick(pillText: String, tipsAmount: Int) {}

    override fun onCustomTipTapped(isSelected: Boolean, addTip: Boolean) {}

    override fun onTipsClick(
        tipsAmount: Double,
        tipData: CartTipSnippetData?,
        position: Int,
        isSelected: Boolean
    ) {
        // toInt truncates toward zero. For example, 20.75 becomes 20 here and in the event, while
        // analytics receives 20.75. No cart reload happens on this path.
        tipAmount = tipsAmount.toInt()
        tipAmountEvent.postValue(tipsAmount.toInt())
        trackTipAmount(tipsAmount)
    }

    fun trackTipAmount(tipAmount: Double) {
        val pageMeta = pageTrackingMetaLd.value
        val customData = pageMeta?.customData
        // putAll below copies customData over these entries, so a customData key named event_name
        // or amount replaces them.
        val tempData: HashMap<String, Any> =
            hashMapOf("event_name" to "Tip Amount Updated", "amount" to tipAmount)
        if (customData != null) {
            tempData.putAll(customData)
        }
        try {
            // If customData set a non-String event_name, the cast throws. The exception is caught
            // and logged, and no event is sent.
            tempData["event_name"]?.let {
                AnalyticsManager
                    .trackEvent(AnalyticsEvent(it as String, tempData))
            }
        } catch (exception: Exception) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(exception)
        }
    }

    fun loadCart() {
        // Runs on IO under defaultExceptionHandler. If the request throws, the NONE post at the
        // end is skipped, so that overlay is not cleared here.
        viewModelScope.launch(Dispatchers.IO + defaultExceptionHandler) {
            val queryMap = hashMapOf<String, Any?>()
            queryMap["tip_amount"] = tipAmount ?: 0
            _loadingErrorOverlayDataType.postValue(LoadingErrorOverlayDataType.LOADING(ScreenType.TRACK_ORDER, loadingErrorOverlaySizeType = null))
            val updateScreenResponse = tipsRepository.apiService.getTipsCart(queryMap)
            // With no tipsCartResponse, cartTipItems keeps its old value, though the overlay is
            // still cleared.
            updateScreenResponse.tipsCartResponse?.let { tipsCartResponse ->
                tipsCartModel.setResponseValues(tipsCartResponse)
                val snippetData = mutableListOf<UniversalRvData>()
                tipsCartModel.runnerTip?.let {
                    // A null runnerTip posts an empty list. The title falls back to plain text
                    // styled grey 900, bold 500, and total becomes NaN when the model has no tip
                    // amount.
                    snippetData.add(
                        CartTipSnippetData(
                            title = it.titleObject ?: TextData(
                                it.title,
                                ColorData("grey", "900", "", ""),
                                TextSizeData("bold", "500")
                            ),
                            subtitle = it.subtitle1 ?: TextData(it.subTitle),
                            subtitle2 = it.subtitle2,
                            tipAmounts = it.tipAmount?.filterNotNull() ?: emptyList(),
                            total = tipsCartModel.tipAmount?.toDouble() ?: Double.NaN,
                            currency = it.currency?.symbol ?: "",
                            tipPillShowsCurrency = true,
                            shouldAllowIncrement = it.shouldAllowIncrement,
                            tipButtons = it.tipButtons?.filterNotNull(),
                            isCustomTipSelected = tipsCartModel.isCustomTipSelected
                        )
                    )
                }
                cartTipItems.postValue(snippetData)
            }
            _loadingErrorOverlayDataType.postValue(LoadingErrorOverlayDataType.NONE(ScreenType.TRACK_ORDER))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the source added in init, so the payment view model's LiveData no longer feeds
        // this mediator.
        payStripLiveData.removeSource(paymentViewModel.defaultPaymentInfo)
    }

    /**
     * The error overlay's retry action reruns loadCart with the current tipAmount.
     */
    override fun onErrorMain(apiRequestType: ApiRequestType, throwable: Throwable?) {
        _loadingErrorOverlayDataType.postValue(
            LoadingErrorOverlayDataType.ERROR(
                ScreenType.TRACK_ORDER,
                { loadCart() },
                null,
                null
            )
        )
    }

    fun onPaymentCompletion() {
        // Polling runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch(apiCoroutineContext) {
            orderStatusPoller.startPolling()
        }
    }

    /**
     * On each defaultPaymentInfo emission, the checkout state is recomputed from the previous
     * value and the new payment selection. This block follows the payStripLiveData declaration,
     * which it needs already initialized.
     */
    init {
        payStripLiveData.addSource(paymentViewModel.defaultPaymentInfo) {
            payStripLiveData.value = CartUtils.updateCheckoutState(
                currentResult = payStripLiveData.value,
                paymentSelection = it?.defaultPaymentInformation,
                null,
                false
            )
        }
    }
}
