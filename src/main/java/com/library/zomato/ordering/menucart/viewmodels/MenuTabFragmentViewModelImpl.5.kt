package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.BottomButtonData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.menucart.tracking.RecommendCartAddOnTrackHelper
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList
import java.util.HashSet

class MenuTabFragmentViewModelImpl : ViewModel(),
    MenuTabViewModel,
    MenuFragmentViewModel,
    ActionCallback {

    val menuTabId: String
    val menuTracker: MenuTracker2?
    val itemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    val collapsibleItemLiveData: MutableLiveData<Event2<MenuCollapsibleItemData>>
    val idSet: HashSet<String>
    val addOnRecommendationLiveData: MutableLiveData<OpenAddOnRecommendationModel>
    val addItemStatusLiveData: MutableLiveData<Triple<Boolean, Int, Boolean>>
    var recommendationHelper: MenuCartRecommendationManager

    override fun addItem(
        item: MenuItemData,
        orderItem: OrderItem?,
        position: Int,
        source: String
    ) {
        // The add status is published first, with the caller's position, so it is emitted even
        // when a later check returns early.
        addItemStatusLiveData.value = Triple(true, position, true)
        val menuItem = menuRepository.getMenuMap()[item.getId()]

        val totalWeight = menuItem?.totalWeight?.value ?: 0.0
        // A weight-limit error stops the add before any tracking or cart change, and the error is
        // handed to onTabClicked instead of being shown as a message.
        MenuCartUIHelper.getWeightLimitError(menuRepository, totalWeight)
            ?.let {
                onTabClicked(it)
                return
            }

        // In the explore-menu flow items can't be added at all; postValue is used here while the
        // other events set value directly.
        if (DineUtils.isExploreMenuFlow(menuRepository.initModel)) {
            (alertActionLiveData as?
                    MutableLiveData)?.postValue(menuRepository?.menuInfo?.exploreMenuFlowErrorDialog)
            return
        }

        // check orderabilty status
        if (!item.stepperEnabled) {
            (messageEvent as? MutableLiveData)?.value =
                Event2(
                    item.disablePopupMessage ?:
                    menuRepository?.restaurant?.openTimingString ?:
                    ResourceUtils.getString(R.string.order_not_accepting_orders
                    )
            )
        } else {
            // The adapter position from the caller can be stale after the list changes, so the row
            // is looked up again by menu name and id. If the lookup finds no match it returns -1,
            // which differs from position and is used as is; the position fallback applies only
            // when the list itself is null.
            val addItemPosition =
                if (position != itemsLiveData.value?.indexOfFirst {
                    ((it as? MenuItemData)?.menuName == item.menuName) && ((it as? MenuItemData)?.id == item.id)
                }
                ) {
                    itemsLiveData.value?.indexOfFirst {
                        ((it as? MenuItemData)?.menuName == item.menuName) && ((it as? MenuItemData)?.id == item.id)
                    } ?: position
                } else {
                    position
                }

            menuRepository.addOnTrackHelper = RecommendCartAddOnTrackHelper.ADDING

            if (item.isRecommendedItem && OrderType.DINEOUT != menuRepository.initModel.orderType) {
                trackRecommendedItemAdded(item, position, true)
            }

            // Recommendations are switched off for hero rail items, category favourites and POR
            // items; the flag has to be set before addRecommendedItem reads it.
            recommendationHelper.enabled =
                item.isHeroRailItem == false && item.getCategoryFavorite() != true && item.porItem != true
            addRecommendedItem(item, addItemPosition)

            val id = item.getId()
            val hasLinkedItems = item.hasLinkedDishesPresent
            // Customisation counts only when the item is customizable and has linked dishes,
            // modifier groups, or a forced bottom sheet. The hasLinkedItems check comes first, so
            // the menu item is fetched only when it is false.
            val hasCustomization =
                item.customizable && (
                        hasLinkedItems || MenuCartHelper.hasGroups(
                    menuRepository.getMenuItem(
                        id,
                        item.isHeroRailItem,
                        item.outOfStock,
                        item.positionInRail
                    )
                ) ||
                                menuRepository.getMenuItem(
                                    id,
                                    item.isHeroRailItem,
                                    item.outOfStock,
                                    item.positionInRail
                                ).forceOpenCustomizationBottomSheet
                        )
            // Items without customisation are added straight to the cart; in dine-out only when already selected
            if (!hasCustomization && ((OrderType.DINEOUT != menuRepository.initModel.orderType) ||
                        menuRepository.selectedItems.containsKey(id))
            ) {
                // This is read before the item is added, because adding it starts the cart and
                // would make every add look like the first one.
                val isFirstCart = !menuRepository.isCartInitiated
                menuTracker?.trackItemAddedAnalytics(
                    menuRepository.getResId(),
                    menuRepository.restaurant?.name,
                    item,
                    menuRepository.initModel.trackingLabel,
                    isFirstCart, menuRepository.initModel.orderType,
                    menuRepository.currencyCode,
                    MenuTrackingImpl.getFlattenMenuItem(
                        menuRepository.getMenuItem(id).groups
                    ),
                    menuRepository.proOfferData != null,
                    item.getSourceForDishModification(),
                    menuRepository.initModel.extraParams?.get("source"),
                    menuRepository.selectedFilters,
                    menuRepository.initModel.extraParams?.get("flow_type")
                )

                // Quick-checkout items that come with a prebuilt order item are put straight into
                // the cart with their source and category. Without a source, "menu" is used.
                if (orderItem != null && item.isQuickCheckout == true) {
                    orderItem.itemAddedSource = item.getSourceForDishModification() ?: "menu"
                    orderItem.itemShowingCategory = item.getMenuName()
                    menuRepository.addOrderItemInCart2(
                        orderItem,
                        selectedOrderItems = menuRepository.selectedItems[orderItem.item_id]
                    )
                } else {
                    // Every other direct add goes through trackItemAdd, which receives the id
                    // together with the source and menu name.
                    menuRepository.trackItemAdd(id, item.getSourceForDishModification(), item.getMenuName())
                }

                // The subtotals are read after the item is added, so they already include it.
                TrackerHelper.trackMenuItemAdded(
                    item.getDesc(),
                    item.getName(),
                    id,
                    (!TextUtils.isEmpty(item.getImageUrl())).toString(),
                    menuRepository.discountedSubtotal().toString(),
                    menuRepository.getMenuItem(id).isVeg.toString(),
                    MenuCartHelper.hasGroups(
                        menuRepository.getMenuItem(id)
                    ).toString(), item.getMenuName(),
                    menuRepository.localSubtotal().toString()
                )

                // Dine-out adds are also tracked with their price and a quantity of 1.
                if (menuRepository.initModel.orderType == OrderType.DINEOUT) {
                    menuTracker?.trackItemWithPrice(
                        menuRepository.initModel.trackingSource,
                        menuRepository.getResId(),
                        item.getId(),
                        menuRepository.isProMember,
                        1,
                        item.getPrice()
                    )
                }
                // Add-on recommendations open only for non-customizable items added from the menu
                // or a POR card, and only when the category has recommended item ids.
                if (!item.customizable && (source == "menu" || source == "menu_por_card")) {
                    menuRepository.getItemIdsForCategory(
                        id,
                        orderItem?.nameSlug.orEmpty(),
                        item.customizable
                    )?.takeIf { ListUtils2.isNullOrEmpty(it).not() }
                        ?.let {
                            val headerTitle = menuRepository.buildCustomisationKey(
                                id,
                                orderItem?.nameSlug.orEmpty(),
                                item.customizable
                            )
                            addOnRecommendationLiveData.value = OpenAddOnRecommendationModel().apply {
                                this.headerTitle = headerTitle
                                this.items = MenuCartUIHelper.createListOfRecommendation(it)
                                // The default footer button is tagged "no_item_added", so closing
                                // the sheet without choosing an add-on can be told apart.
                                this.bottomButtonDataList = listOf(BottomButtonData("no_item_added", menuRepository.recommendedItems?.addOnRecommendations?.flatItemFooterDefaultButton))
                                this.parentItemId = item.getId()
                            }
                        }
                }
            } else {
                // A remembered customisation is offered again only when both a last-used
                // customisation exists in the cart and the menu has modifier groups; otherwise the
                // item-details flow opens.
                val loadItem =
                    menuRepository.getLastUsedCustomisationInCart2(id) != null &&
                            ListUtils2.isNullOrEmpty(menuRepository.menuInfo?.modifierGroups).not()
                if (loadItem) {
                    (variantSelectionEvent as? MutableLiveData)?.value =
                        Event2(
                            CustomizationHelperData(
                                id,
                                item.getCategoryId(),
                                item.getMenuName(),
                                item.getCategoryName(),
                                menuRepository.getMenuItem(id).boxDetails,
                                positionInRail = item.positionInRail,
                                trackingDishType = item.trackingDishType,
                                rank = item.rank,
                                customisationBottomSheetColorConfig = menuRepository.menuColorConfig?.customisationBottomSheetColorConfig,
                                menuTabId = menuTabId,
                                isFromRecommendedItemClicked = item.isRecommendedItem,
                                itemViaWhichRecommendedItemIsClicked = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                                newMenuId = item.menuId,
                                itemAddedSource = item.getSourceForDishModification(),
                                itemIds = menuRepository.getItemIdsForCategory(
                                    id,
                                    orderItem?.nameSlug.orEmpty(),
                                    item.customizable
                                ),
                                headerTitle = menuRepository.buildCustomisationKey(
                                    id,
                                    orderItem?.nameSlug.orEmpty(),
                                    item.customizable,                                ),
                                showAddOnRecommendations = true,
                                customisationConfig = menuRepository.menuInfo?.customisationConfig,
                                recordDeepLink = true,
                                showAddMoreButton = item.hasLinkedDishesPresent.not()
                            )
                        )
                } else {
                    // The carousel position falls back to 0 for items that are not carousel items.
                    updateItemWithDetails(item, orderItem, menuTabId, true, (item as? MenuItemDataWithCarousel)?.carouselCurrentPosition ?: 0, item.getSourceForDishModification(), true)
                }
            }

            // The dine-out recommendation event is sent for every add that passes the stepper
            // check, whether the item went to the cart or to customisation.
            if (OrderType.DINEOUT == menuRepository.initModel.orderType) {
                menuTracker?.trackDineOutRecommendation(
                    menuRepository.menuInfo?.dineRunningOrderData?.orderId,
                    menuRepository.getResId(),
                    menuTabId,
                    item.getId(),
                    item.getCategoryId(),
                    item.getMenuId(),
                    item.isRecommendedItem,
                    (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    rank = item.rank,
                    position = item.positionInRail
                )
            }
        }
    }
}
