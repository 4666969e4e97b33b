package com.daldelia.quickdelivery.ui.screens.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.api.interfaces.ApiRequestFactory
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PagedApiFetcher
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.rv.updater.ReplaceRvDataUpdater
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.product.ProductAttributes
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeDataModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeRequestModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductNotifyMeResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The product detail page: fetches the product for the given params, shows it as a snippet list,
 * and handles notify-me requests for out of stock products.
 */
class PdpViewModel(
    apiPageFetcher: PagedApiFetcher<PdpResponse>,
    private val dataTransformer: ApiRequestFactory<PdpResponse>,
    private val apiParams: ApiParams,
    val snippetInteractionProvider: CalvizoSnippetInteractionProvider
) : BaseRvDataHolderImpl<PdpResponse>(apiPageFetcher, dataTransformer) {

    val _productNotifyMeLiveData = MutableLiveData<ProductNotifyMeResponseModel>()
    val productNotifyMeLiveData: LiveData<ProductNotifyMeResponseModel>
        get() = _productNotifyMeLiveData

    /**
     * A variant change on this page, passed on to the activity-scoped VariantViewModel.
     */
    val pdpVariantChangeObservable = MutableLiveData<PdpDataProvider>()

    /**
     * Emits each fetched response after it has been handled, so the page can track the viewed
     * product.
     */
    val postResponseObservable = MutableLiveData<PdpResponse>()

    private val notifyMeRepository = ProductListingRepository()

    override fun getInitialApiRequestData(): ApiParams = apiParams

    override fun getScreenType(): ScreenType = ScreenType.PRODUCT_DETAIL

    override fun onDataFetchSuccessful(response: PdpResponse) {
        postResponseObservable.postValue(response)
    }

    /**
     * Rebuilds the list from the last response, so cart and notify-me state changes show on the
     * product and its variants.
     */
    fun updateVariant(dataProvider: PdpDataProvider? = null) {
        val response = preTransformationData.value ?: return
        universalListUpdateEvent.value = ReplaceRvDataUpdater(dataTransformer.toPaginatedData(response).dataList)
    }

    /**
     * A null productId does nothing. A logged-out user gets a login-prompt error instead of a
     * network call. The id is marked subscribed at once; NotifyMeExceptionHandler undoes that on
     * failure.
     */
    fun sendNotifyMeRequest(productId: Long?) {
        val id = productId ?: return
        if (!calvizoCommonsKitCallback.isUserLoggedIn()) {
            _productNotifyMeLiveData.postValue(
                ProductNotifyMeResponseModel(
                    ProductNotifyMeDataModel(productId = id),
                    ResourceUtils.getString(R.string.qd_login_text_notify_me),
                    LoadingErrorState.ERROR
                )
            )
            return
        }
        ProductUtils.notifyMeProductIds.add(id.toInt())
        viewModelScope.launch(Dispatchers.IO + ExceptionHandlerHelper.createExceptionHandler(NotifyMeExceptionHandler(id, this))) {
            _productNotifyMeLiveData.postValue(notifyMeRepository.notifyMe(ProductNotifyMeRequestModel(productId = id)))
        }
    }

    companion object {
        /**
         * Id of the product details snippet after which the remaining attributes are inserted.
         */
        const val ATTRIBUTES_SNIPPET_ID = "pdp_attributes_snippet"
    }

    /**
     * Maps product attributes to the title and value rows of the product details section, in the
     * same style as the attribute shown inline.
     */
    object AttributeSnippetMapper {
        fun mapToSnippets(attributes: List<ProductAttributes>): List<UniversalRvData> = attributes.map {
            V2ImageTextSnippetDataType10(
                titleData = TextData(
                    text = it.title,
                    color = ColorData("black", "900"),
                    font = TextSizeData("medium", "400"),
                ),
                subtitleData = TextData(
                    text = it.value,
                    color = ColorData("grey", "500"),
                    font = TextSizeData("medium", "200"),
                    maxLines = 20,
                ),
                marginConfig = LayoutConfigData(marginTop = R.dimen.sushi_spacing_mini),
                containerMargin = LayoutConfigData(
                    paddingStart = R.dimen.sushi_spacing_micro,
                    paddingEnd = R.dimen.sushi_spacing_micro,
                    paddingTop = R.dimen.sushi_spacing_mini,
                ),
            )
        }
    }
}
