package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.home.curator.DataCurator
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.repo.SearchStoriesRepo
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.HorizontalListLoadMoreHelper
import com.library.zomato.ordering.utils.OrderItemUpdatedEvent
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.bookmark.BookmarkUploadCallbackHandler
import com.zomato.android.zcommons.bookmark.BookmarkUploadListener
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.ListTypeProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.channels.Channel
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair

class HomeListViewModel(
    private val repository: SearchStoriesRepo,
    private val homeListDataCurator: DataCurator,
    internal val interactionHome: HomeInteractionListener?,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider,
    private val isSubTabEligibleForGoldOnlyData: Boolean? = false) : ConsumerFilterDataCuratorVM(),
    SearchFilterTrackingProvider, BaseSnippetInteractionProvider,
    BookmarkUploadListener, HomeListPrefetchHelper.PrefetchCallback, TabSnippetListener {

    val deepLinkEvent = MutableLiveData<Event<String>>()

    private var requestType: RequestType = RequestType.NORMAL

    private var pageTrackingDataProvider: ClickTrackable? = null

    //######PILLS RV########//
    private val horizontalListLoadMoreHelper = HorizontalListLoadMoreHelper()

    internal val expandCollapseButtonSnippetMap = HashMap<String, SnippetResponseData>()
    internal var snippetIdPositionMap = HashMap<String, Int>()

    //######HEADER SNIPPETS RVS##########//
    private var _searchBarDataResource = MutableLiveData<Resource<SearchBarData>>()
    val searchBarDataResource: MutableLiveData<Resource<SearchBarData>> = _searchBarDataResource
    protected var enableAutoComplete: Boolean? = false
    private val _topHeaderSnippets = MutableLiveData<SearchHeaderData>()
    val topHeaderSnippets: LiveData<SearchHeaderData> = _topHeaderSnippets
    private val _locationHeaderItems = MutableLiveData<LocationHeaderPillData>()
    val locationHeaderItems: LiveData<LocationHeaderPillData> = _locationHeaderItems
    private val _searchbarTopData = MutableLiveData<SearchBarTopData>()
    val searchbarTopData: LiveData<SearchBarTopData> = _searchbarTopData
    private val _storySnippets = MutableLiveData<List<StorySnippet>>()
    val storySnippets: LiveData<List<StorySnippet>> = _storySnippets

    private val _scrollToTopConfigData = MutableLiveData<ScrollToTopConfig?>()

    private val muteVideosLD = MutableLiveData<Boolean>()
    private var zStories = ArrayList<UniversalRvData>()

    val accordionSnippetActionDataChannel = Channel<AccordionSnippetViewActionData>()
    val scrollToTopConfigData: LiveData<ScrollToTopConfig?> = _scrollToTopConfigData

    private var clickedZStoryId: String? = null
    private val tabsDataLD = SingleLiveEvent<BaseTabSnippet>()

    private var lastGoldToggleState: Boolean? = false

    private val bookmarkUploadCallbackHandler = BookmarkUploadCallbackHandler(this)

    private val footerData = MutableLiveData<FooterSnippetType2Data>()
    private val scrollToBounceBackSnippetLiveData =
        MutableLiveData<ScrollToBounceBackSnippetActionData>()
    private val addBounceBackSnippetLiveData = MutableLiveData<AddBounceBackSnippetActionData>()
    private val removeBounceBackSnippetLiveData =
        MutableLiveData<RemoveBounceBackSnippetActionData>()

    private val _triggerBookmarkSuccessActionLiveData =
        MutableLiveData<Pair<String, ActionItemData>>()
    val triggerBookmarkSuccessActionLiveData: LiveData<Pair<String, ActionItemData>> =
        _triggerBookmarkSuccessActionLiveData

    private val _delightFlowLD = MutableLiveData<OpenDelightFlowActionData>()
    val delightFlowLD: LiveData<OpenDelightFlowActionData> = _delightFlowLD

    private val universalListUpdateEvent = MutableLiveData<AdapterAttachable>()

    private var postBodyParams: String? = null

    private var subTabPageType: String? = null

    // this serves as a response for new snippet list request
    val snippetListLiveData: LiveData<Resource<List<UniversalRvData>>>
    val preFetchedResponseLiveData : LiveData<List<UniversalRvData>>
    val zStoryDetailsNetworkResponseData = MediatorLiveData<Resource<Pair<String, ZStoriesResponseData>>>()

    fun mapHomeResponse(resource: Resource<SearchAPIResponse>): Resource<List<UniversalRvData>> {
        return when (resource.status) {
            Resource.Status.LOADING -> {
                // While loading, the search bar gets the current request type so it can show a
                // loading state for that kind of request.
                sendSearchBarData(Resource.loading(
                    SearchBarData(requestType = requestType.name)))
                Resource.loading(null)
            }

            Resource.Status.SUCCESS -> {
                // The parse trace wraps header, filter, story and list extraction, and it stops
                // before any tracking.
                TraceManager.startTrace("O2_HOME_PARSED")
                JumboPerfTrace.markStart("O2_HOME_PARSED")
                sendTopHeaderItems(resource.data)
                sendSearchBarData(Resource.success(resource.data?.searchBarData))
                updateInformationFromResponse(resource.data)
                updateCommonFilterList(resource.data?.filterInfo)
                updateStorySnippets(resource.data?.results)
                val universalList = extractRvDataFromResult(resource.data?.results, resource.data?.tooltips)
                // Animation filtering depends on requestType, which must match the request this
                // response answers.
                val finalList = filterItemsToAnimate(universalList, requestType, HomeItemsToAnimateFilter)
                TraceManager.stopTraceWithAttributes("O2_HOME_PARSED", null)
                JumboPerfTrace.logPerfTrace(
                    "O2_HOME_PARSED",
                    JumboPerfTrace.PageName.HOME,
                    JumboPerfTrace.BusinessType.O2
                )
                // An empty list only counts as success on LOAD_MORE, where it means the end of
                // paging and turns off hasMore. On any other request type it is reported as an
                // error.
                if (finalList.isNotEmpty()) {
                    resource.data?.let {
                        // page_success is tracked only for NORMAL and INITIAL loads, so paging and
                        // filter reloads don't count as new page views.
                        if (requestType == RequestType.NORMAL || requestType == RequestType.INITIAL)
                            UiTrackingProvider.trackEvent(
                                UIKitTrackingDispatcher,
                                it, "page_success")
                    }

                    resource.data?.let {
                        // After a filter reload that refreshes data below the rail, the
                        // mixed-pills rail is scrolled back to position 0 with animation.
                        if (requestType == RequestType.FILTERS && it.filterInfo?.reloadDataBelowFilterRail == true)
                            it
                        else null
                    }?.let { _ ->
                        finalList.find { it is ListTypeProvider && it.listType == PillsListType.MIXED_PILLS.name }
                            ?.let { it as? HorizontalPillRvData }
                            ?.setScrollToPosition(HorizontalListVR.HorizontalVRPayload.ScrollToPosition(
                                0, true))
                    }

                    Resource.success(finalList)
                } else {
                    if (requestType == RequestType.LOAD_MORE) {
                        updateHasMore(false)
                        Resource.success(finalList)
                    } else Resource.error()
                }
            }

            Resource.Status.ERROR -> {
                // The search bar sees the same error message as the list.
                sendSearchBarData(Resource.error(message = resource.message))
                Resource.error(message = resource.message)
            }
        }
    }

    // Updates the stepper count of an order item snippet and posts the changed order item
    private fun handleV2ImageSnippet69StepperAction(snippetData: V2ImageTextSnippetDataType69?, isIncrement: Boolean) {
        // Metadata is expected as a JSON string; any other type, or null snippet data, gives a
        // null map and nothing is posted.
        val metadataMap = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, snippetData?.metadata as? String)
        if (metadataMap?.get("type") == "order_item") {
            // The nested order item map is written back to JSON so it can be parsed as a typed
            // OrderItem.
            val orderItemJson = CommonsKitHelper.toJson(metadataMap?.get("order_item"))
            if (orderItemJson.isNotBlank()) {
                val orderItem = CommonsKitHelper.fromJson(OrderItem::class.java, orderItemJson)
                val stepperData = snippetData?.stepperData
                if (stepperData != null) {
                    // Increment treats a missing count as 0, so 0 becomes 1. Decrement has no
                    // lower bound: a count of 0 becomes -1, and a missing count stays 0.
                    stepperData.count = if (isIncrement) {
                        (snippetData?.stepperData?.count ?: 0) + 1
                    } else {
                        snippetData?.stepperData?.count?.minus(1) ?: 0
                    }
                }
                // The quantity posted always mirrors the stepper after the change, or 0 when the
                // snippet has no stepper.
                orderItem?.quantity = snippetData?.stepperData?.count ?: 0
                EventBus.post(EventMessage(OrderItemUpdatedEvent, orderItem))
            }
        }
    }

    // Copies quantities of the saved instant cart into the rail's steppers when the cart is for the
    // same restaurant, otherwise clears the saved cart; the rail's order item is saved either way
    private fun syncSavedInstantCartWithHomeRailSnippets(snippetResponseData: SnippetResponseData) {
        // Takes the order item from the first type-69 item in the rail only; later rail items do
        // not supply it, though their steppers are still synced below.
        val orderItemJson = (snippetResponseData.snippetData as? InfoRailSnippetDataType6)?.items?.firstOrNull {
            it.layoutData?.snippetType == "v2_image_text_snippet_type_69" && it.snippetData is SnippetItemListResponse<*>
        }?.let { railItem ->
            val imageTextSnippet = (railItem.snippetData as? SnippetItemListResponse<*>)?.itemList
                ?.firstOrNull { it is V2ImageTextSnippetDataType69 } as? V2ImageTextSnippetDataType69
            val metadataMap = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, imageTextSnippet?.metadata as? String)
            CommonsKitHelper.toJson(metadataMap?.get("order_item"))
        }
        val orderItem = CommonsKitHelper.fromJson(OrderItem::class.java,
            if (orderItemJson.isNullOrBlank()) null else orderItemJson)
        val cartItemMap = kotlin.reflect.q.u_2?.getInstantCartItemMap()
        var result: Unit? = null
        // A non-empty cart map alone isn't enough: without a parsed order item there is no
        // restaurant to compare against, so the rail item (if any) is simply saved below.
        val validCartItemMap = cartItemMap?.takeIf { it.isNotEmpty() && orderItem != null }
        if (validCartItemMap != null) {
            // Only when the rail's order item belongs to the same restaurant as the saved instant
            // cart are quantities copied; a null resId on both sides also counts as a match.
            if (orderItem?.resId == kotlin.reflect.q.u_2?.getInstantCartResId()) {
                (snippetResponseData.snippetData as? InfoRailSnippetDataType6)?.items?.forEach { railItem ->
                    if (railItem.layoutData?.snippetType == "v2_image_text_snippet_type_69") {
                        (railItem.snippetData as? SnippetItemListResponse<*>)?.itemList
                            ?.filterIsInstance<V2ImageTextSnippetDataType69>()
                            ?.forEach { imageTextSnippet ->
                                if (validCartItemMap.containsKey(imageTextSnippet.id)) {
                                    val cartItems = validCartItemMap[imageTextSnippet.id]
                                    if (cartItems != null) {
                                        // Only the first cart entry for a snippet id drives the
                                        // stepper, so a snippet with several cart lines shows the
                                        // first line's quantity, not a total.
                                        val firstCartItem = ListUtils.getElementAtIndex(0, cartItems)
                                        if (firstCartItem != null) {
                                            imageTextSnippet.stepperData?.count = firstCartItem.quantity
                                        }
                                    }
                                }
                            }
                    }
                }
                orderItem?.let { kotlin.reflect.q.u_2?.updateInstantCartItem(it) }
                result = kotlin.reflect.q.u_2?.onInstantCartSynced()
            } else {
                // The rail's order item is saved before the old restaurant's cart is cleared.
                orderItem?.let { kotlin.reflect.q.u_2?.updateInstantCartItem(it) }
                // With multi-cart enabled only that restaurant's saved instant cart is cleared,
                // and only if the order item carries a resId; otherwise the whole saved instant
                // cart is cleared.
                if (AeroBarHelper.getInstance().isMultiCartAeroBarEnabled) {
                    orderItem?.resId?.let {
                        ZUtilKT.clearSavedCartForRes(it, SavedCartIdentifier.INSTANT_CART)
                        result = Unit
                    }
                } else {
                    ZUtilKT.clearSavedCart(SavedCartIdentifier.INSTANT_CART)
                    result = Unit
                }
            }
            // When the cart matched, or a saved cart was cleared, the method ends here; otherwise
            // it falls through and saves the rail's order item. With multi-cart enabled and no
            // resId on the order item, result stays null, so the item is saved a second time
            // below.
            if (result != null) return
        }
        orderItem?.let { kotlin.reflect.q.u_2?.updateInstantCartItem(it) }
    }
}
