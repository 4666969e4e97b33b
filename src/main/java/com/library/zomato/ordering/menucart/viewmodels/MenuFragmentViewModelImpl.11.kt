package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.MenuSearchScrollToAction
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterHelper
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

/**
 * Shared view model for the menu screen. Only the snackbar, loader, accordion and handler fields
 * get values in init. The other lateinit fields, such as menuRepository, menuRvDataLiveData,
 * menuItemLiveData and bookmarkHelper, must be assigned before any callback below runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
class MenuFragmentViewModelImpl : ViewModel(),
    SearchFilterTrackingProvider,
    MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    BookmarkInteraction,
    FilterSectionsCallback {
    lateinit var menuRepository: MenuCartViewModel
    var menuTrackingHelper: CartDialogTracker? = null
    lateinit var menuRvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var offerSnackBarLiveData: MutableLiveData<OfferSnackBarData>
    lateinit var accordionLiveData: MutableLiveData<MenuAccordionUpdateData>
    lateinit var hideLoaderEvent: SingleLiveEvent<Void>
    var menuTracker: MenuTracker2? = null
    lateinit var dispatchStateHolder: OfferSnackBarViewModel
    var hideMenuDependentSnackbar = false
    lateinit var isLoadingLiveData: MutableLiveData<Boolean>
    lateinit var handler: Handler
    lateinit var currentMenuId: String
    lateinit var menuItemSet: HashSet<MenuItemData>
    lateinit var menuItemLiveData: MutableLiveData<MenuItemData>
    lateinit var bookmarkHelper: WeakBookmarkCallbackAdapter
    lateinit var lazyViewState: Lazy<Handler>

    var isCategoryScrollPending = false
    var pendingScrollToAction: MenuSearchScrollToAction? = null

    init {
        offerSnackBarLiveData = MutableLiveData(null)
        accordionLiveData = MutableLiveData(null)
        // Starts true, so the screen counts as loading until something sets it false.
        isLoadingLiveData = MutableLiveData(true)
        hideLoaderEvent = SingleLiveEvent()
        dispatchStateHolder = OfferSnackBarViewModel()
        handler = Handler(Looper.getMainLooper())
        lazyViewState = lazy {
            Handler(Looper.getMainLooper())
        }
    }

    /**
     * Decides the bottom snackbar. A hidden search or an empty result always clears it. When
     * visible with a non-empty cart, the current value is left as it is.
     */
    override fun setSearchVisibility(visible: Boolean, visibleOnlyToUser: Boolean) {
        if (visible) {
            val numberOfCartItems = menuRepository.numberOfCartItems

            if (numberOfCartItems == 0) {

                val offerDecider = dispatchStateHolder

                val menuInfo = offerDecider.repository.menuInfo

                val offerSnackBar =
                    if (menuInfo != null) {
                        // Branch order matters. A configured "initial" minimum-order state beats
                        // bottom sticky text, which beats the offer snackbar. A call with
                        // visibleOnlyToUser never reaches the offer logic.
                        when {
                            // Below the minimum order value with an "initial" state configured: no snackbar
                            !visibleOnlyToUser && MenuCartUIHelper.isBelowMinimumOrderValue(
                                offerDecider.repository.discountedSubtotal,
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
                                val bottomStickyTextLottie =
                                    menuInfo.bottomStickyText?.leftImageData?.animationData

                                // A lottie on the left image selects the richer type 3 snippet.
                                // Otherwise the plain type 1 snippet carries only the tag, title,
                                // button and colour.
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
                            visibleOnlyToUser -> null

                            else -> {
                                val bxGyItems = offerDecider.repository.bxGyItems
                                val discountItems = offerDecider.repository.discountItems
                                val freeFreebieOfferItemCount =
                                    offerDecider.repository.freeFreebieOfferItemCount
                                val subTotalForFreebieOffer =
                                    offerDecider.repository.subTotalForFreebieOffer
                                val subQualification =
                                    offerDecider.repository.subtotalWithoutPlanItem
                                val discountedSubtotal = offerDecider.repository.discountedSubtotal

                                // The first offer state is stored before the calculation, and its
                                // id is passed in. With no offer states, an empty id is passed.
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

                                // The first entry is read again after getOfferSnackBar, and the
                                // new state, unlock flag and post-state config are written back
                                // into it. The next call then starts from the updated state.
                                val existingState =
                                    ListUtils2.getOrNull(0, offerDecider.repository.offerSnackBarData)

                                existingState?.currentState =
                                    offerSnackBar?.newSnackbarState
                                existingState?.offerUnlockedAlready =
                                    offerSnackBar?.isOfferUnlockedAlready ?: false
                                existingState?.let { offerDecider.lastOfferStates = it }
                                existingState?.currentPostStateConfig =
                                    offerSnackBar?.postStateConfig

                                // Voucher steps are reset after every offer calculation, whether
                                // or not a snackbar results.
                                offerDecider.resetVoucherSteps()

                                offerSnackBar
                            }
                        }
                    } else {
                        null
                    }

                val cartMessageText =
                    offerSnackBar?.snackbarSnippetData?.titleData?.text

                // A null or blank title hides the snackbar even when one was built.
                val validStickyText = cartMessageText != null && !cartMessageText.isBlank()

                // A pro message flagged menu-dependent (menuDependentVisibility == 1) is held back
                // while a category scroll is pending.
                val scrollingWhileShowingProMessage =
                    isCategoryScrollPending &&
                        offerSnackBar?.offerType == MessageType.TYPE_PRO &&
                        offerSnackBar?.snackbarSnippetData
                            ?.menuDependentVisibility == 1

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
                                ListUtils2.orEmpty(
                                    offerSnackBar
                                        .snackbarSnippetData
                                        ?.titleData
                                        ?.text
                                ),
                                offerSnackBar,
                                "V1"
                            )

                            // isTracked makes the impression fire only once per snippet object,
                            // even though this method runs on every visibility change.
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

    override fun onCleared() {
        // The repository is detached from the upload manager and the bookmark helper is
        // unregistered before super.onCleared().
        UploadManager.getInstance().removeListener(menuRepository)
        // Reading .value creates the lazy Handler if it was never used, so the removal always has
        // a target.
        lazyViewState.value.removeCallbacksAndMessages(null)
        bookmarkHelper.unregister()

        // Cancels any in-flight interstitial fetch and drops its scope and response.
        menuRepository.menuInterstitialFlowHelper.apply {
            fetchJob?.cancel()
            itemResponse = null
            scope = null
        }
        super.onCleared()
    }

    override fun getRefreshEvent(): SingleLiveEvent<Void> = hideLoaderEvent

    override fun onARButtonClicked(iTEM: MenuItemData?) {
        menuItemLiveData.value = iTEM
    }

    /**
     * Needs a non-empty child list, a non-zero childCount and a non-negative position. Otherwise
     * the click is ignored and childList!! below cannot be null.
     */
    override fun onAccordionClicked(position: Int, data: AccordionType2Data) {
        val childList = data.childList

        if (!ListUtils2.isNullOrEmpty(childList) && data.childCount != 0 && position >= 0) {
            data.isExpanded = !data.isExpanded

            // Two values are set in a row. setValue delivers each one to active observers at once,
            // so the UPDATE for the header arrives before the ADD or REMOVE.
            accordionLiveData.value = MenuAccordionUpdateData(position, AccordionState.UPDATE, data)

            // The backing list is changed in place and menuRvDataLiveData gets no new value.
            // Observers rely on the accordion events instead.
            menuRvDataLiveData.value?.set(position, data)
            accordionLiveData.value =
                if (data.isExpanded) {
                    // Children go right after the header. Example: header at 3 with two children,
                    // so they land at 4 and 5 and the ADD event starts at 4.
                    menuRvDataLiveData.value?.addAll(position + 1, childList!!)
                    MenuAccordionUpdateData(position + 1, AccordionState.ADD, null, childList)
                } else {
                    // removeAll drops every element equal to a child, wherever it sits. The REMOVE
                    // event reports childCount, not the list size.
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

    override fun onAppliedPillClicked(data: FilterObject.FilterItem) {
        // The pill toggles its own applied flag before it is applied, so the same pill switches on
        // and off.
        data.isApplied = !data.isApplied
        applyFilterItem(data)
    }

    override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
        SearchFilterHelper.showFilterDialog(this, null)
    }

    override fun onDishTagClicked(tag: FilterObject.FilterItem) {
        applyFilterItem(tag)
    }

    override fun onFilterButtonClicked(
        state: FilterObject.FilterButtonState?,
        overflowActionItem: ActionItemData?
    ) {
        handleActionItemData(overflowActionItem)
    }

    override fun onFilterChanged(dishTagFilterItem: FilterObject.FilterItem?) {
        applyFilterItem(dishTagFilterItem)
    }

    override fun onFilterDialogClearAllClicked(
        allAvailableFilterItemListUngrouped: List<FilterObject.FilterItem>?
    ) {
        // AND filters are first copied into a separate list by filter{}. Removing them from
        // filterDtos then never changes the list being iterated.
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
        // Empty selections are applied before the selection is persisted, so the stored filters
        // match the cleared state.
        onFiltersAppliedFromDialog(emptySet(), emptySet(), mapOf())
        menuRepository.menuFilter?.persistSelectedFilters()
    }

    override fun onFilterImpression(filterList: List<FilterObject.FilterItem>?) {
        val restaurantId = menuRepository.resId

        // A null filterList is passed on as a null type list.
        val impressionFilterTypeList = filterList?.map {
            MenuCartHelper.getFilterType(it)
        }

        val filtersApplied =
            PreferencesManager.getSelectedFilters().toList()

        MenuTrackingImpl.trackFilterImpression(
            restaurantId,
            impressionFilterTypeList,
            filtersApplied
        )
    }
}
