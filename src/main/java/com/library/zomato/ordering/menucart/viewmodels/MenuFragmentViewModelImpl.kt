package com.library.zomato.ordering.menucart.viewmodels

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
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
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
import kotlinx.coroutines.channels.AbstractChannel

// View model behind the menu fragment: holds its live data, trackers and helpers.
class MenuFragmentViewModelImpl(
    private val menuRepository: MenuCartViewModel,
    private val menuHelper: MenuHelper,
    private val menuUtils: CartItemCurator,
    private val menuTrackingHelper: CartDialogTracker?,
    private val bookmarkManager: FilterStateCallback,
    private val filterHelper: FilterSectionsCallback
) : ViewModel(),
    SearchFilterTrackingProvider,
    MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    BookmarkInteraction,
    FilterSectionsCallback {

    /**
     * Starts false when the view model is created.
     */
    private var isReady = false

    /**
     * A MediatorLiveData, so it can merge values from other LiveData sources added to it, as well
     * as values set directly.
     */
    private val menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    private val bottomButtonsLiveData: MutableLiveData<BottomButtons> = MutableLiveData<BottomButtons>()
    private val snippetResponseLiveData: MutableLiveData<SnippetResponseData> = MutableLiveData()
    /**
     * Carries no payload. Observers act on the firing alone.
     */
    private val clearCartEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val checkoutEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val restaurantLiveData: MutableLiveData<Event<Restaurant>> = MutableLiveData()
    private val checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData> = MutableLiveData()
    /**
     * Declared var, unlike the other holders. Assigning a new MutableLiveData leaves observers
     * attached to the old instance, so they would stop receiving values.
     */
    private var quickNavStripLiveData: MutableLiveData<BaseQuickNavStripData> = MutableLiveData()
    private val offerSnackBarLiveData: MutableLiveData<OfferSnackBarData> = MutableLiveData()
    private val actionOfferPairLiveData: MutableLiveData<Pair<ActionItemData, OfferSnackBarData>> = MutableLiveData()
    private val searchBarLiveData: MutableLiveData<SearchBarData?> = MutableLiveData()
    private val universalRvLiveData: MutableLiveData<UniversalRvData?> = MutableLiveData()
    private val fabButtonLiveData: MutableLiveData<MenuFabButtonData> = MutableLiveData()
    private val menuFabLiveData: MutableLiveData<MenuFabData?> = MutableLiveData()
    private val bottomSheetColorConfig: SingleLiveEvent<SearchBottomSheetColorConfig> = SingleLiveEvent()
    private val clickEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val hideLoaderEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Null until an offer id is stored, so the first comparison against it never matches a
     * non-null id.
     */
    private var lastOfferId: String? = null
    private val bottomSheetData: MutableLiveData<Event<GenericBottomSheetData>> = MutableLiveData()
    private val promoDetailsLiveData: MutableLiveData<Event<PromoDetailsFragment.InitModel>> = MutableLiveData()
    private val intLiveData: MutableLiveData<Event<Int>> = MutableLiveData()
    private val bundleLiveData: MutableLiveData<Event<Bundle?>> = MutableLiveData()
    private val alertActionLiveData: MutableLiveData<AlertActionData?> = MutableLiveData()
    private val stringLiveData: MutableLiveData<Event<String?>?> = MutableLiveData()
    private val mediatorStringLiveData: MediatorLiveData<Event<String?>?> = MediatorLiveData()
    /**
     * A MediatorLiveData with a Void payload. Observers react only to the emission itself; there
     * is no value to read.
     */
    private val cachedCartLiveData: MediatorLiveData<Event<Void>> = MediatorLiveData()
    private val goldUnlockPopupLiveData: MutableLiveData<Event<GoldUnlockPopupData>> = MutableLiveData()
    private val customAlertPopupLiveData: MutableLiveData<Event<CustomAlertPopupData>> = MutableLiveData()
    private val customizationLiveData: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val customizationData: MutableLiveData<Event<CustomizationHelperData>> = MutableLiveData()
    private val customizationItemLiveData: MutableLiveData<Event<CustomizationHelperData>> = MutableLiveData()
    private val comboCustomisationEvent: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val customizationEvent: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val customizationDetails: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val customisationSheetLiveData: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val customisationHelperLiveData: MutableLiveData<Event<CustomizationHelperData?>?> = MutableLiveData()
    private val videoPlaybackLiveData: MutableLiveData<Event<Pair<BaseVideoData, PlaybackInfo>>?> = MutableLiveData()
    private val goldElementLiveData: MutableLiveData<GoldElementData?> = MutableLiveData()
    private val restaurantPairLiveData: MutableLiveData<Event<Pair<String?, Restaurant>>> = MutableLiveData()
    /**
     * Holds a boolean alongside isLoadingLiveData, which is declared separately below. The two are
     * distinct instances, and setting one does not update the other.
     */
    private val isLoadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val booleanEventLiveData: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    private val viewPairLiveData: MutableLiveData<Pair<String, View>> = MutableLiveData()
    private val goldActionLiveData: MediatorLiveData<Event<GoldActionWithTrackingData>> = MediatorLiveData()
    private val goldPlanBottomSheetLiveData: MutableLiveData<Event<GoldPlanBottomSheetFragment.InitModel?>?> = MutableLiveData()
    private val actionItemLiveData: MutableLiveData<Event<ActionItemData?>?> = MutableLiveData()
    private val copyTextLiveData: MutableLiveData<Event<String?>?> = MutableLiveData()
    private val navigationEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val okEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val menuTabsLiveData: MutableLiveData<Event<MenuTabsLayoutUiData?>?> = MutableLiveData()
    private val boolStringPairLiveData: MutableLiveData<Pair<Boolean, String>?> = MutableLiveData()
    private val clearCartLiveData: MutableLiveData<Event<Void>?> = MutableLiveData()
    /**
     * Starts false. It is paired with pendingScrollToAction, which starts null, so both begin with
     * nothing held.
     */
    private var isCategoryScrollPending = false
    /**
     * Null means no scroll-to action is held.
     */
    private var pendingScrollToAction: MenuSearchScrollToAction? = null
    private val scrollPositionLiveData: MutableLiveData<Pair<String, Int>?> = MutableLiveData()
    private val nitroOverlayLiveData: MediatorLiveData<NitroOverlayData?> = MediatorLiveData()
    private val fabListLiveData: MutableLiveData<Pair<MenuFab.FabListData, String>?> = MutableLiveData()
    private val booleanLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    private val fabLiveData: MutableLiveData<Pair<MenuFab.FabListData, String>?> = MutableLiveData()
    private val searchQueryLiveData: MutableLiveData<String?> = MutableLiveData()
    private val searchHintLiveData: MutableLiveData<String?> = MutableLiveData()
    private val bookmarkStatusLiveData: MutableLiveData<Event<Pair<String, Boolean>?>?> = MutableLiveData()
    private val callServerStateLiveData: MutableLiveData<Pair<HashMap<String, CallServerStateData>, String?>?> = MutableLiveData()
    private val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    private val indexTitleLiveData: MutableLiveData<Pair<Int, String>?> = MutableLiveData()
    private val colorConfig: MutableLiveData<MenuColorConfig?> = MutableLiveData()
    private val orderScheduleEvent: SingleLiveEvent<Pair<OrderScheduleSelectorFragment.InitModel?, OrderScheduleSelectorFragment.ButtonClickListener?>?> = SingleLiveEvent()
    private val backEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val actionDataLiveEvent: SingleLiveEvent<ActionData?> = SingleLiveEvent()
    private val dismissEvent2: SingleLiveEvent<Void> = SingleLiveEvent()
    private val interstitialEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val textLiveData: MutableLiveData<TextData?> = MutableLiveData()
    private val dismissEvent3: SingleLiveEvent<Void> = SingleLiveEvent()
    private val messageEvent: SingleLiveEvent<String?> = SingleLiveEvent()
    private var dispatchStateHolder: OfferSnackBarViewModel
    private var menuEventHandler: QuickNavStripBuilder
    private val isLoadingLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Null until a poller is assigned. Callers must handle the absent case.
     */
    private var cartModel: MenuCartPoller? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model.
     * Creating it on a thread without a Looper throws, and posted work runs on that thread.
     */
    private val handler: Handler = Handler()
    private val cartStateFlowHolder: kotlinx.coroutines.flow.a0<Boolean?>
    private val dynamicCartCategoryLiveData: MutableLiveData<DynamicCartCategoryData> = MutableLiveData<DynamicCartCategoryData>()
    private var currentMenuId: String
    private val lazyViewState: kotlin.d<*>
    private val cartSource: String
    /**
     * Null until a restaurant id is stored.
     */
    private var cachedRestaurantId: String? = null
    /**
     * Null until a menu id is stored. This is separate from currentMenuId, which is non-null.
     */
    private var menuId: String? = null
    /**
     * A reassignable set of MenuItemData. Items that are equal by equals/hashCode are kept once.
     * Reassigning swaps the whole set, so any reference held to the previous set stops reflecting
     * changes.
     */
    private var menuItemSet: HashSet<MenuItemData> = HashSet<MenuItemData>()
    /**
     * Keyed by string. A later put for the same key replaces the earlier ItemTimeStampData rather
     * than keeping both.
     */
    private var itemTimeStampMap: HashMap<String, ItemTimeStampData> = HashMap<String, ItemTimeStampData>()
    private var menuTracker: MenuTracker2? = null
    private val bookmarkFeedbackHelper: FreebieCartHelper
    /**
     * Passes this while every property declared below is still unset, because Kotlin initialises
     * properties in declaration order. The adapter must not call back into this view model during
     * construction.
     */
    private val bookmarkHelper: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)
    private val accordionUpdateLiveData: MutableLiveData<MenuAccordionUpdateData> = MutableLiveData()
    private val menuItemLiveData: MutableLiveData<MenuItemData> = MutableLiveData()
    private val menuStoriesLiveData: MutableLiveData<MenuStoriesData> = MutableLiveData()
    private val menuItemSorter: MenuItemSorter
    private val animationEvent: SingleLiveEvent<AnimationData> = SingleLiveEvent()
    private val booleanFlagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val favoriteCategoryLiveData: MediatorLiveData<FavoriteCategoryData> = MediatorLiveData()
    private val categoryLiveData: MutableLiveData<ZMenuCategory?> = MutableLiveData()
    private val dismissEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Starts as true, so an observer attached before any update receives true at once instead of
     * no value.
     */
    private val enabledState: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Starts at 0, so observers see a count of 0 before anything is posted, never an absent value.
     */
    private val itemCountLiveData: MutableLiveData<Int> = MutableLiveData(0)
    private val menuLiveData: MutableLiveData<ZMenu?> = MutableLiveData()
    private val stepperPayloadLiveData: LiveData<StepperPayload?>
    private val anyLiveData: MediatorLiveData<Any?> = MediatorLiveData()
    private val maxQuantityLiveData: MediatorLiveData<MenuItemMaxQuantityAllowedPayload?> = MediatorLiveData()
    private val searchScrollLiveData: MediatorLiveData<Pair<String?, String?>?> = MediatorLiveData()
    private val booleanMediatorLiveData: MediatorLiveData<Boolean?> = MediatorLiveData()
    private val linkedDishInfoLiveData: MediatorLiveData<AddedLinkedDishInfoModel?> = MediatorLiveData()
    /**
     * The same instance as linkedDishInfoLiveData, not a copy. A value set through either name
     * reaches observers of both. It must stay declared after linkedDishInfoLiveData, or it would
     * be initialised to null.
     */
    private val addedLinkedDish: MediatorLiveData<AddedLinkedDishInfoModel?> = linkedDishInfoLiveData
    private val subcategoryRailChannel: AbstractChannel<AddedLinkedDishInfoModel?>
    private val cartStateFlow: kotlinx.coroutines.flow.a0<Boolean?>
    private val buttonDataLiveData: LiveData<ButtonData>
    private val resourceStatusLiveData: MediatorLiveData<Event<Resource.Status>> = MediatorLiveData()
    private val universalRvMediatorLiveData: MediatorLiveData<UniversalRvData> = MediatorLiveData()
    /**
     * Starts false, so no refresh is held when the view model is created.
     */
    private var hasPendingRefresh = false

    companion object {
        /**
         * Read once, when the class is first loaded, and never refreshed. Remote Config values
         * fetched or activated later are not seen until the process restarts. If the key has no
         * value, the Remote Config boolean default of false applies. Firebase must already be
         * initialised here, or getInstance throws.
         */
        private val DEBUG_LOGGING = FirebaseRemoteConfig.getInstance().getBoolean("is_menu_new_filter_logic_enabled")
    }
}
