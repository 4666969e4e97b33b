package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType5Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class MenuRvDataCuratorImpl(
    val filter: MenuFilterChecker,
    val footerData: MenuFooterSnippetTransformer?
) : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {
    override fun addItemDivider(list: ArrayList<UniversalRvData>, menuItemData: MenuItemData, curatorModel: MenuDisplayData) {
        // A dashed separator is added only when the menu config sets no item type and the item is
        // neither image-left nor card type 5.
        if (curatorModel.menuConfig?.itemConfig?.type == null && menuItemData !is MenuItemWithImageLeftData && menuItemData !is MenuItemCardType5Data) {
            list.add(MenuCartUIHelper.buildDashedSeparatorType())
        }
    }

    override fun buildGoldState(info: ZMenuInfo?, goldState: GoldState?): OrderGoldStateData? {
        val goldData = info?.goldData
        // The UNLOCK_REMOVED_DUE_TO_SALT state reuses the UNLOCK_VISIBLE entry from goldData. The
        // result is null when info, goldData or states is null, or when no state has a matching
        // stateType.
        val state = if (goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) GoldState.UNLOCK_VISIBLE else goldState
        return goldData?.states?.firstOrNull { state?.state == it.stateType }
    }
    
    override fun buildRecommendedItem(id: String, curatorModel: MenuDisplayData, sourceForDishModification: String, selectedItemMenuId: String): MenuRecommendedItemData? {
        // An item is used only if it exists in menuItems, is visible and passes the current
        // filters with enabled-state checks on. Otherwise the function returns null.
        val menuItem = curatorModel.menuItems?.get(id)?.takeIf { it.isVisible && filter.passesFilters(menuItem = it, filter = curatorModel.filter, shouldVerifyEnabled = true, menuInfo = curatorModel.menuInfo, shouldFilterCustomisations = curatorModel.menuInfo?.shouldFilterCustomisations() ?: false) }
        if (menuItem != null) {
            // isRecommendedItem is set on the clone. The menuItem itself is still passed to the
            // disabled-state check and to createMenuItemData.
            val clone = menuItem.clone() as ZMenuItem
            clone.isRecommendedItem = true
            // This adds up the quantities of every cart entry in this item's group. For example,
            // entries with quantities 2 and 1 give a count of 3. The count stays 0 when the group
            // is absent.
            var count = 0
            curatorModel.cartItemsByGroup?.get(id)?.let { orderItemsForGroup ->
                orderItemsForGroup.forEach {
                    count += it.quantity
                }
            }
            val pair = resolveDisabledState(item = menuItem, menus = curatorModel.menuInfo?.menus, tabs = curatorModel.menuInfo?.menuTabs)
            // pair.first being true marks the item as disabled, so it gets no recommendation and
            // null is returned.
            if (!pair.first) {
                // The cast throws if createMenuItemData returns any other subtype for
                // "FOR_TYPE_V1".
                return createMenuItemData("FOR_TYPE_V1", menuItem, clone, curatorModel, count, 0, pair, false, id, false, null, 0, "", false, sourceForDishModification, "", selectedItemMenuId) as MenuRecommendedItemData
            }
        }
        return null
    }

    override fun buildSectionedItem(curatorModel: MenuDisplayData, menuId: String, categoryId: String, isLastHiddenMenu: Boolean, tabId: String?, shouldBypassCache: Boolean): Triple<UniversalRvData, List<UniversalRvData>, Boolean>? {
        // Null tabs, menus and categories are skipped. A miss at any level returns null.
        val tab = curatorModel.menuInfo.menuTabs?.find { it?.id == tabId } ?: return null
        val menu = tab.menus?.filterNotNull()?.find {
            it.id == menuId
        } ?: return null
        val category = menu.categories?.filterNotNull()?.find {
            it.id == categoryId
        } ?: return null
        return buildCategoryRvData(category, menu, tab, isLastHiddenMenu, curatorModel, shouldBypassCache)
    }

    override fun buildPromotedItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        val itemCardData = curatorModel.menuInfo.itemsCardData
        // With collapseCount 2 and five cards, only the cards at index 2, 3 and 4 are added,
        // followed by the "see_less" button. A missing or zero count returns an empty list.
        val collapseCount = itemCardData?.config?.cardsCollapseConfig?.collapseCount ?: 0
        if (collapseCount > 0) {
            itemCardData?.cards?.forEachIndexed { index, data ->
                if (index < collapseCount) return@forEachIndexed
                addPreviousOrderRail(itemCardData, list, data, curatorModel)
            }
            itemCardData?.config?.cardsCollapseConfig?.collapseButtonData?.let {
                list.add(createItemCountButtonRenderer("see_less", it, null))
            }
        }
        return list
    }

    fun addMenuTabItems(
        list: ArrayList<UniversalRvData>,
        data: ZMenuInfo,
        finalList: List<UniversalRvData>?,
        menuTab: ZMenuTab,
        curatorModel: MenuDisplayData,
        isCart: Boolean
    ) {
        // Bottom snippets go in first. Because of that, the emptiness check below also counts them
        // along with any rows the caller already added.
        val bottomSnippetItems = getBottomSnippetItems(menuTab)
        (bottomSnippetItems.takeIf { !ListUtils2.isNullOrEmpty(it) }).let {
            if (it != null) {
                list.addAll(it)
            }
        }
        // The empty or error state is built only when nothing at all was added to the list.
        if (ListUtils.isCollectionEmpty(list)) {
            val ncv = NoContentViewData()
            val overlayData = createTransparentOverlay()
            // Stays true unless the filter empty state has already been added.
            var shouldAddItems = true
            overlayData.sizeType = 2
            overlayData.overlayType = 1
            overlayData.ncvType = 2
            ncv.imageRes = R.drawable.ncv_something_went_wrong
            // The filter empty state is shown only when the first filter DTO has a non-empty
            // codeAndRecommendedFiltersMap. In that case the default error state below is skipped.
            if ((curatorModel.filter?.filterDtos?.size ?: 0) > 0) {
                val availableQuickFilters = curatorModel.filter?.filterDtos?.let {
                    ListUtils2.getItemSafely(0, it)
                }?.codeAndRecommendedFiltersMap?.size ?: 0
                if (availableQuickFilters > 0) {
                    list.add(EmptySnippetData(
                        ResourceUtils.getDimensionPixelSize(R.dimen.padding_36)
                    ))
                    list.add(buildNoContentOverlay(overlayData, ncv))
                    shouldAddItems = false
                    if (isCart) {
                        list.add(
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelSize(R.dimen.size_360)
                            )
                        )
                    }
                }
            }
            if (shouldAddItems && !data.isShouldHideDefaultErrorState) {
                // A non-empty server title supplies the title and image and is tracked. Without
                // one, menuErrorMessage is used, and if that is empty too, the no_menu_uploaded
                // string is used.
                data.errorStateData?.title?.text.let {
                    if (!it.isNullOrEmpty()) {
                        ncv.titleData = ZTextData.create(13, data.errorStateData?.title, defaultTextColor = R.color.sushi_grey_600)
                        ncv.imageData = ZImageData.create(data.errorStateData?.image)
                        androidx.appcompat.b.Y?.getTrackingProvider()?.let { trackingProvider ->
                            trackingProvider.trackEventWithDetails(
                                data.errorStateData
                            )
                        }
                    } else {
                        val errorMsg = data.menuErrorMessage
                        if (errorMsg.length > 0) {
                            ncv.message = errorMsg
                        } else {
                            ncv.setMessageRes(R.string.no_menu_uploaded)
                        }
                    }
                }
                overlayData.noContentViewData = ncv
                // The top spacer is smaller when bottom action buttons are present.
                val hasButtons = data.bottomButtons?.actionButtonData != null
                if (!hasButtons) {
                    list.add(
                        EmptySnippetData(
                            ResourceUtils.getDimensionPixelSize(R.dimen.padding_36)
                        )
                    )
                } else {
                    list.add(
                        EmptySnippetData(
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        )
                    )
                }
                list.add(overlayData)
                // The cart gets an extra tall spacer after the overlay.
                if (isCart) {
                    list.add(
                        EmptySnippetData(
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_360)
                        )
                    )
                }
            }
        }
        // The footer is appended whether or not an empty state was added.
        val footer = createFooterData(data, finalList, isCart)
        if (!footer.isNullOrEmpty()) {
            list.addAll(footer)
        }
    }

    override fun buildHeaderRows(communicator: MenuItemViewHolderListener): ArrayList<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder?>> {
        return arrayListOf(
            MenuItemRenderer(communicator),
            MenuItemWithImageRenderer(communicator),
            MenuItemCarouselRenderer(communicator),
            MenuCategoryHeaderVR(),
            SeparatorVR(),
            ZTextViewItemVR()
        )
    }

    fun addPreviousOrderRail(
        itemsCardData: ItemsCardData,
        list: ArrayList<UniversalRvData>,
        data: PreviousOrderRailData,
        curatorModel: MenuDisplayData
    ) {
        var containsImages = false
        val orderItems = ArrayList<OrderItem>()
        data.previousOrderItems?.forEach {
            // Previous-order items whose id is absent from menuItems are dropped, and so are those
            // for which toOrderItem returns null.
            curatorModel.menuItems?.takeIf { itemsMap -> itemsMap.containsKey(it.id) }?.let { itemMap ->
                toOrderItem(itemMap[it.id], it, curatorModel)?.let { item ->
                    orderItems.add(item)
                }
            }
        }
        val buttonData = curatePorItems(orderItems, curatorModel, data.version)
        // The card is flagged as containing images if at least one order item has a non-empty
        // imageUrl.
        orderItems.forEach {
            if(!TextUtils.isEmpty(it.imageUrl)) {
                containsImages = true
            }
        }
        if (orderItems.isEmpty() && data.infoData == null) return // Skip the rail when it has neither items nor info data.
        val addStepperButton = createAddStepperButton(
            isDelivery = curatorModel.isDelivery
            ,isPro = curatorModel.isPro
        )
        val totalCostText = getTotalCostText(
            curatorModel.menuInfo.currency
            ,orderItems
            ,curatorModel.menuInfo.isCurrencySuffix
        )

        list.add(
            ItemsCardRVData(
            items = orderItems
            ,header = data.header
            , isPro = curatorModel.isPro
            , addStepperButton = addStepperButton
            , totalCostText = totalCostText
            , resId = curatorModel.menuInfo.restaurant?.id ?: 0
            , isAddButtonClicked = false
            , buttonData = buttonData
            , currency = curatorModel.menuInfo.currency
            , isSubtext1Suffix = curatorModel.menuInfo.isCurrencySuffix
            , parentCollapseCount =itemsCardData.config?.cardsCollapseConfig
            , collapseConfig = itemsCardData.config?.cardItemsCollapseConfig
            , id = data.id ?: ""
            , type = data.type ?: ""
            , infoData = data.infoData
            , version = data.version
            , containsImages = containsImages
            , placeHolderUrl = itemsCardData.config?.imagePlaceholderUrl
            , bgColor = getPageBgColor(curatorModel)
            , interactiveSnippetConfigData = curatorModel.extraParams
            )
            )
    }
}
