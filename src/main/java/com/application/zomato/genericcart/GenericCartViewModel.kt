/*
 * Loads a generic cart page through the repository, turns its header and body snippets into list
 * items, and posts each part of the response to LiveData that the cart screen observes. fetchCart
 * is the single loading path: it merges the init-model map, the selected payment instrument and
 * any stored form values into requestParams, then passes the result to handleResponse, which also
 * starts the payment SDK. Refresh actions from snippets either write form values into
 * requestParams and refetch, or, for piggyback requests, store them in extraParams, which placing
 * an order later sends. Payment events are exposed straight from the data source, while cart
 * button data is relayed through a mediator so the left view can be hidden. requestParams is
 * written from the main thread and from IO coroutines, so every access to it synchronizes on the
 * map.
 */
package com.application.zomato.genericcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

class GenericCartViewModel(
    val repository: GenericCartRepository,
    val paymentHelper: GenericCartDataSource,
    val initModel: GenericCartInitModel?,
) : ViewModel(), CoroutineScope {
    /**
     * Coroutines launched here run on Default unless the launch overrides the dispatcher, and they
     * are cancelled together with viewModelScope when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    private val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val itemsLiveDataPublic: LiveData<List<UniversalRvData>> = itemsLiveData

    /**
     * Keeps the last refresh data for each snippet id, so every refresh rebuilds the "order" list
     * from all snippets seen so far, not only the one just tapped.
     */
    val refreshDataBySnippetId = mutableMapOf<String, RefreshGenericCartData>()

    /**
     * Request body for fetchCart; values accumulate across fetches and stay until cleared, so a
     * form value set by one refresh is sent again on later fetches.
     */
    val requestParams = HashMap<String, Any>()

    /**
     * Re-posts the payment data source's cart button data after applying shouldHideLeftView.
     */
    val cartButtonLiveData = MediatorLiveData<GenericCartButton.GenericCartButtonData?>()

    private val loadingStateEvent = SingleLiveEvent<PageState>()
    val loadingStateEventPublic: LiveData<PageState> = loadingStateEvent

    private val headerData = MutableLiveData<GenericCartPageResponse.HeaderData>()
    private val pageConfig = MutableLiveData<GenericCartPageResponse.PageUIConfig>()
    val pageConfigPublic: LiveData<GenericCartPageResponse.PageUIConfig> = pageConfig
    private val bottomStickySnippetData = MutableLiveData<BottomStickySnippetData?>()
    private val bottomInputContainerData = MutableLiveData<GenericCartPageResponse.BottomInputContainerData?>()

    private val headerItems = MutableLiveData<List<UniversalRvData>?>()
    val headerItemsPublic: LiveData<List<UniversalRvData>?> = headerItems

    private val bottomContainerData = MutableLiveData<GenericCartPageResponse.BottomContainerData?>()
    val bottomContainerDataPublic: LiveData<GenericCartPageResponse.BottomContainerData?> = bottomContainerData

    /**
     * Written from the IO fetch coroutine on success; it holds the last successful response, not
     * one still in flight.
     */
    var pageResponse: GenericCartPageResponse? = null

    val progressEvent = SingleLiveEvent<DineActionProgressData?>()

    val headerDataPublic: LiveData<GenericCartPageResponse.HeaderData> = headerData

    // payment sdk events' wiring
    val paymentSdkIntentEvent = paymentHelper.paymentSdkIntentLD
    val paymentFailureEvent = paymentHelper.paymentFailureLD
    val paymentSuccessfulEvent = paymentHelper.paymentSuccessfulLD
    val actionItemEvent = paymentHelper.getClickActionEvent()
    val openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow
    val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow
    val formDataEvent = paymentHelper.getTrackingEvents()

    // payment sdk
    var paymentSdkData: GenericPaymentSdkData? = null

    // place order
    var placeOrderResponse = MutableLiveData<GenericCartPlaceOrderResponse?>()

    val backClickAction = MutableLiveData<ActionItemData>()

    val paymentReadyLiveData = paymentHelper.getLoadingState()
    val overlayEvent = SingleLiveEvent<NitroOverlayData?>()

    val checkoutButtonData = MutableLiveData<ButtonData>()

    val successAction = MutableLiveData<ActionItemData>()

    // What the cart fragment observes beside the page data: scroll and sticky header positions,
    // data-stable and back events, snackbar and toast events, visibility flags and the actions it
    // resolves.
    val scrollToPositionEvent = SingleLiveEvent<Int?>()
    val stickyHeaderData = MutableLiveData<Int?>()
    val dataStableState = MutableLiveData<Boolean?>()
    val goBackEvent = SingleLiveEvent<Boolean?>()
    val removeSnackbarEvent = SingleLiveEvent<Boolean>()
    val bottomBarState = MutableLiveData<Boolean?>()
    val emptyCartData = MutableLiveData<Boolean?>()
    val bottomButtonData = MutableLiveData<ButtonData?>()
    val toastEvent = SingleLiveEvent<String?>()
    val toggleActionData = SingleLiveEvent<ActionItemData?>()
    val primaryNumberAction = SingleLiveEvent<ActionItemData?>()
    val rootVisibility = MutableLiveData<Boolean?>()
    val snackbarEvent = SingleLiveEvent<Any?>()
    val goToTopEvent = SingleLiveEvent<Boolean>()
    val verifyPrimaryNumberAction = SingleLiveEvent<ActionItemData?>()
    val postLoginData = SingleLiveEvent<Boolean>()
    val orderForSomeoneAction = SingleLiveEvent<ActionItemData?>()
    val noContactAction = SingleLiveEvent<ActionItemData?>()

    /**
     * Holds the running fetch so that a new fetchCart can cancel it and only one cart request is
     * in flight.
     */
    private var fetchCartJob: Job? = null

    /**
     * Set from each response in handleResponse and read by the cart button mediator each time new
     * button data arrives.
     */
    private var shouldHideLeftView = false

    /**
     * Form values from piggyback refreshes; placing an order adds them after the init-model map
     * and location, so they replace those keys, while cart_id is added last and wins.
     */
    val extraParams = mutableMapOf<String, String>()

    // format => key - checkbox 'key' value from 'formkey' field now in snippetData!
    //           value - '1' or '0'
    private var checkBoxValues = mutableMapOf<String, String>()

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        // When the flag is true, incoming button data is marked with paymentHidden before it is
        // re-posted; when false, the data passes through unchanged rather than being reset to
        // false.
        cartButtonLiveData.addSource(paymentHelper.cartButtonDataLD) {
            if (shouldHideLeftView) {
                it?.paymentHidden = shouldHideLeftView
            }
            cartButtonLiveData.postValue(it)
        }

        paymentHelper.cartButtonDataLD
        paymentHelper.paymentSdkIntentLD
        MutableLiveData<Any>()
    }

    /**
     * Shows the loading state, sends a snapshot of requestParams to the repository, and on success
     * stores and handles the page; a second call while one is running cancels the first.
     */
    fun fetchCart(showFullScreenShimmer: Boolean) {
        /**
         * Cancel any pre-running cart results request:
         */
        if (fetchCartJob?.isActive == true) {
            fetchCartJob?.cancel()
        }

        // IO is used for the network call; exceptions from the repository or the payment SDK setup
        // go to coroutineExceptionHandler, which shows an error overlay with a retry.
        fetchCartJob = launch(coroutineExceptionHandler + Dispatchers.IO) {
            loadingStateEvent.postValue(PageState.LoadingState(showFullScreenShimmer))

            val selectedInstrument = paymentHelper.getSelectedPaymentInstrument()
            // A copy is taken inside the lock, so later writes from refresh actions cannot change
            // the map while the request is being sent.
            val params = synchronized(requestParams) {
                // The init-model map is put again on every fetch, so its keys replace refresh
                // values stored under the same key.
                initModel?.map?.let { requestParams.putAll(it as Map<String, Any>) }
                // With no selected instrument, both payment fields are sent as empty strings.
                requestParams["payment_method_type"] = selectedInstrument?.paymentMethodType ?: ""
                requestParams["payment_method_id"] = selectedInstrument?.paymentMethodId ?: ""
                HashMap(requestParams)
            }

            val cartResults = repository.fetchCartResults(params)

            when (cartResults.status) {
                Resource.Status.SUCCESS -> {
                    overlayEvent.postValue(DineUtils.getHiddenOverlayData())
                    pageResponse = cartResults.data
                    handleResponse(cartResults.data)
                }
                // The error overlay's retry fetches again with the full-screen shimmer; other
                // statuses change nothing.
                Resource.Status.ERROR -> overlayEvent.postValue(DineUtils.getErrorOverlayData { fetchCart(true) })
                else -> {}
            }

            // Not reached when the coroutine throws or is cancelled; in the thrown case the
            // handler's error overlay is shown instead.
            loadingStateEvent.postValue(PageState.LoadingState(false))
        }
    }

    /** The close icon goes back the same way a non-reorder back event does. */
    fun onCloseClicked() {
        goBackEvent.value = false
    }

    /** A newly picked location changes what the cart offers, so the cart is fetched again. */
    fun handleZLocation(location: ZomatoLocation?) {
        fetchCart(true)
    }

    /**
     * A "refresh_pages" action from a snippet refetches the cart; the form value, stepper count
     * and snippet id of the tap are not sent.
     */
    fun onRefreshPages(defaultFormValue: String, count: Int, snippetId: String) {
        fetchCart(true)
    }

    /**
     * Stores the tapped snippet's form value and, unless the request is a piggyback, rebuilds the
     * selected-items order and refetches; for example formKey "tip", null formValue and
     * interactionId "20" puts "20" under "tip".
     */
    fun handleRefreshAction(
        data: RefreshGenericCartData,
        interactionId: String?,
        position: Int,
        showFullScreenShimmer: Boolean,
        snippetId: String,
    ) {
        val formKey = data.formKey
        val formValue = data.formValue ?: interactionId
        // Null or blank form keys are not written into the request.
        if (!formKey.isNullOrBlank()) {
            synchronized(requestParams) { requestParams[formKey] = formValue ?: "" }
        }

        // It could be that a refresh is triggered as a piggyback request and we don't want to disturb main flow and
        // call fetch cart explicitly:
        if (data.piggyBackRequest == true) {
            data.formKey?.let {
                extraParams[it] = data.formValue ?: interactionId ?: ""
            }
            return
        }

        val orderList = mutableListOf<RefreshGenericCartData.SelectedTicketItemsData>()
        (data.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData).apply {
            this?.value = position.toString()
        }

        refreshDataBySnippetId[snippetId] = data

        // The map keeps insertion order, so with snippets A then B refreshed, the order list holds
        // A's body then B's, and A keeps the position from its last tap.
        refreshDataBySnippetId.forEach {
            (it.value.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.let { data ->
                orderList.add(data)
            }
        }

        synchronized(requestParams) { requestParams["order"] = orderList }
        fetchCart(showFullScreenShimmer)
    }

    /**
     * A null response posts nothing, so observers keep their previous values.
     */
    private suspend fun handleResponse(pageResponse: GenericCartPageResponse?) {
        if (pageResponse == null) {
            return
        }

        val headerItemList =
            CurationHelper.curateSnippets(snippets = pageResponse.headerSnippets, extraParams = null)

        headerItemList.forEach {
            // Header cards of this type take the header config's background gradient.
            if (it is ZV2ResCardData12) {
                it.gradientColorData = pageResponse.headerConfig?.bgGradient
            }
        }

        val bodyItemList = CurationHelper.curateSnippets(snippets = pageResponse.results, extraParams = null)

        // Missing payment data leaves the flag false, so button data is not hidden.
        shouldHideLeftView = pageResponse.paymentSdkData?.cartButtonsData?.shouldHideLeftView ?: false
        // If the SDK setup throws, nothing below runs, so none of the page data from this response
        // is posted.
        setupPaymentSdk(pageResponse.paymentSdkData)

        // The list holds the body items followed by the header items; the header items are also
        // posted on their own below.
        itemsLiveData.postValue(bodyItemList + headerItemList)
        headerData.postValue(pageResponse.headerData)

        headerItems.postValue(headerItemList)
        pageConfig.postValue(pageResponse.pageConfig)
        backClickAction.postValue(pageResponse.backClickAction)
        bottomStickySnippetData.postValue(pageResponse.bottomStickySnippetData)
        bottomInputContainerData.postValue(pageResponse.bottomInputContainerData)
        checkoutButtonData.postValue(pageResponse.checkoutButtonData)
        successAction.postValue(pageResponse.successAction)
        bottomContainerData.postValue(pageResponse.bottomContainerData)

        // collect the checked state of every checkbox snippet, keyed by its refresh form key
        bodyItemList.forEach {
            (it as? CheckBoxDataProvider)?.checkBoxData?.let {
                // The key is the form key of the first RefreshPagesData in the checkbox's click
                // action list whose refresh data is a RefreshGenericCartData; checkboxes without
                // that chain are skipped.
                val key = ((((it
                    .clickActionData
                    ?.actionData as? List<*>)
                    ?.firstOrNull { item ->
                        item is RefreshPagesData
                    } as? RefreshPagesData)
                    ?.refreshPageData as? RefreshGenericCartData)
                    ?.formKey)
                // A null checked state is stored as "0".
                val value = if (it.isChecked == true) "1" else "0"
                if (key != null) {
                    checkBoxValues[key] = value
                }
            }
        }

        // tracking impressions
        pageResponse?.let { page ->
            UIKitTrackingDispatcher.dispatchAllTrackingData(page, "impression", null, null, null)
        }
    }

    /**
     * Runs only when the payment SDK is enabled and the response carries its data; the data is
     * stored and the scope started before the result is checked, so a failed setup still leaves
     * paymentSdkData set before the exception is thrown.
     */
    private suspend fun setupPaymentSdk(paymentSdkData: GenericPaymentSdkData?) {
        if (ZUtil.isPaymentSdkEnabled() && paymentSdkData != null) {
            val paymentHelperBuilder = paymentHelper.startPayment(paymentSdkData)
            this.paymentSdkData = paymentSdkData
            paymentHelper.startScope(viewModelScope)
            if (!paymentHelperBuilder) {
                throw Exception("Payment sdk setup failed")
            }
        }
    }

    /**
     * Builds the order request from postback params, the init-model map, the JSON-encoded
     * location, extraParams and the cart id, in that order, so later entries replace earlier keys;
     * only a successful result is posted.
     */
    fun onPlaceOrderButtonClicked() {
        launch {
            val params = HashMap<String, Any>()
            repository.postbackParams?.let { params["postback_params"] = it }
            initModel?.map?.let { params.putAll(it as Map<String, Any>) }
            params["location"] = repository.location.let {
                // The location is sent as a JSON string produced by Gson, not as a nested object.
                CommonsKitHelper.getGson().toJson(it)
            }
            params.putAll(extraParams)
            repository.cartId?.let { params["cart_id"] = it }

            val placeOrderResult = repository.placeOrderResult(params)

            when (placeOrderResult.status) {
                Resource.Status.SUCCESS -> placeOrderResponse.postValue(placeOrderResult.data)
                else -> {}
            }
        }
    }

    private class PlaceOrderProgressData1(
        private val model: GenericCartViewModel,
    ) : Function0<Unit> {
        /**
         * Forwards a checkout click to the payment data source.
         */
        override fun invoke() {
            model.paymentHelper.onCheckoutClicked()
        }
    }

    private class PlaceOrderProgressData2(
        private val model: GenericCartViewModel,
    ) : Function0<Unit> {
        /**
         * Clearing the accumulated params means the next fetch sends only the init-model map and
         * payment instrument fields.
         */
        override fun invoke() {
            synchronized(model.requestParams) { model.requestParams.clear() }
        }
    }

    /**
     * Added to fetchCart's context so that failures there show the error overlay instead of going
     * unhandled.
     */
    private val coroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)
    private class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: GenericCartViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is expected whenever fetchCart replaces a running request, so it is
            // neither logged nor shown.
            if (exception !is CancellationException) {
                ExceptionLogger.logException(exception)
                model.overlayEvent.postValue(DineUtils.getErrorOverlayData { model.fetchCart(true) })
            }
        }
    }

    /**
     * Builds the view model with the given repository, payment data source and init model, since
     * the view model has no no-argument constructor.
     */
    class GenericCartViewModelFactory(
        private val repo: GenericCartRepository,
        private val paymentHelper: GenericCartDataSource,
        private val initModel: GenericCartInitModel?,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenericCartViewModel(repo, paymentHelper, initModel) as T
        }
    }

    /**
     * LoadingState(true) asks for the full-screen shimmer; fetchCart posts false once the request
     * finishes.
     */
    sealed class PageState {
        data class LoadingState(val isLoading: Boolean) : PageState()
    }

    sealed class ViewState {
        data class Visibility(val visible: Boolean) : ViewState()
    }
}
