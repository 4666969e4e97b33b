/*
 * Loads and drives a generic cart screen from a repository response and a payment helper.
 * fetchCart posts a loading state, merges the init map and the chosen payment instrument into the
 * shared requestParams, and calls the repository on the IO dispatcher. On success, handleResponse
 * turns the snippets into list items, hands SDK data to paymentHelper and posts each page section
 * to its own LiveData. storeRefreshData records user edits either as piggy-back values or by
 * rebuilding the "order" list and fetching again. onPlaceOrderButtonClicked builds a separate
 * parameter map, and exceptions in the fetch coroutine go to CoroutineErrorHandler, which logs
 * them and posts a retry overlay.
 */
package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.utils.NitroOverlayUtils as Nitro
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.checkbox.CheckBoxRvData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.util.concurrent.CancellationException

class GenericCartViewModel(
    val repository: GenericCartRepository,
    val paymentHelper: CartPaymentHelper,
    val initModel: GenericCartInitModel?
) : BaseCommonsKitViewModel(), CoroutineScope {

    /**
     * Launches with no dispatcher of their own run on Dispatchers.Default. They are tied to
     * viewModelScope's job, so they are cancelled when the ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    val allItemsData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val allItemsLD = allItemsData

    private var fetchJob: Job? = null
    var pageResponse: GenericCartPageResponse? = null
    /**
     * Keyed by snippet id, so a later edit of the same snippet replaces its entry while keeping
     * its first insertion position. That position decides where its body sits in the "order" list.
     */
    val refreshDataBySnippet = LinkedHashMap<String, RefreshGenericCartData>()
    /**
     * Shared by every fetch and never cleared here, so keys written by earlier edits or earlier
     * fetches are sent again in later requests.
     */
    val requestParams = HashMap<String, Any>()
    var paymentSdkData: GenericPaymentSdkData? = null
    var shouldHideLeftView: Boolean = false
    val cartButtonData: MediatorLiveData<GenericCartButton.GenericCartButtonData> =
        MediatorLiveData<GenericCartButton.GenericCartButtonData>()

    init {
        // Relays the helper's button data and sets paymentHidden only when the latest response
        // asked to hide the left view. A false flag leaves the object's existing value untouched.
        cartButtonData.addSource(paymentHelper.cartButtonDataLD) { buttonData ->
            if (shouldHideLeftView && buttonData != null) {
                buttonData.paymentHidden = shouldHideLeftView
            }
            cartButtonData.postValue(buttonData)
        }
    }

    val loadingStateEvent: SingleLiveEvent<GenericCartViewState> =
        SingleLiveEvent<GenericCartViewState>()
    val loadingStateLD = loadingStateEvent

    val headerDataLiveData = MutableLiveData<GenericCartPageResponse.HeaderData>()
    val headerItemsData: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val headerItemsLD = headerItemsData
    val pageConfigData = MutableLiveData<GenericCartPageResponse.PageUIConfig>()
    val pageConfigLD = pageConfigData
    val bottomStickySnippet = MutableLiveData<BottomStickySnippetData>()
    val bottomInputContainer = MutableLiveData<GenericCartPageResponse.BottomInputContainerData>()
    val bottomContainerData = MutableLiveData<GenericCartPageResponse.BottomContainerData>()
    val bottomContainerLD = bottomContainerData
    val dineActionProgress: SingleLiveEvent<DineActionProgressData> = SingleLiveEvent()
    val headerDataLD = headerDataLiveData

    val paymentSdkIntent = paymentHelper.paymentSdkIntentLD

    init {
        paymentHelper.cartButtonDataLD
        paymentHelper.paymentSdkIntentLD
        MutableLiveData<Any>()
    }

    val paymentFailure = paymentHelper.paymentFailureLD
    val paymentSuccessful = paymentHelper.paymentSuccessfulLD
    val paymentAction = paymentHelper.actionEvent
    val openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow
    val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow

    val paymentMapData = paymentHelper.trackingDataEvent
    var placeOrderResponse = MutableLiveData<GenericCartPlaceOrderResponse>()
    val backClickAction = MutableLiveData<ActionItemData?>()
    val isPaymentEnabled = paymentHelper.loadingLD
    val nitroOverlay = SingleLiveEvent<NitroOverlayData>()
    val checkoutButton = MutableLiveData<ButtonData>()
    val successAction = MutableLiveData<ActionItemData>()
    val placeOrderLoading = MutableLiveData<Boolean>()

    /**
     * Filled only by piggy-back edits in storeRefreshData and merged into the place-order
     * parameters.
     */
    val piggyBackParams = LinkedHashMap<String, String>()
    /**
     * Rebuilt from each response's checkbox states as "1" or "0" per form key. It is not read
     * anywhere in this class.
     */
    var checkBoxParams = LinkedHashMap<String, String>()

    fun fetchCart(showFullScreenShimmer: Boolean) {
        // Cancels a fetch that is still running, so that only the latest request is meant to reach
        // handleResponse.
        fetchJob?.takeIf { it.isActive }?.cancel()
        // Combining the context with exceptionHandler routes uncaught failures, such as a failed
        // payment setup, to CoroutineErrorHandler.
        fetchJob = launch(exceptionHandler + Dispatchers.IO) {
            // The loading state set here is reset at the end of the block. If anything throws
            // before then, only the handler's error overlay follows.
            loadingStateEvent.postValue(GenericCartViewState.LoadingState(showFullScreenShimmer))
            initModel?.map?.let { requestParams.putAll(it as Map<String, Any>) }
            requestParams["payment_method_type"] =
                paymentHelper.paymentInstrument?.paymentMethodType ?: ""
            requestParams["payment_method_id"] =
                paymentHelper.paymentInstrument?.paymentMethodId ?: ""
            val resource = repository.getCartResults(requestParams)
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    nitroOverlay.postValue(Nitro.getSuccessOverlayData())
                    pageResponse = resource.data
                    handleResponse(resource.data)
                }

                // The error overlay's retry refetches with full-screen shimmer. Statuses other
                // than success and error change nothing but the loading state.
                Resource.Status.ERROR -> nitroOverlay.postValue(Nitro.getErrorOverlayData { fetchCart(true) })
                else -> {}
            }
            loadingStateEvent.postValue(GenericCartViewState.LoadingState(false))
        }
    }

    private suspend fun handleResponse(response: GenericCartPageResponse?) {
        response ?: return
        // Keeps each header snippet's snippetData only when it is a UniversalRvData and drops the
        // rest.
        val headerItems = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transform(response.headerSnippets) { listOfNotNull(it.snippetData as? UniversalRvData) }
        headerItems?.forEach {
            // Header cards of this type take the header config's background gradient.
            if (it is ZV2ResCardData12) {
                it.gradientColorData = response.headerConfig?.bgGradient
            }
        }
        val items = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transform(response.results) { listOfNotNull(it.snippetData as? UniversalRvData) }
        // Set before setupPaymentSdk, so button data the helper posts after startPayment is
        // relayed with the new flag.
        shouldHideLeftView = response.paymentSdkData?.cartButtonsData?.shouldHideLeftView ?: false

        setupPaymentSdk(response.paymentSdkData)
        // The combined list places the result items first and the header items after them.
        allItemsData.postValue(items!! + headerItems!!)
        headerDataLiveData.postValue(response.headerData)
        headerItemsData.postValue(headerItems)
        pageConfigData.postValue(response.pageConfig)
        backClickAction.postValue(response.backClickAction)
        bottomStickySnippet.postValue(response.bottomStickySnippetData)
        bottomInputContainer.postValue(response.bottomInputContainerData)
        checkoutButton.postValue(response.checkoutButtonData)
        successAction.postValue(response.successAction)
        bottomContainerData.postValue (response.bottomContainerData)
        // For each checkbox item, the first RefreshPagesData in its click actions supplies the
        // form key. For example, a checked box whose key is "k" stores checkBoxParams["k"] = "1".
        items?.forEach {
            if (it is CheckBoxRvData) {
                val checkboxData = it.checkBoxData
                val refreshData = (checkboxData?.clickActionData?.actionData as? List<*>)
                    ?.filterIsInstance<RefreshPagesData>()
                    ?.firstOrNull()?.refreshPageData as? RefreshGenericCartData
                val refreshKey = refreshData?.formKey
                val refreshValue = if (checkboxData?.isChecked == true) {
                    "1"
                } else "0"
                refreshKey?.let { key -> checkBoxParams[key] = refreshValue }
            }
        }
        AtomicLibGlobals.provider?.trackingProvider?.trackImpression(response)
    }

    private suspend fun setupPaymentSdk(sdkData: GenericPaymentSdkData?) {
        // Skipped when the user is not logged in or there is no SDK data, which keeps the previous
        // paymentSdkData.
        if (!CommonsHolder.communicator.isLoggedIn() || sdkData == null) return
        // Data and scope are stored before the result is checked. On failure the exception ends
        // handleResponse, so none of the page LiveData below are posted.
        val isSetupSuccessful = paymentHelper.startPayment(sdkData)
        paymentSdkData = sdkData
        paymentHelper.setScope(viewModelScope)
        if (!isSetupSuccessful) {
            throw Exception("Payment sdk setup failed")
        }
    }

    fun storeRefreshData(
        refreshData: RefreshGenericCartData,
        itemViewQuantity: String?,
        newValue: Int,
        showFullScreenShimmer: Boolean,
        snippetId: String
    ) {
        val formKey = refreshData.formKey
        // The value falls back to the item's quantity text. A blank key is not written, and a null
        // value is stored as an empty string.
        val formValue = refreshData.formValue ?: itemViewQuantity
        if (!formKey.isNullOrBlank()) {
            requestParams[formKey] = formValue ?: ""
        }
        // Piggy-back edits are kept for placing the order and do not trigger a fetch.
        if (refreshData.piggyBackRequest == true) {
            refreshData.formKey?.let { key ->
                piggyBackParams[key] = refreshData.formValue ?: itemViewQuantity.orEmpty()
            }
        } else {
            val orderList = mutableListOf<Any>()
            val selectedTicketItemsData =
                refreshData.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData
            // Mutates the snippet's request body in place. For example, newValue 3 sets value to
            // "3" before the body is stored.
            selectedTicketItemsData?.value = newValue.toString()
            refreshDataBySnippet[snippetId] = refreshData
            // Gathers the body of every snippet edited so far, not just the current one, so the
            // server receives the full selection.
            refreshDataBySnippet.values.forEach {
                val requestBody = it.requestBodyData
                if (requestBody is RefreshGenericCartData.SelectedTicketItemsData) {
                    orderList.add(requestBody)
                }
            }
            requestParams["order"] = orderList
            fetchCart(showFullScreenShimmer)
        }
    }

    class CoroutineErrorHandler(private val model: GenericCartViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is ignored, for example when fetchCart cancels the previous fetch job.
            if (exception is CancellationException) return
            AtomicLibGlobals.logThrowable(exception)
            model.nitroOverlay.postValue(
                Nitro.getErrorOverlayData { model.fetchCart(showFullScreenShimmer = true) }
            )
        }
    }

    private val exceptionHandler = CoroutineErrorHandler(this)

    fun onPlaceOrderButtonClicked() {
        // Runs in the ViewModel's scope on Dispatchers.Default, apart from the fetch parameters in
        // requestParams.
        launch {
            val params = HashMap<String, Any>()
            repository.postBackParams?.let {
                params["postback_params"] = it
            }
            initModel?.map?.let {
                params.putAll(it as Map<String, Any>)
            }
            val location = repository.location
            // The repository location is sent as a JSON string made by the shared Gson parser.
            val location1 =
                BaseGsonParser.getGson(currentTag).toJson(location)
            params["location"] = location1
            // Added after the init map, so piggy-back keys override init values with the same key.
            // cart_id, added last, overrides both.
            params.putAll(piggyBackParams)
            repository.cartId?.let {
                params["cart_id"] = it
            }

            // Both outcomes clear placeOrderLoading, but only a success posts the response.
            val response = repository.placeOrder(params)
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    placeOrderResponse.postValue(response.data)
                    placeOrderLoading.postValue(false)
                }

                else -> {
                    placeOrderLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Ignores the requested class and always builds a GenericCartViewModel with the given
     * dependencies.
     */
    class ViewModelFactory(
        val repo: GenericCartRepository,
        val paymentHelper: CartPaymentHelper,
        val initModel: GenericCartInitModel?
    ) :
        ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenericCartViewModel(repo, paymentHelper, initModel) as T
        }
    }

    /**
     * Only LoadingState is posted by this class. VisibilityChanged is declared for observers.
     */
    sealed class GenericCartViewState {
        data class LoadingState(val isLoading: Boolean) : GenericCartViewState()
        data class VisibilityChanged(val visible: Boolean) : GenericCartViewState()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
