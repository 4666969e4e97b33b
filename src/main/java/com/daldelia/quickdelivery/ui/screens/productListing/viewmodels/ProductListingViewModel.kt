/*
 * Loads a product listing screen's category list, then the listing widgets and further pages,
 * publishing each result and its loading, empty or error state through LiveData. Each public load
 * sets its overlay to loading synchronously with value, launches a coroutine that calls the
 * repository, then publishes results with postValue from that coroutine. fetchPlpListingWidgetData
 * stores the response's pagination, which fetchPaginatedListingWidgetData follows by nextUrl.
 * selectCategory edits the already-loaded category objects in place and republishes them.
 * onErrorMain turns a failed request type into an error overlay whose retry reruns the matching
 * load.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.AnimationType
import com.calvizo.calvizoCommonsKit.utils.BoundedCache
import com.daldelia.quickdelivery.base.callBackendAction
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingResponseModal
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductListingWidgetsResponse
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductListingViewModel(val apiFetcher: ProductListingRepository) : BaseViewModel() {

    /**
     * Held so a new listing request can cancel one still in flight.
     */
    private var listingJob: Job? = null

    /**
     * Cancelled when a new listing starts, so a page of the old listing cannot post after the new
     * first page.
     */
    private var paginatedJob: Job? = null

    private var updatedQueryParams: HashMap<String, String>? = null

    /**
     * Replaced by every listing and every page response; when it or its nextUrl is null the
     * paginated coroutine returns without making a request.
     */
    internal var pagination: Pagination? = null

    val productListingResponse =
        MutableLiveData<ProductListingResponseModal>()

    val categoryLoadingState =
        MutableLiveData<LoadingErrorOverlayDataType>()

    val widgetsResponse = MutableLiveData<ProductListingWidgetsResponse>()

    val pageActions = MutableLiveData<List<CalvizoGenericActionData>>()

    val isLoading = MutableLiveData<Boolean>()

    val pdpLiveData = MutableLiveData<PdpDataProvider>()

    val isActiveLiveData = MutableLiveData<Boolean>()

    private var categoriesLoaded: Boolean = false

    /**
     * Empty until categories load with an active item; selectCategory reads it to find which item
     * should animate out.
     */
    var selectedCategoryId = ""

    private var listingModel: ProductListingActivity.ProductListingModel? = null

    /**
     * An empty page posts EMPTY_PAGINATED and a non-empty one posts NONE_PAGINATED; in both cases
     * the result is still posted to widgetsResponse.
     */
    fun fetchPaginatedListingWidgetData() {
        _loadingErrorOverlayDataType
            .value = LoadingErrorOverlayDataType.LOADING_PAGINATED(ScreenType.PRODUCT_LISTING)
        paginatedJob = viewModelScope.launch(paginatedApiCoroutineContext) {
            val nextUrl = pagination?.nextUrl ?: return@launch
            val result = apiFetcher.apiService.fetchPaginatedWidgets(nextUrl)
            // Tagged PAGINATED so observers of widgetsResponse can tell a later page from the
            // first listing response, which is tagged DEFAULT.
            result.responseType = ApiRequestType.PAGINATED
            pagination = result.pagination

            if (result.objects.isEmpty()) {
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.EMPTY_PAGINATED(ScreenType.PRODUCT_LISTING)
                )
            } else {
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.NONE_PAGINATED(ScreenType.PRODUCT_LISTING)
                )
            }
            widgetsResponse.postValue(result)
        }
    }

    var widgetPair: Pair<WidgetModel<BType166Data>?, WidgetModel<BType166Data>?> =
        Pair(null, null)

    fun fetchPlpListingWidgetData(queryParams: HashMap<String, String>) {
        _loadingErrorOverlayDataType
            .value = LoadingErrorOverlayDataType.LOADING(
            ScreenType.PRODUCT_LISTING, R.layout.shimmer_qd_plp, null
        )
        // Entries with empty values are dropped before the request, and the filtered copy is
        // kept.
        val updatedQueryParams = HashMap(queryParams.filter {
            !it.value.isNullOrEmpty()
        })
        this.updatedQueryParams = updatedQueryParams
        // Cancelling both jobs before launching keeps an older listing or page from overwriting
        // this request's result.
        listingJob?.cancel()
        paginatedJob?.cancel()
        listingJob =  viewModelScope.launch(apiCoroutineContext) {
            val result = apiFetcher.fetchPlpListingWidgetData(updatedQueryParams)
            result.responseType = ApiRequestType.DEFAULT

            // Replacing pagination here makes later page requests follow this listing rather than
            // an earlier one.
            pagination = result.pagination

            // widget type 147 marks an empty listing
            if (result.objects.isNullOrEmpty() || result.objects.any { it.type == 147 }) {
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.EMPTY(ScreenType.PRODUCT_LISTING)
                )
            } else {
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.NONE(ScreenType.PRODUCT_LISTING)
                )
            }
            // Page actions are posted before the widgets, from the same response.
            pageActions.postValue(result.pageActions)
            widgetsResponse.postValue(result)
        }
    }

    fun fetchProductCategoriesData(queryParams: ProductListingActivity.ProductListingModel?) {
        // A fresh 20-entry cache replaces the repository's widget cache on every category load,
        // dropping entries kept for earlier categories.
        apiFetcher.widgetCache = BoundedCache(20)
        categoryLoadingState.value = LoadingErrorOverlayDataType.LOADING(
            ScreenType.PRODUCT_LISTING, R.layout.qd_plp_category_shimmer, null
        )
        _loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.LOADING(
            ScreenType.PRODUCT_LISTING, null, null
        )
        // Kept so the DEFAULT error retry in onErrorMain can rerun this load with the same model.
        this.listingModel = queryParams
        viewModelScope.launch(apiCoroutineContext) {
            val response = apiFetcher.fetchPlpCategoriesData(queryParams)
            //handle states
            if (response.page?.leftSection?.objects?.isNotEmpty() == true) {
                categoryLoadingState.postValue(
                    LoadingErrorOverlayDataType.NONE(ScreenType.PRODUCT_LISTING)
                )
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.NONE(ScreenType.PRODUCT_LISTING)
                )
            } else {
                // An empty category list shows EMPTY only in the category overlay, while the main
                // overlay is still cleared to NONE.
                categoryLoadingState.postValue(
                    LoadingErrorOverlayDataType.EMPTY(ScreenType.PRODUCT_LISTING)
                )
                _loadingErrorOverlayDataType.postValue(
                    LoadingErrorOverlayDataType.NONE(ScreenType.PRODUCT_LISTING)
                )
            }
            categoriesLoaded = true
            // The first object whose data is an active BType166Data becomes the selection; with
            // none, selectedCategoryId becomes "". Its SCALE_IN is set before the response is
            // posted, so the first render already carries it.
            val selectedData = response.page?.leftSection?.objects?.firstOrNull {
                (it.data as? BType166Data)?.active == true
            }
            selectedCategoryId = (selectedData?.data as? BType166Data)?.id ?: ""
            (selectedData?.data as? BType166Data)?.let { data ->
                data.animation_type = AnimationType.SCALE_IN
            }
            pageActions.postValue(response.page?.pageActions)
            productListingResponse.postValue(response)
            _pageTrackingMetaLd.postValue(response.pageMeta)
        }
    }

    /**
     * Ignores empty ids and the id already selected. Example: with "a" selected,
     * selectCategory("b") gives item b SCALE_IN and active true, gives a SCALE_OUT and active
     * false, and gives every other item NONE and active false. selectedCategoryId is updated only
     * after the loop, because the loop needs the old id to find the item that scales out.
     */
    fun selectCategory(selectedId: String) {
        if (selectedId.isNotEmpty() && selectedId != selectedCategoryId) {

            // set seleted and animation
            productListingResponse.value?.page?.leftSection?.objects?.forEach {
                val leftData = (it.data as? BType166Data)

                when {
                    leftData?.id == selectedId -> leftData.animation_type = AnimationType.SCALE_IN
                    leftData?.id == selectedCategoryId -> leftData.animation_type =
                        AnimationType.SCALE_OUT
                    else -> (it.data as? BType166Data)?.animation_type = AnimationType.NONE
                }

                (it.data as? BType166Data)?.active = selectedId == (it.data as? BType166Data)?.id ?: ""
            }
            // The objects were changed in place, so the same value is set again to notify
            // observers; because this uses the value setter, the call must come from the main
            // thread.
            productListingResponse.value = productListingResponse.value

            //setSelected

            selectedCategoryId = selectedId
        }
    }

    val actionItemLiveData: MutableLiveData<ActionItemData> = MutableLiveData()
    
    /**
     * Runs on the IO dispatcher with exceptionHandlerForLogger and posts whatever the repository
     * returns to fetchApiMutableLiveData.
     */
    fun callBackendActionApi(fetchApiData: QdFetchApiActionData) {
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandlerForLogger
        ) {
            val responseData = apiFetcher.callBackendAction(fetchApiData)
            fetchApiMutableLiveData.postValue(responseData)
        }
    }

    /**
     * DEFAULT maps to ERROR, whose retry reloads categories with the stored listingModel and does
     * nothing if that model is null. PAGINATED maps to ERROR_PAGINATED, whose retry requests the
     * next page again. Any other type clears the overlay to NONE.
     */
    override fun onErrorMain(apiRequestType: ApiRequestType, throwable: Throwable?) {
        _loadingErrorOverlayDataType.value =
            when (apiRequestType) {
                ApiRequestType.DEFAULT -> LoadingErrorOverlayDataType.ERROR(
                    ScreenType.PRODUCT_LISTING,
                    { fetchProductCategoriesData(queryParams = listingModel ?: return@ERROR) },
                    throwable?.message,
                    null
                )

                ApiRequestType.PAGINATED -> LoadingErrorOverlayDataType.ERROR_PAGINATED(
                    ScreenType.PRODUCT_LISTING,
                    {
                        fetchPaginatedListingWidgetData()
                    },
                    throwable?.message
                )
                else -> LoadingErrorOverlayDataType.NONE(ScreenType.PRODUCT_LISTING)
            }
    }
}
