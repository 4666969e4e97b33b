package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.filter.FilterSectionsCallback
import com.library.zomato.ordering.menucart.models.MenuCartPoller
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.MenuSubcategoryRailData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MenuFragmentViewModelImpl : ViewModel(),
MenuFragmentViewModel,
MenuCartPoller.PollCommunicator,
SearchFilterTrackingProvider,
FilterSectionsCallback,
BookmarkInteraction {

    // Live data
    lateinit var actionItemLiveData: MutableLiveData<Event2<ActionItemData>>
    lateinit var copyTextLiveData: MutableLiveData<Event2<String?>>
    lateinit var bottomButtonsLiveData: MutableLiveData<BottomButtons>
    lateinit var restaurantLiveData: MutableLiveData<Event2<Restaurant>>
    lateinit var checkoutButtonLiveData: MutableLiveData<MenuCheckoutButtonData>
    lateinit var fabButtonLiveData: MutableLiveData<MenuFabButtonData>
    lateinit var menuFabLiveData: MutableLiveData<MenuFabData>
    lateinit var customizationDetails: MutableLiveData<Event2<CustomizationHelperData>>
    lateinit var animationEvent: SingleLiveEvent<AnimationData>
    lateinit var navigationEvent: SingleLiveEvent<Void?>
    lateinit var messageEvent: SingleLiveEvent<String>
    lateinit var bottomSheetColorConfig: SingleLiveEvent<SearchBottomSheetColorConfig>
    lateinit var customizationLiveData: MutableLiveData<Event2<CustomizationHelperData>>
    lateinit var viewPairLiveData: MutableLiveData<Pair<String, View>>
    lateinit var subcategoryRailChannel: Channel<MenuSubcategoryRailData>
    lateinit var goldUnlockPopupLiveData: MutableLiveData<Event2<GoldUnlockPopupData>>

    lateinit var menuUtils: CartItemCurator
    lateinit var menuHelper: MenuHelper
    lateinit var menuRepository: MenuCartViewModel
    lateinit var bookmarkHelper: WeakBookmarkCallbackAdapter
    lateinit var anyLiveData: MediatorLiveData<Any>

    var cartModel: MenuCartPoller? = null

    // Default false
    var hideMenuDependentSnackbar = false

    var menuTrackingHelper: CartDialogTracker? = null
    var menuTracker: MenuTracker2? = null

    override fun getCheckoutButtonLiveData(): LiveData<MenuCheckoutButtonData> {
        return checkoutButtonLiveData
    }

    override fun getFabButtonLiveData(): LiveData<MenuFabButtonData> {
        return fabButtonLiveData
    }

    override fun toCartOrderItemData(orderItem: OrderItem): CartOrderItemData {
        return menuUtils.buildItemData(orderItem)
    }

    override fun updateSubcategoryRailData(data: MenuSubcategoryRailData) {
        // send can suspend, so it runs in a coroutine instead of blocking the caller; a send still
        // pending is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            subcategoryRailChannel.send(data)
        }
    }

    override fun getMenuFabDataLiveData(): LiveData<MenuFabData> {
        return menuFabLiveData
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

    override fun getSearchSheetColorConfigLiveData(): LiveData<SearchBottomSheetColorConfig> {
        return bottomSheetColorConfig
    }

    override fun getGoldUnlockPopupLiveData(): LiveData<Event2<GoldUnlockPopupData>> {
        return goldUnlockPopupLiveData
    }

    override fun emitActionItem(data: ActionItemData?) {
        // A null action is dropped without posting an event.
        data?.let { actionItemLiveData.value = Event2(it) }
    }

    override fun handleActionItem(data: ActionItemData?) {
        data?.let { actionItemLiveData.value = Event2(it) }
    }

    override fun dismissSheets() {
        showRefreshPage(null)
    }

    override fun onCategorySelected(category: String?) {
        // A null category is still wrapped and posted.
        copyTextLiveData.value = Event2(category)
    }

    override fun onRefreshRequested() {
        // The minimum order comes from the first step of the first freebie offer and is null when
        // there is none; the last argument is "v2" only for a V2 quick nav strip.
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

    override fun hasPendingChanges(): Boolean {
        // A missing menu info, a missing config or a disabled flow all count as no pending
        // changes.
        if (!(menuRepository.menuInfo?.interstitialConfigData?.isFlowEnabled ?: false)) {
            return false
        }
        val helper = menuRepository.menuInterstitialFlowHelper
        val itemCount = MenuCartRepository2.getCartItemCount2(menuRepository)
        // Only offer the interstitial when there are recommendations to show
        return helper.interstitialItemResponse != null &&
                !helper.interstitialItemResponse?.recommendations.isNullOrEmpty() &&
                helper.canShowInterstitial(itemCount)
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

    override fun onCartCleared() {
        // A null value serves only as a signal for the single-shot event; it carries no data.
        navigationEvent.value = null
    }

    override fun getUniversalRvItems(): ArrayList<UniversalRvData> {
        val sharedModel = menuUtils.sharedModel
        // Items are curated first, so the returned list follows the curator's order rather than
        // the raw selection order.
        val sortedList = BaseCartCurator.curateSelectedItems(
            sharedModel.selectedItems,
            sharedModel
        )
        val dataList = ArrayList<UniversalRvData>()
        sortedList.forEach { dataList.add(menuUtils.buildItemData(it)) }
        return dataList
    }

    companion object {
        @JvmStatic
        fun triggerInterstitialFlow(impl: MenuFragmentViewModelImpl) {
            val helper = impl.menuRepository.menuInterstitialFlowHelper
            val itemCount = MenuCartRepository2.getCartItemCount2(impl.menuRepository)
            val items = impl.menuRepository.selectedItems
            // The flow helper receives "pickup" for pickup orders and "delivery" for everything
            // else.
            val dmMode = if (impl.menuRepository.isPickupFlow) "pickup" else "delivery"
            helper.triggerInterstitialContentFetch(
                itemCount, items, dmMode, impl.menuRepository.menuFilter?.collectMenuItemFilters()
            )
        }

        @JvmStatic
        fun postMaxQuantityPayloads(impl: MenuFragmentViewModelImpl, data: MediatorLiveData<Any>, inventory: List<InventoryItemDTO>?) {
            // A null inventory posts nothing, and entries without a maxQuantity are skipped
            // entirely, so the repository is not updated for them either.
            inventory
                ?.filter { it.maxQuantity != null }
                ?.forEach {
                    // The repository is updated before the payload is posted, so observers
                    // reacting to the payload read the new quantity and action.
                    impl.menuRepository.updateAvailableQuantityAndAction(it)
                    // setValue is called once per item and must run on the main thread; with three
                    // capped items, active observers receive three separate payloads.
                    data.value = MenuItemMaxQuantityAllowedPayload(
                        it.itemId,
                        it.maxQuantity ?: Int.MAX_VALUE
                    )
                }
        }

        @JvmStatic
        fun handleGoldStateUpdate(impl: MenuFragmentViewModelImpl, pair: Pair<GoldState, Int>?) {
            // The safe cast yields null when the built state is not an OrderGoldStateData; the
            // savePrice write below is then skipped.
            val goldData = impl.menuHelper.buildGoldState(impl.menuRepository.menuInfo, pair?.first)
                    as? OrderGoldStateData
            // savePrice is overwritten only when menu info exists; otherwise whatever
            // buildGoldState set is kept.
            if (impl.menuRepository.menuInfo != null) {
                val savePrice = impl.getMenuTitle()
                goldData?.stateData?.savePrice = savePrice
            }
            // A null pair gives a quantity of 0, and its null state falls through to the else
            // branch below.
            val orderGoldQuantity = pair?.second ?: 0
            when (pair?.first) {
                GoldState.UNLOCK_IN_PROGRESS -> {
                    // Only quantities 0 and 8 post the gold element in this state; any other count
                    // leaves the current element unchanged.
                    if (orderGoldQuantity == 0 || orderGoldQuantity == 8) {
                        impl.postGoldElement(goldData, orderGoldQuantity, true)
                    }
                }
                GoldState.UNLOCK_VISIBLE -> {
                    impl.postGoldElement(goldData, orderGoldQuantity, true)
                }
                GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                    // Once unlock is completed but hidden, the pair's count is ignored and the
                    // element is always posted with 0 and false.
                    impl.postGoldElement(goldData, 0, false)
                }
                else -> {
                    impl.postGoldElement(goldData, orderGoldQuantity, true)
                }
            }
        }
    }


}
