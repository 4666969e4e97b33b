/*
 * Every load goes through requestData. It gates load-more, records the request type, posts a
 * loading state, and then picks fetchDashboard or fetchTransactions. Both launch on Dispatchers.IO
 * and post their results back with postValue. The paging cursor, the filter id and hasMore are
 * shared between the two fetches: a dashboard success clears them, and a transactions success sets
 * the cursor and hasMore. A pill tap and a finished API action both re-enter requestData. Factory
 * builds the instance with its repository and init model.
 */
package payments.zomato.wallet.dashboard.domainComponents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.HeaderData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import payments.zomato.paymentkit.common.CartItemMapper
import payments.zomato.wallet.ZWalletActivity
import payments.zomato.wallet.ZWalletPillData

/**
 * Wallet dashboard: the page request fills the header and the list, transaction pages are
 * appended while the server reports more, and a pill tap reloads the transactions for its filter.
 * Every response goes to pageDataLD as a list of rows for the request type recorded last.
 */
class ZWalletDashboardViewModelImpl(
    private val repository: ZWalletDashboardRepository,
    private val initModel: ZWalletActivity.InitModel?
) : ViewModel(), ZWalletDashboardViewModel {

    val pageDataLD = MutableLiveData<Resource<List<UniversalRvData>>>()
    private val headerData = MutableLiveData<HeaderData>()
    private val overlayData = MutableLiveData<NitroOverlayData>()

    override val overlayLD: LiveData<NitroOverlayData> = overlayData
    override val headerLD: LiveData<HeaderData> = headerData
    override val actionItemDataLD = SingleLiveEvent<ActionItemData>()
    override var requestType: RequestType = RequestType.INITIAL
    /**
     * Same object as pageDataLD, so loading, error and success states all arrive on one stream.
     */
    override val loadingLD: MutableLiveData<Resource<List<UniversalRvData>>> = pageDataLD
    override val refreshLD = MutableLiveData<Boolean>()
    /**
     * Stays false until a transactions response sets it, so load-more is refused after a fresh
     * dashboard page.
     */
    override var hasMore: Boolean = false

    /** Load-more is allowed only while no page request is in flight. */
    private var isLoadingMoreAllowed = true
    /**
     * Cursor from the last successful transactions response; it is sent only with LOAD_MORE.
     */
    private var postbackParams: String? = null
    private var selectedFilterId: Int? = null
    private val exceptionHandler = ZWalletDashboardExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * True allows load-more and false blocks it. Nothing else in this class changes the flag.
     */
    override fun setLoadingMore(loadingMore: Boolean) {
        isLoadingMoreAllowed = loadingMore
    }

    override fun requestData(requestType: RequestType, dataPassthrough: GenericRefreshData?) {
        // For example, LOAD_MORE with hasMore false returns here before any loading state is
        // posted, and requestType keeps its old value. Every other type always passes.
        if (requestType == RequestType.LOAD_MORE && (!isLoadingMoreAllowed || !hasMore)) return
        this.requestType = requestType
        // This is a setValue, so requestData has to be called on the main thread.
        pageDataLD.value = Resource.loading()
        when (requestType) {
            // The else branch covers INITIAL, TAB_REFRESH and any other type.
            RequestType.LOAD_MORE, RequestType.FILTERS -> fetchTransactions(requestType)
            else -> fetchDashboard(dataPassthrough)
        }
    }

    private fun fetchDashboard(dataPassthrough: GenericRefreshData?) {
        val params = HashMap<String, String>()
        // Query params go in first, so an explicit post_body or postback_params value below
        // replaces a query param of the same name. A passthrough post body wins over the init
        // model's.
        initModel?.deeplinkQueryParams?.let { params.putAll(it) }
        (dataPassthrough?.postBody ?: initModel?.postBody)?.let { params["post_body"] = it }
        dataPassthrough?.postbackParams?.let { params["postback_params"] = it }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository.getDashboardPage(params)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                pageDataLD.postValue(Resource.error(body?.message))
            } else {
                // A fresh page starts the transaction paging and the filter over.
                postbackParams = null
                selectedFilterId = null
                hasMore = false
                body.header?.let { headerData.postValue(it) }
                pageDataLD.postValue(Resource.success(CartItemMapper.mapToRvItems(body.results)))
                body.pageLoadAction?.let { actionItemDataLD.postValue(it) }
            }
            // Posted on both success and failure. If getDashboardPage throws, the coroutine ends
            // before this line and exceptionHandler receives the exception.
            refreshLD.postValue(false)
        }
    }

    private fun fetchTransactions(requestType: RequestType) {
        val params = HashMap<String, String>()
        // A FILTERS request sends no cursor, so it starts from the first page. The filter goes
        // with both types.
        if (requestType == RequestType.LOAD_MORE) postbackParams?.let { params["postback_params"] = it }
        // For example, filter id 3 is sent as filters=3.
        selectedFilterId?.let { params["filters"] = it.toString() }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository.getTransactions(params)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // A failure leaves hasMore and the cursor unchanged, so the next load-more asks
                // for the same page again.
                pageDataLD.postValue(Resource.error(null))
            } else {
                // A null hasMore counts as false and stops paging.
                hasMore = body.hasMore == true
                postbackParams = body.postbackParams
                pageDataLD.postValue(Resource.success(CartItemMapper.mapToRvItems(body.results)))
            }
        }
    }

    override fun handleClickAction(clickedActionItem: ActionItemData) {
        // Also a setValue, so this must be called on the main thread.
        actionItemDataLD.value = clickedActionItem
    }

    override fun onPillClicked(data: ZWalletPillData) {
        // Tapping the selected pill again clears the filter.
        selectedFilterId = if (data.isSelected == true) data.id else null
        requestData(RequestType.FILTERS, null)
    }

    override fun onStarted() = Unit

    /** A finished API action changes the wallet, so the page is loaded again. */
    override fun onSuccess(response: ApiCallActionResponse?) {
        // TAB_REFRESH is routed to fetchDashboard, which also clears the filter and the paging
        // cursor on success.
        requestData(RequestType.TAB_REFRESH, null)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) = Unit

    class Factory(
        private val repository: ZWalletDashboardRepository,
        private val initModel: ZWalletActivity.InitModel?
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: whatever modelClass asks for, this returns this view model type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ZWalletDashboardViewModelImpl(repository, initModel) as T
    }
}
