package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.getGson
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.InterstitialItemResponse
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.interstitial.ImpressionLimiter
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.concurrency.ZCoroutineScope
import com.zomato.commons.helpers.getSafely
import com.zomato.commons.helpers.nonNull
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * View model for the menu fragment. It turns user actions into one-shot LiveData events for the
 * fragment, and forwards tracking to menuTracker, which may be null.
 */
class MenuFragmentViewModelImpl(
    val menuRepository: MenuCartViewModel,
    val menuTracker: MenuTracker2?,
    val bookmarkHelper: WeakBookmarkCallbackAdapter
) : ViewModel(), SearchFilterTrackingProvider, MenuFragmentViewModel, MenuCartPoller.PollCommunicator, BookmarkInteraction, FilterSectionsCallback {

    var cartPoller: MenuCartPoller? = null

    var menuTrackingHelper: CartDialogTracker? = null

    val emptyStateEvent = SingleLiveEvent<Void?>()

    val actionOfferPairLiveData = MutableLiveData<Pair<ActionItemData?, OfferSnackBarData>>()

    val promoDismissEvent = SingleLiveEvent<Void?>()

    val bottomSheetData = MutableLiveData<Event<GenericBottomSheetData>>()

    val promoDetailsLiveData = MutableLiveData<Event<PromoDetailsFragment.InitModel>>()

    val tabClickLiveData = MediatorLiveData<Event<String>>()

    val customizationLiveData = MutableLiveData<Event<CustomizationHelperData>>()

    val customizationItemLiveData = MutableLiveData<Event<CustomizationHelperData>>()

    val variantCustomizationEvent = MutableLiveData<Event<CustomizationHelperData>>()

    val customizationUpdateLiveData = MutableLiveData<Event<CustomizationHelperData>>()

    val videoPlaybackLiveData = MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>()

    val restaurantPairLiveData = MutableLiveData<Event<Pair<String, Restaurant>>>()

    val navigateBackLiveEvent = SingleLiveEvent<Boolean>()

    val goldPlanBottomSheetLiveData = MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>()

    val blockerActionLiveData = MutableLiveData<Event<ActionItemData?>>()

    val okClickLiveEvent = SingleLiveEvent<Void?>()

    val menuTabsLiveData = MutableLiveData<Event<MenuTabsLayoutUiData>>()

    val boolStringPairLiveData = MutableLiveData<Pair<Boolean, String>>()

    val retryLiveData = MutableLiveData<Event<Void>>()

    val enabledState = MutableLiveData<Boolean>()

    val searchHintData = MutableLiveData<String>()

    val colorConfig = MutableLiveData<MenuColorConfig>()

    val clearCartLiveEvent = SingleLiveEvent<Void?>()

    val checkoutEvent = SingleLiveEvent<Void?>()

    val interstitialEvent = SingleLiveEvent<Void?>()

    val refreshCompleteLiveEvent = SingleLiveEvent<Void?>()

    /**
     * Returned by getCurrentTabId; stays empty until something assigns it.
     */
    var currentMenuId: String = ""

    // Items to be included in the search result impression events
    var menuItemSet: HashSet<MenuItemData> = HashSet()

    // Item time stamps passed on to the item impression tracking
    var itemTimeStampMap: HashMap<String, ItemTimeStampData> = HashMap()

    val accordionLiveData = MutableLiveData<MenuAccordionUpdateData>()

    val addedLinkedDish = MediatorLiveData<AddedLinkedDishInfoModel>()

    val categoryLiveData = MutableLiveData<ZMenuCategory>()

    val booleanLiveData = MutableLiveData<Boolean>()

    override fun onBackPressed() {
        navigateBackLiveEvent.postValue(true)
    }

    override fun openPromoDetails(initModel: PromoDetailsFragment.InitModel) {
        promoDetailsLiveData.value = Event(initModel)
    }

    override fun onPromoDismissed() {
        // SingleLiveEvent with a null value acts only as a signal; observers react to the
        // emission, not the payload.
        promoDismissEvent.value = null
    }

    override val interstitialShowEvent: LiveData<Void?>
        get() = interstitialEvent

    /**
     * Skipped unless the interstitial flow is enabled in the menu config.
     */
    override fun onFragmentResumed() {
        // A null menu info or interstitial config counts as disabled, so nothing below runs.
        if (menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled != true) return
        val sessionCount = ImpressionLimiter.sessionCount
        val isUnderResLimit = ImpressionLimiter.isUnderImpressionLimit(
            menuRepository.menuInfo?.interstitialConfigData?.popupMaxImpressionCount,
            menuRepository.resId.toString()
        )

        // Only the over-limit case is tracked here, as "session_expired" with the global
        // impression count.
        if (!isUnderResLimit) {
            menuRepository.menuInterstitialFlowHelper.trackInterstitialPageNotLoaded(
                menuRepository.resId.toString(),
                "session_expired",
                ImpressionLimiter.globalCount
            )
        }
    }

    override val updateEvent: LiveData<Event<Pair<String, Restaurant>>>
        get() = restaurantPairLiveData

    override fun getCartEmptyLiveData(): LiveData<Boolean> {
        return booleanLiveData
    }

    override val loginStateLiveData: LiveData<Pair<Boolean, String>>
        get() = boolStringPairLiveData

    override val videoPlaybackEvent: LiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>
        get() = videoPlaybackLiveData

    override fun getSearchHintLiveData(): LiveData<String> {
        return this.searchHintData
    }

    override fun trackFreebieStripImpression() {
        // With no tracker, the freebie strip impression is dropped without any fallback.
        val tracker = menuTracker
        if (tracker != null) {
            val resId = menuRepository.resId
            // Uses the first dish offer holding a FreebieOffer, and the min order of its first
            // step. Both are null when no such offer or step exists.
            val offerData = menuRepository.dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData
            val freebieOffer = offerData as? FreebieOffer
            val minOrder = freebieOffer?.offerSteps?.firstOrNull()?.minOrder
            val freebieItemCount = menuRepository.freebieItemsPostFilters.size
            val title = (getQuickNavStripData() as? BaseQuickNavStripData)?.title?.text
            val subtitle = (getQuickNavStripData() as? BaseQuickNavStripData)?.subtitle?.text
            // The last argument is "v2" only for a V2QuickNavStripData strip, and an empty string
            // otherwise.
            tracker.trackFreebieStrip(
                resId,
                minOrder,
                title,
                subtitle,
                freebieItemCount,
                if (getQuickNavStripData() is V2QuickNavStripData) "v2" else ""
            )
        }
    }

    override val promoDetailsEvent: LiveData<Event<PromoDetailsFragment.InitModel>>
        get() = promoDetailsLiveData

    override val retryEvent: LiveData<Event<Void>>
        get() = retryLiveData

    override val refreshCompleteEvent: LiveData<Void?>
        get() = refreshCompleteLiveEvent

    override fun showPairDialog(pair: Pair<String, String>) {
        // Only offers whose non-null offerId equals pair.first are touched. Within them, only
        // states marked "UNLOCKED" get pair.second as their overridden sub state.
        menuRepository.offerSnackBarData.forEach { offerSnackBarData ->
            if (offerSnackBarData.offerId != null && offerSnackBarData.offerId == pair.first) {
                offerSnackBarData.states?.forEach {
                    if (it.state == "UNLOCKED") it.overriddenSubState = pair.second
                }
            }
        }
        // The menu is refreshed so the changed sub states are rendered.
        refreshMenuItems()
    }

    override fun getPendingActionLiveData(): MutableLiveData<MenuAccordionUpdateData> {
        return this.accordionLiveData
    }

    override fun triggerItemImpressionEventJob() {
        // The repository values are read now, on the calling thread. The map is passed by
        // reference, so later writes to it can still reach the coroutine.
        val itemTimeStamps = itemTimeStampMap
        val resId = menuRepository.resId
        val orderType = menuRepository.initModel.orderType
        val menuTrackingSessionId = menuRepository.menuTrackingSessionId
        // Uncaught exceptions from tracking go to MenuTrackingImpl.exceptionHandler instead of the
        // scope's default handling.
        ZCoroutineScope.scope.launch(MenuTrackingImpl.exceptionHandler) {
            menuTracker?.trackItemImpressions(itemTimeStamps, resId, orderType, menuTrackingSessionId)
        }
        var tabName: String? = null
        val list = ArrayList<MenuItemData>()
        // The set is copied into a list so index 0 can be read. HashSet order is unspecified, so
        // the item checked for search tracking data is an arbitrary one. When that item has no
        // search data, no search result event is sent.
        list.addAll(menuItemSet)
        val data = getSafely(0, list)
        if (data != null) {
            val menuSearchTrackingData = data.menuSearchTrackingData
            if (menuSearchTrackingData != null) {
                val matchWord = menuSearchTrackingData.matchWord
                val curatorModel = menuRepository.curatorModel
                // The first element is always an empty map, so the map string sent below is built
                // from no entries.
                val pair = Pair(HashMap<String, String>(), list)
                val tracker = menuTracker
                if (tracker != null) {
                    val trackedResId = menuRepository.resId
                    val itemIds = MenuCartHelper.getItemIdsForTracking(pair.second)
                    val filters = MenuCartHelper.getFiltersForTracking(curatorModel?.menuFilter?.appliedFilters)
                    val cartItems = MenuCartHelper.getCartItemsForTracking(menuRepository.selectedItems)
                    val selectedTabId = menuRepository.getSelectedTabId()
                    val tabId = menuRepository.getSelectedTabId()
                    // The tab name stays null when there is no selected tab or no tab matches, and
                    // it is then sent as an empty string.
                    if (tabId != null) {
                        val tab = findTabById(tabId)
                        if (tab != null) {
                            tabName = tab.name
                        }
                    }
                    tracker.trackSearchResultsEvent(
                        trackedResId,
                        matchWord,
                        itemIds,
                        filters,
                        cartItems,
                        selectedTabId,
                        "O2MenuSearchResultsImpression",
                        tabName ?: "",
                        MenuCartHelper.getMapStringForTracking(pair.first),
                        ""
                    )
                }
            }
        }
        // Always cleared, whether or not a search event was sent, so each call reports only the
        // items gathered since the last one.
        menuItemSet.clear()
    }

    override fun onMenuCategorySelected(category: ZMenuCategory?) {
        categoryLiveData.postValue(category)
    }

    /**
     * Returns the live set rather than a copy. Items added by callers build up until
     * triggerItemImpressionEventJob clears them.
     */
    override fun getImpressionItems(): HashSet<MenuItemData> {
        return menuItemSet
    }

    override val menuColorConfigLiveData: LiveData<MenuColorConfig>
        get() = colorConfig

    override fun getCurrentTabId(): String {
        return currentMenuId
    }

    override fun getClearCartEvent(): LiveData<Void?> {
        return clearCartLiveEvent
    }

    override fun onTabClicked(tabId: String) {
        tabClickLiveData.value = Event(tabId)
    }

    override val menuData: LiveData<Event<MenuTabsLayoutUiData>>
        get() = menuTabsLiveData

    override val goldPlanSheetData: LiveData<Event<GoldPlanBottomSheetFragment.InitModel>>
        get() = goldPlanBottomSheetLiveData

    override val checkoutRefreshEvent: LiveData<Void?>
        get() = checkoutEvent

    override fun getTrackingHelper(): MenuTracker2? {
        return menuTracker
    }

    override fun getMenuTitle(): String {
        val goldDiscount = menuRepository.goldDiscount
        // Only a positive gold discount is formatted, for example 50 with the menu currency. A
        // zero or negative discount gives an empty title.
        return if (goldDiscount > 0) {
            MenuCartUIHelper.formatPriceWithCurrency(
                goldDiscount,
                menuRepository.currency,
                menuRepository.currencySuffix,
                true
            )
        } else {
            ""
        }
    }

    override fun onFabItemClicked(fabListData: MenuFab.FabListData, position: Int, isExpanded: Boolean) {
        menuTracker?.trackFabItemClick(
            menuRepository.resId.toString(),
            fabListData.subTitle,
            fabListData.title,
            isExpanded
        )
    }

    override val bottomSheetEvent: MutableLiveData<Event<GenericBottomSheetData>>
        get() = bottomSheetData

    override fun onEmptyState() {
        emptyStateEvent.value = null
    }

    override fun handleSnackButtonClick(link: ButtonData?, offerSnackBarData: OfferSnackBarData) {
        // Without a link or a click action, neither the click is tracked nor the action emitted.
        if (link == null || link.clickAction == null) return
        UIKitTrackingDispatcher.instance.trackClick(
            link,
            "tap",
            menuRepository.savingsHashMapForProTracking
        )
        // postValue lets this run off the main thread. If several posts happen before dispatch,
        // only the last value reaches observers.
        actionOfferPairLiveData.postValue(Pair(link.clickAction, offerSnackBarData))
    }

    override fun handleBlockerItems(list: List<BlockerItemData>?) {
        if (list != null) {
            for (data in list) {
                val blockerConfig = data.blockerConfig
                // Only blockers of type "click_action" emit an event, one per match. Blocker data
                // that is not an ActionItemData emits an Event holding null.
                if (blockerConfig?.type == "click_action") {
                    blockerActionLiveData.value = Event(data.blockerData as? ActionItemData)
                }
            }
        }
    }

    override fun getLoadingLiveData(): LiveData<Boolean> {
        return enabledState
    }

    override val okClickEvent: LiveData<Void?>
        get() = okClickLiveEvent

    /**
     * Headers come from the poll config's API params, parsed as a JSON object of string keys to
     * string values. The result is an empty map when the poll config or its API data is absent.
     */
    override fun getRequestHeaders(): Map<String, String> {
        val callServerData = menuRepository.menuInfo?.callServerData
        val apiAction = callServerData?.pollConfig
        val apiData = apiAction?.apiData
        if (apiData != null) {
            val gson = getGson()
            val jsonString = apiData.params.nonNull()
            val type = object : TypeToken<Map<String, String>>() {}.type
            return gson.fromJson(jsonString, type)
        }
        return emptyMap()
    }

    override val customizationEvent: LiveData<Event<CustomizationHelperData>>
        get() = customizationItemLiveData

    override val linkedDishInfoLiveData: LiveData<AddedLinkedDishInfoModel>
        get() = addedLinkedDish

    /**
     * When the interstitial response or its config is missing, these defaults apply: filter
     * recommendations true, add to cart directly true, disable customisation false, modal type
     * "type_bottom_sheet_grid". The minimum item count then stays null.
     */
    override fun getAddOnRecommendationModel(): OpenAddOnRecommendationModel {
        val response: InterstitialItemResponse? = menuRepository.menuInterstitialFlowHelper.itemResponse
        val model = OpenAddOnRecommendationModel()
        model.headerTitle = response?.title?.text
        model.bottomButtonDataList = response?.bottomButtonDataList
        model.items = response?.recommendations
        model.resId = menuRepository.resId.toString()
        model.cartItems = menuRepository.selectedItems
        model.shouldFilterRecommendations = response?.config?.shouldFilterRecommendations ?: true
        model.minimumRequiredItemCount = response?.config?.minRequiredItemsCount
        model.shouldAddToCartDirectly = response?.config?.shouldUpdateCartOnAction ?: true
        model.shouldDisableCustomisation = response?.config?.shouldDisableCustomisation ?: false
        model.pageRecommendationType = response?.modalType ?: "type_bottom_sheet_grid"
        return model
    }

    companion object
}
