package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.data.AutoScrollToSection
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.rv.data.FavItemScrollData
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemHideSeparatorPayload
import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.utils.SearchHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

class MenuTabFragmentViewModelImpl(
    private val menuTabId: String,
    private val menuFragmentViewModel: MenuFragmentViewModel,
    private val menuTracker: MenuTracker2?,
    private val pageOpenedFrom: String
) : ViewModel(),
    MenuTabViewModel,
    MenuFragmentViewModel by menuFragmentViewModel,
    ActionCallback {

    private var lastHighlightId: String? = null
    private var hasPendingRefresh = false

    private var fabList: ArrayList<MenuFab.FabListData>? = null
    private var highlightId: String? = null

    private var debounceTimer = SearchHelper(SearchHelper.DEFAULT_DELAY)
    private var cartChanged = true

    override val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()
    override val recommendedItemScrollLiveData = MutableLiveData<Event<RecommendedItemScrollData>>()
    override val favItemsLiveData = MutableLiveData<Event<FavItemScrollData>>()
    override val moreItemsLiveData = MutableLiveData<Event<MoreItemsCardsData>>()
    override val collapsibleItemLiveData = MutableLiveData<Event<MenuCollapsibleItemData>>()
    override val addOnsLiveData = MutableLiveData<Event<AddOnsCollapsibleData>>()
    override val scrollToPositionLiveData = MutableLiveData<Event<Pair<Int, Boolean>>>()
    override val searchResultsLiveData = MutableLiveData<Event<List<UniversalRvData>>>()
    override val combinedItemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()
    override val fabLiveData = MutableLiveData<MenuFabData>()
    override val rvDataEvent: SingleLiveEvent<List<UniversalRvData>> = menuRepository.snippetEvent
    override val autoScrollLiveData = MutableLiveData<AutoScrollToSection>()
    override val noNetworkEvent = SingleLiveEvent<Void>()
    override val refreshEvent = SingleLiveEvent<Void>()
    override val headerLiveData = MutableLiveData<MenuHeaderPayload>()
    override val hideSeparatorLiveData = MutableLiveData<MenuItemHideSeparatorPayload>()
    override val bottomSheetLiveData = MutableLiveData<Event<GenericBottomSheetData>>()
    private val uniqueIds: HashSet<String> = HashSet()
    override val selectedPosition: MutableLiveData<Int> =
        MutableLiveData()
    override val addOnRecommendationLiveData: MutableLiveData<OpenAddOnRecommendationModel> =
        MutableLiveData()
    override val hasMoreLiveData = MutableLiveData<Boolean>()
    override val addItemStatusLiveData = menuRepository.cartStateLiveData
    override val accordionUpdateLiveData = MutableLiveData<MenuAccordionUpdateData>()
    override val blankStateLiveData = MutableLiveData<Pair<Boolean, Int>>()
    override val highlightLiveData = MutableLiveData<Pair<String, View?>>()
    private val _scrollEvent = MediatorLiveData<Event<String>>()
    private var recommendationHelper = MenuCartRecommendationManager(
        WeakReference(this),
        menuHelper
    )
    private var selectedCategory: ZMenuCategory? = null
    private val brandReferralObserver = ObserverDispatcher2(this, 26)

    private var exploreItems: ArrayList<MenuExploreItemData> = ArrayList()
    private var universalRvItems = ArrayList<UniversalRvData>()

    private val contentWidth: Int =
        ViewUtils.getDeviceWidth() - ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) * 2
    private val cardWidth: Float = ResourceUtils.getDimension(R.dimen.size_120)
    private val dividerHeight: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.size_3)
    private val initialCount: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    init {

        // Scrolls to a selected category. If its expandable header is already in the list, that
        // header is expanded instead; otherwise a scroll event carrying the category id is posted.
        _scrollEvent.addSource(selectedCategoryLiveData) {
            var expandedPosition: Int? = null
            it?.let { zMenuCategory ->
                if (zMenuCategory.menuId == null) {
                    return@let
                } else {
                    val menuId = zMenuCategory.menuId!!

                    // A header matches only when both menu id and category id agree. Category ids
                    // alone may repeat across menus.
                    expandedPosition = itemsLiveData.value?.indexOfFirst {
                        (it as? MenuExpandableCategoryHeaderData)?.menuId == menuId &&
                                (it as? MenuExpandableCategoryHeaderData)?.id == zMenuCategory.id
                    }

                    (itemsLiveData.value?.getOrNull(expandedPosition ?: -1) as?
                            MenuExpandableCategoryHeaderData)?.let {
                        // The non-null assertion holds here: this branch runs only when getOrNull
                        // found a header, which needs a real index from indexOfFirst.
                        expandOrCollapseMenuCategoryHeader(it.id, menuId, true,
                            expandedPosition!!
                        )
                        selectedCategory = zMenuCategory
                    } ?: run {
                        // Falls back to a plain scroll when no expandable header matches. This
                        // includes the case where indexOfFirst returned -1.
                        _scrollEvent.postValue(Event(zMenuCategory.id))
                    }
                }

            }
        }

        _scrollEvent.addSource(menuLiveData) {
            // Re-highlights the header each time the menu changes. An empty string is passed when
            // no highlight id can be derived.
            highlightMenuHeader(MenuHeaderData.get(it, false, LinkedHashMap())?.highlightId ?: "")
        }
    }

    override fun resetScreen() {
        menuRepository.refreshCart2()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun List<UniversalRvData?>?.hasMenuItems(): Boolean =
            if (ListUtils2.isEmpty(this)) {
                false
            } else {
                val t = this!!
                var any = false
                // Unreachable for an empty collection, because ListUtils2.isEmpty already returned
                // false above. It is kept as a guard for the loop that follows.
                if (t is Collection && t.isEmpty()) {
                    any = false
                } else {
                    for (element in t) {
                        if (element is MenuItemData) {
                            any = true
                            break
                        }
                    }
                }
                any
            }
    }

    init {
        // Rebuilds the tab's rows only on a login-state change whose first flag is true. Events
        // with a false flag leave the list untouched.
        itemsLiveData.addSource(loginStateLiveData) {
            it?.takeIf { it.first }?.let { isLoggedIn ->
                val loadWhenLoggedInSection = isLoggedIn.second
                // Nothing is built until the repository has a curator model. Until then the list
                // keeps its previous value.
                menuRepository.curatorModel.takeIf {
                    it != null
                }?.apply {
                    // The curator model is given the current cart snippets and a fresh filter
                    // helper before curation. That way the curated items reflect the cart at this
                    // moment.
                    this.rvData = menuRepository.cartSnippets
                    this.menuFilterHelper = MenuFilterHelper(menuHelper, menuRepository)

                    menuRepository.selectedLocation
                    val filteredUniversalRvItems = menuHelper.getCuratedMenuItems(
                        this,
                        this@MenuTabFragmentViewModelImpl.menuTabId,
                        menuRepository.menuInfo?.shouldFilterCustomisations()
                            ?: false,
                        menuRepository.isRefreshing,
                        loadWhenLoggedInSection,
                        menuFragmentViewModel.filterHelper,
                        false
                    )

                    // The cast gives null if the first list is not an ArrayList, and that clears
                    // the items.
                    itemsLiveData.value =
                        filteredUniversalRvItems?.first as? ArrayList<UniversalRvData>
                    // Copies the fab entries so later changes to fabList don't affect the curation
                    // result.
                    fabList = ArrayList(filteredUniversalRvItems.second)
                    val tabSnippets =
                        this@MenuTabFragmentViewModelImpl.menuHelper.getTabSnippetData(this, fabList)

                    // The fab sheet is rebuilt from the same fab list used to derive the tab
                    // snippets, keeping the two consistent.
                    fabList?.let {
                        showFabListSheet(
                            it, this@MenuTabFragmentViewModelImpl.menuTabId, true, tabSnippets
                        )
                    }

                    // Checkout is enabled only when the curated rows contain a MenuItemData whose
                    // itemType is "membership". For example, a match at index 4 enables it, and -1
                    // disables it.
                    val membershipItemPosition =
                        filteredUniversalRvItems.first.indexOfFirst { data ->
                            data is MenuItemData &&
                                    data.itemType == "membership"
                        }
                    setCheckoutEnabled(membershipItemPosition >= 0)
                    // Recommendations read itemsLiveData.value, so they must run after the items
                    // are set above.
                    recommendationHelper.refreshRecommendations(
                        "menu",
                        itemsLiveData.value,
                        true
                    )

                    // The recommended-scroll update also works off the freshly set itemsLiveData,
                    // so it depends on the same ordering.
                    menuRepository.linkedDishHelper.updateRecommendedScroll(
                        itemsLiveData,
                        menuHelper,
                        this,
                        WeakReference(this@MenuTabFragmentViewModelImpl),
                        null
                    )

                    // One impression is logged per add-ons collapsible of type
                    // "for_menu_item_listing", matched case-insensitively. The last argument is
                    // the count not yet added. For example, with 5 in total and 2 added, it is 3.
                    filteredUniversalRvItems.first.mapNotNull {
                        (it as? AddOnsCollapsibleData)?.takeIf { addOnsData ->
                            addOnsData.addOnsCollapsibleDataType.equals(
                                "for_menu_item_listing", ignoreCase = true
                            )
                        }
                    }.forEach {
                        (it as? AddOnsCollapsibleData)?.let { addOnCollapsible ->

                            menuTracker?.trackAddOnsCollapsibleImpression(
                                menuRepository.resId,
                                menuRepository.menuTrackingSessionId
                                    ?: "",
                                addOnCollapsible.menuName ?: "",
                                addOnCollapsible.subCategoryName ?: "",
                                addOnCollapsible.addedItemsCount,
                                addOnCollapsible.totalItemCount
                                    - addOnCollapsible.addedItemsCount
                            )
                        }
                    }
                }
            }
        }

        // Observes with observeForever, which has no lifecycle owner. The observer stays attached
        // until it is removed explicitly.
        searchLoadingLiveData.observeForever(brandReferralObserver)
    }
}
