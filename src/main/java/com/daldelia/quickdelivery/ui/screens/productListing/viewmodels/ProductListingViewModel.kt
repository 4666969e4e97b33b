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

    private var listingJob: Job? = null

    private var updatedQueryParams: HashMap<String, String>? = null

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

    var selectedCategoryId = ""

    private var listingModel: ProductListingActivity.ProductListingModel? = null

    fun fetchPaginatedListingWidgetData() {
        get_loadingErrorOverlayDataType()
            .value = LoadingErrorOverlayDataType.paginatedLoading(ScreenType.PRODUCT_LISTING)
        viewModelScope.launch(getPaginatedApiCoroutineContext()) {
            // The paginated-loading state above is already set when there is no next page. In that
            // case the coroutine returns without posting any result.
            val nextUrl = pagination?.nextUrl ?: return@launch
            val result = apiFetcher.service.fetchPaginatedWidgets(nextUrl)
            // Tagging the response as PAGINATED lets observers append these widgets rather than
            // replace the list.
            result.responseType = ApiRequestType.PAGINATED
            // The cursor advances only after a successful fetch, so a failed page is retried from
            // the same URL.
            pagination = result.pagination

            if (result.objects.isEmpty()) {
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.paginatedEmpty(ScreenType.PRODUCT_LISTING)
                )
            } else {
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.paginatedSuccess(ScreenType.PRODUCT_LISTING)
                )
            }
            widgetsResponse.postValue(result)
        }
    }

    var widgetPair: Pair<WidgetModel<BType166Data>?, WidgetModel<BType166Data>?> =
        Pair(null, null)

    fun fetchPlpListingWidgetData(queryParams: HashMap<String, String>) {
        get_loadingErrorOverlayDataType()
            .value = LoadingErrorOverlayDataType.shimmer(
            ScreenType.PRODUCT_LISTING, R.layout.shimmer_qd_plp
        )
        // Entries with empty values are dropped before the request. The filtered copy is kept so
        // the error retry can resend the same parameters.
        val updatedQueryParams = HashMap(queryParams.filter {
            !it.value.isNullOrEmpty()
        })
        this.updatedQueryParams = updatedQueryParams
        // Cancelling the previous listing request keeps a slower, older response from overwriting
        // widgetsResponse after a newer query.
        listingJob?.cancel()
        listingJob =  viewModelScope.launch(getApiCoroutineContext()) {
            val result = apiFetcher.fetchListingWidgets(updatedQueryParams)
            result.responseType = ApiRequestType.DEFAULT

            // Stores the cursor that fetchPaginatedListingWidgetData reads. A null pagination or
            // nextUrl means there are no more pages.
            pagination = result.pagination

            // widget type 147 marks an empty listing
            if (result.objects.isNullOrEmpty() || result.objects.any { it.type == 147 }) {
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.empty(ScreenType.PRODUCT_LISTING)
                )
            } else {
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.success(ScreenType.PRODUCT_LISTING)
                )
            }
            pageActions.postValue(result.pageActions)
            widgetsResponse.postValue(result)
        }
    }

    fun fetchProductCategoriesData(queryParams: ProductListingActivity.ProductListingModel?) {
        // Each category load starts with a fresh cache bounded to 20 entries, so entries from a
        // previous listing are not reused.
        apiFetcher.cache = BoundedCache(20)
        categoryLoadingState.value = LoadingErrorOverlayDataType.shimmer(
            ScreenType.PRODUCT_LISTING, R.layout.qd_plp_category_shimmer
        )
        get_loadingErrorOverlayDataType().value = LoadingErrorOverlayDataType.loading(
            ScreenType.PRODUCT_LISTING, null, null
        )
        // Kept so the DEFAULT error retry in onErrorMain can repeat this request. If it is still
        // null, the retry does nothing.
        this.listingModel = queryParams
        viewModelScope.launch(getApiCoroutineContext()) {
            val response = apiFetcher.fetchProductCategories(queryParams)
            //handle states
            if (response.page?.leftSection?.objects?.isNotEmpty() == true) {
                categoryLoadingState.postValue(
                    LoadingErrorOverlayDataType.success(ScreenType.PRODUCT_LISTING)
                )
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.success(ScreenType.PRODUCT_LISTING)
                )
            } else {
                categoryLoadingState.postValue(
                    LoadingErrorOverlayDataType.empty(ScreenType.PRODUCT_LISTING)
                )
                // The main overlay is set to success even when there are no categories. The empty
                // state is shown only through categoryLoadingState.
                get_loadingErrorOverlayDataType().postValue(
                    LoadingErrorOverlayDataType.success(ScreenType.PRODUCT_LISTING)
                )
            }
            categoriesLoaded = true
            // The first card marked active from the server becomes the selection. If none is
            // active, selectedCategoryId becomes "".
            val selectedData = response.page?.leftSection?.objects?.firstOrNull {
                (it.data as? BType166Data)?.active == true
            }
            // This also seeds the value that selectCategory compares against, so the first tap on
            // this category is ignored.
            selectedCategoryId = (selectedData?.data as? BType166Data)?.id ?: ""
            (selectedData?.data as? BType166Data)?.let { data ->
                data.animation_type = AnimationType.SCALE_IN
            }
            pageActions.postValue(response.page?.pageActions)
            productListingResponse.postValue(response)
            get_pageTrackingMetaLd().postValue(response.pageMeta)
        }
    }

    fun selectCategory(selectedId: String) {
        // An empty id or a tap on the already selected category changes nothing and emits nothing.
        if (selectedId.isNotEmpty() && selectedId != selectedCategoryId) {

            // set seleted and animation
            productListingResponse.value?.page?.leftSection?.objects?.forEach {
                val leftData = (it.data as? BType166Data)

                when {
                    // The new selection scales in, the previous one scales out, and every other
                    // card gets NONE so no earlier animation replays on the next redraw.
                    leftData?.id == selectedId -> leftData.animation_type = AnimationType.SCALE_IN
                    leftData?.id == selectedCategoryId -> leftData.animation_type =
                        AnimationType.SCALE_OUT
                    else -> (it.data as? BType166Data)?.animation_type = AnimationType.NONE
                }

                (it.data as? BType166Data)?.active = selectedId == (it.data as? BType166Data)?.id ?: ""
            }
            // Reassigning the same value makes LiveData notify observers again, so the in-place
            // changes to active and animation_type above get redrawn.
            productListingResponse.value = productListingResponse.value

            //setSelected

            selectedCategoryId = selectedId
        }
    }

    val actionItemLiveData: MutableLiveData<ActionItemData> = MutableLiveData()
    
    /**
     * Runs on IO with the logging exception handler. The raw response goes to the shared fetch-API
     * LiveData for the screen to handle.
     */
    fun callBackendActionApi(fetchApiData: QdFetchApiActionData) {
        viewModelScope.launch(
            Dispatchers.IO + getExceptionHandlerForLogger()
        ) {
            val responseData = apiFetcher.callBackendAction(fetchApiData)
            getFetchApiMutableLiveData().postValue(responseData)
        }
    }

    /**
     * DEFAULT and PAGINATED errors get a retry overlay. Any other request type clears the overlay
     * to success.
     */
    override fun onErrorMain(apiRequestType: ApiRequestType, throwable: Throwable?) {
        get_loadingErrorOverlayDataType().value =
            when (apiRequestType) {
                ApiRequestType.DEFAULT -> LoadingErrorOverlayDataType.error(
                    ScreenType.PRODUCT_LISTING,
                    Runnable { fetchProductCategoriesData(queryParams = listingModel ?: return@Runnable) },
                    throwable?.message,
                    null
                )

                ApiRequestType.PAGINATED -> LoadingErrorOverlayDataType.paginatedError(
                    ScreenType.PRODUCT_LISTING,
                    {
                        fetchPlpListingWidgetData(
                            queryParams = updatedQueryParams ?: return@paginatedError
                        )
                    },
                    throwable?.message
                )
                else -> LoadingErrorOverlayDataType.success(ScreenType.PRODUCT_LISTING)
            }
    }
}
