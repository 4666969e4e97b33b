package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.GoldUiConfigData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CallServerData
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.CommonHelpers
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.media.HorizontalHybridData
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.flow.a0

class MenuFragmentViewModelImpl : ViewModel(), SearchFilterTrackingProvider, MenuFragmentViewModel,
    MenuCartPoller.PollCommunicator,
    BookmarkInteraction,
    FilterSectionsCallback {
    val menuRepository: MenuCartViewModel
    val menuTracker: MenuTracker2?
    val customizationEvent: MutableLiveData<Event2<CustomizationHelperData?>> =
        MutableLiveData<Event2<CustomizationHelperData?>>()
    val goldElementLiveData: MutableLiveData<GoldElementData?> =
        MutableLiveData<GoldElementData?>()
    val actionItemLiveData: MutableLiveData<Event2<ActionItemData?>> =
        MutableLiveData<Event2<ActionItemData?>>()
    val actionItemFlow: a0<ActionItemData>
    val clearCartLiveData: MutableLiveData<Event2<Void?>> =
        MutableLiveData<Event2<Void?>>()
    var cartModel: MenuCartPoller? = null
    var menuTrackingHelper: CartDialogTracker? = null
    var menuItemSet: HashSet<MenuItemData?> = HashSet<MenuItemData?>()
    var currentMenuId = ""
    val flagLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var hasPendingRefresh = false
    val handler = Handler()
    val bookmarkCallback: WeakBookmarkCallbackAdapter
    val menuStoriesLiveData: MutableLiveData<MenuStoriesData> = MutableLiveData<MenuStoriesData>()
    val categoryLiveData: MutableLiveData<ZMenuCategory?> = MutableLiveData<ZMenuCategory?>()

    companion object

    /**
     * Builds the gold FAB/snackbar state and posts it to goldElementLiveData. Nothing is posted
     * when the menu info is absent.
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
        // goldState holds a pair. Only the state is used here; the Int is ignored.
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
        // The first state entry whose stateType matches wins. If none match, the snackbar title
        // stays null.
        val it = stateTypeDataList?.iterator()
        while (it?.hasNext() == true) {
            val element = it.next()
            if (lookupGoldState?.state == element?.stateType) {
                stateTypeData = element
                break
            }
        }

        // This title is posted only when shouldShow is true. Otherwise the message is empty, so no
        // text data is built.
        var snackBarData: TextData? = stateTypeData?.stateData?.snackBarData?.title
        val message: String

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
            // The salt-removed state has no entry of its own, so it borrows the UNLOCK_VISIBLE
            // entry, as in the lookup above.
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
            // A hidden completed state counts as completed too. It picks the completed template in
            // the min-order branch and skips the salt branch.
            val isCompleted =
                (initialGoldState == GoldState.UNLOCK_COMPLETED) || (initialGoldState == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN)

            // Sums quantities, not lines. Two of one item plus one of another gives 3.
            var quantity = 0
            for (item in MenuCartHelper.flattenCartValues(selectedItems)) {
                quantity += item.quantity
            }
            val cartCount = quantity
            val count: Int = GoldCartCalculator.countGoldApplicableItems(selectedItems)
            val subtotal: Double = GoldCartCalculator.sumTotalCost(selectedItems)

            // Branch order sets priority. The salt message wins, then the incomplete-cart message,
            // then the amount still needed. An empty cart fails the last two tests and keeps an
            // empty message.
            if (!isCompleted && GoldCartCalculator.isGoldEligible(selectedItems, minOrderValue) && saltDiscountHigherThanGold) {
                // The salt discount beats gold, so its text replaces the gold message.
                snackBarData1 = menuInfo.goldData?.saltDiscountTextData
                // "@@" in the salt text is replaced by the formatted salt discount. A null text
                // becomes "" before the replace.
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
                goldMessage = CommonHelpers.nonNullString(stateTypeData1?.stateData?.incompleteCartMessage)
            } else if (cartCount > 0 && subtotal < minOrderValue) {
                // The shortfall shown to the user. With a minimum of 200.0 and a subtotal of 150.0
                // this formats 50.0 with the menu's currency and suffix setting.
                val deltaAmountToMinOrderValue: String = MenuCartUIHelper.formatPriceWithCurrency(
                    minOrderValue - subtotal,
                    menuInfo.currency,
                    menuInfo.isCurrencySuffix,
                    true
                )
                // A state-specific message with "@@" is preferred. The gold UI config templates,
                // which use the "var1" key, are the fallback.
                if (!stateTypeData1?.stateData?.minOrderRequirementMessage.isNullOrBlank()) {
                    goldMessage = CommonHelpers.nonNullString(
                        stateTypeData1?.stateData?.minOrderRequirementMessage?.replace(
                            "@@",
                            deltaAmountToMinOrderValue
                        )
                    )
                } else if (isCompleted) {
                    // If the template is missing, replacePlaceholders can yield null. The message
                    // then stays empty and no text is posted.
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

        // A blank message means no snackbar text. The fourth GoldElementData flag is true exactly
        // in that case.
        val data2: ZTextData? = if (!message.isNullOrBlank()) {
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
        // The index is stamped on both the FAB and snackbar data before posting, so it travels
        // with them.
        data?.stateData?.fabData?.setSource(index)
        data?.stateData?.snackBarData?.setSource(index)
        // The last flag uses the subtotal without plan items, so a cart holding only a plan item
        // reports false.
        goldElementLiveData.setValue(
            GoldElementData(
                data,
                data2,
                isVisible,
                data2 == null,
                subTotal > 0.0
            )
        )
    }
    
    override fun onSearchRequested(
        queryString: String?,
        isSearchTypeNew: Boolean,
        isVoiceSearch: Boolean
    ) {
        // A missing order type is tracked as DELIVERY, and a missing "source" tracking param as
        // "".
        menuTracker?.trackMenuSearch(
            this.menuRepository.restaurant,
            this.menuRepository.getLocalSubtotal(this.menuRepository.selectedItems),
            this.menuRepository.currencyCode,
            this.menuRepository.initModel?.orderType ?: OrderType.DELIVERY,
            this.menuRepository.selectedItems,
            isSearchTypeNew,
            this.menuRepository.getCartItemCount(this.menuRepository.selectedItems),
            AddOnRecommendationViewModel2.CartJsonHelper.buildCartJson(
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
    
    override fun applyFilters(
        availableFilterList: ArrayList<FilterObject?>,
        appliedFilterList: ArrayList<FilterObject?>,
        sortingType: MenuSortingType,
        source: String
    ) {
        // Ordering: the clear-cart event is sent and pending handler work is dropped before the
        // filters are applied.
        clearCartLiveData.setValue(Event2<Void?>(null))
        // Cancelling every callback first means only the post made at the end of this call is
        // pending. Repeated applies within 400 ms collapse to one delayed run.
        this.handler.removeCallbacksAndMessages(null)
        this.menuRepository.menuFilter?.onFiltersApplied()
        var filterSectionList: MutableList<FilterSections?>? = null
        val filterDialogObject = this.filterDialogObject
        if (filterDialogObject != null) {
            val sectionalFilterList = filterDialogObject.filterContainerList
            if (sectionalFilterList != null) {
                // Only the first filter container is read. A missing dialog object, list or
                // container passes null sections on.
                val filterContainer = CommonHelpers.getItemAtIndex(0, sectionalFilterList)
                if (filterContainer != null) {
                    filterSectionList = filterContainer.sectionalFilterList
                }
            }
        }
        onFilterSectionsReady(filterSectionList, this.menuTracker)
        updateMetrics()
        this.handler.postDelayed(androidx.activity.g(this, 27), 400)
    }
    
    /**
     * Sets the count on the first menu with a matching id in each tab. A menu id found in several
     * tabs is updated in all of them.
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
    
    override val initialLoadingLiveData: LiveData<Boolean?>
        get() = this.flagLiveData
    
    override val pageTracker: MenuTracker2?
        get() = this.menuTracker
    
    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback)
    }
    
    override val mutableCustomizationEvent: MutableLiveData<Event2<CustomizationHelperData?>>
        get() = this.customizationEvent
    
    override fun onOverflowActionClicked(actionItemData: ActionItemData?) {
        var menuConfig: MenuConfig? = null
        // "clear_all_items" goes to the flow rather than the live data. A null action matches no
        // branch and is dropped.
        if (actionItemData?.actionType == "clear_all_items") {
            if (actionItemData != null) {
                this.actionItemFlow.e(actionItemData)
            }
        } else if (actionItemData?.actionType == "change_item_config") {
            // The config is changed only when the action data is HorizontalHybridData, and only
            // then is the curator reloaded.
            val filterObject = actionItemData?.actionData
            val filterUpdateObject = if (filterObject is HorizontalHybridData) filterObject as HorizontalHybridData else null
            if (filterUpdateObject != null) {
                val menuInfo: ZMenuInfo? = this.menuRepository.menuInfo
                if (menuInfo != null) {
                    menuConfig = menuInfo.menuConfig
                }
                if (menuConfig != null) {
                    menuConfig.setItemConfig(filterUpdateObject)
                }
                loadCurator("curation_source_filter_update")
            }
        } else if (actionItemData != null) {
            // Other actions are wrapped in Event2 so observers can treat each as a single event.
            this.actionItemLiveData.setValue(Event2<ActionItemData?>(actionItemData))
        }
    }
    
    /**
     * Replaces any running poller with a new one built from the same repository and config.
     */
    fun startPolling(pollDataConfig: PollDataConfig?) {
        val oldCartModel = this.cartModel
        // The old poller is stopped first, so two pollers never run at once from this view model.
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
        // The poll delay from the server data is in seconds. A missing value gives 30 s, i.e.
        // 30000 ms.
        val delay: Long = (pollerInitModel?.pollConfig?.pollDelayInSeconds ?: 30L) * 1000L
        model.explicitStart(
            listener = object : LifecycleAwarePoller.PollerListener<CallServerData?> {
                override fun onSuccess(data: CallServerData?) {
                    // Nothing to do on a successful poll.
                }

                // A failed poll restarts polling with a fresh poller.
                override fun onError(e: Exception) {
                    // cartModel is cleared before restarting, so the restart does not call
                    // explicitStop on the poller that just failed.
                    this@MenuFragmentViewModelImpl.cartModel = null
                    this@MenuFragmentViewModelImpl.startPolling(pollDataConfig)
                }
            },
            interval = delay
        )
    }
}
