/*
 * Holds the gifting page state. The request parameters go through GiftingRepository, and each
 * result it reports is turned into a snippet list plus overlay, shimmer, page and error LiveData.
 * An update method copies the parameters with one or two fields changed and calls fetchPage. The
 * repository's result LiveData then fires, and handleResource maps LOADING, SUCCESS or ERROR onto
 * the fields. The item list is a MediatorLiveData, so results reach handleResource only while the
 * list has an active observer.
 */
package com.library.zomato.ordering.gifting

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.util.CrystalCuratorV2Impl
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * cityId only filters location search, and it is not part of the page request.
 */
class GiftFSEViewModelImpl(giftingRequestData: GiftingContextualParamsData, val cityId: Int?) : ViewModel(), GiftFSEViewModel {

    class Factory(val giftingRequestData: GiftingContextualParamsData?, val cityIdText: String?): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(GiftFSEViewModelImpl::class.java)) {
                // Missing params become a default GiftingContextualParamsData. Null or blank
                // cityIdText gives a null cityId, "12" gives 12, and non-numeric text such as
                // "abc" makes toInt throw NumberFormatException.
                GiftFSEViewModelImpl(giftingRequestData ?: GiftingContextualParamsData(), cityIdText?.takeIf { it.isNotBlank() }?.toInt()) as T
            } else {
                throw IllegalArgumentException("Unknown Class Name!")
            }
        }

    }

    /**
     * Each update method replaces this value with a copy rather than changing it, and fetchPage
     * sends whatever value is current.
     */
    var giftingContextualParams: GiftingContextualParamsData = giftingRequestData

    override val overlayLiveData = MutableLiveData<NitroOverlayData>()
    override var pageFetchLiveData = MutableLiveData<GiftingPageFetchResponse>()
    override var errorMessageLiveData = MutableLiveData<String>()
    override val showShimmerLiveData = MutableLiveData<Boolean>()
    override val showFailureToast = MutableLiveData<Event2<Boolean>>()


    /**
     * The repository owns resultLiveData, the only source of itemListLiveData.
     */
    val repository = GiftingRepository(CommonsKitHelper.createService(GiftingApi::class.java))
    val curator = GiftFSECuratorImpl()
    /**
     * Every repository result passes through handleResource, but the list itself changes only on
     * SUCCESS.
     */
    override var itemListLiveData: MediatorLiveData<List<UniversalRvData>> = MediatorLiveData<List<UniversalRvData>>().apply {
        addSource(repository.resultLiveData) { resource ->
            handleResource(this@GiftFSEViewModelImpl, this, resource)
        }
    }

    companion object {
        /**
         * One repository result, as the item list's source reports it: turns it into the list,
         * overlay and shimmer states of vm, with the list going to mediator.
         */
        fun handleResource(vm: GiftFSEViewModelImpl?, mediator: MediatorLiveData<*>?, resource: Resource<*>?) {
            // A null resource leaves every LiveData unchanged.
            resource ?: return
            when (resource.status) {
                // If the data is not a GiftingPageFetchResponse, no state changes, and the shimmer
                // stays as it was.
                Resource.Status.SUCCESS -> {
                    (resource.data as? GiftingPageFetchResponse)?.let { giftingPageResponse ->
                        val tempList = arrayListOf<UniversalRvData>()

                        // The title header, when present, is always the first row.
                        giftingPageResponse.titleSnippet?.let { titleSection ->
                            tempList.add(
                                SectionHeaderVR.Data(titleSection)
                            )
                        }
                        giftingPageResponse.items?.forEach {
                            val snippetConfig = it.snippetConfig
                            // A hidden item adds nothing, including its separators.
                            if (snippetConfig?.shouldHide == true) return@forEach

                            // A visible item is framed as top separator, then the snippets
                            // CrystalCuratorV2Impl adds for it, then bottom separator. For
                            // example, an item with both separators puts two separator rows around
                            // its snippets.
                            snippetConfig?.topSeparator?.snippetConfigSeparatorType?.let { tempList.add(it) }

                            CrystalCuratorV2Impl().addSnippetItems(it, tempList)

                            snippetConfig?.bottomSeparator?.snippetConfigSeparatorType?.let { tempList.add(it) }
                        }

                        (mediator as? MediatorLiveData<List<UniversalRvData>>)?.value = tempList
                        // This is set after the list, so an observer of the page response runs
                        // with the new list already in place.
                        vm?.pageFetchLiveData?.value = giftingPageResponse

                        // This uses the same overlayType, 0, as the loading branch, but with the
                        // shimmer turned off.
                        val noOverlayData = NitroOverlayData()
                        noOverlayData.overlayType = 0
                        vm?.overlayLiveData?.value = noOverlayData
                        vm?.showShimmerLiveData?.value = false
                    }
                }

                Resource.Status.ERROR -> {
                    // Retrying from the error overlay refetches with whatever parameters are
                    // current at that time.
                    val operation: (() -> Unit) = { vm?.fetchPage() }
                    val message = resource.message.takeIf { !it.isNullOrBlank() }
                    vm?.showShimmerLiveData?.value = false

                    // A non-blank message goes to errorMessageLiveData, and the function returns
                    // before any overlay is built, so the overlay keeps its previous value.
                    message?.let {
                        vm?.errorMessageLiveData?.value = it
                        return
                    }

                    val errorPageOverlayData = NitroOverlayData().apply {
                        // Both branches attach the same retry, and only ncvType depends on network
                        // availability.
                        if (NetworkUtils.isNetworkAvailable()) {
                            ncvType = 1
                            setNcvRefreshClickListener { operation() }
                        } else {
                            ncvType = 0
                            setNcvRefreshClickListener { operation() }
                        }
                        sizeType = 5
                        overlayType = 1
                    }

                    vm?.overlayLiveData?.value = errorPageOverlayData
                }

                // While loading, the shimmer shows and the list keeps its last value.
                Resource.Status.LOADING -> {
                    val loadingOverlayData = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    vm?.overlayLiveData?.value = loadingOverlayData
                    vm?.showShimmerLiveData?.value = true
                }

                else -> {}
            }
        }
    }


    /**
     * Search is filtered by cityId, which is null when the factory received blank text.
     */
    override fun createLocationSearchConfig(): LocationSearchActivityStarterConfig {
        return LocationSearchActivityStarterConfig(
            searchType = SearchType.INVALID, filterByCityId = this.cityId,
            source = LocationSearchSource.ORDER_MENU,
            title = TextData(ResourceUtils.getString(R.string.select_address))
        )
    }

    override fun fetchPage() {
        repository.fetchPage(giftingContextualParams)
    }

    /**
     * Each update refetches at once, so calling two updates in a row sends two requests.
     */
    override fun updateContactId(id: String?) {
        giftingContextualParams = giftingContextualParams.copy(contactId = id)
        fetchPage()
    }

    override fun updateMessage(id: String?, data: String?) {
        giftingContextualParams = giftingContextualParams.copy(messageId = id, messageText = data)
        fetchPage()
    }

    override fun updateAddressId(locationId: String) {
        giftingContextualParams = giftingContextualParams.copy(addressId = locationId)
        fetchPage()
    }


}
