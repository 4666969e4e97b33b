package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.UniversalRvData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData

class MenuRvDataCuratorImpl(
    menuFilterChecker: MenuFilterChecker,
    offlineSearchManager: MenuOfflineSearchManager,
    val footerData: MenuFooterSnippetTransformer?
) : BaseMenuRvDataCurator(menuFilterChecker), MenuRvDataProvider, MenuRvDataCurator {

    val delegate = MenuItemSearchCurator(menuFilterChecker, offlineSearchManager)
    val filter = menuFilterChecker

    companion object {
        const val DEFAULT_INDEX = 0

        fun getBottomSnippetItems(menuTab: ZMenuTab) = ArrayList<UniversalRvData>().apply {
            menuTab.bottomSnippets
                ?.takeIf {
                    !ListUtils2.isEmpty(it)
                }
                ?.let {
                    val items = MenuRvListHelper.listBuilder.buildItems(data = it)
                    addAll(items)
                }
        }

        fun toOrderItem(
            item: ZMenuItem?,
            previousItem: PreviousOrderItem?,
            curatorModel: MenuDisplayData
        ): OrderItem? {
            // Null is returned when there is no previous order entry, when the item is null, when
            // the previous quantity is null, or when isItemAvailable rejects the item.
            if (previousItem == null) {
                return null
            }
            return item?.takeIf { previousItem.quantity != null }
                ?.takeIf { isItemAvailable(curatorModel, it.id) }
                ?.let {
                    // A fresh ZMenuItem is built and selected so the previous order's selections
                    // are applied to a copy rather than to the entry in the menu map.
                    val menuItem = ZMenuItem(it, 1, false).apply { setSelected(true) }
                    MenuRvListHelper.listBuilder
                        .applyPreviousOrderSelections(
                            previousItem = previousItem,
                            currentItem = menuItem
                        )

                    // If the item has groups but the previous order recorded none, required
                    // defaults are selected so the rebuilt item still has a valid customisation.
                    if (MenuCartHelper.hasGroups(menuItem) && ListUtils2.isEmpty(previousItem.groups)) {
                        menuItem.setIsSelected(true)
                        MenuCartHelper.selectRequiredDefaults(menuItem)
                    }

                    // The total price is computed only after previous selections and required
                    // defaults are applied, so it includes them.
                    menuItem.totalPrice = MenuCartHelper.calculateTotalPrice(menuItem)
                    menuItem.quantity = previousItem.quantity ?: 0

                    ZUtil.getOrderItem(
                        item = menuItem,
                        showLoyaltyOfferTags = false,
                        isSpr = false,
                        foodTags = curatorModel.menuInfo.foodTags
                    ).apply {
                        // The choice text is derived from the built order item, so it can only be
                        // set after getOrderItem returns.
                        choice_text = ZUtil.getChoiceText(this)
                        porTags = previousItem.tags
                    }
                }
        }

        fun getTotalCostText(currency: String, items: ArrayList<OrderItem>, isTotalPriceText: Boolean): String {
            // An empty list formats a total of zero.
            val totalCost = items.sumOf { it.total_cost }
            return MenuCartUIHelper.instance.formatPriceWithCurrency(totalCost, currency, isTotalPriceText, true)
        }

        /**
         * False for null data, null ids or a single id. Only the raw id count is checked, not
         * whether the items are visible.
         */
        fun hasMultipleHeroItems(data: HeroRailData?) = data?.itemIds?.let { itemIds -> itemIds.size > 1 } ?: false

        /**
         * Items always count as available unless the items card config turns filtering on.
         */
        fun isItemAvailable(curatorModel: MenuDisplayData, itemId: String): Boolean {
            val shouldFilter = curatorModel.menuInfo.itemsCardData?.config?.shouldFilterItems == true
            if (!shouldFilter) {
                return true
            }
            // With filtering on, an id missing from the menu map, a failed filter, a hidden item
            // state or a different vendor entity all give false.
            return curatorModel.menuItems?.get(itemId)
                ?.takeIf {
                    MenuFilterCheckerImpl.instance.isShownForFilter(
                        menuItem = it,
                        filters = curatorModel.filter,
                        menuInfo = curatorModel.menuInfo,
                        checkItemGroups = curatorModel.menuInfo.shouldFilterCustomisations()
                    )
                }
                ?.takeIf { isVisibleState(it.itemState) && curatorModel.matchesRestaurant(it.vendorEntityId) }
                ?.let { true }
                ?: false
        }

        /**
         * True only with more than one top snippet and a non-null, empty menus list. Null menus
         * gives false.
         */
        fun hasMultipleTopSnippetsWithoutMenus(menuInfo: ZMenuInfo?) = ( menuInfo?.topSnippets?.size ?: 0 ).let { size ->
            if (size > 1) menuInfo?.menus?.size == 0 else false
        }

        fun createAddStepperButton(isAddButtonEnabled: Boolean, isItemAdded: Boolean) = ButtonData().apply {
            actionDisabled = if (isAddButtonEnabled) 0 else 1
            val iconColor = if (isAddButtonEnabled) ColorData("red", "400") else ColorData("grey", "300")
            color = if (isAddButtonEnabled) ColorData("grey", "900") else ColorData("grey", "300")
            borderColor = if (isAddButtonEnabled) ColorData("grey", "300") else ColorData("grey", "300")
            bgColor = if (isAddButtonEnabled) ColorData("red", "050") else ColorData("grey", "100")
            // Besides choosing the text, each branch sets the button type and suffix icon, so
            // added and not-added buttons differ in style as well as label.
            text = if (isItemAdded.not()) {
                type = "outline"
                suffixIcon = IconData(iconCode = "e922", iconSize = R.dimen.sushi_textsize_900, iconColor = iconColor)
                ResourceUtils.getString(R.string.add)
            } else {
                type = "solid"
                suffixIcon = IconData(iconCode = "e921", iconSize = R.dimen.sushi_textsize_900, iconColor = iconColor)
                ResourceUtils.getString(R.string.stepper_added)
            }
        }

        /**
         * The button text is used as a format string with the quantity as its argument. For
         * example, "%d added" with quantity 2 gives "2 added". A null or blank text falls back to
         * the ok string.
         */
        fun createItemCountButtonRenderer(id: String, buttonData: ButtonData, quantity: Int?) : ZButtonItemRendererData {
            return ZButtonItemRendererData(
                button = ZButtonItemData(
                    buttonType = 17,
                    cornerRadius = -2,
                    width = -1,
                    buttonStyle = "outline",
                    title = TextData(
                        text = String.format(
                            buttonData.text?.takeIf { it.isNotBlank() } ?: ResourceUtils.getString(R.string.ok),
                            quantity
                        ),
                    ),
                    suffixIcon = buttonData.suffixIcon,
                    action = ActionItemData(
                        id,
                        "expand_collapse",
                    ),
                    layoutConfig = LayoutConfigData(
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_macro,
                    ),
                    isSelected = true,
                    titleColor = ColorData("grey", "800"),
                    bgColor = ColorData("grey", "200")
                )
            )
        }

        fun getPageBgColor(curatorModel: MenuDisplayData): ColorData {
            val menuInfo = curatorModel.menuInfo
            // Only instant carts use the configured page colour, and they fall back to white when
            // it is missing. All other carts get the fixed indigo background.
            if (menuInfo.savedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                return menuInfo.menuColorConfig?.pageBgColor ?: ColorData("white", "100")
            }
            return ColorData("indigo", "050")
        }

        /**
         * Returns the header row (which may be null), the hero rail and item rows, and whether any
         * item in the category passed the visibility check.
         */
        fun buildCategoryRvData(
            impl: MenuRvDataCuratorImpl,
            category: ZMenuCategory,
            menu: ZMenu,
            menuTab: ZMenuTab,
            isOpen: Boolean = true,
            curatorModel: MenuDisplayData,
            usePrefetchHeaderSDUIEnabled: Boolean = false,
            enableHeaderExpandCollapseSDUIEnabled: Boolean? = false
        ): Triple<Any?, ArrayList<UniversalRvData>, Boolean> {
            val result = ArrayList<UniversalRvData>()
            // Hero rail is shown only in the category it points at and only with more than one visible item
            hasMultipleHeroItems(menuTab.heroRailData).takeIf { it }
                ?.let { menuTab.heroRailData }
                ?.takeIf { heroRailData ->
                    menu.id == heroRailData.menuId &&
                            category.id == heroRailData.categoryId
                }
                ?.let { heroRailData ->
                    val menuItemMap = curatorModel.menuItems ?: HashMap()
                    // Ids missing from the menu map are skipped. The rail keeps the order of
                    // itemIds, not the order of items in the category.
                    val itemIds = heroRailData.itemIds ?: ArrayList()
                    val dishType = heroRailData.trackingDishType
                    itemIds.asSequence()
                        .filter { menuItemMap.containsKey(it) }
                        .map { menuItemMap[it]!! }
                        .filter { impl.isItemVisible(it, menu, curatorModel, false) }
                        .map { zMenuItem ->
                            impl.createMenuItemData(
                                curatorModel = curatorModel,
                                item = zMenuItem,
                                index = zMenuItem.dishCategoryRank,
                                menuName = zMenuItem.parentMenuName,
                                menuId = zMenuItem.parentMenuId,
                                categoryName = null,
                                categoryId = null,
                                isDisabled = menu.isActive == false || menuTab.active == false,
                                disabledStepperText = menu.disabledStepperText ?: menuTab.disabledStepperText,
                                isPartOfPreview = true,
                                source = "menu"
                            ).apply { trackingDishType = dishType }
                        }
                        .toCollection(ArrayList())
                        .let { list ->
                            if (list.size > 1) HeroRailRVData(list, true) else null
                        }
                }?.let { result.add(it) }

            var isAnyItemVisible = false

            // isAnyItemVisible is worked out even for a closed category, so the caller gets it
            // whether or not rows are built.
            if (!ListUtils.isEmpty(category.items)) {
                val items = category.items?.toList()?.filter { impl.isItemVisible(it, menu, curatorModel, false) }?.let { ArrayList(it) }
                isAnyItemVisible = !ListUtils2.isEmpty(items)
                // Item rows are built when the category is open, or for any state when header
                // expand/collapse is enabled.
                if (isOpen || enableHeaderExpandCollapseSDUIEnabled == true) {
                    // Null when the category's items list is null. It is true when at least one
                    // visible item has an image URL.
                    val hasImage  = items?.any { it.imageUrl.isNullOrEmpty() == false }
                    items?.forEachIndexed { index, zMenuItem ->
                        val disabledStateInfo = BaseMenuRvDataCurator.resolveDisabledState(
                            zMenuItem,
                            curatorModel.menuInfo.menus,
                            curatorModel.menuInfo.menuTabs
                        )
                        val menuItemData = impl.createMenuItemData(
                            curatorModel = curatorModel,
                            item = zMenuItem,
                            index = zMenuItem.dishCategoryRank,
                            menuName = menu.name,
                            menuId = menu.id,
                            categoryName = category.name,
                            categoryId = category.id,
                            isDisabled = disabledStateInfo.first,
                            disabledStepperText = disabledStateInfo.second,
                            isFavorite = menu.isFavorite,
                            source = "menu",
                            itemCardType = menu.itemDisplayConfigData?.itemCardType,
                            similarDishesImageEnabled = hasImage
                        )
                        menuItemData.isHasAnyItemWithImage = curatorModel.isPrefetched
                        result.add(impl.buildMenuItemRv(menuItemData, zMenuItem, menu, curatorModel, index))
                        // Dividers go only between items. For example, three visible items get two
                        // dividers, and none follows the last.
                        if (items.size - 1 != index) {
                            impl.addItemDivider(result, menuItemData, curatorModel)
                        }
                    }
                }
            }

            // Without the prefetch header flag, disabling menu categorisation removes the header
            // and returns null. With the flag on, a MenuHeaderData is always built.
            val categoryRv = when {
                !usePrefetchHeaderSDUIEnabled -> if (!curatorModel.menuInfo.isShouldDisableMenuCategorisation) {
                    MenuCategoryHeaderData.get(
                        category,
                        menu.id,
                        isOpen,
                        impl.mapCategoryItems(category, curatorModel, menu),
                        menu.adCategory,
                        curatorModel.colorConfig?.sectionHeaderColorConfig,
                        menu.titlePrefixIcon,
                        category.name,
                        category.itemCount,
                        menu.isFavorite,
                        R.color.sushi_grey_800,
                        true,
                        curatorModel.menuInfo.categoryConfig?.shouldShowItemCount
                    )
                } else {
                    null
                }
                else -> {
                    MenuHeaderData.getForZMenuCategory(
                        category,
                        isOpen,
                        impl.mapCategoryItems(category, curatorModel, menu),
                        curatorModel.colorConfig?.sectionHeaderColorConfig,
                        R.color.sushi_grey_800,
                        menu.titlePrefixIcon,
                        category.name,
                        category.itemCount,
                        menu.isFavorite,
                    )
                }
            }

            return Triple(categoryRv, result, isAnyItemVisible)
        }
    }
}
