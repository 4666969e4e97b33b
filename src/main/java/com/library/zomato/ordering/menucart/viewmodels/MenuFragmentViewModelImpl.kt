/*
 * Backs the restaurant menu screen: an AndroidX ViewModel that turns the state held by a
 * MenuCartViewModel repository into LiveData, single-shot events and flows for the fragment, and
 * turns the fragment's clicks back into repository, filter and tracking calls. The first init
 * block subscribes MediatorLiveData instances to repository sources. A menu load then drives the
 * overlay, tabs, gold element, polling and one-time load tracking, and each cart update drives the
 * checkout footer, favourite category, previous-order rail and quick-nav strip. Filter actions
 * edit the repository's filter groups, persist them, recount visible items with updateMetrics and
 * rebuild the rows from the curator model. A main-thread Handler carries delayed follow-ups that
 * every filter or cart-clear action cancels all at once, and the second init block, which runs
 * after every property above it, supplies the offer snackbar holder that setFooterVisibility and
 * setSearchVisibility need.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.models.MenuDisplayData
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ItemTimeStampData
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvDataCuratorImpl
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.Pair
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.getGson
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.ArUIStateMedia
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.InterstitialItemResponse
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.TimeStampData
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.dine.CallServerStatesHolder
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.menucart.MenuCartObserver
import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.GoldUiConfigData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuCheckoutMessageModel
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.helpers.MovSnackBarMessageModel
import com.library.zomato.ordering.menucart.interstitial.ImpressionLimiter
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.models.FormatterType
import com.library.zomato.ordering.menucart.models.MenuCartPoller.PollCommunicator
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.models.MenuStateModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequestItemDTo
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.MenuFabHighlightedItemData
import com.library.zomato.ordering.menucart.tracking.MenuItemTrackingDetails
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.menucart.views.MenuFilterQuickLinksSheet
import com.library.zomato.ordering.searchv14.filterv14.openFilterBottomSheet
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.library.zomato.ordering.utils.InstantCartItemUpdateEvent
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.bookmark.BookmarkHelper
import com.zomato.android.zcommons.bookmark.BookmarkListener
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.concurrency.ZCoroutineScope
import com.zomato.commons.events.BusEvent
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.CommonHelpers
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getItemAt
import com.zomato.commons.helpers.getSafely
import com.zomato.commons.helpers.nonNull
import com.zomato.commons.perftrack.PerformanceTracker
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// View model behind the menu fragment: holds its live data, trackers and helpers.
class MenuFragmentViewModelImpl(
    @get:JvmName("getMenuRepositoryValue") val menuRepository: MenuCartViewModel,
    private val menuHelper: MenuHelper,
    private val menuUtils: CartItemCurator,
    var menuTracker: MenuTracker2?,
    private val bookmarkManager: FilterStateCallback,
    private val filterHelper: FilterSectionsCallback,
    menuSortingHelper: MenuItemSorter
) : ViewModel(),
    SearchFilterTrackingProvider,
    MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    BookmarkInteraction,
    FilterSectionsCallback {

    /**
     * Alias of menuRepository under the name the init blocks and companion helpers use; both names
     * reach the same instance, so state changed through one is seen through the other.
     */
    val repo: MenuCartViewModel
        get() = menuRepository

    /**
     * Alias of menuHelper; the menu-load handler and the gold-state source build overlays and gold
     * state data through this name.
     */
    val dataCurator: MenuHelper
        get() = menuHelper

    private var isReady = false

    /**
     * Backing list of the menu RecyclerView rows, exposed by getMenuRvDataLiveData and
     * getMenuItemsLiveData. updateMenuItems, refreshMenuItems, refreshMenuState and loadCurator
     * replace it with a new list. onAccordionClicked instead edits the current list in place
     * without setting a new value, so that change reaches the screen only through
     * accordionLiveData.
     */
    private val menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    /**
     * Holds menuInfo.bottomButtons. updateBottomButtons refreshes it when the gold state's second
     * value is 5 or 6, and refreshMenuState refreshes it after rebuilding the rows; exposed by
     * getBottomButtonLD.
     */
    private val bottomButtonsLiveData: MutableLiveData<BottomButtons> = MutableLiveData<BottomButtons>()
    /**
     * Header snippet for the screen: refreshMenuState posts the menu's tab snippet here after
     * enlarging its images, and onTabSnippetItemSelected replaces it with the snippet the user
     * picked.
     */
    private val snippetResponseLiveData: MutableLiveData<SnippetResponseData> = MutableLiveData()
    /**
     * Fired by refreshMenuState only when the init model asks to clear the cart on load or the
     * global image-cache flag is set; exposed through getPopBackEvent.
     */
    private val clearCartEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val checkoutEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Assigned in the first init block; onSearchCleared reposts the repository's restaurant here,
     * and restaurantEvent exposes it.
     */
    private val restaurantLiveData: MutableLiveData<Event2<Restaurant>>
    /**
     * Footer model built by setFooterVisibility on every cart, gold or refresh change;
     * clearSelectedItems sets it to null so the footer disappears while the cart is empty.
     */
    private val checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData> = MutableLiveData()
    /**
     * Quick-nav strip rebuilt by onRetryFetch and refreshCartViews; each rebuild calls
     * QuickNavStripBuilder again instead of reusing the previous strip.
     */
    private var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData> = MutableLiveData()
    /**
     * Sticky offer snackbar shown while the cart is empty. It is a val assigned in the second init
     * block; setSearchVisibility sets or clears it and showOfferSnackBar sets it directly.
     */
    private val offerSnackBarLiveData: MutableLiveData<OfferSnackBarData>

    /**
     * Pairs a snackbar button's click action with the snackbar it came from. Both writers use
     * postValue, so the value reaches observers on the main thread on a later message, and only
     * the last of several quick posts is delivered.
     */
    val actionOfferPairLiveData: MutableLiveData<Pair<ActionItemData?, OfferSnackBarData>> =
        MutableLiveData()

    private val searchBarLiveData: MutableLiveData<SearchBarData?> = MutableLiveData()
    private val universalRvLiveData: MutableLiveData<UniversalRvData?> = MutableLiveData()
    private val fabButtonLiveData: MutableLiveData<MenuFabButtonData> = MutableLiveData()
    private val menuFabLiveData: MutableLiveData<MenuFabData?> = MutableLiveData()
    private val bottomSheetColorConfig: SingleLiveEvent<SearchBottomSheetColorConfig> = SingleLiveEvent()
    private val clickEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val hideLoaderEvent: SingleLiveEvent<Void>
    /**
     * Id of the offer whose snackbar lottie last played; setFooterVisibility compares against it
     * so a rebuild for the same offer does not replay the animation, and resets it to null when
     * the snackbar has no lottie URL.
     */
    private var lastOfferId: String? = null
    private val bottomSheetData: MutableLiveData<Event<GenericBottomSheetData>> = MutableLiveData()

    val promoDetailsLiveData: MutableLiveData<Event2<PromoDetailsFragment.InitModel>>

    private val intLiveData: MutableLiveData<Event2<Int>> = MutableLiveData()
    private val bundleLiveData: MutableLiveData<Event2<Bundle>> = MutableLiveData()
    private val alertActionLiveData: MutableLiveData<AlertActionData?> = MutableLiveData()
    private val stringLiveData: MutableLiveData<Event2<String>> = MutableLiveData()
    private val mediatorStringLiveData: MediatorLiveData<Event2<String>> = MediatorLiveData()
    private val cachedCartLiveData: MediatorLiveData<Event2<Void>> = MediatorLiveData()
    private val goldUnlockPopupLiveData: MutableLiveData<Event2<GoldUnlockPopupData>> = MutableLiveData()
    private val customAlertPopupLiveData: MutableLiveData<Event2<CustomAlertPopupData>> = MutableLiveData()
    private val customizationLiveData: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val customizationData: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val customizationItemLiveData: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val comboCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>> = MutableLiveData()

    val customizationEvent: MutableLiveData<Event2<CustomizationHelperData?>> =
        MutableLiveData()

    private val customizationDetails: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val customisationSheetLiveData: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val customisationHelperLiveData: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val videoPlaybackLiveData: MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>> = MutableLiveData()

    val goldElementLiveData: MutableLiveData<GoldElementData?> =
        MutableLiveData<GoldElementData?>()

    private val restaurantPairLiveData: MutableLiveData<Event<Pair<String, Restaurant>>> = MutableLiveData()
    private val isLoadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val booleanEventLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val viewPairLiveData: MutableLiveData<Pair<String, View>> = MutableLiveData()
    private val goldActionLiveData: MediatorLiveData<Event2<GoldActionWithTrackingData>> = MediatorLiveData()
    private val goldPlanBottomSheetLiveData: MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>> = MutableLiveData()

    val actionItemLiveData: MutableLiveData<Event2<ActionItemData>> =
        MutableLiveData<Event2<ActionItemData>>()

    private val copyTextLiveData: MutableLiveData<Event<String?>?> = MutableLiveData()
    private val navigationEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val okEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val menuTabsLiveData: MutableLiveData<Event<MenuTabsLayoutUiData>> = MutableLiveData()
    private val boolStringPairLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()

    val clearCartLiveData: MutableLiveData<Event2<Void?>> =
        MutableLiveData<Event2<Void?>>()

    /**
     * Toggled only by setRefreshing. While true, setSearchVisibility hides a pro snackbar whose
     * menuDependentVisibility is 1.
     */
    private var isCategoryScrollPending = false
    /**
     * Scroll request remembered by scrollToSearchResult when its target lives in another tab;
     * onSearchSubmitted runs it once the tab is selected and then clears it.
     */
    private var pendingScrollToAction: MenuSearchScrollToAction? = null
    private val scrollPositionLiveData: MutableLiveData<Pair<String, Int>?> = MutableLiveData()
    private val nitroOverlayLiveData: MediatorLiveData<NitroOverlayData> = MediatorLiveData()

    val fabListLiveData =
        MutableLiveData<Pair<MenuFab.FabListData, String>>()

    private val booleanLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val fabLiveData: MutableLiveData<Pair<MenuFab.FabListData, String>> = MutableLiveData()
    private val searchQueryLiveData: MutableLiveData<String?> = MutableLiveData()
    private val searchHintLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Carries the call-server state name and whether it is the configured failure state, as posted
     * by onServerDataReceived; exposed by getBookmarkStatusLiveData.
     */
    private val bookmarkStatusLiveData: MutableLiveData<Event2<Pair<String, Boolean>>> = MutableLiveData()
    /**
     * States map and current state name taken from the loaded menu's callServerData; the menu-load
     * handler posts it only when the current state is not blank.
     */
    private val callServerStateLiveData: MutableLiveData<Pair<HashMap<String, CallServerStateData>, String>> = MutableLiveData()
    /**
     * Set to true by showRefreshPage and exposed as initialLoadingFlagLiveData; nothing shown here
     * sets it back to false.
     */
    private val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    private val indexTitleLiveData: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    private val colorConfig: MutableLiveData<MenuColorConfig?> = MutableLiveData()
    /**
     * Single-shot request to open the order-schedule selector, built by handleActionItem with the
     * selector's init model and a click listener.
     */
    private val orderScheduleEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.ButtonClickListener?>?> = SingleLiveEvent()
    private val backEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val actionDataLiveEvent: SingleLiveEvent<ActionData?> = SingleLiveEvent()
    private val dismissEvent2: SingleLiveEvent<Void> = SingleLiveEvent()
    private val interstitialEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val textLiveData: MutableLiveData<TextData?> = MutableLiveData()
    private val dismissEvent3: SingleLiveEvent<Void> = SingleLiveEvent()

    override fun getMessageEvent(): LiveData<Event2<String>> = stringLiveData

    /**
     * Exposed as the subtitle LiveData; onQuickNavItemClicked posts an empty string here when a
     * locked claim is tapped.
     */
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Offer snackbar holder that setFooterVisibility, showActionItemWithSnackbar,
     * showOfferSnackbar and setSearchVisibility read. It is assigned only in the second init
     * block, so reading it earlier in construction throws UninitializedPropertyAccessException.
     */
    lateinit var dispatchStateHolder: DispatchStateHolder

    /**
     * Builds quick-nav strip data from the repository; getQuickNavStripData asks it for a fresh
     * strip on every call.
     */
    private var menuEventHandler: QuickNavStripBuilder = QuickNavStripBuilder(menuRepository)
    private val isLoadingLiveData: MutableLiveData<Boolean?>
    /**
     * The running call-server poller. startPolling stops the old one before replacing it, its
     * error callback nulls and recreates it, and onCleared stops it.
     */
    private var cartModel: MenuCartPoller? = null
    /**
     * Shared handler for delayed follow-ups. Both init blocks rebind it to the main looper so its
     * posts run on the main thread, where setValue is required. onFilterItemSelected,
     * clearFilters, applyFilters and clearSelectedItems call removeCallbacksAndMessages(null) on
     * it, which drops every pending post, including the loading resets from clearSelectedItems and
     * mimicLoadingForAfterPromo.
     */
    private var handler: Handler = Handler()

    val cartStateFlowHolder = MutableSharedFlow<Boolean>()

    private val dynamicCartCategoryLiveData: MutableLiveData<DynamicCartCategoryData> = MutableLiveData<DynamicCartCategoryData>()

    /**
     * Returned by getCurrentTabId; starts empty and nothing shown here assigns it.
     */
    var currentMenuId: String = ""

    /**
     * Lazily created main-looper handler for the favourite-item and linked-dish delayed posts.
     * onCleared reads its value to remove callbacks, which also creates the handler if it was
     * never used.
     */
    lateinit var lazyViewState: Lazy<Handler>

    var cartSource: String? = null

    private var cachedRestaurantId: String? = null
    private var menuId: String? = null
    /**
     * Items collected for impression tracking, returned by getImpressionItems and
     * getSelectedMenuItems. triggerItemImpressionEventJob reads one element for search tracking
     * and then clears the set.
     */
    private var menuItemSet: HashSet<MenuItemData> = HashSet<MenuItemData>()
    /**
     * Impression timings per item: onMenuItemCartUpdated opens entries and adds view timestamps,
     * onMenuItemExitedFromViewPort closes the first open timestamp, and
     * triggerItemImpressionEventJob hands this same map, not a copy, to the tracker coroutine.
     */
    var itemTimeStampMap: HashMap<String, ItemTimeStampData> = HashMap<String, ItemTimeStampData>()
    /**
     * Adds and removes freebie items when a quick-nav strip item is claimed or unclaimed.
     */
    private val bookmarkFeedbackHelper: FreebieCartHelper = FreebieCartHelper(menuRepository)
    /**
     * Replaced in the first init block by a BookmarkHelper before register() is called on it, so
     * the instance created here is never registered; onCleared unregisters the replacement.
     */
    private var bookmarkHelper: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)
    private val accordionUpdateLiveData: MutableLiveData<MenuAccordionUpdateData> = MutableLiveData()
    private val menuItemLiveData: MutableLiveData<MenuItemData> = MutableLiveData()
    private val menuStoriesLiveData: MutableLiveData<MenuStoriesData> = MutableLiveData()
    private val menuItemSorter: MenuItemSorter
    private val animationEvent: SingleLiveEvent<AnimationData> = SingleLiveEvent()
    private val booleanFlagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val favoriteCategoryLiveData: MediatorLiveData<FavoriteCategoryData>
    private val categoryLiveData: MutableLiveData<ZMenuCategory?> = MutableLiveData()
    private val dismissEvent: SingleLiveEvent<Void>
    /**
     * Starts as true and is exposed by getLoadingLiveData; onSearchSubmitted sets it to true
     * again.
     */
    private val enabledState: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts at 0. scrollToSearchResult writes here the index of the tab the fragment should
     * switch to before a pending scroll can run.
     */
    private val itemCountLiveData: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * ZMenu to scroll to, posted by scrollToSearchResult when the menu's tab is already current
     * and by onSearchSubmitted for a pending scroll.
     */
    private val menuLiveData: MutableLiveData<ZMenu> = MutableLiveData()

    /**
     * Assigned in the first init block to the repository's disable-item LiveData and exposed
     * unchanged by getStepperPayloadLiveData.
     */
    private lateinit var stepperPayloadLiveData: LiveData<StepperPayload>

    /**
     * The merged item-update mediator built in the first init block. Its values are
     * MenuItemPayload, gold state data or the repository's own payloads, so observers of
     * getUpdateItemEvent have to check the type of each value.
     */
    private val anyLiveData: MediatorLiveData<Any>
    private val maxQuantityLiveData: MediatorLiveData<MenuItemMaxQuantityAllowedPayload>
    private val searchScrollLiveData: MediatorLiveData<Pair<String?, String?>?> = MediatorLiveData()
    /**
     * Relays repo.updateMenuCheckoutLD unchanged; exposed by getUpdateMenuCheckoutLD.
     */
    private val booleanMediatorLiveData: MediatorLiveData<Boolean>

    override val linkedDishInfoLiveData: LiveData<AddedLinkedDishInfoModel>
        get() = addedLinkedDish

    /**
     * The instance that linkedDishInfoLiveData exposes; the init block creates it and posts the
     * linked-dish info to it.
     */
    private val addedLinkedDish: MediatorLiveData<AddedLinkedDishInfoModel>

    /**
     * Created in the first init block with Channel(), which is a rendezvous channel. Each send
     * suspends until the fragment receives it, which is why every sender launches a coroutine
     * instead of sending inline.
     */
    private lateinit var subcategoryRailChannel: Channel<MenuSubcategoryRailData>

    private val cartStateFlow: kotlinx.coroutines.flow.MutableSharedFlow<Boolean?> = MutableSharedFlow()
    private val buttonDataLiveData: LiveData<ButtonData>
    private val resourceStatusLiveData: MediatorLiveData<Event2<Resource.Status>>
    private val universalRvMediatorLiveData: MediatorLiveData<UniversalRvData>
    /**
     * refreshMenuState picks its curation source label from this flag and then resets it to false.
     */
    private var hasPendingRefresh = false

    companion object {
        /**
         * Read once, when the companion object is initialized, so later remote config fetches do
         * not change it for the life of the process.
         */
        private val DEBUG_LOGGING = FirebaseRemoteConfig.getInstance().getBoolean("is_menu_new_filter_logic_enabled")

        @JvmStatic
        fun triggerInterstitialFlow(impl: MenuFragmentViewModelImpl) {
            val helper = impl.menuRepository.menuInterstitialFlowHelper
            val itemCount = MenuCartRepository2.MenuCartDefaults.getCartItemCount2(impl.menuRepository)
            val items = impl.menuRepository.selectedItems
            val dmMode = if (impl.menuRepository.isPickupFlow) "pickup" else "delivery"
            helper.triggerInterstitialContentFetchCall(
                itemCount, items, dmMode, impl.menuRepository.menuFilter?.collectMenuItemFilters()
            )
        }

        @JvmStatic
        fun postMaxQuantityPayloads(impl: MenuFragmentViewModelImpl, data: MediatorLiveData<MenuItemMaxQuantityAllowedPayload>, inventory: List<InventoryItemDTO>?) {
            // Entries without a maxQuantity are skipped. Each remaining entry first updates the
            // repository's available quantity and action, then becomes its own payload. setValue
            // delivers synchronously, so active observers see every item and not just the last
            // one.
            inventory
                ?.filter { it.maxQuantity != null }
                ?.forEach {
                    impl.menuRepository.updateAvailableQuantityAndAction(it)
                    data.value = MenuItemMaxQuantityAllowedPayload(
                        it.itemId,
                        it.maxQuantity ?: Int.MAX_VALUE
                    )
                }
        }

        @JvmStatic
        fun handleGoldStateUpdate(impl: MenuFragmentViewModelImpl, pair: Pair<GoldState, Int>?) {
            // The built gold state is used only when it is an OrderGoldStateData; any other result
            // becomes null and is posted as null data.
            val goldData = impl.menuHelper.buildGoldState(impl.menuRepository.menuInfo, pair?.first)
                    as? OrderGoldStateData
            // The save price, the currency-formatted gold discount from getMenuTitle or "" when
            // there is none, is set only while menu info is loaded.
            if (impl.menuRepository.menuInfo != null) {
                val savePrice = impl.getMenuTitle()
                goldData?.stateData?.savePrice = savePrice
            }
            // A null pair counts as quantity 0 and falls to the else branch, which posts a visible
            // element with index 0.
            val orderGoldQuantity = pair?.second ?: 0
            when (pair?.first) {
                GoldState.UNLOCK_IN_PROGRESS -> {
                    // While unlocking is in progress, the element is reposted only for quantities
                    // 0 and 8. For example, (UNLOCK_IN_PROGRESS, 3) posts nothing and the previous
                    // element stays on screen.
                    if (orderGoldQuantity == 0 || orderGoldQuantity == 8) {
                        impl.postGoldElement(goldData, orderGoldQuantity, true)
                    }
                }
                GoldState.UNLOCK_VISIBLE -> {
                    impl.postGoldElement(goldData, orderGoldQuantity, true)
                }
                // A completed but hidden unlock is posted with index 0 and isVisible false,
                // whatever quantity the pair carries.
                GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                    impl.postGoldElement(goldData, 0, false)
                }
                else -> {
                    impl.postGoldElement(goldData, orderGoldQuantity, true)
                }
            }
        }

        // When set, applied filters are matched by id instead of by filter options.
        val matchFiltersById: Boolean = false

        /**
         * onMenuItemCartUpdated appends a timestamp only while the entry's list has at most this
         * many items. A key therefore collects at most three timestamps: the entry is created with
         * 1, the next views make 2 and 3, and later views only raise the view count.
         */
        private const val CONTINUOUS_STACK_COUNT = 2

        // When set, each applied filter item is kept in its own filter group, keyed by the item id
        @JvmField
        val GROUP_FILTERS_BY_ITEM_ID: Boolean = false
    }




    /**
     * Guards the one-time menu-loaded tracking. It is set only when the loaded restaurant has an
     * id, so a load without one is tracked again on the next success.
     */
    @JvmField
    var dataTracked = false

    @JvmField
    var menuStateModel: MenuStateModel? = null

    @JvmField
    var isMenuRefreshed = false

    @JvmField
    val menuItemsLD: MediatorLiveData<ArrayList<UniversalRvData>>

    @JvmField
    val bottomButtonsLD: MutableLiveData<BottomButtons>

    @JvmField
    val snippetResponseLD: MutableLiveData<SnippetResponseData>

    @JvmField
    val scrollToTopEvent: SingleLiveEvent<Void>

    override val restaurantEvent: LiveData<Event2<Restaurant>>
        get() = restaurantLiveData

    @JvmField
    val menuCheckoutButtonLD: MutableLiveData<MenuCheckoutButtonData>

    @JvmField
    var quickNavStripLD: MutableLiveData<BaseQuickNavStripData>

    @JvmField
    val offerSnackBarLD: MutableLiveData<OfferSnackBarData>

    @JvmField
    val offerSnackBarActionLD: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>>

    @JvmField
    val searchBarLD: MutableLiveData<SearchBarData>

    @JvmField
    val universalSnippetLD: MutableLiveData<UniversalRvData>

    @JvmField
    val menuFabButtonLD: MutableLiveData<MenuFabButtonData>

    @JvmField
    val menuFabDataLD: MutableLiveData<MenuFabData>

    @JvmField
    val searchBottomSheetEvent: SingleLiveEvent<SearchBottomSheetColorConfig>

    @JvmField
    val openSearchEvent: SingleLiveEvent<Void>

    @JvmField
    val closeSearchEvent: SingleLiveEvent<Void>

    @JvmField
    val genericBottomSheetEvent: MutableLiveData<Event<GenericBottomSheetData>>

    override fun getPromoDetailsEvent(): LiveData<Event2<PromoDetailsFragment.InitModel>> = promoDetailsLiveData

    @JvmField
    val scrollToPositionEvent: MutableLiveData<Event<Int>>

    @JvmField
    val openScreenEvent: MutableLiveData<Event<Bundle>>

    @JvmField
    val alertActionLD: MutableLiveData<AlertActionData>

    @JvmField
    val deeplinkEvent: MutableLiveData<Event<String>>

    @JvmField
    val showToastEvent: MediatorLiveData<Event<String>>

    @JvmField
    val loadCachedCartEvent: MediatorLiveData<Event<Void>>

    @JvmField
    val goldUnlockPopupEvent: MutableLiveData<Event<GoldUnlockPopupData>>

    @JvmField
    val customAlertPopupEvent: MutableLiveData<Event<CustomAlertPopupData>>

    @JvmField
    val openMenuCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openSimpleCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openComboCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openRepeatCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openBaseCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openStepperCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openDetailsCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val openPickerCustomisationEvent: MutableLiveData<Event<CustomizationHelperData>>

    @JvmField
    val fullScreenVideoEvent: MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>>

    @JvmField
    val goldElementLD: MutableLiveData<GoldElementData>

    @JvmField
    val restaurantActionEvent: MutableLiveData<Event<Pair<String, Restaurant>>>

    @JvmField
    val vegToggleEvent: SingleLiveEvent<Boolean>

    @JvmField
    val keyboardVisibilityEvent: SingleLiveEvent<Boolean>

    @JvmField
    val tooltipLD: MutableLiveData<Pair<String, View>>

    @JvmField
    val goldActionEvent: MediatorLiveData<Event<ActionItemData>>

    @JvmField
    val goldPlanBottomSheetEvent: MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel>>

    @JvmField
    val actionItemEvent: MutableLiveData<Event<ActionItemData>>

    /**
     * Created with a one-slot buffer that drops the oldest value, so tryEmit never fails or
     * suspends, and a slow collector sees only the newest unconsumed event.
     */
    @JvmField
    val menuEventFlow: MutableSharedFlow<Any>

    @JvmField
    val menuRefreshEvent: SingleLiveEvent<Void>

    @JvmField
    val searchLoaderLD: MutableLiveData<Pair<Boolean, String>>

    @JvmField
    val itemQuantityLD: MutableLiveData<Pair<String, Int>>

    /**
     * First value is a state code for the previous-order rail, second the rail card id. It starts
     * at (1, null); the item-update source writes 2 or 3 and leaves it alone while it is 4.
     */
    @JvmField
    val porItemsStateLD: MutableLiveData<Pair<Int, String?>>

    /**
     * Fired on every successful menu load, after the overlay is hidden; exposed as
     * getScrollToMenuHeaderEvent.
     */
    @JvmField
    val menuLoadedEvent: SingleLiveEvent<Void>

    @JvmField
    val menuHeaderLD: MutableLiveData<MenuHeaderData>

    @JvmField
    val menuScrollEvent: SingleLiveEvent<Int>

    @JvmField
    val menuBannerLD: MutableLiveData<UniversalRvData>

    @JvmField
    val promoLD: MutableLiveData<UniversalRvData>

    @JvmField
    val menuFooterLD: MutableLiveData<UniversalRvData>

    @JvmField
    val dishRailLD: MutableLiveData<UniversalRvData>

    @JvmField
    val topSnippetLD: MutableLiveData<List<UniversalRvData>>

    @JvmField
    val bottomSnippetLD: MutableLiveData<List<UniversalRvData>>

    @JvmField
    val stickyHeaderLD: MutableLiveData<UniversalRvData>

    @JvmField
    val menuFilterLD: MutableLiveData<UniversalRvData>

    @JvmField
    val rewardsLD: MutableLiveData<UniversalRvData>

    @JvmField
    val openCartEvent: SingleLiveEvent<Void>

    @JvmField
    val openLoginEvent: SingleLiveEvent<Void>

    @JvmField
    val openGoldPlanEvent: SingleLiveEvent<Void>

    @JvmField
    val closeCustomisationEvent: SingleLiveEvent<Void>

    @JvmField
    val offersLD: MutableLiveData<UniversalRvData>

    @JvmField
    val showSnackbarEvent: SingleLiveEvent<String>

    @JvmField
    val dismissSnackbarEvent: SingleLiveEvent<Void>

    @JvmField
    val cartInventoryUpdate: CartInventoryUpdate

    @JvmField
    val menuCartObserver: MenuCartObserver

    @JvmField
    val miniCartInventoryUpdate: MiniCartInventoryUpdate

    @JvmField
    val dishLikedLD: MutableLiveData<Pair<String, Boolean>>

    @JvmField
    val scrollFlow: MutableSharedFlow<Int>

    @JvmField
    val menuSearchLD: MutableLiveData<String>

    @JvmField
    val pageSource: String

    @JvmField
    val trackItemNullEventName: String

    @JvmField
    val trackedItemIds: HashSet<String>

    @JvmField
    val itemPositionMap: HashMap<String, Int>

    @JvmField
    val bookmarkStateLD: MutableLiveData<Pair<String, Boolean>>

    @JvmField
    val shareLD: MutableLiveData<String>

    @JvmField
    val savedItemsLD: MutableLiveData<List<UniversalRvData>>

    @JvmField
    val sortAppliedEvent: SingleLiveEvent<Void>

    @JvmField
    val sortOptionsLD: MutableLiveData<List<UniversalRvData>>

    @JvmField
    val updateSnackbarLD: MediatorLiveData<Pair<String, String>>

    @JvmField
    val bottomSheetLD: MutableLiveData<GenericBottomSheetData>

    @JvmField
    val openBottomSheetEvent: SingleLiveEvent<Void>

    @JvmField
    val blockerLD: MutableLiveData<Boolean>

    @JvmField
    val tooltipDataLD: MutableLiveData<Pair<String, View>>

    @JvmField
    val nudgeLD: MutableLiveData<TextData>

    /**
     * Taken from the repository as is in the first init block; this class never writes to it.
     */
    @JvmField
    val cartStateLD: LiveData<Triple<Boolean, Int, Boolean>>

    @JvmField
    var isFirstLoad: Boolean

    /**
     * Runs before every property declared below this block, including the vals the second init
     * block assigns. The addSource lambdas here reference later fields such as tabsLayoutEvent and
     * restaurantUpdateEvent only when a source emits, and a MediatorLiveData observes its sources
     * only while it has an active observer, so those lambdas run after construction is complete.
     */
    init {
        menuItemsLD = MediatorLiveData()
        bottomButtonsLD = MutableLiveData()
        snippetResponseLD = MutableLiveData()
        dismissEvent = SingleLiveEvent()
        scrollToTopEvent = SingleLiveEvent()
        restaurantLiveData = MutableLiveData()
        menuCheckoutButtonLD = MutableLiveData()
        quickNavStripLD = MutableLiveData()
        offerSnackBarLD = MutableLiveData()
        offerSnackBarActionLD = MutableLiveData()
        MutableLiveData<Any>()
        searchBarLD = MutableLiveData()
        universalSnippetLD = MutableLiveData()
        menuFabButtonLD = MutableLiveData()
        menuFabDataLD = MutableLiveData()
        searchBottomSheetEvent = SingleLiveEvent()
        openSearchEvent = SingleLiveEvent()
        closeSearchEvent = SingleLiveEvent()
        genericBottomSheetEvent = MutableLiveData()
        promoDetailsLiveData = MutableLiveData()
        scrollToPositionEvent = MutableLiveData()
        openScreenEvent = MutableLiveData()
        alertActionLD = MutableLiveData()
        deeplinkEvent = MutableLiveData()
        showToastEvent = MediatorLiveData()
        loadCachedCartEvent = MediatorLiveData()
        goldUnlockPopupEvent = MutableLiveData()
        customAlertPopupEvent = MutableLiveData()
        openMenuCustomisationEvent = MutableLiveData()
        openSimpleCustomisationEvent = MutableLiveData()
        openComboCustomisationEvent = MutableLiveData()
        openRepeatCustomisationEvent = MutableLiveData()
        openBaseCustomisationEvent = MutableLiveData()
        openStepperCustomisationEvent = MutableLiveData()
        openDetailsCustomisationEvent = MutableLiveData()
        openPickerCustomisationEvent = MutableLiveData()
        fullScreenVideoEvent = MutableLiveData()
        goldElementLD = MutableLiveData()
        restaurantActionEvent = MutableLiveData()
        vegToggleEvent = SingleLiveEvent()
        keyboardVisibilityEvent = SingleLiveEvent()
        tooltipLD = MutableLiveData()

        // Wraps each repository action item in a new Event, so a consumer that marks it handled
        // does not act on it again after a configuration change.
        val goldActionEventData = MediatorLiveData<Event<ActionItemData>>()
        goldActionEventData.addSource(repo.actionItemDataLD) {
            goldActionEventData.value = Event(it)
        }
        goldActionEvent = goldActionEventData
        goldPlanBottomSheetEvent = MutableLiveData()
        actionItemEvent = MutableLiveData()
        // tryEmit on this flow never blocks; with one buffered slot and DROP_OLDEST, a burst of
        // events keeps only the latest.
        menuEventFlow = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        menuHeaderLD = MutableLiveData()
        menuRefreshEvent = SingleLiveEvent()
        menuScrollEvent = SingleLiveEvent()
        searchLoaderLD = MutableLiveData()
        menuBannerLD = MutableLiveData()
        itemQuantityLD = MutableLiveData()
        promoLD = MutableLiveData()
        menuFooterLD = MutableLiveData()
        dishRailLD = MutableLiveData()
        topSnippetLD = MutableLiveData()
        bottomSnippetLD = MutableLiveData()
        stickyHeaderLD = MutableLiveData()
        menuFilterLD = MutableLiveData()
        // Starts the previous-order rail state at 1 with no rail id; the item-update source
        // compares against 4 and writes 2 or 3.
        porItemsStateLD = MutableLiveData(Pair(1, null))
        rewardsLD = MutableLiveData()
        openCartEvent = SingleLiveEvent()
        openLoginEvent = SingleLiveEvent()
        openGoldPlanEvent = SingleLiveEvent()
        closeCustomisationEvent = SingleLiveEvent()
        menuLoadedEvent = SingleLiveEvent()
        offersLD = MutableLiveData()
        showSnackbarEvent = SingleLiveEvent()
        dismissSnackbarEvent = SingleLiveEvent()
        cartInventoryUpdate = CartInventoryUpdate(repo)
        menuCartObserver = MenuCartObserver(repo)
        dishLikedLD = MutableLiveData()
        Pair(null, false)
        // Rebinds the handler created by the field initializer to the main looper, so delayed
        // posts run on the main thread whatever thread built this object.
        handler = Handler(Looper.getMainLooper())
        scrollFlow = MutableSharedFlow()
        menuSearchLD = MutableLiveData()
        pageSource = "menu"
        // Replaces the lazy handler from the property declaration before it is ever read; the
        // second init block replaces it once more.
        lazyViewState = lazy { Handler(Looper.getMainLooper()) }
        trackItemNullEventName = "TRACK_ITEM_NULL_EVENT"
        trackedItemIds = HashSet()
        itemPositionMap = HashMap()
        miniCartInventoryUpdate = MiniCartInventoryUpdate(repo)
        // Swaps in the helper that register() is called on near the end of this block and that
        // onCleared unregisters.
        bookmarkHelper = BookmarkHelper(this)
        bookmarkStateLD = MutableLiveData()
        shareLD = MutableLiveData()
        savedItemsLD = MutableLiveData()
        menuItemSorter = menuSortingHelper
        sortAppliedEvent = SingleLiveEvent()
        sortOptionsLD = MutableLiveData()
        isFirstLoad = true

        // Mirrors favourite toggles into the favourite menu's first category and posts the change
        // with the value the add or remove helper returns; -1 means the list was not changed, and
        // nothing is posted then.
        val favCategoryData = MediatorLiveData<FavoriteCategoryData>()
        favCategoryData.addSource(repo.addOrRemoveItemFromFavCategory) { pair ->
            val itemId = pair.first
            val isFav = pair.second
            val position: Int
            // On a like, the item is added only when the dish-liked menu's first category does not
            // already hold it (ids compared ignoring case), which keeps duplicates out.
            if (isFav) {
                val likedItem = repo.menuInfo?.menus
                    ?.firstOrNull { it.isMenuForDishLikedFlow }
                    ?.categories
                    ?.firstOrNull()
                    ?.items
                    ?.firstOrNull { it.id.equals(itemId, ignoreCase = true) }
                // The add goes to the menu with repo.favouriteMenuId, while the presence check
                // above used the menu flagged for the dish-liked flow; both have to name the same
                // menu for the check to prevent duplicates.
                position = if (likedItem == null) {
                    addItemToFavCategory(repo.favouriteMenuId, pair.first)
                } else {
                    -1
                }
            } else {
                // On an unlike, the item's listing source is read from the dish-liked category; an
                // item that is not found gives null, which is not "por_item", so removal is
                // attempted and returns -1 when the item is absent.
                val listingSource = repo.menuInfo?.menus
                    ?.firstOrNull { it.isMenuForDishLikedFlow }
                    ?.categories
                    ?.firstOrNull()
                    ?.items
                    ?.firstOrNull { it.id.equals(itemId, ignoreCase = true) }
                    ?.itemListingSource
                // Items added from the previous-order rail are not removed from the liked category
                position = if (!listingSource.equals("por_item", ignoreCase = true)) {
                    removeItemFromFavCategory(repo.favouriteMenuId, pair.first)
                } else {
                    -1
                }
            }
            // Only a real add or remove reaches observers; for example, liking an item that is
            // already listed sets position to -1 and posts nothing.
            if (position != -1) {
                favCategoryData.value = FavoriteCategoryData(pair.first, pair.second, position)
            }
        }
        favoriteCategoryLiveData = favCategoryData
        // The repository's disable-item LiveData is exposed as is; no mapping is applied.
        stepperPayloadLiveData = repo.disableMenuItemLD

        // Merges the repository's item, gold, pro, bookmark and refresh updates into one LiveData,
        // so the fragment observes a single stream and dispatches on the type of each value.
        val updateItemData = MediatorLiveData<Any>()
        updateItemData.addSource(repo.updateItemLD) { updateModel ->
            val itemList = updateModel.item
            // totalQuantity is the summed quantity of every entry in this update, and firstItemId
            // is the first entry's id, or "" when the list is null or empty. For example, entries
            // with quantities 2 and 1 give totalQuantity = 3.
            val totalQuantity = itemList?.sumOf { it.quantity } ?: 0
            val firstItemId = itemList?.takeIf { it.isNotEmpty() }?.get(0)?.item_id ?: ""
            // Inventory is checked only for updates of action type 1 when the menu config asks for
            // validation; the request names the first item with the summed quantity and is tagged
            // "instant" for the instant cart.
            if (updateModel.updateActionType == 1 && repo.menuConfig?.shouldValidateInventory == true) {
                val request = MenuInventoryRequest(
                    listOf(MenuInventoryRequestItemDTo(firstItemId, totalQuantity)),
                    repo.resId,
                    if (SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) "instant" else null,
                )
                repo.fetchInventoryDetailsForItemId(viewModelScope, firstItemId, request)
            }
            val instantItems = if (itemList.isNotEmpty() && SavedCartIdentifier.INSTANT_CART == repo.cartIdentifier) {
                itemList
            } else {
                null
            }
            // For the instant cart, the first updated item gets the restaurant's image, id, name,
            // currency and affix before it is broadcast on the event bus, so listeners outside
            // this screen get a self-contained item.
            instantItems?.let { ListUtils.getItemAt(0, it) }?.let { item ->
                item.resImage = repo.restaurant?.thumbimage
                item.resId = repo.resId
                item.resName = repo.restaurant?.name
                item.currency = repo.currency
                item.affix = repo.menuInfo?.affix
                EventManager.post(BusEvent(InstantCartItemUpdateEvent, item))
            }
            // Rebuilds the footer before the source tagging and payload posting below, so the
            // footer reflects the repository's cart as it already is.
            updateCheckoutButton()
            // Source tagging applies only while the add-on tracking helper is neither NONE nor
            // REMOVING. A first unit gets initialSource "menu" and a cleared currentSource, later
            // units only overwrite currentSource, and quantity 0 is left untouched.
            for (orderItem in itemList) {
                if (repo.addOnTrackHelper != RecommendCartAddOnTrackHelper.NONE &&
                    repo.addOnTrackHelper != RecommendCartAddOnTrackHelper.REMOVING
                ) {
                    val quantity = orderItem.quantity
                    if (quantity == 1) {
                        orderItem.initialSource = "menu"
                        orderItem.currentSource = null
                    } else if (quantity > 1) {
                        orderItem.currentSource = "menu"
                    }
                }
            }
            updateGoldNudgeText(repo.goldState.value)
            // The per-item payload carries the first item's id with the summed quantity, plus the
            // action type and extra info, so the item row can update its stepper and react to the
            // kind of change.
            val mutableMenuItem = MenuItemPayload(firstItemId, totalQuantity)
            mutableMenuItem.action = updateModel.updateActionType
            mutableMenuItem.additionalInfo = updateModel.additionalInfo
            updateItemData.value = mutableMenuItem
            // Runs only for menus with previous-order items, on updates of action type 2, and
            // never while the rail state is 4. The state becomes 2 when every previous-order item
            // is in the cart and 3 otherwise.
            if (repo.menuInfo?.porOrderItems != null) {
                val porState = porItemsStateLD.value
                if (!(porState != null && porState.first == 4) && updateModel.updateActionType == 2) {
                    val porOrderItems = repo.menuInfo?.porOrderItems
                    val porItemsAdded = MenuCartHelper.isSubsetOfCart(repo.selectedItems, porOrderItems)
                    // The rail id is that of the first V1 card whose previous-order items include
                    // the updated item, or null when no card does.
                    val railId = repo.menuInfo?.itemsCardData
                        ?.cards
                        ?.firstOrNull { card ->
                            card.previousOrderItems?.firstOrNull { it.id == firstItemId } != null && card.version == Version.V1
                        }
                        ?.id
                    (porItemsStateLD as? MutableLiveData<Pair<Int, String?>>)?.value =
                        Pair(if (porItemsAdded) 2 else 3, railId)
                    // The repository keeps the same subset result, so the rail and the repository
                    // agree on whether the previous order was fully re-added.
                    repo.porItemsAdded = porItemsAdded
                }
            }
            // From here the favourite menu is kept in step with the cart; the local menuId shadows
            // the private field of the same name.
            val orderItem = ListUtils.getItemAt(0, updateModel.item)
            val itemId = orderItem?.item_id
            val menuId = repo.favouriteMenu?.id
            if (itemId != null && menuId != null) {
                val found = repo.menuInfo?.menus
                    ?.firstOrNull { menu -> menu?.id == menuId }
                    ?.categories
                    ?.let { ListUtils.getItemAt(0, it) }
                    ?.items
                    ?.firstOrNull { item -> item?.id == orderItem?.item_id } != null
                // An added item missing from the favourite category is inserted, and an item taken
                // down to quantity 0 under action type 2 is removed. In both cases the quantity
                // update is deferred 250 ms through the lazy handler, with the position the add or
                // remove returned.
                val shouldWaitForItem = updateModel.updateActionType == 1 && !found
                val deleteAllItemsFromCart = updateModel.updateActionType == 2 && found && orderItem?.quantity == 0
                if (shouldWaitForItem || deleteAllItemsFromCart) {
                    val position = if (shouldWaitForItem) {
                        addItemToFavCategory(menuId, itemId)
                    } else {
                        removeItemFromFavCategory(menuId, itemId)
                    }
                    lazyViewState.value.postDelayed(
                        FavouriteItemUpdateRunnable(this, itemId, updateModel, position, firstItemId, totalQuantity),
                        250L
                    )
                } else {
                    // With no favourite-list change, the quantity is posted immediately as (first
                    // item id, summed quantity).
                    itemQuantityLD.value = Pair(firstItemId, totalQuantity)
                }
            } else if (orderItem?.itemAddedSource != "menu_explorer") {
                itemQuantityLD.value = Pair(firstItemId, totalQuantity)
            }
            // The quick-nav strip lists cart items, so it is rebuilt after every item update.
            refreshCartViews()
            // Linked-dish info attached to an update is posted 500 ms later on the lazy handler.
            // An action-type-2 update posts its reset model below right away, so when both apply,
            // the delayed info arrives last and wins.
            if (updateModel.additionalInfo is AddedLinkedDishInfoModel) {
                lazyViewState.value.postDelayed({
                    addedLinkedDish.postValue(updateModel.additionalInfo as? AddedLinkedDishInfoModel)
                }, 500L)
            }
            // Every action-type-2 update immediately posts a linked-dish model holding only the
            // first item's id, with empty second and third fields.
            if (updateModel.updateActionType == 2) {
                val firstItem = ListUtils.getItemAt(0, updateModel.item)
                addedLinkedDish.postValue(
                    AddedLinkedDishInfoModel(
                        firstItem?.item_id ?: "",
                        "",
                        ""
                    )
                )
            }
        }
        // Intermediate cart updates refresh the footer, gold nudge, item payload, quantity and
        // quick-nav strip with the same totals as above, but skip inventory checks, source
        // tagging, the previous-order rail and favourite-list syncing.
        updateItemData.addSource(repo.intermediateItemUpdateLD) { list ->
            val totalQuantity = list?.sumOf { it.quantity } ?: 0
            val firstItemId = list?.takeIf { it.isNotEmpty() }?.get(0)?.item_id ?: ""
            updateCheckoutButton()
            updateGoldNudgeText(repo.goldState.value)
            updateItemData.value = MenuItemPayload(firstItemId, totalQuantity)
            itemQuantityLD.value = Pair(firstItemId, totalQuantity)
            refreshCartViews()
        }
        // While the gold unlock is in progress, the source raises the unlock popup with the user's
        // name, the unlock message and title, and the pair's second value; every other state
        // refreshes the gold nudge and the gold row data.
        updateItemData.addSource(repo.goldState) { pair ->
            if (pair != null && pair.first == GoldState.UNLOCK_IN_PROGRESS) {
                val goldUiConfig = repo.menuInfo?.goldData?.goldUiConfig
                val unlockMessage = goldUiConfig?.orderUnlockMessage?.text
                val unlockingTitle = repo.menuInfo?.goldData?.goldUiConfig?.orderSdkGoldUnlockingTitle?.text
                goldUnlockPopupEvent.value =
                    Event(GoldUnlockPopupData(repo.userName, unlockMessage, unlockingTitle, pair.second))
            } else {
                // Second values 5 and 6 also rebuild the checkout footer and the bottom buttons.
                if (pair?.second == 6 || pair?.second == 5) {
                    updateCheckoutButton()
                    updateBottomButtons()
                }
                updateGoldNudgeText(pair)
                // The gold state data goes out on the merged item stream only when the curator
                // builds one for the current menu and state.
                val goldStateData = dataCurator.buildGoldState(repo.menuInfo, pair?.first)
                if (goldStateData != null &&
                    !(pair?.first == GoldState.UNLOCK_IN_PROGRESS && pair?.second != 1)
                ) {
                    updateItemData.value = goldStateData
                }
            }
        }
        // These three sources are relayed unchanged into the merged item stream.
        updateItemData.addSource(repo.updateProMenuItemLD) {
            updateItemData.value = it
        }
        updateItemData.addSource(repo.bookmarkItemLD) {
            updateItemData.value = it
        }
        updateItemData.addSource(repo.itemRefreshLD) {
            updateItemData.value = it
        }
        anyLiveData = updateItemData

        // Both the initial inventory and later inventory changes go through
        // postMaxQuantityPayloads, so each item's stepper limit is updated the same way from
        // either source.
        val maxQuantityData = MediatorLiveData<MenuItemMaxQuantityAllowedPayload>()
        maxQuantityData.addSource(repo.inventory) { list ->
            postMaxQuantityPayloads(this, maxQuantityData, list)
        }
        maxQuantityData.addSource(repo.menuCartInventoryChangedLiveData) { list ->
            postMaxQuantityPayloads(this, maxQuantityData, list)
        }
        maxQuantityLiveData = maxQuantityData

        // Relays the repository's snackbar pairs unchanged.
        val snackbarData = MediatorLiveData<Pair<String, String>>()
        snackbarData.addSource(repo.updateSnackBarLD) {
            snackbarData.value = it
        }
        updateSnackbarLD = snackbarData

        val menuCheckoutData = MediatorLiveData<Boolean>()
        menuCheckoutData.addSource(repo.updateMenuCheckoutLD) {
            menuCheckoutData.value = it
        }
        booleanMediatorLiveData = menuCheckoutData
        buttonDataLiveData = MediatorLiveData()
        addedLinkedDish = MediatorLiveData()
        subcategoryRailChannel = kotlinx.coroutines.channels.Channel()
        bottomSheetLD = MutableLiveData()
        openBottomSheetEvent = SingleLiveEvent()
        blockerLD = MutableLiveData()
        tooltipDataLD = MutableLiveData()
        nudgeLD = MutableLiveData()
        cartStateLD = repo.getCartStateLiveData()
        MutableLiveData<Any>()

        // Each non-null load status becomes its own Event2, so a consumer that handles a status
        // once does not see it again after a configuration change; a null resource or status posts
        // nothing.
        val loadingStateData = MediatorLiveData<Event2<Resource.Status>>()
        loadingStateData.addSource(repo.getMenuInfoLiveData()) { resource ->
            resource?.status?.let { loadingStateData.value = Event2(it) }
        }
        resourceStatusLiveData = loadingStateData

        // Relays snippet updates from the repository unchanged; exposed by getHeaderItemLiveData.
        val uiSnippetData = MediatorLiveData<UniversalRvData>()
        uiSnippetData.addSource(repo.getSnippetUpdateLD()) {
            uiSnippetData.value = it
        }
        universalRvMediatorLiveData = uiSnippetData
        // Registered here and unregistered in onCleared; the helper holds this view model as its
        // callback.
        bookmarkHelper.register()

        // Drives the page from the menu fetch status: SUCCESS sets up tabs, gold, polling and
        // tracking and hides the overlay; LOADING shows the loader and empties the screen; any
        // other status, including a null one, shows the error overlay with a retry listener.
        nitroOverlayLiveData.addSource(repo.getMenuInfoLiveData()) { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    val menuInfo = repo.menuInfo
                    if (menuInfo != null) {
                        // The tab layout model is built from the menu's tabs, the header's
                        // hide-tabs flag, the sticky-header flag and the tab colours; the same
                        // Event2 instance is posted to both tab LiveData.
                        val menuTabs = menuInfo.menuTabs
                        val shouldHideMenuTabs = menuInfo.headerData?.shouldHideMenuTabs == true
                        val disableStickyHeader = menuInfo.disableStickyHeader == true
                        val tabColorConfig = menuInfo.menuColorConfig?.menuTabColorConfig
                        // The menu fragment lays its tabs out from tabsLayoutEvent.
                        menuTabsLiveData.value = Event2(
                            MenuTabsLayoutUiData(menuTabs, shouldHideMenuTabs, disableStickyHeader, tabColorConfig)
                        ).also { tabsLayoutEvent.value = it }
                    }
                    if (repo.getSelectedTabId() == null) {
                        // Falls back to the first tab when no tab is marked as selected
                        repo.setSelectedTabId(repo.menuInfo?.menuTabs?.firstOrNull { it.isSelected }?.id
                            ?: repo.menuInfo?.menuTabs?.let { ListUtils.getItemAt(0, it) }?.id)
                    }
                    // The FAB and gold element are rebuilt from the freshly loaded menu info.
                    updateMenuFabData()
                    updateGoldData()
                    val callServerData = repo.menuInfo?.callServerData
                    // Polling starts only when the menu carries call-server data with a poll
                    // config; startPolling stops any earlier poller first.
                    if (callServerData != null) {
                        val pollConfig = callServerData.pollConfig
                        if (pollConfig != null) {
                            startPolling(pollConfig)
                        }
                    }
                    if (callServerData != null) {
                        val states = callServerData.states
                        // The state map is posted only with a non-blank current state, which is
                        // why the !! on currentState is reached only after that check.
                        if (states != null && !callServerData.currentState.isNullOrBlank()) {
                            callServerStateLiveData.postValue(Pair(states, callServerData.currentState!!))
                        }
                    }
                    // A null overlay hides the loader or error view.
                    nitroOverlayLiveData.value = null
                    // Load tracking runs once per view model and only for a restaurant with an id.
                    // dataTracked is set even when there is no tracker, so a tracker attached
                    // later never sends this event.
                    if (!dataTracked && repo.restaurant?.id != null) {
                        val promoCount = repo.menuInfo?.promosOnMenu?.promos?.size ?: 0
                        val trackingParams = repo.initModel.trackingParams
                        if (menuTracker != null) {
                            val isO2Serviceable =
                                repo.selectedLocation?.zomatoLocation?.place?.isO2Serviceablity == true
                            // Applied filters are reported as "none" without filter groups;
                            // otherwise as the key set of the first group's map in toString form,
                            // for example "[veg]".
                            val appliedFilters = if (!ListUtils.isNullOrEmpty(repo.menuFilter?.filterDtos)) {
                                repo.menuFilter?.filterDtos
                                    ?.firstOrNull()
                                    ?.codeAndRecommendedFiltersMap
                                    ?.keys
                                    ?.toString() ?: ""
                            } else {
                                "none"
                            }
                            val hasPromos = promoCount > 0
                            // The promo count is capped at 2 for tracking: 0 stays 0, 1 stays 1,
                            // and 5 promos report hasPromos true with a count of 2.
                            val cappedPromoCount = if (promoCount > 1) 2 else promoCount
                            menuTracker?.trackMenuLoaded(
                                repo.restaurant,
                                repo.currencyCode,
                                if (repo.isRestaurantDelivering()) "active" else "closed",
                                isO2Serviceable,
                                appliedFilters,
                                hasPromos,
                                cappedPromoCount,
                                repo.getCartItems().size,
                                repo.menuInfo?.deliveryCharge ?: 0.0,
                                repo.initModel.orderType,
                                trackingParams?.get("previous_search_id") ?: "",
                                trackingParams?.get("source") ?: "",
                                repo.getSelectedTabId() ?: "",
                                findTabById(repo.getSelectedTabId())?.name ?: "",
                                repo.initModel.trackingParams?.get("flow_type") ?: "",
                            )
                        }
                        menuTracker?.trackProOfferShown(repo.proOfferData != null)
                        // The menu-opened event is sent only when the screen was opened from a
                        // deeplink.
                        if (repo.initModel.isFromDeeplink) {
                            menuTracker?.trackMenuOpened(
                                repo.resId,
                                trackingParams?.get("source") ?: "",
                                repo.isProMember
                            )
                        }
                        PerformanceTracker.trackEvent("open_menu_page", mapOf("res_id" to repo.resId.toString()))
                        dataTracked = true
                    }
                    menuLoadedEvent.value = null
                    // The loaded menu's items are counted and its rows curated (ViewActionRunnable
                    // case 0), as a retry or a filter change does.
                    updateMetrics()
                    handler.post(ViewActionRunnable(this, 0))
                }
                // While loading, the search loader is hidden, the skeleton or plain loader overlay
                // is shown, the rows are emptied and the footer and gold element are cleared, so
                // nothing from an earlier menu stays on screen.
                Resource.Status.LOADING -> {
                    searchLoaderLD.value = Pair(false, "")
                    nitroOverlayLiveData.value = dataCurator.buildOverlayData(
                        repo.initModel.loaderConfig,
                        repo.initModel.isSkeletonLoaderEnabled
                    )
                    updateMenuItems(emptyList(), null, false, null)
                    menuCheckoutButtonLD.value = null
                    goldElementLD.value = null
                }
                else -> {
                    // The error overlay shows the resource's message, and its refresh button goes
                    // through RetryClickListener.
                    val overlayData = dataCurator.buildErrorOverlay(resource.message)
                    overlayData.setNcvRefreshClickListener(RetryClickListener(this))
                    nitroOverlayLiveData.value = overlayData
                }
            }
        }
        // This source hangs off the overlay mediator, so gold unlock changes rebuild the gold
        // element only while the overlay LiveData has an active observer.
        nitroOverlayLiveData.addSource(repo.goldUnlockStatusChangeEvent) {
            updateGoldData()
        }
        // Null or blank toast messages are dropped; any other text is wrapped in a new Event.
        showToastEvent.addSource(repo.toastEvent) { msg ->
            if (!msg.isNullOrBlank()) {
                showToast(msg)
            }
        }
        // Each cached-cart signal is wrapped in a new Event so it is handled once.
        loadCachedCartEvent.addSource(repo.loadCachedCart) {
            loadCachedCartEvent.value = Event(it)
        }
        // The repository listens for upload results from here on; onCleared removes it.
        UploadManager.getInstance().addListener(repo)
        // Interstitial fetches run in this view model's scope, so clearing the view model cancels
        // them; onCleared also nulls this reference.
        repo.menuInterstitialFlowHelper.coroutineScope = viewModelScope
    }

    /**
     * When true, setFooterVisibility drops offer snackbars whose menuDependentVisibility is 1;
     * showRefreshPage with non-null refresh data sets it back to false.
     */
    var hideMenuDependentSnackbar: Boolean = false

    var menuTrackingHelper: CartDialogTracker? = null
    override fun getMenuCheckoutButtonLiveData(): LiveData<MenuCheckoutButtonData> {
        return checkoutButtonLiveData
    }

    override fun getMenuFabButtonLiveData(): LiveData<MenuFabButtonData> {
        return fabButtonLiveData
    }

    /**
     * Builds the cart row for one order item through the cart item curator.
     */
    override fun toCartOrderItemData(orderItem: OrderItem): CartOrderItemData {
        return menuUtils.buildItemData(orderItem)
    }

    /**
     * The send runs in a main-dispatcher coroutine because the rendezvous channel suspends until
     * the fragment receives the value.
     */
    override fun onSubcategoryRailClicked(data: MenuSubcategoryRailData) {
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(data)
        }
    }

    /**
     * The cast only changes the static type: showFabListSheet can still post null, and observers
     * receive it.
     */
    override fun getMenuFabLiveData(): LiveData<MenuFabData> {
        return menuFabLiveData as LiveData<MenuFabData>
    }

    override fun getAddOnCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customizationDetails
    }

    override fun getAnimationEvent(): SingleLiveEvent<AnimationData> {
        return animationEvent
    }

    override fun getSubtitleLiveData(): LiveData<String> {
        return messageEvent
    }

    override fun getSearchBottomSheetColorConfigLiveData(): LiveData<SearchBottomSheetColorConfig> {
        return bottomSheetColorConfig
    }

    override fun getGoldUnlockPopupEvent(): LiveData<Event2<GoldUnlockPopupData>> {
        return goldUnlockPopupLiveData
    }

    /**
     * A null action item is ignored; any other is wrapped in a new Event2.
     */
    override fun emitActionItem(data: ActionItemData?) {
        data?.let { actionItemLiveData.value = Event2(it) }
    }

    /**
     * Opens the order-schedule selector from the menu entry point, passing the action's data when
     * it is an ApiCallActionData and null otherwise.
     */
    override fun handleActionItem(data: ActionItemData?) {
        orderScheduleEvent.value = Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>(OrderScheduleSelectorFragment.InitModel(
                OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_MENU,
                data?.actionData as? ApiCallActionData),
                object : OrderScheduleSelectorFragment.ButtonClickListener {
                    // A button click in the selector dispatches a refresh through
                    // RefreshActionHandler with a MenuRefreshListener bound to this view model.
                    override fun onButtonClicked(actionData: ActionItemData) {
                        RefreshActionHandler.dispatchRefresh(actionData, MenuRefreshListener(this@MenuFragmentViewModelImpl))
                    }
                })
    }

    /**
     * Dismissing sheets goes through showRefreshPage with no data, which clears the refresh data
     * and fires the loader-hide event.
     */
    override fun dismissSheets() {
        showRefreshPage(null)
    }

    /**
     * The category string is wrapped in an Event2 and exposed through getNavigationUrlEvent.
     */
    override fun onCategorySelected(category: String) {
        copyTextLiveData.value = Event2(category)
    }

    /**
     * Tracks the freebie strip with the minimum order of the first step of the first freebie dish
     * offer, the strip's title and subtitle, the freebie count after filters, and "v2" when the
     * strip is a V2QuickNavStripData. Each getQuickNavStripData call builds a new strip.
     */
    override fun onRefreshRequested() {
        menuTracker?.trackFreebieNavStrip(
            menuRepository.resId,
            menuRepository.dishOffers
                ?.firstOrNull { it.offerData is FreebieOffer }
                ?.offerData
                ?.let { it as? FreebieOffer }
                ?.offerSteps
                ?.firstOrNull()
                ?.minOrder,
            getQuickNavStripData()?.title?.text,
            getQuickNavStripData()?.subtitle?.text,
            menuRepository.freebieItemsPostFilters.size,
            if (getQuickNavStripData() is V2QuickNavStripData) "v2" else ""
        )
    }

    /**
     * Returns false whenever the menu's interstitial flow is not enabled, including when no menu
     * info is loaded.
     */
    override fun hasPendingChanges(): Boolean {
        if (!(menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled ?: false)) {
            return false
        }
        val helper = menuRepository.menuInterstitialFlowHelper
        val itemCount = MenuCartRepository2.MenuCartDefaults.getCartItemCount2(menuRepository)
        // Only offer the interstitial when there are recommendations to show
        return helper.interstitialItemResponse != null &&
                !helper.interstitialItemResponse?.recommendations.isNullOrEmpty() &&
                helper.shouldTriggerInterstitialFlow(itemCount)
    }

    override fun getScrollToViewLiveData(): MutableLiveData<Pair<String, View>> {
        return viewPairLiveData
    }

    override fun onActionItemClicked(action: ActionItemData) {
        actionItemLiveData.value = Event2(action)
    }

    override fun getActionItemEvent(): LiveData<Event2<ActionItemData>> {
        return actionItemLiveData
    }

    /**
     * Fires navigationEvent, which getBackPressEvent exposes.
     */
    override fun onCartClearCompleted() {
        navigationEvent.value = null
    }

    /**
     * Orders the shared model's selected items with curateSelectedItems and turns each into a cart
     * row; an empty selection gives an empty list.
     */
    override fun getMenuItems(): ArrayList<UniversalRvData> {
        val sharedModel = menuUtils.sharedModel
        val sortedList = BaseCartCurator.curateSelectedItems(
            sharedModel.selectedItems,
            sharedModel
        )
        val dataList = ArrayList<UniversalRvData>()
        sortedList.forEach { dataList.add(menuUtils.buildItemData(it)) }
        return dataList
    }

    var isDataLoaded: Boolean = false

    lateinit var loadingLiveData: MutableLiveData<Boolean>

    /**
     * Always "menu", so isSearchEmpty is always false and isAutosuggestionState reduces to
     * isSearchModeOn.
     */
    override fun getSearchQuery(): String?
        = "menu"

    lateinit var menuItemDataSet: HashSet<MenuItemData>
    lateinit var menuViewModelHelper: MenuViewModelHelper
    /**
     * Rebuilds the checkout footer: computes the subtotals, chooses at most one snackbar message
     * by a fixed priority, tracks it, composes the button text and posts one
     * MenuCheckoutButtonData. It then refreshes the quick-nav strip, may open the freebie
     * selection sheet once, and raises the offer-unlock popup. Without menu info the footer is
     * left as it was.
     */
    fun setFooterVisibility(forceUpdate: Boolean, useCartData: Boolean) {
        val menuInfo = menuRepository.menuInfo ?: return
        val isDineOut = menuRepository.initModel.orderType == OrderType.DINEOUT
        val itemsSubtotalWithoutPlanItem = menuRepository.subtotalWithoutPlanItem
        // The MRP total is shown only when it is non-zero; otherwise the footer gets null.
        val totalMrpPrice = menuRepository.totalMrpPrice?.takeIf { it.toDouble() != 0.0 }?.let {
            formatPrice(
                it.toDouble(),
                menuInfo
            )
        }
        // The subtotal checked against the minimum order uses the first minimum-order entry's
        // included charges when it has any; otherwise it is the subtotal without BxGy, gold and
        // free-dish items.
        val subtotalForMov: Double = getItemAt(0, menuRepository.menuInfo?.minimumOrderValues)
            ?.let { minOrder ->
                minOrder.includedCharges?.let {
                    menuRepository.getSubtotalAfterMovInclusions(it)
                }
            } ?: menuRepository.subtotalWithoutBxgyGoldAndFreeDishForSalt

        val subtotal = MenuCartRepository2.MenuCartDefaults.getDiscountedSubtotal2(menuRepository)
        val drinksAddedSubtotal = menuRepository.subtotalWithoutGoldPlan
        val itemsCountAdded =
            MenuCartRepository2.MenuCartDefaults.getCartItemCount2(menuRepository)

        // The message strip is shown for a cart with items whose subtotal is positive or allowed
        // to be zero, or when the first minimum-order entry asks for it up front. For example, two
        // items at a zero subtotal, with zero not allowed and no up-front flag, show no message.
        val showSnackBar = (itemsCountAdded > 0 && (menuInfo.isZeroSubtotalAllowed
                || itemsSubtotalWithoutPlanItem > 0)) || getItemAt(
                0, menuInfo.minimumOrderValues
            )?.snackbar?.shouldShowInitially ?: false

        // The discounted price is passed only when it differs from the plain subtotal, so an empty
        // string means there is no second price to show.
        val formatedPriceText = if (subtotal != itemsSubtotalWithoutPlanItem)
            formatPrice(subtotal, menuInfo)
        else
            ""
        val formattedSubtotal = formatPrice(itemsSubtotalWithoutPlanItem, menuInfo)
        val showDeliveryInfo = menuRepository.isRestaurantDelivering()

        // Dine-out footers show no tax text.
        val taxText = if (isDineOut) "" else menuInfo.taxDisplayString
        val bxGyOffers = menuRepository.bxGyItems
        val dishOffers = menuRepository.discountItems

        // Popup data for the offer-unlock dialog at the current subtotal; it is posted at the end
        // of this method when non-null.
        val data = menuRepository.menuOfferUnlockPopupHandler?.getPopupData(itemsSubtotalWithoutPlanItem)

        //SnackBar
        var snackBar = dispatchStateHolder.getCartSnackBar(useCartData)
        val snackbarDataType3: SnackbarSnippetDataType3? =
            snackBar?.snackbarSnippetData as? SnackbarSnippetDataType3
        // A snackbar with an expanded state makes the holder skip that state.
        if (snackbarDataType3?.expandedState != null)
            dispatchStateHolder.skipExpandedState = true

        if (snackbarDataType3?.image?.animationData?.url.isNullOrEmpty())// in case of lottie make it sure that lottie does not run for cached url
            lastOfferId = null
        else if (lastOfferId != null && lastOfferId == snackBar?.offerData?.id)
        //if same ofer is been shown...do not play lottie again
            snackbarDataType3?.shouldPlayLottie = false
        else {
            lastOfferId = snackBar?.offerData?.id
            snackbarDataType3?.shouldPlayLottie = true
        }

        // Snack bar to be shown
        val offerAppliedWithMOV: MenuCheckoutMessageModel? = if (showSnackBar) {
            val goldState = menuRepository.goldState.value?.first

            val errorMessage = menuRepository.checkLimitsAndGetErrorMessage()

            val errorMessageFromOfferLoader = menuRepository.freebieItems

            // Message priority, first match wins: hidden checkout message, a gold snackbar that
            // hides messages, below the minimum order, a cart limit error, bottom sticky text, the
            // holder's offer snackbar, and finally the below-SALT, savings and free-delivery
            // messages. A null result shows no message.
            if (menuInfo.shouldHideCheckoutButtonMessage()) {
                null
            } else if (MenuCartUIHelper.shouldHideSnackbarForGold(
                    goldState,
                    itemsSubtotalWithoutPlanItem,
                    menuInfo
                )
            ) {
                null
            } else if (MenuCartUIHelper.isBelowMinimumOrderValue(
                    subtotalForMov,
                    menuInfo
                )
            ) {
                val movOrder = getItemAt(0, menuInfo.minimumOrderValues)
                when {
                    // With nothing counted toward the minimum, the minimum order's "initial" state
                    // is shown; a missing state gives no message.
                    subtotalForMov <= 0 -> {
                        val state = movOrder?.snackbar?.states?.find {
                            it.state == "initial"
                        }?.initial
                        state?.let {
                            MenuCheckoutMessageModel(
                                messageType = MessageType.TYPE_MOV,
                                snackbarSnippetData = null,
                                tagData = null,
                                movSnackBarMessage = MovSnackBarMessageModel(
                                    color = it.color
                                        ?: movOrder?.snackbar?.color,
                                    gradientColorData = movOrder?.snackbar?.gradientColorData,
                                    isCartEnabled = movOrder?.disableCheckoutButton?.not(),
                                    img = ZImageData.create(
                                        imageData = it.image,
                                        placeholderColor = R.color.color_transparent
                                    ),
                                    textData = ZTextData.create(13, it.title)
                                )
                            )
                        }
                    }
                    // With a partial subtotal, the "item_added" state is shown with the remaining
                    // amount. For example, a minimum of 199 and a subtotal of 150 put the
                    // formatted 49 in place of the min_order_amount placeholder.
                    subtotalForMov < (movOrder?.minimumOrderAmount
                        ?: 0.0) -> {//show message when  added amount is lower than mov
                        val state = movOrder?.snackbar?.states?.find {
                            it.state == "item_added"
                        }?.itemAdded
                        state?.let { movState ->
                            val amount =
                                (movOrder?.minimumOrderAmount ?: 0.0) - subtotalForMov
                            val formatedText = MenuCartUIHelper.formatAmount(
                                amount
                            )
                            val text = movState.title?.text.orEmpty().replace(
                                "\${min_order_amount}",
                                formatedText,
                                false
                            )
                            MenuCheckoutMessageModel(
                                messageType = MessageType.TYPE_MOV,
                                snackbarSnippetData = null,
                                tagData = null,
                                movSnackBarMessage = MovSnackBarMessageModel(
                                    color = movState.color
                                        ?: movOrder?.snackbar?.color,
                                    gradientColorData = movOrder?.snackbar?.gradientColorData,
                                    isCartEnabled = movOrder?.disableCheckoutButton?.not(),
                                    img = ZImageData.create(
                                        imageData = movState.image,
                                        placeholderColor = R.color.color_transparent
                                    ),
                                    textData = ZTextData.create(
                                        13, movState.title, text
                                    ),
                                    textColorData = movState.title?.color,
                                    acceptOrderBelowMinValue = movOrder?.acceptBelowMinOrder,
                                )
                            )
                        }
                    }
                    else -> null
                }
            } else if (errorMessage != null) {
                // A cart limit error is shown as a negative max-weight message.
                MenuCheckoutMessageModel(
                    messageType = MessageType.TYPE_MAX_WEIGHT,
                    snackbarSnippetData = MenuCartUIHelper.buildSnackbar(
                        TextData(errorMessage),
                        null
                    ),
                    tagData = null,
                    isPositiveMessage = false
                )
            } else if (MenuCartUIHelper.hasBottomStickyText(menuInfo) && (menuInfo.bottomStickyText.shouldNotStick == false || !(
                    (menuInfo.bottomStickyText.shouldNotStick == true && errorMessageFromOfferLoader?.size ?: 0 > 0)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && bxGyOffers != null)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && menuInfo.bottomStickyText.config != null)
                            || (menuInfo.bottomStickyText.shouldNotStick == true && dishOffers != null)))
            ) {
                // Bottom sticky text wins unless shouldNotStick is true and there are freebie
                // items, BxGy items, a sticky config or dish offers; a null shouldNotStick counts
                // as sticky.
                MenuCheckoutMessageModel(
                    messageType = MessageType.TYPE_PROMO,
                    snackbarSnippetData = MenuCartUIHelper.buildSnackbar(
                        menuInfo.bottomStickyText?.titleData,
                        menuInfo.bottomStickyText?.bgColor
                    ),
                    tagData = menuInfo.bottomStickyText?.tag,
                    isPositiveMessage = false
                )
            } else if (snackBar?.snackbarSnippetData != null && snackBar?.offerType != null) {
                // An offer snackbar marked menu-dependent (visibility 1) is suppressed while
                // hideMenuDependentSnackbar is set; otherwise all its offer fields are copied into
                // the message.
                if (hideMenuDependentSnackbar && snackBar?.snackbarSnippetData!!.menuDependentVisibility?.toInt() == 1) {
                    null
                } else {
                    (MenuCheckoutMessageModel(
                        messageType = snackBar?.offerType!!,
                        snackbarSnippetData = snackBar?.snackbarSnippetData,
                        tagData = snackBar?.offerTag,
                        showSnackbarUpdateAnimation = snackBar?.showSnackbarUpdateAnimation
                            ?: false,
                        isPositiveMessage = snackBar?.isPositiveMessage,
                        offer = snackBar?.offerData,
                        progressModel = snackBar?.progressModel,
                        offerCategory = snackBar?.offerCategory,
                        postStateConfig = snackBar?.postStateConfig
                    ))
                }
            } else {
                when {
                    dishOffers?.first is MinOrderOffer && MenuCartUIHelper.isBelowMinOrder(
                        drinksAddedSubtotal,
                        dishOffers.first
                    ) && (MenuCartUIHelper.getSnackbarTitle(dishOffers.first)?.text)
                        .isNullOrEmpty().not() -> {
                        // A minimum-order dish offer that the subtotal without the gold plan has
                        // not reached, and that has a snackbar title, shows the below-SALT
                        // message.
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_BELOW_SALT,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    MenuCartUIHelper.buildMinOrderMessage(
                                        drinksAddedSubtotal,
                                        dishOffers.first,
                                        MenuCartUIHelper.getSnackbarTitle(dishOffers.first)
                                    )
                                ),
                                null
                            ),
                            dishOffers.first.offerTag,
                            false
                        )
                    }
                    !(menuInfo.menuConfig?.shouldHideSavingsSnackbar
                        ?: false) && subtotal > 0 && itemsSubtotalWithoutPlanItem > subtotal -> {
                        // When discounts apply, the savings message shows the difference: a plain
                        // subtotal of 500 with a discounted subtotal of 450 reports 50 saved,
                        // white centred text on blue.
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_SALT_APPLIED,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    ResourceUtils.getString(
                                        R.string.order_save_amount,
                                        MenuCartUIHelper.formatPriceWithCurrency(
                                            itemsSubtotalWithoutPlanItem - subtotal,
                                            menuInfo.currency,
                                            menuInfo.isCurrencySuffix,
                                            true
                                        )
                                    ), color = ColorData(
                                        "white",
                                        "500"
                                    ), alignment = TextData.ALIGNMENT.center.name
                                ),
                                ColorData("blue", "500")

                            ),
                            null,
                            true
                        )
                    }
                    // Below a positive free-delivery minimum, the message shows the remaining
                    // amount with the warning subtext.
                    menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount > 0 && itemsSubtotalWithoutPlanItem < menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount ->
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_FREE_DELIVERY_APPLICABLE,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    ResourceUtils.getString(
                                        R.string.order_minimum_order_for_discount,
                                        MenuCartUIHelper.formatPriceWithCurrency(
                                            menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount - itemsSubtotalWithoutPlanItem,
                                            menuInfo.currency,
                                            menuInfo.isCurrencySuffix,
                                            true
                                        ),
                                        menuInfo.freeDeliveryChargeData.freeDeliveryWarningSubtext.nonNull()
                                    )
                                ),
                                null
                            ), null, false
                        )
                    // Reached only when the previous checks fail; with a free-delivery minimum of
                    // 0, any non-negative subtotal lands here and shows the applied subtext.
                    itemsSubtotalWithoutPlanItem >= menuInfo.freeDeliveryChargeData.freeDeliveryMinimumAmount ->
                        MenuCheckoutMessageModel(
                            MessageType.TYPE_FREE_DELIVERY_APPLIED,
                            MenuCartUIHelper.buildSnackbar(
                                TextData(
                                    menuInfo.freeDeliveryChargeData.freeDeliveryAppliedSubtext.nonNull()

                                ),
                                null
                            ), null, true
                        )
                    else -> null
                }
            }
        } else
            null

        //Tracking Freebie
        offerAppliedWithMOV?.run {
            // Tracking reads the text from the minimum-order model for MOV messages and from the
            // snippet title otherwise, and reports "V2" or "V1" from the checkout config type,
            // ignoring case.
            val message = offerAppliedWithMOV.messageType

            val text =
                if (message == MessageType.TYPE_MOV)
                    offerAppliedWithMOV.movSnackBarMessage?.textData?.text?.toString().orEmpty()
                else
                    offerAppliedWithMOV.snackbarSnippetData?.titleData?.text.orEmpty()

            trackFreebieMessage(
                offerAppliedWithMOV.messageType,
                text,
                snackBar,
                if (menuInfo.menuConfig?.checkoutConfig?.type?.equals("V2", true) == true)
                    "V2"
                else
                    "V1"
            )
        }
        // The button text is the cart weight or volume formatted by the checkout formatter, chosen
        // by the formatter type; a zero amount, a missing formatter or missing checkout data all
        // give "".
        val buttonText =
            menuInfo.checkoutButtonData?.let {
                it.formatter?.let { formatter ->
                    val amount =
                        if (FormatterType.WEIGHT.value == formatter.type)
                            menuRepository.cartWeight
                        else menuRepository.cartVolume

                    (if (amount > 0)
                        formatter.getFormattedDisplayString(amount)
                    else
                        "")
                        .nonNull()
                }
            }.nonNull().let { if (it.isEmpty()) null else it }?.let {
                it
            } ?: ""
        var plusGoldString = buttonText
        // With gold membership added, a non-empty brand text is appended as "+ text" with no
        // leading space; for example "2 kg" with brand "Pro" becomes "2 kg+ Pro".
        if (menuRepository.isGoldMembershipAdded) {
            menuRepository.proOfferData?.brandText?.apply {
                text?.let { text ->
                    if (text.isEmpty()) null else text
                }?.let { validText ->
                    plusGoldString += "+ $validText"
                }
            }
        }

        // Checkout stays enabled only while the restaurant delivers and the minimum-order message,
        // when present, allows the cart. Dine-out gets a "review order" label, and the bottom
        // title is shown only once the cart has items.
        checkoutButtonLiveData.value = MenuCheckoutButtonData(
            formattedSubtotal,
            formatedPriceText,
            itemsCountAdded,
            taxText,
            offerAppliedWithMOV?.snackbarSnippetData?.titleData?.text.nonNull(),
            menuInfo.taxDisplayString,
            showSnackBar,
            showDeliveryInfo && (offerAppliedWithMOV?.movSnackBarMessage?.isCartEnabled
                ?: true),
            offerAppliedWithMOV?.isPositiveMessage ?: false,
            plusGoldString,
            if (isDineOut) ZTextData.create(
                24,
                text = ResourceUtils.getString(R.string.review_order),
                colorValueId = R.color.sushi_white,
                prefixIcon = ResourceUtils.getString(R.string.icon_font_left_triangle_small)
            ) else null,
            !menuRepository.isGoldMembershipAdded,
            offerAppliedWithMOV?.movSnackBarMessage,
            forceUpdate,
            OfferSnackBarData(
                offerType = offerAppliedWithMOV?.messageType,
                snackbarSnippetData = offerAppliedWithMOV?.snackbarSnippetData,
                offerTag = offerAppliedWithMOV?.tagData,
                offerCategory = offerAppliedWithMOV?.offerCategory,
                offerData = offerAppliedWithMOV?.offer,
                progressModel = offerAppliedWithMOV?.progressModel,
                postStateConfig = offerAppliedWithMOV?.postStateConfig
            ),
            offerAppliedWithMOV?.showSnackbarUpdateAnimation ?: false,
            menuInfo.checkoutButtonData?.bottomTitle.takeIf { itemsCountAdded > 0 },
            totalMrpPrice,
            menuInfo.savedCartIdentifier
        )

        // Refreshes the quick-nav strip after the footer, since both depend on the same cart
        // state.
        onRetryFetch()

        // The selection sheet for the first freebie offer opens automatically only when that offer
        // asks for it, the minimum order for the freebie is reached, and the repository's
        // completion flag is exactly false; the flag is then set so it does not open again.
        if (menuRepository
                ?.dishOffers
                ?.find {
                    it.offerData is FreebieOffer
                }
                ?.offerData?.let {
                    if (it is FreebieOffer)
                        it.shouldShowItemSelectionSheetOnMovSuccess
                    else false
                } == true
        ) {

            menuRepository
                ?.dishOffers
                ?.find {
                    it.offerData is FreebieOffer
                }?.offerData?.let {
                    if (it is FreebieOffer) {
                        if (menuRepository?.checkHasMovReachedFreebie() == true) {
                            if (menuRepository.autoAddOpenOfferSheetCompleted == false) {
                                onActionTriggered(
                                    OfferItemSelectionSheetData(
                                        it.id,
                                        it.sheetTemplateId
                                    ),
                                    "auto_open_offer_sheet"
                                )
                                menuRepository.autoAddOpenOfferSheetCompleted = true
                            }
                        }
                    }
                }


        }

        // While the freebie minimum is reached and the cart is eligible, a cart-dialog event is
        // tracked on every footer rebuild, not once.
        if (menuRepository.checkHasMovReachedFreebie() == true) {
            val cartDialogTracker = CartDialogTracker(menuRepository)
            if (cartDialogTracker.isFreebieEligible) {
                AnalyticsTracker.trackCartDialog(
                    CartDialogTrackingData(
                        cartDialogTracker.resId,
                        cartDialogTracker.cartValue,
                        cartDialogTracker.minOrderValue,
                        cartDialogTracker.offerId,
                        cartDialogTracker.itemIds
                    )
                )
            }
        }

        // Non-null unlock popup data is posted as a custom alert on every rebuild that produces
        // it.
        data?.run {
            customAlertPopupLiveData.value = Event2(this)
        }

    }

    var menuCartPoller: MenuCartPoller? = null

    var cartPoller: MenuCartPoller? = null

    val emptyStateEvent = SingleLiveEvent<Void?>()

    val promoDismissEvent = SingleLiveEvent<Void?>()

    /**
     * onTabClicked and onTabSelected post the clicked tab id here, wrapped in an Event.
     */
    val tabClickLiveData = MediatorLiveData<Event<String>>()

    val variantCustomizationEvent = MutableLiveData<Event<CustomizationHelperData>>()

    val customizationUpdateLiveData = MutableLiveData<Event<CustomizationHelperData>>()

    val navigateBackLiveEvent = SingleLiveEvent<Boolean>()

    val blockerActionLiveData = MutableLiveData<Event<ActionItemData?>>()

    val okClickLiveEvent = SingleLiveEvent<Void?>()

    val retryLiveData = MutableLiveData<Event<Void>>()

    val searchHintData = MutableLiveData<String>()

    val clearCartLiveEvent = SingleLiveEvent<Void>()

    val refreshCompleteLiveEvent = SingleLiveEvent<Void?>()

    val accordionLiveData: MutableLiveData<MenuAccordionUpdateData>

    /**
     * Uses postValue, so the back navigation reaches observers on a later main-thread message.
     */
    override fun onBackPressed() {
        navigateBackLiveEvent.postValue(true)
    }

    override fun openPromoDetails(initModel: PromoDetailsFragment.InitModel) {
        promoDetailsLiveData.value = Event2(initModel)
    }

    override fun onPromoDismissed() {
        promoDismissEvent.value = null
    }

    override val interstitialShowEvent: LiveData<Void?>
        get() = interstitialEvent

    /**
     * Skipped unless the interstitial flow is enabled in the menu config.
     */
    override fun onFragmentResumed() {
        if (menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled != true) return
        // Does nothing while the restaurant is under its impression limit; over the limit it only
        // tracks the interstitial as not loaded with reason "session_expired" and the global
        // count.
        val sessionCount = ImpressionLimiter.globalCount
        val isUnderResLimit = ImpressionLimiter.isUnderImpressionLimit(
            menuRepository.menuInfo?.interstitialConfigData?.popupMaxImpressionCount,
            menuRepository.resId.toString()
        )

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

    override fun getVideoPlaybackEvent(): LiveData<Event<Pair<BaseVideoData, PlaybackInfo>>> = videoPlaybackLiveData

    override fun getSearchHintLiveData(): LiveData<String> {
        return this.searchHintData
    }

    /**
     * Sends the same freebie strip data as onRefreshRequested through trackFreebieStrip; nothing
     * is tracked without a tracker.
     */
    override fun trackFreebieStripImpression() {
        val tracker = menuTracker
        if (tracker != null) {
            val resId = menuRepository.resId
            val offerData = menuRepository.dishOffers?.firstOrNull { it.offerData is FreebieOffer }?.offerData
            val freebieOffer = offerData as? FreebieOffer
            val minOrder = freebieOffer?.offerSteps?.firstOrNull()?.minOrder
            val freebieItemCount = menuRepository.freebieItemsPostFilters.size
            val title = (getQuickNavStripData() as? BaseQuickNavStripData)?.title?.text
            val subtitle = (getQuickNavStripData() as? BaseQuickNavStripData)?.subtitle?.text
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

    override fun getRetryEvent(): LiveData<Event<Void>> = retryLiveData

    override val refreshCompleteEvent: LiveData<Void?>
        get() = refreshCompleteLiveEvent

    /**
     * For the offer whose id matches the pair's first value, every "UNLOCKED" state gets the
     * pair's second value as its sub-state, then the rows are rebuilt to show it.
     */
    override fun showPairDialog(pair: Pair<String, String>) {
        menuRepository.offerSnackBarData.forEach { offerSnackBarData ->
            if (offerSnackBarData.offerId != null && offerSnackBarData.offerId == pair.first) {
                offerSnackBarData.states?.forEach {
                    if (it.state == "UNLOCKED") it.overriddenSubState = pair.second
                }
            }
        }
        refreshMenuItems()
    }

    override fun getPendingActionLiveData(): MutableLiveData<MenuAccordionUpdateData> {
        return this.accordionLiveData
    }

    /**
     * Sends item impressions, and search-result impressions when the collected items came from a
     * search, then clears the collected item set.
     */
    override fun triggerItemImpressionEventJob() {
        val itemTimeStamps = itemTimeStampMap
        val resId = menuRepository.resId
        val orderType = menuRepository.initModel.orderType
        val menuTrackingSessionId = menuRepository.menuTrackingSessionId
        // The tracking coroutine runs in ZCoroutineScope.scope, not viewModelScope, so clearing
        // the view model does not cancel it; it reads the live timestamp map, not a snapshot.
        ZCoroutineScope.scope.launch(MenuTrackingImpl.exceptionHandler) {
            menuTracker?.trackItemImpressions(itemTimeStamps, resId, orderType, menuTrackingSessionId)
        }
        var tabName: String? = null
        val list = ArrayList<MenuItemData>()
        list.addAll(menuItemSet)
        // Search tracking data is read from one element of a HashSet copied into a list; HashSet
        // order is unspecified, so any collected item may be the one chosen.
        val data = getSafely(0, list)
        if (data != null) {
            val menuSearchTrackingData = data.menuSearchTrackingData
            if (menuSearchTrackingData != null) {
                val matchWord = menuSearchTrackingData.matchWord
                val curatorModel = menuRepository.curatorModel
                val pair = Pair(HashMap<String, String>(), list)
                val tracker = menuTracker
                if (tracker != null) {
                    val trackedResId = menuRepository.resId
                    val itemIds = MenuCartHelper.getItemIdsForTracking(pair.second)
                    val filters = MenuCartHelper.getFiltersForTracking(curatorModel?.filter?.filterDtos)
                    val cartItems = MenuCartHelper.getCartItemsForTracking(menuRepository.selectedItems)
                    val selectedTabId = menuRepository.getSelectedTabId()
                    val tabId = menuRepository.getSelectedTabId()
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
        // The set is cleared even when nothing was tracked, so each call reports only the items
        // collected since the previous one.
        menuItemSet.clear()
    }

    override fun onMenuCategorySelected(category: ZMenuCategory?) {
        categoryLiveData.postValue(category)
    }

    override fun getImpressionItems(): HashSet<MenuItemData> {
        return menuItemSet
    }

    override fun getMenuColorConfigLiveData(): LiveData<MenuColorConfig?> = colorConfig

    override fun getCurrentTabId(): String {
        return currentMenuId
    }

    override fun getClearCartEvent(): LiveData<Void> {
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

    /**
     * Returns the gold discount formatted with the repository's currency and suffix setting, or ""
     * when the discount is not positive; handleGoldStateUpdate stores it as the gold save price.
     */
    override fun getMenuTitle(): String {
        val goldDiscount = menuRepository.goldDiscount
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

    /**
     * Only tracks the click with the restaurant id, the item's subtitle and title and whether the
     * FAB list was expanded; the two-argument override is the one that posts the FAB item.
     */
    fun onFabItemClicked(fabListData: MenuFab.FabListData, position: Int, isExpanded: Boolean) {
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

    /**
     * A button without a click action is ignored entirely, neither tracked nor posted; otherwise
     * the tap is tracked with the pro savings map before the action is posted.
     */
    override fun handleSnackButtonClick(link: ButtonData?, offerSnackBarData: OfferSnackBarData) {
        if (link == null || link.clickAction == null) return
        UIKitTrackingDispatcher.instance.trackClick(
            link,
            "tap",
            menuRepository.savingsHashMapForProTracking
        )
        actionOfferPairLiveData.postValue(Pair(link.clickAction, offerSnackBarData))
    }

    /**
     * Each "click_action" blocker posts its own Event, and setValue delivers each one to active
     * observers; a blocker whose data is not an ActionItemData posts an Event holding null.
     */
    override fun handleBlockerItems(list: List<BlockerItemData>?) {
        if (list != null) {
            for (data in list) {
                val blockerConfig = data.blockerConfig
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
     * Request headers for polling come from the poll config's API params, a JSON object of string
     * pairs; without API data the map is empty.
     */
    override fun getRequestHeaders(): Map<String, String> {
        val callServerData = menuRepository.menuInfo?.callServerData
        val apiAction = callServerData?.pollConfig
        val apiData = apiAction?.apiData
        if (apiData != null) {
            val gson = getGson()
            val jsonString = apiData.params.nonNull()
            val type = object : TypeToken<Map<String, String>>() {}.type
            // A null Gson result falls back to an empty map; params that are not valid JSON make
            // Gson throw.
            return gson.fromJson<Map<String, String>>(jsonString, type) ?: emptyMap()
        }
        return emptyMap()
    }

    /**
     * Copies the interstitial response into the recommendation model. Without a response,
     * filtering and direct adding default to true, customisation stays enabled and the modal type
     * is "type_bottom_sheet_grid".
     */
    override fun getAddOnRecommendationModel(): OpenAddOnRecommendationModel {
        val response: InterstitialItemResponse? = menuRepository.menuInterstitialFlowHelper.interstitialItemResponse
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

    /**
     * Applies or removes one filter chip. The cart is cleared, the chip's component is added to,
     * updated in or removed from the repository's filter groups, the groups are persisted, visible
     * items are recounted, the change is tracked and the search bar and category header are
     * rebuilt. A delayed follow-up is then posted.
     */
    override fun onFilterItemSelected(item: FilterObject.FilterItem?) {
        clearCartLiveData.value = Event2(null)
        // Every pending post on the shared handler is dropped first, so follow-ups from an earlier
        // filter change or cart clear cannot run against the new filter state.
        handler.removeCallbacksAndMessages(null)

        // A null item still fires the clear event and posts the delayed follow-up, but leaves the
        // cart and filters untouched.
        item?.let { filterItem ->
            menuRepository.clearCart()

            // The filter set before the change is kept so the newly added filter name can be found
            // afterwards.
            val previousFilters = menuRepository.selectedFilters
            filterItem.key?.let {
                val filterOptions = MenuFilterCheckerImpl.resolveFilterOptions(filterItem)
                val existingFilterDto = menuRepository.menuFilter?.filterDtos?.find {
                    if (matchFiltersById) it.id == filterItem.id else it.options === filterOptions
                }
                val filterType = MenuCartHelper.getFilterType(filterItem)

                // An applied chip either creates a new group for its options, keyed by filter
                // type, or stores its component in the existing group under that type, replacing a
                // previous component of the same type.
                if (filterItem.isApplied) {
                    if (existingFilterDto == null) {
                        val filterDto = MenuFilter.FilterDTO(filterOptions, hashMapOf(
                                filterType to MenuFilter.MenuFilterComponentMap(filterItem.menuItemFilters,
                                        filterItem.recommendedFilters, filterItem.menuCustomisationFilters, filterItem.offerItemFilters)), filterItem.id)
                        menuRepository.menuFilter?.addFilter(filterDto)
                    } else {
                        // Single-select clearing of the group's other types only happens when
                        // matchFiltersById is on.
                        if (filterItem.onlySingleSelect == true && matchFiltersById) existingFilterDto.codeAndRecommendedFiltersMap.clear()
                        existingFilterDto.codeAndRecommendedFiltersMap.put(filterType,
                                MenuFilter.MenuFilterComponentMap(filterItem.menuItemFilters, filterItem.recommendedFilters, filterItem.menuCustomisationFilters, filterItem.offerItemFilters))
                    }
                } else {
                    // An unapplied chip removes only its own filter type from the matching group;
                    // the group itself stays, even when empty.
                    existingFilterDto?.run {
                        codeAndRecommendedFiltersMap?.takeIf { it.isNotEmpty() && it.containsKey(filterType) }?.remove(filterType)
                    }
                }
                // Persisted before recounting, so the stored selection already matches the groups
                // that updateMetrics counts against.
                menuRepository.menuFilter?.persistSelectedFilters()
            }
            updateMetrics()

            val newFilterSet = menuRepository.selectedFilters

            // The tracked name is the first filter present now but not before: [veg] becoming
            // [veg, spicy] reports "spicy", and a removal reports "".
            val selectedFilters = newFilterSet.minus(previousFilters.toSet())
            val selectedFilterName = if (selectedFilters.isEmpty()) "" else selectedFilters.first()

            menuTracker?.trackFilterSelected(menuRepository.resId, menuRepository.initModel.orderType,
                    previousFilters, newFilterSet, selectedFilterName, filterItem.isApplied, getSelectedCategoryId(), findTabById(getSelectedCategoryId())?.name)

            // A fresh MenuFilterHelper is attached before the search bar and category header are
            // rebuilt, so they read the new filter state.
            menuRepository.curatorModel?.let {
                it.menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
                searchBarLiveData.value = menuHelper.buildSearchBar(it)
                universalRvLiveData.value = menuHelper.buildCategoryHeader(it, menuRepository.isRefreshing())
            }
        }
        handler.postDelayed(androidx.camera.camera2.internal.i(this, 24), 400L)
    }

    override fun onRetryFetch() {
        quickNavStripLiveData.value = getQuickNavStripData()
    }

    override val reorderCustomizationEvent: LiveData<Event<CustomizationHelperData>>
        get() = comboCustomisationEvent

    /**
     * Unmarks every chip in the first filter container, clears all filter groups, recounts and
     * posts a delayed follow-up after 400 ms; the cleared selection is persisted last.
     */
    override fun clearFilters(source : String) {
        getFilterDialogObject()?.filterContainerList?.let { ListUtils2.getItemAt(0, it) }?.sectionalFilterList?.forEach {
            it.filterItemList?.forEach {  it.isApplied = false }
        }

        clearCartLiveData.value = Event2(null)
        handler.removeCallbacksAndMessages(null)
        menuRepository.menuFilter?.clearFilters()
        updateMetrics()
        // Only a clear from menu search raises the cart-empty LiveData.
        if(source == "menu_search"){
            booleanLiveData.postValue(true)
        }
        handler.postDelayed(ImageCornerRunnable(this@MenuFragmentViewModelImpl, 5), 400L)
        menuRepository.menuFilter?.persistSelectedFilters()
    }

    /**
     * Warms AR assets on the IO dispatcher: image states are loaded through ZImageLoader, and
     * lottie states and the intro sheet's top lottie are fetched when their URL is non-empty and
     * not yet cached in the repository's composition map.
     */
    override fun preloadARAssets(context: Context) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            menuRepository.menuInfo?.menuConfig?.arConfig?.arScreenConfig?.arUIStates?.forEach {
                val type = (it?.data as? ArUIStateMedia)?.media?.type
                // State media typed "image" load their ImageData URL; any other type except
                // "lottie" is skipped.
                if (type == "image") {
                    val imageData = (it?.data as? ArUIStateMedia)?.media?.mediaData as? ImageData
                    imageData?.let {
                        ZImageLoader.loadWithScaleType(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                } else if ((it?.data as? ArUIStateMedia)?.media?.type == "lottie") {
                    val url = ((it?.data as? ArUIStateMedia)?.media?.mediaData as? AnimationData)?.url
                    // The cache check runs before the asynchronous fetch finishes; the composition
                    // is stored by the listener once it loads.
                    if (url != null && !TextUtils.isEmpty(url) &&
                            !menuRepository.lottieCompositionMap.containsKey(url)) {
                        com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                            context,
                            url
                        ).addListener(LottieCompositionSaver(this@MenuFragmentViewModelImpl, url) as com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition>)
                    }
                }
            }
            menuRepository.menuInfo?.menuConfig?.arConfig?.introSheetConfig?.topLottieUrl?.let {
                if(!TextUtils.isEmpty(it) && !menuRepository.lottieCompositionMap.containsKey(it)) {
                    com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                        context,
                        it
                    ).addListener(LottieCompositionStore(this@MenuFragmentViewModelImpl, it) as com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition>)
                }
            }
        }
    }

    /**
     * Tracks which FAB item matches the text by menu id, ignoring case, and its 1-based index.
     * With no match the title is "" and the index -1 becomes "0"; a match at index 2 reports "3".
     */
    override fun onSearchTextChanged(searchText: String?) {
        val highlightedItem : MenuFab.FabListData? = menuFabLiveData.value?.items?.firstOrNull { topItem ->
            topItem.menuId.equals(searchText, true)
        }
        val highlightedItemIndex : Int = menuFabLiveData.value?.items?.indexOfFirst { itemData ->
            highlightedItem != null && itemData == highlightedItem
        } ?: -1
        val highlightedItemData = MenuFabHighlightedItemData((highlightedItem?.title) ?:"", (highlightedItemIndex + 1).toString())
        menuTracker?.trackFabHighlight(menuRepository.resId, menuRepository.initModel.orderType, menuRepository.getItemQuantityMap().size, menuRepository.getRestaurantName(),
            highlightedItemData, (menuFabLiveData.value?.items?.size ?: 0).toString())
    }

    /**
     * tryEmit from the overflow menu always succeeds; with one slot and DROP_OLDEST, an unconsumed
     * event is replaced by the newer one.
     */
    val actionItemFlow: kotlinx.coroutines.flow.MutableSharedFlow<ActionItemData> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The repository's menu session id or ""; jumboEventLogger uses it as the event name.
     */
    val menuSessionId: String get() = menuRepository.getMenuSessionId().orEmpty()

    /**
     * Handles a tap on a freebie in the quick-nav strip by its status, compared ignoring case:
     * CLAIM_LOCKED posts an empty subtitle, CLAIM adds the freebie and CLAIMED removes it, both
     * from "menu_offer_rail"; other statuses and a null item do nothing.
     */
    override fun onQuickNavItemClicked(
            baseQuickNavStripData: V2QuickNavStripData?,
            quickNavOrderItemData: QuickNavOrderItemData?
    ) {
        val restaurantItem = quickNavOrderItemData?.item ?: return

        if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIM_LOCKED", true)) {
            messageEvent.postValue("")
        } else if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIM", true)) {
            bookmarkFeedbackHelper.addFreebieItem(
                restaurantItem,
                "menu_offer_rail",
                null
            )
        } else if (quickNavOrderItemData.itemCurrentStatus.equals("CLAIMED", true)) {
            bookmarkFeedbackHelper.removeFreebieItem(
                restaurantItem,
                "menu_offer_rail",
                null
            )
        }
    }

    /**
     * A poll result with a non-blank state is published globally when it maps to a known
     * CallServerStates value, and always posted here as (state, false). Otherwise the configured
     * failure state, when non-blank, is posted as (failureState, true).
     */
    override fun onServerDataReceived(serverData: CallServerData?) {
        var currentState: CallServerStates? = null
        if (serverData != null && !serverData.currentState.isNullOrBlank()) {
            currentState = CallServerStates.values().find {
                it.value == serverData.currentState
            }

            currentState?.let {
                CallServerStatesHolder.callServerCallwaiterStates.postValue(currentState)
            }

            bookmarkStatusLiveData.value = Event2(
                    Pair(
                            serverData.currentState!!,
                            false
                    )
            )

            return
        }

        // Reached for a null result or a blank state; for example, a null result with failure
        // state "failed" posts ("failed", true).
        menuRepository.menuInfo
                ?.callServerData
                ?.pollConfig
                ?.takeIf { !it.failureState.isNullOrBlank() }
                ?.let {
                    bookmarkStatusLiveData.value = Event2(
                            Pair(
                                    it.failureState!!,
                                    true
                            )
                    )
                }
    }

    /**
     * Only offer selection sheet actions pass through, with the source stored on them; any other
     * action posts null, which observers of getActionLiveData receive.
     */
    override fun onActionTriggered(actionData: ActionData?, source: String?) {
        val offerData = actionData as? OfferItemSelectionSheetData
        offerData?.source = source
        actionDataLiveEvent.value = offerData
    }


    /**
     * Appends the item to the first category of the given menu, logs the addition, writes the new
     * count to the category and to every tab's copy of the menu, and returns the category's list
     * position (0 without a curator model).
     */
    fun addItemToCategory(menuId: String?, itemId: String?): Int {
        val category = menuRepository.menuInfo?.menus?.find {
            it.id == menuId
        }?.categories?.firstOrNull()
        // A menu or category that is not found leaves the count at 0, which is still written to
        // the tabs' matching menus.
        val categoryNewSize = category?.items?.apply {
            add(menuRepository.menuMap[itemId])

            jumboEventLogger(menuRepository, menuId, itemId)

        }?.size ?: 0
        category?.itemCount = categoryNewSize
        updateMenuItemCount(categoryNewSize, menuId)
        return getCategoryPosition(category)
    }

    /**
     * Sends an event named by the menu session id with restaurant id, menu id, item id, the
     * resolved menu item's id as text ("null" when the item is missing from menuMap), the menuMap
     * size and the init model's source.
     */
    private fun jumboEventLogger(
            repository: MenuCartRepository2,
            menuId: String?,
            itemId: String?
    ) {
        val builder = EventRecord.builder()
        builder.eventName = menuSessionId
        builder.var1 = menuRepository.resId.toString()
        builder.var2 = menuId
        builder.var3 = itemId
        builder.var4 = menuRepository.menuMap[itemId]?.id.toString()
        builder.var5 = menuRepository.menuMap.size.toString()
        builder.var6 = repository.initModel.source
        builder.send()
    }

    /**
     * Removes the first item whose id matches; an id that is not found removes nothing, but the
     * count is still rewritten from the list size.
     */
    fun removeItemFromCategory(menuId: String?, itemId: String?): Int {
        val category = menuRepository.menuInfo?.menus?.find {
            it.id == menuId
        }?.categories?.firstOrNull()
        val categoryNewSize = category?.items?.apply {
            remove(find { it.id == itemId })
        }?.size ?: 0
        category?.itemCount = categoryNewSize
        updateMenuItemCount(categoryNewSize, menuId)
        return getCategoryPosition(category)
    }

    override fun getQuantityUpdateLiveData(): LiveData<Pair<Int, String>> {
        return indexTitleLiveData
    }

    /**
     * Stores the refresh data in the repository; non-null data also lets menu-dependent snackbars
     * show again. The initial-loading flag is then raised and the loader-hide event fired.
     */
    override fun showRefreshPage(refreshData: MenuRefreshPageData?) {
        menuRepository.setRefreshData(refreshData)
        if (refreshData != null) {
            hideMenuDependentSnackbar = false
        }
        flagLiveData.value = true
        hideLoaderEvent.value = (null)
    }

    override fun getCallServerStateLiveData(): LiveData<Pair<HashMap<String, CallServerStateData>, String>> {
        return callServerStateLiveData
    }

    /**
     * True only when the header data asks to show the category rail; a missing header gives false.
     */
    override fun isSearchActive(): Boolean {
        return menuRepository.menuInfo?.headerData?.shouldShowCategoryRail == true
    }

    /**
     * Builds a new strip on every call, so repeated calls within one method can each do the full
     * build.
     */
    fun getQuickNavStripData(): BaseQuickNavStripData? {
        return menuEventHandler.buildQuickNavStripData()
    }

    override fun onSearchCleared() {
        restaurantLiveData.value = Event2(menuRepository.restaurant) as Event2<Restaurant>
    }

    /**
     * The item is posted together with the current menu session id; without a session id nothing
     * is posted.
     */
    override fun onFabItemClicked(item: MenuFab.FabListData, pos: Int) {
        val sessionId = menuRepository.getMenuSessionId()
        sessionId?.let {
            fabListLiveData.value = Pair(item, it)
        }
    }

    fun formatPrice(minAmount: Double, menuInfo: ZMenuInfo): String {
        return MenuCartUIHelper.formatPriceWithCurrency(
                minAmount,
                menuInfo.currency,
                menuInfo.isCurrencySuffix,
                true
        )
    }

    /**
     * Returns isRefreshing, which setFooterVisibility(Boolean) writes and isCheckoutVisible reads.
     */
    override fun getCartVisibilityLiveData(): MutableLiveData<Boolean> {
        return isRefreshing
    }

    override fun getActionItemFlow(): kotlinx.coroutines.flow.SharedFlow<ActionItemData> {
        return actionItemFlow
    }

    override fun getMaxQuantityPayloadLiveData(): LiveData<MenuItemMaxQuantityAllowedPayload> {
        return maxQuantityLiveData
    }

    override fun getGoldActionEvent(): LiveData<Event2<GoldActionWithTrackingData>> {
        return goldActionLiveData
    }

    override fun getSubcategoryRailChannel(): kotlinx.coroutines.channels.Channel<MenuSubcategoryRailData> =
        subcategoryRailChannel

    /**
     * Rebuilds the checkout footer after a cart change.
     */
    private fun updateCheckoutButton() = setFooterVisibility(false, false)

    private fun updateBottomButtons() {
        bottomButtonsLiveData.value = menuRepository.menuInfo?.bottomButtons
    }

    /**
     * Reposts the gold element (its nudge text) for the given gold state.
     */
    private fun updateGoldNudgeText(pair: Pair<GoldState, Int>?) = handleGoldStateUpdate(this, pair)

    /**
     * Rebuilds the gold element from the repo's current gold state.
     */
    private fun updateGoldData() = updateGoldNudgeText(repo.goldState.value)

    /**
     * Posts the rows of the menu list as given (a loading menu posts none).
     */
    private fun updateMenuItems(items: List<UniversalRvData>, selectedCategoryId: String?, isFilterApplied: Boolean, highlightId: String?) {
        menuRvDataLiveData.value = ArrayList(items)
    }

    /**
     * The quick-nav strip lists the cart's items, so it is rebuilt after every cart change.
     */
    private fun refreshCartViews() {
        quickNavStripLiveData.value = getQuickNavStripData()
    }

    /**
     * Rebuilds the menu list from the current curator model (nothing while there is none).
     */
    private fun refreshMenuItems() {
        menuRepository.curatorModel?.let {
            menuRvDataLiveData.value = menuHelper.buildFilteredRvData(it, bookmarkManager.isFilterApplied(), getSelectedCategoryId())
        }
    }

    private fun showToast(message: String) {
        showToastEvent.value = Event(message)
    }

    private fun updateMenuFabData() {
        fabButtonLiveData.value = menuRepository.menuInfo?.menuFabButtonData
    }

    /**
     * Puts the item at the top of the favourite menu's first category. Returns the category's new
     * item count (1 for its first item), or -1 when the menu, its category or the item is unknown.
     */
    private fun addItemToFavCategory(menuId: String?, itemId: String): Int {
        val items = menuRepository.menuInfo?.menus?.firstOrNull { it.id == menuId }?.categories?.firstOrNull()?.items ?: return -1
        // The category is found before the item lookup, so an item missing from menuMap returns -1
        // and leaves the list unchanged.
        items.add(0, menuRepository.menuMap[itemId] ?: return -1)
        return items.size
    }

    /**
     * Takes the item out of the favourite menu's first category. Returns the position it held, or -1
     * when it was not there.
     */
    private fun removeItemFromFavCategory(menuId: String?, itemId: String): Int {
        val items = menuRepository.menuInfo?.menus?.firstOrNull { it.id == menuId }?.categories?.firstOrNull()?.items ?: return -1
        // Ids are compared ignoring case, and only the first match is removed.
        val position = items.indexOfFirst { it.id.equals(itemId, ignoreCase = true) }
        if (position != -1) items.removeAt(position)
        return position
    }

    /**
     * Re-derives the screen from the repository after a cart or plan change: freebie availability,
     * a closed dine-out kitchen, the curated rows and header, the tab snippet images, the FAB, a
     * one-time cart clear, the colour config and an auto-opened customisation.
     */
    fun refreshMenuState() {
        menuRepository.run {
            // Freebie availability is recomputed only when the cart holds freebie entries.
            MenuCartHelper.filterFreebieEntries(selectedItems).size.takeIf { it > 0 }?.let {
                calculateFreebieItemsAvailability(selectedItems, null)
            }

            // For dine-out with the kitchen closed, the configured alert is posted and both the
            // in-memory selection and the stored dine cart are cleared before the rows are
            // rebuilt.
            if (OrderType.DINEOUT == initModel.orderType) {
                val isClosed: Boolean = menuInfo?.restaurant?.isDineKitchenOpenRightNow == false

                if (isClosed) {
                    alertActionLiveData.postValue(menuInfo?.kitchenClosedErrorDialog)
                    selectedItems.clear()
                    DineUtils.clearDineCart(resId)
                }
            }

            // Without a curator model the search bar, header, rows and bottom buttons keep their
            // current values.
            curatorModel?.run {
                rvData = getCartSnippets()
                menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
                // The cart groups are pointed at the selection before the rows are built, so the
                // rows show the cart quantities.
                setSelectedOrderMenu()
                searchBarLiveData.value = menuHelper.buildSearchBar(this)
                universalRvLiveData.value =
                        menuHelper.buildCategoryHeader(this, menuRepository.isRefreshing())
                menuRvDataLiveData.value =
                        menuHelper.buildFilteredRvData(this, bookmarkManager.isFilterApplied(), getSelectedCategoryId())
                bottomButtonsLiveData.value = menuInfo?.bottomButtons
            }

            menuInfo?.tabSnippet?.let {
                (it.snippetData as? TabSnippetType5Data)?.items?.forEach {
                    it.imageData?.run {
                        if (url != null) {
                            // Each tab image with a URL is replaced by a copy 6 units taller with
                            // a white border of width 3; for example a height of 40 becomes 46,
                            // and a null height stays null.
                            it.imageData = ImageData(
                                url = url,
                                height = height?.plus(6),
                                aspectRatio = aspectRatio,
                                type = type,
                                border = (arrayListOf(
                                    ColorData("white", "500")
                                )).let {
                                    Border(3f, it)
                                }
                            )
                        }
                    }
                }

                snippetResponseLiveData.value = it
            }

            // Posts the curation source label from hasPendingRefresh, then resets the flag.
            boolStringPairLiveData.value =
                    Pair(
                            true,
                            if (hasPendingRefresh) "curation_source_default" else "curation_source_page_refresh"
                    )
            hasPendingRefresh = false
            fabButtonLiveData.postValue(menuInfo?.menuFabButtonData)
            // The clear-on-load request is consumed here, so only the first refresh clears the
            // cart for it.
            if (initModel.clearCartOnLoad || GlobalStateHandler.isGlideCacheCleared) {
                initModel.clearCartOnLoad = false
                clearCartEvent.value = (null)
            }

            menuColorConfig?.let {
                colorConfig.value = it
            }

            // Handle the opening/showing of customisations for these specific cases
            menuInfo
                    ?.customisationConfig
                    ?.openCustomisationSheetItemId
                    ?.let { itemId ->
                        curatorModel?.run {
                            // The configured item opens through handleAddItem with the selected
                            // category id as its source and without showing customisation.
                            menuHelper.buildMenuItemData(this, itemId)?.let {
                                handleAddItem(it, null, getSelectedCategoryId(), false)
                            }
                        }
                    }
        }
    }

    /**
     * The repository's menu session id stands in for the selected category id, in filter tracking
     * and in row building alike.
     */
    override fun getSelectedCategoryId(): String? {
        return menuRepository.getMenuSessionId()
    }

    val bookmarkCallback: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)
    /**
     * Posts the gold element: the state data tagged with the index, an optional two-line snackbar
     * text, visibility, whether the text is absent, and whether the cart subtotal is positive.
     * Without menu info nothing is posted.
     */
    fun postGoldElement(
        data: OrderGoldStateData?,
        index: Int,
        isVisible: Boolean
    ) {
        val menuInfo = menuRepository.menuInfo ?: return
        val subTotal = menuRepository.subtotalWithoutPlanItem
        val discountedSubTotal = MenuCartRepository2.MenuCartDefaults.getDiscountedSubtotal2(menuRepository)
        val selectedItems = menuRepository.selectedItems
        val initialGoldState: GoldState? = (menuRepository.goldState.value as Pair<GoldState?, Int>?)?.first
        val minOrderValue = menuRepository.goldMinOrderValue
        val saltDiscountHigherThanGold: Boolean = menuRepository.isSaltDiscountHigherThanGold
        val saltDiscount: Double = menuRepository.saltDiscount
        val stateTypeDataList = menuInfo.goldData?.states
        var stateTypeData: OrderGoldStateData? = null

        // The salt-removed state reads its data from the visible state.
        var lookupGoldState: GoldState? = initialGoldState
        if (lookupGoldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
            lookupGoldState = GoldState.UNLOCK_VISIBLE
        }
        // Picks the first configured state whose type matches the state being looked up; with no
        // match the snackbar title stays null.
        val it = stateTypeDataList?.iterator()
        while (it?.hasNext() == true) {
            val element = it.next()
            if (lookupGoldState?.state == element?.stateType) {
                stateTypeData = element
                break
            }
        }

        var snackBarData: TextData? = stateTypeData?.stateData?.snackBarData?.title
        val message: String

        // When the helper says no gold snackbar should show, the message stays "" and no snackbar
        // text is built.
        val shouldShow: Boolean = MenuCartUIHelper.shouldShowGoldSnackbar(
            initialGoldState,
            discountedSubTotal,
            menuInfo
        )

        if (shouldShow) {
            val initialGoldUiConfigData: GoldUiConfigData? = menuInfo.goldData?.goldUiConfig
            var stateTypeData1: OrderGoldStateData? = null
            var goldMessage = ""
            val stateTypeDataList = menuInfo.goldData?.states
            var goldState: GoldState? = initialGoldState
            val it = stateTypeDataList?.iterator()
            if (goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) {
                goldState = GoldState.UNLOCK_VISIBLE
            }
            var snackBarData1: TextData? = null

            while (it?.hasNext() == true) {
                val element = it.next()
                if (goldState?.state == element?.stateType) {
                    stateTypeData1 = element
                    break
                }
            }

            snackBarData1 = stateTypeData1?.stateData?.snackBarData?.title
            // Both completed states count as completed for the messages below.
            val isCompleted =
                (initialGoldState == GoldState.UNLOCK_COMPLETED) || (initialGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

            // The cart count sums quantities over every flattened cart entry, so two units of one
            // item count as 2.
            var quantity = 0
            for (item in MenuCartHelper.flattenCartValues(selectedItems)) {
                quantity += item.quantity
            }
            val cartCount = quantity
            val count: Int = GoldCartCalculator.countGoldApplicableItems(selectedItems)
            val subtotal: Double = GoldCartCalculator.sumTotalCost(selectedItems)

            if (!isCompleted && GoldCartCalculator.isGoldEligible(selectedItems, minOrderValue) && saltDiscountHigherThanGold) {
                // The salt discount beats gold, so its text replaces the gold message.
                snackBarData1 = menuInfo.goldData?.saltDiscountTextData
                goldMessage = CommonHelpers.nonNullString(
                    CommonHelpers.nonNullString(menuInfo.goldData?.saltDiscountTextData?.text).replace(
                        "@@",
                        MenuCartUIHelper.formatPriceWithCurrency(
                            saltDiscount,
                            menuInfo.currency,
                            menuInfo.isCurrencySuffix,
                            true
                        )
                    )
                )
            } else if (cartCount > 0 && count < 2) {
                // A cart with fewer than 2 gold-applicable items shows the incomplete-cart message
                // from the matched state.
                goldMessage = CommonHelpers.nonNullString(stateTypeData1?.stateData?.incompleteCartMessage)
            } else if (cartCount > 0 && subtotal < minOrderValue) {
                // Below the gold minimum, the remaining amount is formatted with currency; for
                // example a minimum of 299 and a subtotal of 250 give a formatted 49.
                val deltaAmountToMinOrderValue: String = MenuCartUIHelper.formatPriceWithCurrency(
                    minOrderValue - subtotal,
                    menuInfo.currency,
                    menuInfo.isCurrencySuffix,
                    true
                )
                // The matched state's own requirement message wins, with @@ replaced by the
                // remaining amount. Otherwise the completed or unlock message from the UI config
                // is used, with var1 replaced; a null replacement keeps the message at "".
                if (!stateTypeData1?.stateData?.minOrderRequirementMessage.isNullOrBlank()) {
                    goldMessage = CommonHelpers.nonNullString(
                        stateTypeData1?.stateData?.minOrderRequirementMessage?.replace(
                            "@@",
                            deltaAmountToMinOrderValue
                        )
                    )
                } else if (isCompleted) {
                    ListUtils2.replacePlaceholders(
                        initialGoldUiConfigData?.orderUnlockCompletedMessage?.text,
                        mapOf(Pair("var1", deltaAmountToMinOrderValue))
                    )?.let { replaced -> goldMessage = replaced }
                } else {
                    ListUtils2.replacePlaceholders(
                        initialGoldUiConfigData?.orderGoldUnlockMessage?.text,
                        mapOf(Pair("var1", deltaAmountToMinOrderValue))
                    )?.let { replaced -> goldMessage = replaced }
                }
            }
            snackBarData = snackBarData1
            message = goldMessage
        } else {
            message = ""
        }

        // A blank message gives null text, which also sets the element's text-absent flag.
        val snackbarText: ZTextData? = if (!message.isNullOrBlank()) {
            ZTextData.Companion.create(
                23,
                snackBarData,
                message,
                textColorAttr = android.R.attr.textColorPrimary,
                maxLines = 2
            )
        } else {
            null
        }
        // The index is written into the caller's data object itself, both on its FAB data and on
        // its snackbar data.
        data?.stateData?.fabData?.source = index
        data?.stateData?.snackBarData?.source = index
        goldElementLiveData.setValue(
            GoldElementData(
                data,
                snackbarText,
                isVisible,
                snackbarText == null,
                subTotal > 0.0
            )
        )
    }
    
    /**
     * Only tracks the search: the restaurant, local subtotal, currency, order type (DELIVERY when
     * there is no init model), cart items, count and cart JSON ("" when none), source, voice flag,
     * tracking params and query.
     */
    override fun onSearchRequested(
        queryString: String?,
        isSearchTypeNew: Boolean,
        isVoiceSearch: Boolean
    ) {
        menuTracker?.trackMenuSearch(
            this.menuRepository.restaurant,
            this.menuRepository.getLocalSubtotal(this.menuRepository.selectedItems),
            this.menuRepository.currencyCode,
            this.menuRepository.initModel?.orderType ?: OrderType.DELIVERY,
            this.menuRepository.selectedItems,
            isSearchTypeNew,
            this.menuRepository.getCartItemCount(this.menuRepository.selectedItems),
            AddOnRecommendationViewModel2.buildCartJson(
                this.menuRepository.selectedItems,
                true
            ) ?: "",
            this.menuRepository.initModel.trackingParams?.get("source") ?: "",
            isVoiceSearch,
            this.menuRepository.initModel.trackingParams.toString(),
            this.menuRepository.isSmartMenuFragmentOpen ?: false,
            queryString
        )
    }
    
    override val selectedCategoryLiveData: LiveData<ZMenuCategory?>
        get() = this.categoryLiveData
    
    /**
     * Clears the cart and pending posts, persists the current filter selection, hands the first
     * container's sections to the filter helper, recounts and posts a delayed follow-up after 400
     * ms. The filter lists, sorting type and source are not used.
     */
    override fun applyFilters(
        availableFilterList: ArrayList<*>,
        appliedFilterList: ArrayList<*>,
        sortingType: MenuSortingType,
        source: String
    ) {
        clearCartLiveData.setValue(Event2<Void?>(null))
        this.handler.removeCallbacksAndMessages(null)
        this.menuRepository.menuFilter?.persistSelectedFilters()
        var filterSectionList: List<FilterSections>? = null
        val filterDialogObject = this.getFilterDialogObject()
        if (filterDialogObject != null) {
            val sectionalFilterList = filterDialogObject.filterContainerList
            if (sectionalFilterList != null) {
                val filterContainer = CommonHelpers.getItemAtIndex(0, sectionalFilterList)
                if (filterContainer != null) {
                    filterSectionList = filterContainer.sectionalFilterList
                }
            }
        }
        onFilterSectionsReady(filterSectionList, this.menuTracker)
        updateMetrics()
        this.handler.postDelayed(ImageCornerRunnable(this, 5), 400)
    }
    
    /**
     * Writes the count to the first menu with that id in every tab, so a menu listed under several
     * tabs is updated in each; without tabs nothing changes.
     */
    fun updateMenuItemCount(
        itemCount: Int,
        menuId: String?
    ) {
        val ztabList = menuRepository.menuInfo?.menuTabs
        if (ztabList != null) {
            val it = ztabList.iterator()
            while (it.hasNext()) {
                val menus = (it.next() as ZMenuTab).menus
                var foundMenu: ZMenu? = null
                if (menus != null) {
                    val menuIterator = menus.iterator()
                    while (true) {
                        if (!menuIterator.hasNext()) {
                            break
                        }
                        val menu = menuIterator.next()
                        if ((menu as ZMenu).id == menuId) {
                            foundMenu = menu
                            break
                        }
                    }
                }
                if (foundMenu != null) {
                    foundMenu.itemCount = itemCount
                }
            }
        }
    }
    
    override val initialLoadingFlagLiveData: LiveData<Boolean?>
        get() = this.flagLiveData
    
    override val pageTracker: MenuTracker2?
        get() = this.menuTracker
    
    /**
     * Upload results go straight to UploadManager's listener list; removeCallback undoes this.
     */
    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback)
    }
    
    override val mutableCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData?>>
        get() = this.customizationEvent
    
    /**
     * Routes an overflow action: "clear_all_items" goes out on actionItemFlow,
     * "change_item_config" with HorizontalHybridData replaces the menu's item config and reloads
     * the rows, and any other non-null action is posted as an Event2. A null action does nothing.
     */
    override fun onOverflowActionClicked(actionItemData: ActionItemData?) {
        var menuConfig: MenuConfig? = null
        if (actionItemData?.actionType == "clear_all_items") {
            if (actionItemData != null) {
                this.actionItemFlow.tryEmit(actionItemData)
            }
        } else if (actionItemData?.actionType == "change_item_config") {
            // An item-config change without HorizontalHybridData is ignored; without menu config
            // the rows are still reloaded.
            val filterObject = actionItemData?.actionData
            val filterUpdateObject = if (filterObject is HorizontalHybridData) filterObject as HorizontalHybridData else null
            if (filterUpdateObject != null) {
                val menuInfo: ZMenuInfo? = this.menuRepository.menuInfo
                if (menuInfo != null) {
                    menuConfig = menuInfo.menuConfig
                }
                if (menuConfig != null) {
                    menuConfig.itemConfig = filterUpdateObject
                }
                loadCurator("curation_source_filter_update")
            }
        } else if (actionItemData != null) {
            this.actionItemLiveData.setValue(Event2(actionItemData))
        }
    }
    
    /**
     * Replaces the call-server poller. Every error builds a new poller with the same config, so
     * polling continues until onCleared stops it.
     */
    fun startPolling(pollDataConfig: PollDataConfig?) {
        val oldCartModel = this.cartModel
        if (oldCartModel != null) {
            oldCartModel.explicitStop()
        }
        val model: MenuCartPoller = MenuCartPoller(
            this.menuRepository,
            this,
            pollDataConfig,
            30L
        )
        this.cartModel = model
        val pollerInitModel = this.menuRepository.menuInfo?.callServerData
        // The start delay comes from the loaded menu's poll config, not from the pollDataConfig
        // argument; for example 15 seconds gives 15000 ms, and a missing value gives 30000 ms.
        val delay: Long = (pollerInitModel?.pollConfig?.pollDelayInSeconds ?: 30L) * 1000L
        model.explicitStart(
            pollerListener = object : LifecycleAwarePoller.PollerListener<Any?> {
                override fun onSuccess(data: Any?) {
                    // Nothing to do on a successful poll.
                }

                // A failed poll restarts polling with a fresh poller.
                override fun onError(e: Exception?) {
                    this@MenuFragmentViewModelImpl.cartModel = null
                    this@MenuFragmentViewModelImpl.startPolling(pollDataConfig)
                }
            },
            delayInMillis = delay
        )
    }

    /**
     * Written only by setCheckoutEnabled.
     */
    @JvmField var checkoutEnabled: Boolean = false
    /**
     * Created on the first freebie message in trackFreebieMessage and reused afterwards.
     */
    @JvmField var cartDialogTracker: CartDialogTracker? = null
    /**
     * Snackbar state and freebie state reported with the last tracked freebie message;
     * trackFreebieMessage tracks again only when one of them changes.
     */
    @JvmField var lastSnackbarState: String? = null
    @JvmField var lastFreebieState: String? = null
    @JvmField val triggerEvent = SingleLiveEvent<Void>()
    override fun getAlertPopupEvent() = customAlertPopupLiveData

    /**
     * Offer-sheet actions are tracked as a cart dialog, with the current snackbar state as screen
     * name and "default" or "item_added" by whether a freebie was availed, then routed through
     * onActionTriggered with source "menu_snackbar"; other actions are posted as an Event2.
     */
    override fun showActionItemWithSnackbar(itemData: ActionItemData?, snackbarData: SnackbarSnippetDataType3?) {
        itemData ?: return
        val screenName = dispatchStateHolder.getCartSnackBar(false)?.newSnackbarState
        if (itemData.actionType == "open_offer_item_selection_sheet") {
            val tracker = CartDialogTracker(menuRepository)
            if (tracker.isTrackingEnabled) {
                AnalyticsTracker.trackCartDialog(
                    CartDialogTrackingData(
                        tracker.pageSource,
                        tracker.pageType,
                        tracker.dialogType,
                        tracker.displayName,
                        tracker.selectedFreebieId,
                        snackbarData?.titleData?.text,
                        screenName,
                        if (tracker.menuRepository.freebieAvailedByUser == null) "default" else "item_added"
                    )
                )
            }
            onActionTriggered(itemData.actionData as? ActionData, "menu_snackbar")
        } else {
            actionItemLiveData.value = Event2(itemData)
        }
    }

    override fun getSearchQueryLiveData(): LiveData<String?> = searchQueryLiveData

    override fun hasRecommendedData(): Boolean = menuRepository.recommendedData != null

    /**
     * Runs the action and compares the gold state before and after it: leaving a completed state
     * tracks a removal, entering one tracks an unlock, and any other change is untracked. The
     * comparison sees a change only if the action updates goldState's value before returning.
     */
    fun trackAndPerformAction(position: Int, action: () -> Unit) {
        val previousState = menuRepository.goldState.value?.first
        action.invoke()
        val currentState = menuRepository.goldState.value?.first

        when {
            (previousState == GoldState.UNLOCK_COMPLETED
                    || previousState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
            && !(currentState == GoldState.UNLOCK_COMPLETED
                    || currentState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN) -> {
                GoldRemovalTrackingAction(this, position).invoke()
            }
            !(previousState == GoldState.UNLOCK_COMPLETED
                    || previousState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)
            && (currentState == GoldState.UNLOCK_COMPLETED
                    || currentState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN) -> {
                GoldUnlockTrackingAction(this, position).invoke()
            }
        }
    }

    override fun onFabItemLongPressed(fabListData: MenuFab.FabListData, position: Int) {
        menuRepository.getMenuSessionId()?.let {
            fabLiveData.value = Pair(fabListData, it)
        }
    }

    /**
     * A null button returns false without toggling; otherwise the bookmark is toggled through the
     * repository with this view model as the interaction and the helper as callback.
     */
    override fun checkAndUpdateBookmarkState(buttonData: ToggleButtonData?, sourceId: String): Boolean {
        return buttonData?.let {
            BookmarkRepository.toggleBookmark(it, sourceId, this, bookmarkHelper)
            true
        } ?: false
    }

    /**
     * Tracks the footer or sticky message text. Empty text is never tracked, and freebie messages
     * are tracked only when the snackbar or freebie state changed since the last tracked one.
     */
    fun trackFreebieMessage(messageType: MessageType, message: String, snackbarType: OfferSnackBarData?, checkoutButtonType: String) {
        message.takeIf {
            !TextUtils.isEmpty(it)
        }?.let {
            if (messageType == MessageType.TYPE_FREEBIE) {
                if (cartDialogTracker == null) {
                    cartDialogTracker = CartDialogTracker(menuRepository)
                }
                val currentCartSource = snackbarType?.newSnackbarState
                val screenName = cartDialogTracker?.let { tracker ->
                    if (tracker.menuRepository.freebieAvailedByUser == null) "default" else "item_added"
                }
                // Extra tracking fields: var6 the new snackbar state, var7 "default" or
                // "item_added", var8 the display name, var9 the selected freebie id.
                val customData = HashMap<String, String?>()
                customData["var6"] = currentCartSource
                customData["var7"] = screenName
                customData["var8"] = cartDialogTracker?.displayName
                customData["var9"] = cartDialogTracker?.selectedFreebieId
                // Tracks only when the snackbar state or the freebie state changed since the last event
                if (snackbarType != null
                    && (!lastSnackbarState.equals(currentCartSource, false)
                            || !lastFreebieState.equals(screenName, false))) {
                    menuTracker?.trackSnackbarMessage(
                        menuRepository.resId,
                        it,
                        messageType,
                        menuRepository.restaurant?.costForOne ?: 0.0,
                        customData,
                        checkoutButtonType
                    )
                    lastSnackbarState = currentCartSource
                    lastFreebieState = screenName
                }
            } else {
                // Messages other than freebie ones are tracked on every call, without extra
                // fields.
                menuTracker?.trackSnackbarMessage(
                    menuRepository.resId,
                    it,
                    messageType,
                    menuRepository.restaurant?.costForOne ?: 0.0,
                    null,
                    checkoutButtonType
                )
            }
        }
    }

    /**
     * Both favourite-change streams get the pair, one as Event and one as Event2, posted with
     * postValue.
     */
    override fun onRestaurantFavoriteChanged(pair: Pair<String, Restaurant>) {
        restaurantPairLiveData.postValue(Event(pair))
        restaurantUpdateEvent.postValue(Event2(pair))
    }

    /**
     * Shares the event fired by triggerDismissEvent with getDismissEvent.
     */
    override fun getScrollTopEvent(): SingleLiveEvent<Void> = dismissEvent

    override fun setCheckoutEnabled(enabled: Boolean) {
        checkoutEnabled = enabled
    }

    /**
     * Posts the curation source label first, then rebuilds the search bar, header and rows when a
     * curator model exists; without one only the label is posted.
     */
    fun loadCurator(searchType: String) {
        boolStringPairLiveData.value = Pair(true, searchType)
        menuRepository.curatorModel?.run {
            menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)
            searchBarLiveData.value = menuHelper.buildSearchBar(this)
            universalRvLiveData.value = menuHelper.buildCategoryHeader(this, menuRepository.isRefreshing())
            menuRvDataLiveData.value =
                menuHelper.buildFilteredRvData(this, bookmarkManager.isFilterApplied(), getSelectedCategoryId())
        }
    }

    override fun getBackPressEvent() = navigationEvent

    /**
     * Gives the repository a visibility rule to apply to every menu item: the item must pass the
     * current filters, be shown for them in its menu, have a visible item state, and belong to the
     * curator model's restaurant when a curator model exists.
     */
    fun updateMetrics() {
        menuRepository.forEachItem { menuItem: ZMenuItem, zMenu: ZMenu ->
            val matchesFilter = menuHelper.menuCartFilter.passesFilters(
                menuItem,
                menuRepository.menuFilter,
                false,
                menuRepository.menuInfo,
                menuRepository.shouldFilterCustomisationItem()
            )
            val isVisible = menuHelper.menuCartFilter
                .isShownForFilter(zMenu, menuItem, matchesFilter, menuRepository.menuFilter)
            if (isVisible && MenuRvDataCuratorImpl.isVisibleState(menuItem.itemState)) {
                val curatorModel = menuRepository.curatorModel
                curatorModel == null || curatorModel.matchesRestaurant(menuItem.vendorEntityId)
            } else {
                false
            }
        }
    }

    /**
     * Returns a colour: the rail filter background from the header's filter action when set,
     * otherwise the page background from the colour config.
     */
    override fun getCartItemCount(): Int? {
        val filterActionData =
            menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData as? FilterActionData
        filterActionData?.filterInfo?.railFilterColorConfig?.bgColor?.let {
            return ViewUtils.getColor(ResourceUtils.getContext(), it)
        }
        return ViewUtils.getColor(ResourceUtils.getContext(), this.colorConfig.value?.pageBgColor)
    }

    /**
     * Scrolls to a search result right away when its tab is the current session tab; otherwise it
     * stores the request and asks for a switch to the first tab that holds it. A null action does
     * nothing.
     */
    override fun scrollToSearchResult(scrollAction: MenuSearchScrollToAction?) {
        scrollAction ?: return

        // Tab ids are looked up by the result's menu first, then by its category; an unknown
        // result gives no ids and returns after storing the request.
        val menuTabIDs = (menuRepository.menuToTabsIdMap[scrollAction.zMenu?.id]
            ?: menuRepository.menuCategoryToTabsIdMap[scrollAction.menuCategory?.id]).orEmpty()
        if (menuTabIDs.contains(menuRepository.getMenuSessionId())) {
            scrollAction.zMenu?.let {
                menuLiveData.postValue(it)
            } ?: scrollAction.menuCategory?.let {
                scrollToCategory(it)
            }
        } else {
            pendingScrollToAction = scrollAction
            val menuTabId = menuTabIDs.firstOrNull() ?: return
            // The tab index comes from the content of the last posted tabs event; a tab that is
            // not found leaves the index unchanged.
            menuTabsLiveData.value?.content?.menuTabs?.indexOfFirst {
                it.id == menuTabId
            }?.takeIf {
                it != -1
            }?.let {
                itemCountLiveData.value = it
            }
        }
    }

    override fun getOfferSnackBarLiveData(): LiveData<OfferSnackBarData> = offerSnackBarLiveData

    /**
     * Empties the cart in memory, shows loading immediately and hides it after 400 ms, and removes
     * the footer; pending handler posts are dropped first.
     */
    override fun clearSelectedItems() {
        clearCartLiveData.value = Event2(null)
        handler.removeCallbacksAndMessages(null)
        menuRepository.selectedItems.clear()
        isLoadingLiveData.postValue(true)
        // Later cart or filter actions drop this reset along with every other pending handler
        // post.
        handler.postDelayed({
            isLoadingLiveData.postValue(false)
        }, 400L)
        checkoutButtonLiveData.value = null
    }

    override fun getSelectedMenuItemLiveData(): LiveData<MenuItemData> = menuItemLiveData

    override fun getDynamicCartCategoryLiveData() = dynamicCartCategoryLiveData

    /**
     * Returns empty names and no header when the cart quantity is invalid or the repository has no
     * item ids; otherwise the helper builds them from the curator model, menu map and selection.
     */
    override fun getTabNamesAndHeader(): Pair<List<String?>?, UniversalRvData?> {
        if (menuRepository.isInvalidCartQuantity) {
            return Pair(mutableListOf(), null)
        }
        val categories = menuRepository.getItemIds()
        return if (ListUtils.isEmpty(categories)) Pair(mutableListOf(), null)
        else menuHelper.buildCategorizedItems(
            menuRepository.curatorModel,
            menuRepository.menuMap,
            categories,
            menuRepository.selectedItems
        )
    }

    override fun sendTriggerEvent() {
        triggerEvent.value = null
    }

    private var storiesLiveData: MutableLiveData<MenuStoriesData> = MutableLiveData()
    private var isSearchVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var rvItemLiveData: MediatorLiveData<UniversalRvData?> = MediatorLiveData()

    /**
     * Builds the customisation request for one item and sends it to exactly one sheet, the first
     * that matches: alternate customisation, dine-out, combo, box item, item with a detail page,
     * then the default sheet.
     */
    override fun updateItemWithDetails(
        item: MenuItemData,
        menu: OrderItem?,
        mode: String?,
        isBYOB: Boolean,
        serves: Int,
        shortName: String?,
        bypassMinimum: Boolean
    ) {
        val itemId = item.id
        // The item must be in menuMap; a missing id throws a NullPointerException here.
        val menuItem = menuRepository.menuMap[itemId]!!
        val categoryId = item.categoryId
        val menuName = item.menuName
        val categoryName = item.categoryName
        val boxDetails = menuItem.boxDetails
        val imageHeroShotPosition = item.positionInRail
        val servesString = item.trackingDishType
        val servesCount = item.rank
        val customisationBottomSheetColorConfig =
            menuRepository.menuColorConfig?.customisationBottomSheetColorConfig
        val recommendedItemsList = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended
        val selectedMenuId = item.menuId
        val customisationConfig = menuRepository.menuInfo?.customisationConfig
        val freebieFlow = !item.hasLinkedDishesPresent
        // The category ids and customisation key both use the order item's name slug, or ""
        // without an order item.
        val idsForCategory = menuRepository.getItemIdsForCategory(itemId, menu?.nameSlug ?: "", item.customizable)
        val customisationKey = menuRepository.buildCustomisationKey(
            itemId,
            menu?.nameSlug ?: "",
            item.customizable
        )

        val menuItemCustomizer = CustomizationHelperData(
            itemId,
            categoryId,
            menuName,
            categoryName,
            boxDetails,
            0,
            imageHeroShotPosition,
            servesString,
            servesCount,
            customisationBottomSheetColorConfig,
            mode,
            item.isRecommendedItem, recommendedItemsList, selectedMenuId, null, false,
            null, null, null, null, false, null, CustomizationType.Menu, customisationConfig,
            null, false, isBYOB, menu, serves, shortName, idsForCategory, customisationKey
            , bypassMinimum, null, null, null, freebieFlow
            , fromOutsideDeliveryFreeDishes = false, menuItemWithoutOffer = false)

        if (menuRepository.initModel.shouldUseAlternateCustomisation()) {
            customizationItemLiveData.value = Event2(menuItemCustomizer)
        } else if (OrderType.DINEOUT == menuRepository.initModel.orderType) {
            customizationData.value = Event2(menuItemCustomizer)
        } else if (menuItem.comboDetails != null) {
            comboCustomisationEvent.value = Event2(menuItemCustomizer)
        } else if (MenuCartUIHelper.isBoxItem(menuItem)) {
            customizationEvent.value = Event2(menuItemCustomizer)
        } else if (item.hasDetailPage) {
            customizationDetails.value = Event2(menuItemCustomizer)
        } else {
            customizationLiveData.value = Event2(menuItemCustomizer)
        }
    }

    override fun getOrderScheduleLiveData() = orderScheduleEvent


    override fun getAddOrRemoveItemFromFavCategory() = favoriteCategoryLiveData

    override fun getBottomButtonLD() = bottomButtonsLiveData
    override fun getFilterDialogObject(): SearchData.FilterDialogObject? {
        return menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData?.let { action ->
            val actionData = action as? FilterActionData
            actionData?.filterInfo?.filterDialogObject
        }
    }

    override fun getFilterInfo(): SearchData.FilterInfo? {
        return menuRepository.menuInfo?.headerData?.filterButton?.clickAction?.actionData?.let { action ->
            val actionData = action as? FilterActionData
            actionData?.filterInfo
        }
    }

    override fun getLoadCachedCart(): LiveData<Event2<Void>> {
        return cachedCartLiveData
    }

    override fun getOpenIndividualPhotoEvent(): LiveData<Event2<Bundle>> {
        return bundleLiveData
    }

    override fun getOverlayLD(): LiveData<NitroOverlayData> {
        return nitroOverlayLiveData
    }

    override fun getSearchBarData(): LiveData<SearchBarData?> {
        return searchBarLiveData
    }

    override fun getToastEvent(): LiveData<Event2<String>> {
        return mediatorStringLiveData
    }

    override fun getUpdateItemEvent(): LiveData<Any> {
        return anyLiveData
    }

    override fun getUpdateMenuCheckoutLD(): LiveData<Boolean> {
        return booleanMediatorLiveData
    }

    override fun getQuantityEvent(): LiveData<Event2<Int>> = intLiveData

    override fun getSnippetResponseLiveData(): LiveData<SnippetResponseData> {
        return snippetResponseLiveData
    }

    /**
     * Marks the matching offer as minimised, rebuilds the footer with forceUpdate true, then
     * refreshes the whole menu state.
     */
    override fun showOfferSnackbar(offerSnackBarData: OfferSnackBarData) {
        val offerId = offerSnackBarData.offerData?.id
        dispatchStateHolder.repository.offerSnackBarData.find { it.offerId == offerId }
            ?.showMinimisedView = true
        setFooterVisibility(true, false)
        refreshMenuState()
    }

    override fun getResourceStatusEvent(): LiveData<Event2<Resource.Status>> =
        resourceStatusLiveData

    override fun showFabSheet(fabListData: MenuFab.FabListData) {
        menuTracker?.trackFabItemClick(
            menuRepository.resId.toString(),
            fabListData.subTitle,
            fabListData.title
        )
    }

    override fun showActionItemSnackbar(actionItemData: ActionItemData?) = emitActionItem(actionItemData)

    override fun dismissActionItemSnackbar(actionItemData: ActionItemData?) = emitActionItem(actionItemData)

    override fun showOfferButtonSnackbar(buttonData: ButtonData?, offerSnackBarData: OfferSnackBarData) = handleSnackButtonClick(buttonData, offerSnackBarData)

    /**
     * Only the expanded state's overlay animation is used; a snackbar without one changes nothing.
     */
    override fun showSnackbar(snackbarData: SnackbarSnippetDataType3) {
        snackbarData.expandedState?.overlayImage?.animationData?.let { data ->
            animationEvent.value = data
        }
    }

    // Counts views per item; timestamps are only recorded for the first few views.
    override fun onMenuItemCartUpdated(item: MenuItemData, menu: OrderItem?) {
        val timeStampMapKey = android.support.v4.media.d.j(item.id, "_", item.menuId)
        if (itemTimeStampMap[timeStampMapKey] == null) {
            // A first view creates the entry with count 1 and one open timestamp, plus the item
            // state, subtitle text ("null" when absent), listing source, previous-order item and
            // tag slugs.
            itemTimeStampMap[timeStampMapKey] = ItemTimeStampData(
                1, item.id, item.menuName,
                arrayListOf(TimeStampData(System.currentTimeMillis(), null)),
                (menuRepository.menuMap[item.id] as ZMenuItem?)?.itemState,
                (item as? MenuItemWithImageLeftData)?.displaySubtitleData?.text.toString(),
                item.itemListingSource ?: "", MenuCartHelper.toPreviousOrderItem(menu),
                MenuItemTrackingDetails(item.tagSlugs)
            )

        } else {
            // A repeat view appends a timestamp while the list has at most CONTINUOUS_STACK_COUNT
            // entries, and otherwise only raises the view count.
            if ((itemTimeStampMap[timeStampMapKey]?.listOfTimeStamps?.size ?: 0) <= CONTINUOUS_STACK_COUNT) {
                itemTimeStampMap[timeStampMapKey]?.let { it.itemsViewedCount = it.itemsViewedCount + 1 }
                itemTimeStampMap[timeStampMapKey]?.listOfTimeStamps?.add(
                    (TimeStampData(System.currentTimeMillis(), null))
                )
            } else {
                itemTimeStampMap[timeStampMapKey]?.let { it.itemsViewedCount = it.itemsViewedCount + 1 }
            }
        }
    }

    override fun getVariantSelectionEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customisationSheetLiveData
    }

    override fun getActionOfferPairLiveData(): LiveData<Pair<ActionItemData?, OfferSnackBarData>> {
        return actionOfferPairLiveData
    }

    /**
     * A null id returns null without searching; otherwise the first tab with that id, or null.
     */
    override fun findTabById(id: String?): ZMenuTab? {
        if (id == null) {
            return null
        }
        return menuRepository.menuInfo?.menuTabs?.find { it.id == id }
    }

    override fun getFabListLiveData(): LiveData<Pair<MenuFab.FabListData, String>> {
        return fabLiveData
    }

    override fun getQuickNavStripLiveData(): LiveData<BaseQuickNavStripData> {
        return quickNavStripLiveData
    }

    /**
     * Dialogs are built with the context from the filter-state callback.
     */
    override fun injectDialogContext(): Context {
        return bookmarkManager.getDialogContext()
    }

    override fun getStepperPayloadLiveData(): LiveData<StepperPayload> {
        return stepperPayloadLiveData
    }

    override fun getShowLoaderEvent(): SingleLiveEvent<Boolean> {
        return isLoadingEvent
    }

    override fun getMenuRepository(): MenuCartViewModel {
        return menuRepository
    }

    /**
     * Returns the menu config's disable-sticky-category-header flag, false when menu info is
     * missing.
     */
    override fun isMenuLoaded(): Boolean {
        return menuRepository.menuInfo?.menuConfig?.shouldDisableStickyCategoryHeader ?: false
    }

    override fun setSearchVisible(visible: Boolean) {
        isSearchVisibleLiveData.value = visible
    }

    override fun isInstantCart(): Boolean {
        return SavedCartIdentifier.INSTANT_CART == menuRepository.cartIdentifier
    }

    override fun setMenuStoriesData(data: MenuStoriesData?) {
        storiesLiveData.value = data
    }

    override fun getRvItemLiveData(): LiveData<UniversalRvData?> {
        return rvItemLiveData
    }

    override fun triggerDismissEvent() {
        dismissEvent.value = null
    }

    /**
     * A null title is stored as "".
     */
    override fun setIndexTitle(index: Int, title: String?) {
        indexTitleLiveData.value = Pair(index, title.orEmpty())
    }

    override fun getItemCountLiveData(): LiveData<Int> {
        return itemCountLiveData
    }

    override fun getMenuRvDataLiveData(): LiveData<ArrayList<UniversalRvData>> {
        return menuRvDataLiveData
    }

    override fun getBookmarkStatusLiveData(): LiveData<Event2<Pair<String, Boolean>>> {
        return bookmarkStatusLiveData
    }

    // Clears the freebie update once for every selected order item.
    override fun clearFreebieItemUpdates() {
        val selectedItems = menuUtils.sharedModel.selectedItems
        val list = MenuCartHelper.getSelectedItemsList(selectedItems)
        if (list.size > 0) {
            for (items in list) {
                for (orderItem in items) {
                    menuUtils.sharedModel.updateFreebieItem.value = null
                }
            }
        }
    }

    override fun getSearchVisibleLiveData(): LiveData<Boolean> {
        return isSearchVisibleLiveData
    }

    override fun getMenuLiveData(): LiveData<ZMenu> {
        return menuLiveData
    }


    /**
     * Runs after every property initializer and the first init block above it. It assigns the vals
     * left unassigned there, and supplies the snackbar holder before any public method can be
     * called.
     */
    init {
        offerSnackBarLiveData = MutableLiveData(null)
        accordionLiveData = MutableLiveData(null)
        isLoadingLiveData = MutableLiveData(true)
        hideLoaderEvent = SingleLiveEvent()
        // The holder reads the same repository, so its snackbar decisions follow the cart state.
        dispatchStateHolder = OfferSnackBarViewModel().apply { repository = menuRepository }
        // Rebinds the handler and lazy handler to the main looper once more; nothing has been
        // posted on them yet at this point.
        handler = Handler(Looper.getMainLooper())
        lazyViewState = lazy {
            Handler(Looper.getMainLooper())
        }
    }

    /**
     * Decides the sticky snackbar while search is shown. It is computed only for an empty cart;
     * with items in the cart the current snackbar is left as it is, and hiding search clears it.
     */
    override fun setSearchVisibility(visible: Boolean, visibleOnlyToUser: Boolean) {
        if (visible) {
            val numberOfCartItems = MenuCartRepository2.MenuCartDefaults.getCartItemCount2(menuRepository)

            if (numberOfCartItems == 0) {

                val offerDecider = dispatchStateHolder

                val menuInfo = offerDecider.repository.menuInfo

                val offerSnackBar =
                    if (menuInfo != null) {
                        when {
                            // Below the minimum order value with an "initial" state configured: no snackbar
                            !visibleOnlyToUser && MenuCartUIHelper.isBelowMinimumOrderValue(
                                offerDecider.repository.getDiscountedSubtotal(),
                                menuInfo
                            ) && ListUtils2.getOrNull(
                                0,
                                menuInfo.minimumOrderValues
                            )
                                ?.snackbar
                                ?.states
                                ?.find { it.state == "initial" }
                                ?.initial != null -> null
                            (visibleOnlyToUser || menuInfo.bottomStickyText?.config == null) &&
                                MenuCartUIHelper.hasBottomStickyText(menuInfo) -> {
                                // Bottom sticky text with a lottie is shown as a type-3 snackbar
                                // carrying all the sticky text's parts; without one it becomes a
                                // type-1 snackbar with title, button, background and tag.
                                val bottomStickyTextLottie =
                                    menuInfo.bottomStickyText?.leftImageData?.animationData

                                if (bottomStickyTextLottie != null) {
                                    val snackBarType3Data =
                                        SnackbarSnippetDataType3(
                                            menuInfo.bottomStickyText?.leftImageData
                                        ).apply {
                                            titleData =
                                                menuInfo.bottomStickyText?.titleData
                                            subtitleData =
                                                menuInfo.bottomStickyText?.subtitleData
                                            iconData =
                                                menuInfo.bottomStickyText?.rightIconData
                                            gradientColorData =
                                                menuInfo.bottomStickyText?.bgGradient
                                            border =
                                                menuInfo.bottomStickyText?.borderData
                                            clickAction =
                                                menuInfo.bottomStickyText?.clickAction
                                            button =
                                                menuInfo.bottomStickyText?.buttonData
                                            bgColor =
                                                menuInfo.bottomStickyText?.bgColor
                                            shouldComputeTitleContainerHeight =
                                                false
                                            trackingDataList =
                                                menuInfo.bottomStickyText?.trackingDataList
                                        }

                                    OfferSnackBarData(
                                        offerType = MessageType.TYPE_BOTTOM_STICKY,
                                        isCheckoutV2 = true,
                                        snackbarSnippetData = snackBarType3Data
                                    )
                                } else {
                                    val snackBarType1Data =
                                        SnackbarSnippetDataType1(
                                            null,
                                            null,
                                            menuInfo.bottomStickyText?.tag
                                        ).apply {
                                            titleData =
                                                menuInfo.bottomStickyText?.titleData
                                            button =
                                                menuInfo.bottomStickyText?.buttonData
                                            bgColor =
                                                menuInfo.bottomStickyText?.bgColor
                                        }

                                    OfferSnackBarData(
                                        offerType = MessageType.TYPE_BOTTOM_STICKY,
                                        isCheckoutV2 = true,
                                        snackbarSnippetData = snackBarType1Data
                                    )
                                }
                            }
                            // When only the user should see it, offer snackbars are never
                            // computed.
                            visibleOnlyToUser -> null

                            else -> {
                                // Otherwise the holder computes an offer snackbar from the
                                // repository's offer items and subtotals for the first offer
                                // record, writes the resulting state back into that record, and
                                // resets the voucher steps.
                                val bxGyItems = offerDecider.repository.bxGyItems
                                val discountItems = offerDecider.repository.discountItems
                                val freeFreebieOfferItemCount =
                                    offerDecider.repository.freeFreebieOfferItemCount
                                val subTotalForFreebieOffer =
                                    offerDecider.repository.subTotalForFreebieOffer
                                val subQualification =
                                    offerDecider.repository.subtotalWithoutPlanItem
                                val discountedSubtotal = offerDecider.repository.getDiscountedSubtotal()

                                val offerStates =
                                    ListUtils2.getOrNull(0, offerDecider.repository.offerSnackBarData)
                                offerDecider.lastOfferStates = offerStates

                                val offerSnackBar =
                                    offerDecider.getOfferSnackBar(
                                        bxGyItems,
                                        discountItems,
                                        freeFreebieOfferItemCount,
                                        subTotalForFreebieOffer,
                                        subQualification,
                                        discountedSubtotal,
                                        offerStates?.offerId.orEmpty()
                                    )

                                val existingState =
                                    ListUtils2.getOrNull(0, offerDecider.repository.offerSnackBarData)

                                existingState?.currentState =
                                    offerSnackBar?.newSnackbarState
                                existingState?.isOfferUnlockedAlready =
                                    offerSnackBar?.isOfferUnlockedAlready ?: false
                                existingState?.let { offerDecider.lastOfferStates = it }
                                existingState?.currentPostStateConfig =
                                    offerSnackBar?.postStateConfig

                                offerDecider.resetVoucherSteps()

                                offerSnackBar
                            }
                        }
                    } else {
                        null
                    }

                val cartMessageText =
                    offerSnackBar?.snackbarSnippetData?.titleData?.text

                val validStickyText = cartMessageText != null && !cartMessageText.isBlank()

                // A pro message that depends on the menu is held back while a category scroll is
                // pending.
                val scrollingWhileShowingProMessage =
                    isCategoryScrollPending &&
                        offerSnackBar?.offerType == MessageType.TYPE_PRO &&
                        offerSnackBar?.snackbarSnippetData
                            ?.menuDependentVisibility == 1

                // The snackbar shows only with non-blank title text, when no BxGy or discount
                // items exist, and when the checkout type is not V3.
                val showSticky = validStickyText &&
                    !scrollingWhileShowingProMessage &&
                    !hasMoreItems() && !isGoldMember()

                if (showSticky) {
                    offerSnackBarLiveData.value = offerSnackBar
                    offerSnackBar
                        ?.offerType
                        ?.let {
                            trackFreebieMessage(
                                it,
                                ListUtils2.orEmptyString(
                                    offerSnackBar
                                        .snackbarSnippetData
                                        ?.titleData
                                        ?.text
                                ),
                                offerSnackBar,
                                "V1"
                            )

                            // The impression is dispatched once per snippet: isTracked is set
                            // afterwards, and snippets that disable impression tracking are
                            // skipped.
                            offerSnackBar.snackbarSnippetData?.let { snackbarSnippetData ->
                                if (!snackbarSnippetData.isTracked &&
                                    !snackbarSnippetData.disableImpressionTracking()
                                ) {
                                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                                        snackbarSnippetData,
                                        "impression",
                                        null,
                                        null,
                                        null
                                    )
                                    snackbarSnippetData.isTracked = true
                                }
                            }
                        }
                } else {
                    offerSnackBarLiveData.value = null
                }
            }
        } else {
            offerSnackBarLiveData.value = null
        }
    }

    /**
     * Releases what the constructor registered: the repository's upload listener, the lazy
     * handler's posts, the bookmark helper, the poller and the interstitial fetch with its scope
     * reference, before the base cleanup.
     */
    override fun onCleared() {
        UploadManager.getInstance().removeListener(menuRepository)
        lazyViewState.value.removeCallbacksAndMessages(null)
        bookmarkHelper.unregister()
        cartModel?.explicitStop()
        cartModel = null

        menuRepository.menuInterstitialFlowHelper.apply {
            fetchJob?.cancel()
            interstitialItemResponse = null
            coroutineScope = null
        }
        super.onCleared()
    }

    override fun getRefreshEvent(): SingleLiveEvent<Void> = hideLoaderEvent

    override fun onARButtonClicked(iTEM: MenuItemData?) {
        menuItemLiveData.value = iTEM
    }

    /**
     * Expands or collapses an accordion row. It does nothing unless the row has children, a
     * non-zero child count and a non-negative position; otherwise it flips the state, posts an
     * UPDATE for the header, then an ADD or REMOVE for the children.
     */
    override fun onAccordionClicked(position: Int, data: AccordionType2Data) {
        val childList = data.childList

        if (!ListUtils2.isNullOrEmpty(childList) && data.childCount != 0 && position >= 0) {
            data.isExpanded = !data.isExpanded

            // This UPDATE and the ADD or REMOVE below are separate setValue calls, so an active
            // observer receives both, in this order.
            accordionLiveData.value = MenuAccordionUpdateData(position, AccordionState.UPDATE, data)

            // The row list is edited in place and not reposted, so observers of the row LiveData
            // are not notified of this change.
            menuRvDataLiveData.value?.set(position, data)
            accordionLiveData.value =
                if (data.isExpanded) {
                    // Children go right after the header; for a header at 4 with 3 children, rows
                    // 5 to 7 are inserted and ADD is posted at 5.
                    menuRvDataLiveData.value?.addAll(position + 1, childList!!)
                    MenuAccordionUpdateData(position + 1, AccordionState.ADD, null, childList)
                } else {
                    // removeAll matches children by equality anywhere in the list, and the REMOVE
                    // event reports childCount rows starting after the header.
                    menuRvDataLiveData.value?.removeAll(childList!!.toList())
                    MenuAccordionUpdateData(
                        position + 1,
                        AccordionState.REMOVE,
                        null,
                        null,
                        data.childCount
                    )
                }
        }
    }

    /**
     * Flips the pill's applied state before routing it, so onFilterItemSelected adds or removes it
     * accordingly.
     */
    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        data.isApplied = !data.isApplied
        onFilterItemSelected(data)
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        openFilterBottomSheet(this, null)
    }

    /**
     * The tag is routed with the applied state it already has.
     */
    override fun onDishTagClicked(tag: FilterObject.FilterItem) {
        onFilterItemSelected(tag)
    }

    override fun onFilterButtonClicked(
        state: FilterObject.FilterButtonState?,
        overflowActionItem: ActionItemData?
    ) {
        onOverflowActionClicked(overflowActionItem)
    }

    override fun onFilterChanged(dishTagFilterItem: FilterObject.FilterItem?) {
        onFilterItemSelected(dishTagFilterItem)
    }

    /**
     * Drops every AND filter group from the repository's list, tracks the clear, then applies an
     * empty dialog selection, which also unmarks every chip, recounts and reloads the rows, and
     * finally persists.
     */
    override fun onFilterDialogClearAllClicked(
        allAvailableFilterItemListUngrouped: List<FilterObject.FilterItem>?
    ) {
        val filtersToIterate = menuRepository.menuFilter?.filterDtos?.filter {
            it.options == MenuFilter.FilterOptions.AND
        }
        val iterator = filtersToIterate?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val next = iterator.next()
            menuRepository.menuFilter?.let {
                (it.filterDtos as ArrayList<MenuFilter.FilterDTO>).remove(next)
            }
        }
        menuTracker?.trackClearAllFilters(menuRepository.resId)
        onFiltersAppliedFromDialog(emptySet(), emptySet(), mapOf())
        menuRepository.menuFilter?.persistSelectedFilters()
    }

    /**
     * Tracks the filter types of the chips shown alongside the filters saved in preferences; a
     * null list tracks no types.
     */
    override fun onFilterImpression(filterList: List<FilterObject.FilterItem>?) {
        val restaurantId = menuRepository.resId

        val impressionFilterTypeList = filterList?.map {
            MenuCartHelper.getFilterType(it)
        }

        val filtersApplied =
            PreferencesManager.getSelectedFilters().toList()

        MenuTrackingImpl.trackFilterImpression(
            restaurantId,
            impressionFilterTypeList.orEmpty(),
            filtersApplied
        )
    }

    var flag = false

    /**
     * "quick_links" tracks a tap with var7 "menu" and opens the quick-links sheet for that
     * container; any other id opens the filter bottom sheet at that model id. The pill click is
     * tracked in both cases.
     */
    override fun onFilterPillClicked(modelId: String?, trackingData: ClickTrackable?) {
        if (modelId == "quick_links") {
            val container = getFilterDialogObject()?.filterContainerList?.firstOrNull {
                it.modelID == modelId
            }
            UIKitTrackingDispatcher.trackEvent(trackingData, "tap", mapOf("var7" to "menu"))
            MenuFilterQuickLinksSheet.show(
                injectDialogContext(),
                this,
                container,
                menuRepository.menuFilter?.filterDtos,
                "menu",
                menuRepository.resId.toString()
            )
        } else {
            openFilterBottomSheet(this, modelId)
        }
        menuTracker?.trackFilterPillClicked(menuRepository.resId, modelId)
    }

    /**
     * Applies the dialog's selection: removed keys are stripped from the AND groups, applied chips
     * are marked and grouped into new filter groups per container, others are unmarked, then items
     * are recounted and the rows rebuilt.
     */
    override fun onFiltersAppliedFromDialog(
        appliedKeys: Set<String>,
        removedKeys: Set<String>,
        modalMap: Map<String, TextData>
    ) {
        // The section header is cleared first and set again per container below.
        menuRepository.menuFilter?.sectionHeader = null
        // Removed keys are turned into filter codes; an AND group emptied by removing them is
        // dropped from the filter.
        removedKeys.takeIf { it.isNotEmpty() }?.let {
            val removedCodes = removedKeys.map { key -> MenuCartHelper.getFilterCodeFromKey(key) }
            val iterator = menuRepository.menuFilter?.filterDtos?.filter { dto ->
                dto.options == MenuFilter.FilterOptions.AND
            }?.iterator()
            while (iterator != null && iterator.hasNext()) {
                val dto = iterator.next()
                removedCodes.forEach { code ->
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
                if (dto.codeAndRecommendedFiltersMap.isEmpty()) {
                    menuRepository.menuFilter?.removeFilter(dto)
                }
            }
            // Repeats the code removal over the AND groups still present.
            menuRepository.menuFilter?.filterDtos?.filter { dto ->
                dto.options == MenuFilter.FilterOptions.AND
            }?.forEach { dto ->
                removedCodes.forEach { code ->
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        dto.codeAndRecommendedFiltersMap.remove(code)
                    }
                }
            }
        }
        getFilterDialogObject()?.filterContainerList?.forEach { container ->
            val componentMap = HashMap<String, MenuFilter.MenuFilterComponentMap>()
            var header: SectionHeader? = null
            container.filterItemList?.forEachIndexed { index, item ->
                if (item.key != null && appliedKeys.contains(item.key)) {
                    header = item.sectionHeader
                    item.isApplied = true
                    val code = MenuCartHelper.getFilterCodeForItem(item)
                    menuTracker?.trackFilterApplied(menuRepository.resId, index, item.key!!, container.modelID)
                    if (code.isNotEmpty() && GROUP_FILTERS_BY_ITEM_ID) {
                        // A new group is added when no group with this item id held the code before
                        menuRepository.menuFilter?.filterDtos?.find { it.id == item.id }
                            ?.codeAndRecommendedFiltersMap?.put(
                                code,
                                MenuFilter.MenuFilterComponentMap(
                                    item.menuItemFilters,
                                    item.recommendedFilters,
                                    item.menuCustomisationFilters,
                                    item.offerItemFilters
                                )
                            )
                            ?: menuRepository.menuFilter?.addFilter(
                                MenuFilter.FilterDTO(
                                    MenuFilter.FilterOptions.AND,
                                    hashMapOf(
                                        code to MenuFilter.MenuFilterComponentMap(
                                            item.menuItemFilters,
                                            item.recommendedFilters,
                                            item.menuCustomisationFilters,
                                            item.offerItemFilters
                                        )
                                    ),
                                    item.id
                                )
                            )
                    } else {
                        // Codes of applied chips collect in one map per container, which becomes a
                        // single AND group below.
                        componentMap.put(
                            code,
                            MenuFilter.MenuFilterComponentMap(
                                item.menuItemFilters,
                                item.recommendedFilters,
                                item.menuCustomisationFilters,
                                item.offerItemFilters
                            )
                        )
                    }
                } else {
                    item.isApplied = false
                }
            }
            // Runs for every container, so the stored header comes from the last container and is
            // null when that container has no applied chip.
            menuRepository.menuFilter?.sectionHeader = header
            if (componentMap.isNotEmpty() && !GROUP_FILTERS_BY_ITEM_ID) {
                menuRepository.menuFilter?.addFilter(
                    MenuFilter.FilterDTO(MenuFilter.FilterOptions.AND, componentMap)
                )
            }
        }
        // Rows are rebuilt only when a curator model exists; the recount always runs.
        updateMetrics()
        if (menuRepository.curatorModel != null) {
            loadCurator("curation_source_filter_update")
        }
    }

    /**
     * With filters applied, a retry clears them, unmarks every chip, recounts, reloads the rows
     * and persists; without filters it shows the refresh page.
     */
    override fun onRetryClicked() {
        val count = if (menuRepository.menuFilter?.filterDtos?.isNotEmpty() == true) {
            menuRepository.menuFilter?.filterDtos?.size ?: 0
        } else {
            0
        }
        if (count > 0) {
            menuRepository.menuFilter?.clearFilters()
            getFilterDialogObject()?.filterContainerList?.forEach { filterContainer ->
                filterContainer.filterItemList?.forEach { filter ->
                    filter.isApplied = false
                }
            }
            updateMetrics()
            if (menuRepository.curatorModel != null) {
                loadCurator("curation_source_filter_update")
            }
            menuRepository.menuFilter?.persistSelectedFilters()
        } else {
            showRefreshPage(null)
        }
    }

    /**
     * Tracks the search bar tap with the selected tab and its name, then posts the search sheet's
     * colour config.
     */
    override fun onSearchBarClicked() {
        menuTracker?.trackSearchBarClicked(
            menuRepository.resId,
            menuRepository.initModel.orderType,
            menuRepository.getSelectedTabId(),
            findTabById(menuRepository.getSelectedTabId())?.name
        )
        bottomSheetColorConfig.value = menuRepository.menuColorConfig?.searchBottomSheetColorConfig
    }

    override fun onSuggestedPillClicked(data: FilterObject.FilterItem) {
        data.isApplied = !data.isApplied

        onFilterItemSelected(data)
    }

    override fun onPillClickListener(data: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {
        handleActionItem(data)
    }

    override fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel) {
        goldPlanBottomSheetLiveData.value = Event2(initModel)
    }

    override fun onGoldActionButtonClicked(data: GoldActionData) {
        goldActionLiveData.value = Event2(
            GoldActionWithTrackingData(
                menuRepository.resId,
                OrderSDK.getInstance().getCurrentOption(),
                data
            )
        )
    }

    /**
     * The state update runs inside trackAndPerformAction, so a resulting unlock or removal is
     * tracked; the cancel below is not wrapped and is never tracked.
     */
    override fun onGoldDialogActionClicked(source: Int, resId: String?) {
        trackAndPerformAction(source) {
            menuRepository.updateGoldState(0, source)
        }
    }

    override fun onGoldUnlockCancelClicked(actionType: Int) {
        menuRepository.updateGoldState(1, actionType)
    }

    override fun onGoldUnlockAnimationComplete(source: Int, actionType: Int) {
        trackAndPerformAction(actionType) {
            menuRepository.updateGoldState(2, source)
        }
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
        val concatString = "${item.id}_${item.menuId}"
        // Closes the first time stamp entry that has no exit time yet
        itemTimeStampMap[concatString]?.listOfTimeStamps?.find {
            it.onDetachTimeStamp == null
        }?.onDetachTimeStamp = System.currentTimeMillis()
    }

    override fun onOfferUnlockPopupShown(customAlertPopupData: CustomAlertPopupData) {
        menuRepository.onOfferUnlockPopupShown(customAlertPopupData)
    }

    var bottomButtonLiveData: LiveData<ButtonData> = MutableLiveData()
    var bottomSheetCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    var titleSubtitleLiveData: MediatorLiveData<Pair<String, String>?> = MediatorLiveData()
    var isUpdating = false
    var filterHelper2: MenuItemSorter = menuSortingHelper
    /**
     * A rail item with no data and no selection tells the fragment to hide the rail.
     */
    override fun hideSubcategoryRail() {
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(MenuSubcategoryRailData(null, null))
        }
    }

    override fun getTitleTextLiveData(): LiveData<TextData> {
        return textLiveData as LiveData<TextData>
    }

    override val loadingFlow: kotlinx.coroutines.flow.Flow<Boolean>
        get() = cartStateFlowHolder

    /**
     * Selects the tab, posts the resulting session id as the search query, re-enables the screen,
     * tracks the selection, then runs and clears any scroll stored by scrollToSearchResult.
     */
    override fun onSearchSubmitted(menuTabId: String?) {
        menuRepository.selectItem(menuTabId)
        searchQueryLiveData.value = menuRepository.getMenuSessionId()
        enabledState.value = true
        menuTracker?.trackMenuTabSelected(menuRepository.initModel, menuRepository.resId, menuTabId, menuRepository.isProMember)
        // A pending menu target is posted for scrolling; otherwise a category target scrolls to
        // its position.
        pendingScrollToAction?.apply {
            when {
                zMenu != null -> {
                    menuLiveData.postValue(zMenu)
                }
                menuCategory != null -> {
                    scrollToCategory(menuCategory)
                }
            }
        }
        pendingScrollToAction = null

    }

    override fun getCheckoutCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return customizationLiveData
    }

    override fun onMenuItemVariantChanged(menuItemData: MenuItemData?, itemId: String) {
        //Do nothing
    }

    override fun getGroupCustomizationEvent(): MutableLiveData<Event2<CustomizationHelperData>> {
        return customizationData
    }

    override fun getFooterItemLiveData(): LiveData<UniversalRvData> {
        return universalRvLiveData as LiveData<UniversalRvData>
    }

    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }

    override fun removeGoldMembership() {
        menuRepository.updateGoldPlan(null)
        refreshMenuState()
    }

    override fun isCheckoutTypeV2(): Boolean {
        return menuRepository.menuInfo?.menuConfig?.checkoutConfig?.type?.endsWith("V2", true) == true
    }

    override fun getResetEvent(): SingleLiveEvent<Void> = clickEvent
    override fun getSnackbarStates(offerId: String?): SnackbarStates? {
        return menuRepository.offerSnackBarData.firstOrNull { it.offerId == offerId }
    }

    override fun getStoriesLiveData(): LiveData<MenuStoriesData> {
        return storiesLiveData
    }

    override fun getActionLiveData(): LiveData<ActionData> {
        return actionDataLiveEvent as LiveData<ActionData>
    }

    /**
     * Sends the header's id as the rail selection, with no rail data.
     */
    override fun updateSubcategoryRailItem(selectItem: MenuCategoryHeaderData?) {
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(MenuSubcategoryRailData(null, selectItem?.id))
        }
    }

    override fun showBottomSheet(genericBottomSheetData: GenericBottomSheetData) {
        this.bottomSheetData.value = Event2<GenericBottomSheetData>(genericBottomSheetData)

    }

    /**
     * The first selection only records the id, so the initial default selection does not reload;
     * later different selections post the picked snippet, store the id, recount and reload the
     * rows.
     */
    override fun onTabSnippetItemSelected(
            rawItem: BaseTabSnippet?,
            item: BaseTabSnippetItem?
    ) {
        // If the Selected Item & Previously Selected Item are same -> Return.
        if (menuRepository.filterResId == item?.id) {
            return
        }

        if (menuRepository.filterResId == null) {
            menuRepository.filterResId = item?.id
            return
        }

        (rawItem)?.let {
            snippetResponseLiveData.value = SnippetResponseData().apply {
                snippetData = it
            }
        }

        menuRepository.filterResId = item?.id
        updateMetrics()
        loadCurator("curation_source_filter_update")
    }

    override fun getTabIndex(): Int? {
        return menuRepository.menuInfo?.menuFabButtonData?.fabButtonAnimationCount
    }

    override fun getNavigationUrlEvent(): LiveData<Event2<String>> {
        return copyTextLiveData as LiveData<Event2<String>>

    }

    override fun getAlertActionLiveData(): LiveData<AlertActionData> {
        return alertActionLiveData as LiveData<AlertActionData>
    }

    override fun getBookmarkState(): Boolean? {
        return menuRepository.menuInfo?.headerData?.useStickyTabs
    }

    override fun updateGoldPlan(result: GoldPlanResult?) {
        return menuRepository.updateGoldPlan(result)

    }

    override fun updateRestaurantBookmarkState(isLiked: Boolean, resId: String, restaurant: Any?, sourceId: String, restaurantData: Any?) {
        bookmarkStateLD.postValue(Pair(resId, isLiked))

    }

    override fun getButtonLiveData(): LiveData<ButtonData> {
        return bottomButtonLiveData
    }

    override fun getBottomSheetCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> {
        return bottomSheetCustomizationEvent
    }

    override fun getLinkedDishSuggestionLiveData(): LiveData<AddedLinkedDishInfoModel> {
        return linkedDishInfoLiveData
    }

    override fun getMenuHelper(): MenuHelper {
        return menuHelper
    }

    /**
     * A reload for another session posts null, hiding the FAB list; otherwise the list is posted
     * with the hide-tab flag and the FAB position (0 when unset).
     */
    override fun showFabListSheet(items: List<MenuFab.FabListData>, reloadSessionId: String?, ignoreCache: Boolean, fabConfig: TabSnippetType5Data?) {
        val menuFabData =
            if (reloadSessionId.isNullOrBlank() || reloadSessionId == menuRepository.getMenuSessionId()) {
                MenuFabData(
                    items,
                    ignoreCache,
                    menuRepository.menuInfo?.hideCategoryTab == true,
                    menuRepository.menuInfo?.menuFabButtonData?.getMenuFabPosition() ?: 0,
                    fabConfig
                )
            } else null

        menuFabLiveData.value = menuFabData
    }

    override fun getTitleSubtitleLiveData(): LiveData<Pair<String, String>?> {
        return titleSubtitleLiveData
    }

    override fun getGoldElementLiveData(): LiveData<GoldElementData> {
        return goldElementLiveData as LiveData<GoldElementData>
    }

    /**
     * Acts only on a change: stores the flag, then rebuilds the footer and the rows, since both
     * depend on it.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (isCategoryScrollPending != refreshing) {
            isCategoryScrollPending = refreshing
            updateCheckoutButton()
            refreshMenuItems()
        }
    }

    override fun getSearchLoadingLiveData(): LiveData<Boolean> {
        return booleanEventLiveData
    }

    override fun getCloseSheetEvent(): LiveData<Void> {
        return checkoutEvent
    }

    /**
     * Returns 0 without a curator model; otherwise the helper's position for the category.
     */
    override fun getCategoryPosition(category: ZMenuCategory?): Int {
        return menuRepository.curatorModel?.let { menudisplaydata ->
            menuHelper.getCategoryPosition(category, menudisplaydata)
        } ?: 0
    }

    override fun getFilterHelper(): MenuItemSorter {
        return filterHelper2
    }

    override val countLabelLiveData: LiveData<Pair<String, Int>>
        get() = scrollPositionLiveData as LiveData<Pair<String, Int>>

    override val fabPairLiveData: LiveData<*>
        get() = fabListLiveData

    override fun addItem(
        item: MenuItemData,
        orderItem: OrderItem?,
        eventScreenReference: Int,
        source: String) {
    }

    override fun removeItem(
        item: MenuItemData,
        eventScreenReference: Int,
        source: String) {
    }

    /**
     * Same as handleSnackButtonClick except that the tap is tracked through the tracking provider
     * without the savings map.
     */
    override fun dismissOfferButtonSnackbar(
        clickAction: ButtonData?,
        offerSnackBarData: OfferSnackBarData) {
        if (clickAction != null && clickAction.clickAction != null) {
            UIKitTrackingDispatcher.trackingProvider.trackClick(clickAction, "tap")
            actionOfferPairLiveData.postValue(
                Pair(
                    clickAction.clickAction,
                    offerSnackBarData
                )
            )
        }
    }

    override fun buildOfferSelectionModel(snippetData: ActionData?): OfferItemSelectionSheetModel? {
        // Once the freebie minimum is reached, auto-add for the first freebie offer is turned off
        // before the sheet model is built.
        if (repo.checkHasMovReachedFreebie() == true) {
            (repo.dishOffers
                ?.find { it.offerData is FreebieOffer? }?.offerData as? FreebieOffer)
                ?.shouldAutoAddFromCartOnMovSuccess = false
        }
        // Returns the first sheet config whose non-null template id equals the action's template
        // id, with the action's source; a non-offer action never matches.
        repo.menuInfo?.itemSelectSheetConfigs?.forEach {
            if ((it.templateId != null) &&
                ((it.templateId) == (snippetData as? OfferItemSelectionSheetData)?.sheetTemplateId)
            ) {
                return OfferItemSelectionSheetModel(
                    it.templateId, it.itemCardType, it.states,
                    (snippetData as? OfferItemSelectionSheetData)?.source
                )
            }
        }
        return null
    }

    override fun onAddOnsCollapsibleToggled(item: AddOnsCollapsibleData) {
    }

    override fun getPopBackEvent(): SingleLiveEvent<Void> {
        return clearCartEvent
    }

    override fun handlePayload(payload: Any?) {
    }

    override fun onCollapsibleItemToggled(data: MenuCollapsibleItemData) {
    }

    override fun handleResult(resultBundle: Any?) {
    }

    override fun onMenuItemActionClicked(
        item: MenuItemData,
        action: ActionItemData?
    ) {
    }

    override fun shouldFixSheetHeight(): Boolean {
        return true
    }

    override fun getDialogFixedMaxHeight(): Int {
        return 65
    }

    override fun onFilterSectionsReady(filterSections: List<FilterSections>?, tracker: MenuTracker2?) {
        filterHelper.onFilterSectionsReady(filterSections, tracker)
    }

    override suspend fun getSelectedItemNames(
        filterSections: List<FilterObject.FilterItem>,
        selecterdFilterList: List<FilterObject.FilterItem>
    ): List<String> {
        return filterHelper.getSelectedItemNames(filterSections, selecterdFilterList)
    }

    override fun onSearchTextCleared(source: String) {
        filterHelper.onSearchTextCleared(source)
    }

    override fun onFilterCtaClicked(appliedFilters: List<FilterObject.FilterItem>, filterCount: Int, isClearAllFlow: Boolean) {
        filterHelper.onFilterCtaClicked(appliedFilters, filterCount, isClearAllFlow)
    }

    override fun applyDefaultFilter(currentFilterList: List<FilterObject.FilterItem>, appliedList: List<FilterObject.FilterItem>): Int? {
        return filterHelper.applyDefaultFilter(currentFilterList, appliedList)
    }

    override fun getFilterTrackingData(): SearchTrackingHelperData? {
        return null
    }

    override fun countSelectedFilters(
        availableFilterList: List<*>,
        appliedFilterList: ArrayList<*>,
        clearExistingFilters: Boolean
    ): Int {
        return filterHelper.countSelectedFilters(availableFilterList, appliedFilterList, clearExistingFilters)
    }

    override fun onItemViewed(item: MenuItemData) {
    }

    override fun onBottomSheetDismissed() {
    }

    override fun onCollapseStateChanged(pair: Pair<Int, Boolean>) {
    }

    override fun scrollToPosition(index: Int) {
    }

    override fun shouldTrackFilterModel(): Boolean {
        return false
    }

    override fun resetScreen() {
    }

    override fun refreshMenu() {
    }

    override fun refreshCart(resetRequired: Boolean, menuId: String?) {
    }

    override fun refreshCart(isInitial: Boolean, forceRefresh: Boolean) {
        refreshCartViews()
    }

    override fun onPageLoaded() {
    }

    /**
     * True when either the BxGy or the discount item list is non-empty; setSearchVisibility hides
     * the sticky snackbar then.
     */
    fun hasMoreItems(): Boolean =
        !menuRepository.bxGyItems?.second.isNullOrEmpty() || !menuRepository.discountItems?.second.isNullOrEmpty()

    /**
     * Points the curator model's cart groups at the current selection, so the rv data rebuilt from
     * it shows the cart quantities (as CartOosRecommendationViewModel does).
     */
    private fun MenuDisplayData.setSelectedOrderMenu() {
        cartItemsByGroup = menuRepository.selectedItems
    }

    // True when the menu's checkout config type matches "V3"
    override fun isGoldMember(): Boolean = repo.menuInfo?.menuConfig
        ?.checkoutConfig?.type?.let {
            it.equals("V3", true)
        } ?: false

    override fun onGoldActionButtonClicked(index: Int) {
        trackAndPerformAction(index) {
            repo.updateGoldState(0, index)
        }
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
    }

    override fun onCartItemRemoved(orderItem: OrderItem?) {
    }

    override fun openMenuPage() {
    }

    override fun isFabVisible(): Boolean = false


    private val restaurantUpdateEvent: MutableLiveData<Event2<Pair<String, Restaurant>>> = MutableLiveData()
    private val errorMessageLiveData: MutableLiveData<String> = MutableLiveData()
    private val tabsLayoutEvent: MutableLiveData<Event2<MenuTabsLayoutUiData>> = MutableLiveData()
    private val goldPlanEvent2: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> = MutableLiveData()
    private val ratingFeedbackVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val scrollToPositionLiveData: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    private val searchFocusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val scrollToCategoryLiveData: MutableLiveData<ZMenuCategory> = MutableLiveData()
    private val titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val scrollToIndexEvent: MutableLiveData<Event2<Int>> = MutableLiveData()
    private val cartCountLiveData: MutableLiveData<Int> = MutableLiveData()
    private val itemPopupEvent: MutableLiveData<Event2<Pair<String, Boolean>>> = MutableLiveData()
    private val isVegLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val isVegTextLiveData: MutableLiveData<TextData> = MutableLiveData()
    private val retryVerifyDeliverabilityEvent: MutableLiveData<Event2<Restaurant>> = MutableLiveData()
    private val deeplinkEvent2: MutableLiveData<Event2<String>> = MutableLiveData()
    private val confirmDialogLiveData: MutableLiveData<AlertActionData> = MutableLiveData()
    private val pairDialogLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData()
    private val fabVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val categoryItemsEvent: MutableLiveData<Pair<String, Int>> = MutableLiveData()
    private val orderScheduleSelectorLiveData: MutableLiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>> = MutableLiveData()
    private val offerActionLiveData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>> = MutableLiveData()
    private val onRefreshVoucherEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val curatorSourceFilter: MutableLiveData<Boolean> = MutableLiveData()
    private val ddLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val repeatCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private val itemCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData>> = MutableLiveData()
    private var isSearchModeOn = false
    private var isExitingSearchMode = false
    private var selectedTabPosition: Int? = null

    override fun onViewCreated() {
        isReady = true
    }

    override fun onCartRefresh() {
        refreshCartViews()
    }

    override fun updateMenu(shouldNotify: Boolean, isSilent: Boolean) {
        refreshMenuItems()
    }

    override fun onPaymentStarted() {
    }

    override fun getResetSearchHeightEvent(): LiveData<Void> = closeSearchEvent

    override fun getRestaurantUpdateEvent(): LiveData<Event2<Pair<String, Restaurant>>> = restaurantUpdateEvent

    override fun getInitialLoadingLiveData(): LiveData<Boolean> = booleanFlagLiveData

    override fun getSearchVisibilityLiveData(): LiveData<Pair<Boolean, String>> = searchLoaderLD

    override fun onItemPayloadChanged(payload: Any?) {
        handlePayload(payload)
    }

    override fun getErrorMessageLiveData(): LiveData<String> = errorMessageLiveData

    override fun hideKeyboard() {
        keyboardVisibilityEvent.value = false
    }

    override fun getScrollTopLiveData(): LiveData<Void> = scrollToTopEvent

    override fun getDdLoadingLiveData(): MutableLiveData<*> = ddLoadingLiveData

    override fun scrollToCategory(category: ZMenuCategory?) {
        scrollToPosition(getCategoryPosition(category))
    }

    override fun getSelectedMenuItems(): HashSet<MenuItemData> = menuItemSet

    override fun getEmptyStateEvent(): LiveData<Void> = dismissEvent2

    override fun onCouponApplied(code: String) {
        onCartRefresh()
    }

    override fun getTabsLayoutEvent(): LiveData<Event2<MenuTabsLayoutUiData>> = tabsLayoutEvent

    override fun getGoldPlanBottomSheetEvent(): LiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> = goldPlanEvent2

    override fun getPageTracker(): MenuTracker? = null

    override fun showFabList(fabListData: MenuFab.FabListData, position: Int, isScrollable: Boolean) {
        onFabItemClicked(fabListData, position)
    }

    override fun showBlockers(blockers: List<BlockerItemData>?) {
        handleBlockerItems(blockers)
    }

    override fun getRatingFeedbackVisibilityLiveData(): LiveData<Boolean> = ratingFeedbackVisibilityLiveData

    override fun getNavigateBackEvent(): LiveData<Void> = backEvent

    override fun getOpenAddOnRecommendationModel(): OpenAddOnRecommendationModel = getAddOnRecommendationModel()

    override fun trackPauseAction() {
    }

    override fun initWithContext(context: Context) {
        preloadARAssets(context)
    }

    override fun handleActionData(actionData: ActionData?, source: String?) {
        onActionTriggered(actionData, source)
    }

    override fun getScrollToPositionLiveData(): LiveData<Pair<Int, String>> = scrollToPositionLiveData

    private var offlineMode = false

    override fun isOffline(): Boolean = offlineMode

    override fun setOfflineMode(set: Boolean) {
        offlineMode = set
    }

    override fun getDismissEvent(): LiveData<Void> = dismissEvent

    // A new address can change what the restaurant serves, so the menu is fetched again.
    override fun onAddressChanged() {
        fetchMenu()
    }

    override fun hasCartItems(): Boolean = menuRepository.selectedItems.isNotEmpty()

    override fun showOfferSnackBar(offerSnackBarData: OfferSnackBarData) {
        offerSnackBarLiveData.value = offerSnackBarData
    }

    override fun fetchMenu() {
        refreshMenu()
    }

    override fun getSearchFocusLiveData(): MutableLiveData<Boolean> = searchFocusLiveData

    override fun onTabSelected(tabId: String) {
        onTabClicked(tabId)
    }

    override fun getScrollToCategoryLiveData(): LiveData<ZMenuCategory> = scrollToCategoryLiveData

    override fun getMenuChangeVisibilityLiveData(): LiveData<Boolean> = blockerLD

    override fun onSwipeAction(actionItemData: ActionItemData?) {
        actionItemData?.let { handleActionItem(it) }
    }

    override fun fetchTabs() {
        refreshMenu()
    }

    override fun getTitleLiveData(): LiveData<String> = titleLiveData

    override fun isNotchMenu(): Boolean = false

    override fun getScrollToMenuHeaderEvent(): LiveData<Void> = menuLoadedEvent

    override fun onCarouselVideoPlaying() {
    }

    override fun getMenuItemUpdateLiveData(): LiveData<MenuItemData> = menuItemLiveData

    override fun getTrackingTabIdsAndHeader(): Pair<List<String>, UniversalRvData?> {
        val (tabIds, header) = getTabNamesAndHeader()
        return Pair(tabIds.orEmpty().filterNotNull(), header)
    }

    /**
     * Shows loading now and hides it after 500 ms on the shared handler; a filter change or cart
     * clear in between drops the reset.
     */
    override fun mimicLoadingForAfterPromo() {
        isLoadingEvent.value = true
        handler.postDelayed({ isLoadingEvent.value = false }, 500L)
    }

    /**
     * Adds with screen reference 1 and "" for a null source; the customisation, position, parent
     * and silent arguments are not used.
     */
    override fun handleAddItem(
        menuItemData: MenuItemData,
        orderItem: OrderItem?,
        source: String?,
        showCustomisation: Boolean,
        position: Int,
        parentId: String?,
        isSilent: Boolean
    ) {
        addItem(menuItemData, orderItem, 1, source ?: "")
    }

    override fun getOrderScheduleSelectorLiveData(): LiveData<Pair<OrderScheduleSelectorFragment.InitModel, OrderScheduleSelectorFragment.ButtonClickListener>> = orderScheduleSelectorLiveData

    override fun getScrollToIndexEvent(): LiveData<Event2<Int>> = scrollToIndexEvent

    override fun getHeaderSnippetLiveData(): LiveData<SnippetResponseData> = snippetResponseLD

    override fun onFavoriteItemAdded(menuItemData: MenuItemData, orderItem: OrderItem?) {
        onMenuItemCartUpdated(menuItemData, orderItem)
    }

    override fun getMultiVariationCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> = customizationItemLiveData

    override fun getOfferActionLiveData(): LiveData<Pair<ActionItemData, OfferSnackBarData>> = offerActionLiveData

    override fun getMenuTab(tabId: String?): ZMenuTab? = findTabById(tabId)

    override fun isCartVisible(): Boolean = MenuCartRepository2.MenuCartDefaults.getCartItemCount2(menuRepository) > 0

    /**
     * getSearchQuery always returns "menu", so this is always false.
     */
    override fun isSearchEmpty(): Boolean = getSearchQuery().isNullOrEmpty()

    override fun onStoriesLoaded(storiesData: MenuStoriesData?) {
        setMenuStoriesData(storiesData)
    }

    override fun onCategoryViewed(position: Int, categoryId: String?) {
        categoryId?.let { onCategorySelected(it) }
    }

    override fun getCartCountLiveData(): LiveData<Int> = cartCountLiveData

    override fun getMenuItemsLiveData(): LiveData<ArrayList<UniversalRvData>> = menuRvDataLiveData

    override fun getItemPopupEvent(): LiveData<Event2<Pair<String, Boolean>>> = itemPopupEvent

    override fun onPageRefresh() {
        onRefreshRequested()
    }

    override fun getIsVegLiveData(): LiveData<Boolean> = isVegLiveData

    override fun getIsVegTextLiveData(): LiveData<TextData> = isVegTextLiveData

    override fun getLoadingStateFlow(): kotlinx.coroutines.flow.Flow<Boolean> = cartStateFlowHolder

    override fun getCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> = customizationLiveData

    override fun onItemShared(menuItemData: MenuItemData?, source: String) {
    }

    override fun getRepeatCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> = repeatCustomizationEvent

    override fun getHeaderItemLiveData(): LiveData<UniversalRvData> = universalRvMediatorLiveData

    override fun isHiddenAnimation(): Boolean = false

    override fun getChangeTabSelectionEvent(): LiveData<Void> = dismissEvent3

    override fun onScrollStateChanged(state: Pair<Int, Boolean>) {
        onCollapseStateChanged(state)
    }

    override fun onCategoryHeaderClicked(headerData: MenuCategoryHeaderData?) {
        updateSubcategoryRailItem(headerData)
    }

    override fun getRetryVerifyDeliverabilityEvent(): LiveData<Event2<Restaurant>> = retryVerifyDeliverabilityEvent

    override fun getSelectedTabPosition(): Int? = selectedTabPosition

    override fun getDeeplinkEvent(): LiveData<Event2<String>> = deeplinkEvent2

    override fun getConfirmDialogLiveData(): LiveData<AlertActionData> = confirmDialogLiveData

    override fun isVegFilterApplied(): Boolean? = isVegLiveData.value

    override fun getItemCustomizationEvent(): LiveData<Event2<CustomizationHelperData>> = itemCustomizationEvent

    override fun getMenuSource(): String = pageSource

    override fun getAddedLinkedDishLiveData(): LiveData<AddedLinkedDishInfoModel> = addedLinkedDish

    override fun getPairDialogLiveData(): LiveData<Pair<String, String>> = pairDialogLiveData

    /**
     * isExitingSearchMode is true only when leaving an active search; the matching open or close
     * event fires either way.
     */
    override fun toggleSearchMode(entering: Boolean) {
        isExitingSearchMode = isSearchModeOn && !entering
        isSearchModeOn = entering
        if (entering) openSearchEvent.call() else closeSearchEvent.call()
    }

    override fun getFabVisibilityLiveData(): LiveData<Boolean> = fabVisibilityLiveData

    override fun getScrollToFirstItemEvent(): LiveData<Void> = okEvent

    override fun getCategoryItemsEvent(): LiveData<Pair<String, Int>> = categoryItemsEvent

    override fun isExitingSearch(): Boolean = isExitingSearchMode

    override fun getOfferItemSelectionSheetModel(actionData: ActionData?): OfferItemSelectionSheetModel? = buildOfferSelectionModel(actionData)

    override fun getOnRefreshVoucherEvent(): SingleLiveEvent<Void> = onRefreshVoucherEvent

    /**
     * With isSearchEmpty always false, this equals isSearchModeOn.
     */
    override fun isAutosuggestionState(): Boolean = isSearchModeOn && !isSearchEmpty()

    /**
     * Writes the checkout visibility that isCheckoutVisible reads back.
     */
    override fun setFooterVisibility(isVisible: Boolean) {
        getCartVisibilityLiveData().value = isVisible
    }

    override fun isCheckoutVisible(): Boolean = getCartVisibilityLiveData().value == true

    // A reload on request goes the same way as the no-content retry: the menu page is refreshed.
    override fun onReloadRequested() {
        showRefreshPage(null)
    }

    override fun onSearchTextChanged(text: String?, isFocused: Boolean, fromUser: Boolean) {
        searchQueryLiveData.value = text
    }

    override fun getFabSheetLiveData(): LiveData<Pair<MenuFab.FabListData, String>> = fabListLiveData

    /**
     * Builds the view model with its seven dependencies in constructor order.
     */
    class Factory(
        val repo: MenuCartViewModel,
        val dataCurator: MenuHelper,
        val miniCartCurator: CartItemCurator,
        val menuTracker: MenuTracker2?,
        val interaction: FilterStateCallback,
        val menuQuickLinksFilterHelper: FilterSectionsCallback,
        val menuSortingHelper: MenuItemSorter
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Whatever modelClass is asked for, this returns a MenuFragmentViewModelImpl through an
         * unchecked cast; a request for another class fails only when the result is used as that
         * class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MenuFragmentViewModelImpl(
                repo, dataCurator, miniCartCurator, menuTracker,
                interaction, menuQuickLinksFilterHelper, menuSortingHelper
            ) as T
        }
    }
}
