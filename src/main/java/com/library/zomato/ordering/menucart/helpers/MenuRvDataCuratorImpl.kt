package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.filter.MenuGroupFilter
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
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.MenuFabRailTracking
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.AutoScrollToSectionData
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.formatPriceWithCurrency
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.getValueableOfferValue
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.strikeThrough
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.rv.data.AdsIdentifierData
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType5Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType6Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.data.MenuTabInfoData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselData
import com.library.zomato.ordering.menucart.rv.data.PromoCarouselV6Data
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.library.zomato.ordering.menucart.rv.data.StoryMenuItemConfig
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.renderers.MenuCategoryHeaderVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData2
import com.zomato.ui.atomiclib.data.interfaces.MetadataProvider
import com.zomato.ui.atomiclib.data.interfaces.OverlayAnimatableRvData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.TextFormatUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.StartSnapHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetItemDataType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.ZTriangleData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import java.util.Locale
import kotlin.math.min

/**
 * Every filtering decision here goes through the one MenuFilterChecker passed in: it backs the
 * base class, the search delegate, the customisation group filter and the filter field, so a
 * different checker changes item visibility, counts and recommendations together. footerData is
 * optional; when it is null the footer styling steps produce nothing and applyFooterToRvData falls
 * back to the model's own rows.
 */
class MenuRvDataCuratorImpl(
    menuFilterChecker: MenuFilterChecker,
    offlineSearchManager: MenuOfflineSearchManager,
    val footerData: MenuFooterSnippetTransformer?
) : BaseMenuRvDataCurator(menuFilterChecker), MenuRvDataProvider, MenuHelper {
    /**
     * Search results, auto-suggest rows, the filter empty state, pure veg pill removal, view
     * renderers and two payload checks are forwarded to this object by the overrides at the end of
     * the class; it is the only holder of the offline search manager.
     */
    val delegate = MenuItemSearchCurator(menuFilterChecker, offlineSearchManager)
    /**
     * The same checker as the constructor argument; menuCartFilter returns it, and item counting,
     * group item rows, recommendation filtering and fab counts call it directly.
     */
    val filter = menuFilterChecker
    /** Filters the customisation groups of items when the menu's customisation filter is on. */
    val menuCustomisationFilterChecker = MenuGroupFilter(menuFilterChecker)

    /**
     * Helpers that need no instance; buildCategoryRvData still needs one and takes it explicitly
     * as impl, so curateMenu and buildSectionedItem can both call it.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        // Always returns a new list: empty when the tab has no bottom snippets, otherwise the rows
        // CurationHelper makes from them. addMenuTabItems appends the result below the menu rows.
        fun getBottomSnippetItems(menuTab: ZMenuTab) = ArrayList<UniversalRvData>().apply {
            menuTab.bottomSnippets
                ?.takeIf {
                    !ListUtils2.isEmpty(it)
                }
                ?.let {
                    val items = CurationHelper.curateSnippetList(it)
                    addAll(items)
                }
        }

        // Rebuilds a cart-ready OrderItem from a previous-order entry so a rail can show and
        // re-add it. It returns null when there is no previous entry, no menu item or no recorded
        // quantity, or when isItemAvailable rejects the item under the items card filter rule.
        fun toOrderItem(
            item: ZMenuItem?,
            previousItem: PreviousOrderItem?,
            curatorModel: MenuDisplayData
        ): OrderItem? {
            if (previousItem == null) {
                return null
            }
            return item?.takeIf { previousItem.quantity != null }
                ?.takeIf { isItemAvailable(curatorModel, it.id) }
                ?.let {
                    // A fresh ZMenuItem is built from the menu item with quantity 1 and marked
                    // selected before the earlier customisation choices are applied to it.
                    val menuItem = ZMenuItem(it, 1, false).apply { setSelected(true) }
                    MenuRvListHelper
                        .applyPreviousOrderSelections(
                            previousItem = previousItem,
                            currentItem = menuItem
                        )

                    // When the item has customisation groups but the earlier order recorded no
                    // group choices, the required groups get their default picks so the rebuilt
                    // item does not go without them.
                    if (MenuCartHelper.hasGroups(menuItem) && ListUtils2.isEmpty(previousItem.groups)) {
                        menuItem.setIsSelected(true)
                        MenuCartHelper.selectRequiredDefaults(menuItem)
                    }

                    // The total is worked out only after all selections are in place; the earlier
                    // quantity then replaces the starting 1.
                    menuItem.totalPrice = MenuCartHelper.calculateTotalPrice(menuItem)
                    menuItem.quantity = previousItem.quantity ?: 0

                    // The cart item is built without loyalty tags and with isSpr false; its choice
                    // text is derived from the built order item itself, and the earlier order's
                    // tags are carried over as porTags.
                    ZUtil.getOrderItem(
                        item = menuItem,
                        showLoyaltyOfferTags = false,
                        isSpr = false,
                        foodTags = curatorModel.menuInfo.foodTags
                    ).apply {
                        choice_text = ZUtil.getChoiceText(this)
                        porTags = previousItem.tags
                    }
                }
        }

        // Sums total_cost over the given items and formats the sum with the currency: items of
        // 120.0 and 80.5 give 200.5, and an empty list gives 0. The boolean goes through as the
        // third formatting argument.
        fun getTotalCostText(currency: String, items: ArrayList<OrderItem>, isTotalPriceText: Boolean): String {
            val totalCost = items.sumOf { it.total_cost }
            return MenuCartUIHelper.instance.formatPriceWithCurrency(totalCost, currency, isTotalPriceText, true)
        }

        // Counts listed ids, not visible ones: a rail with ids [a, b] gives true even if b is
        // hidden later, while null data, null ids or a single id give false. buildCategoryRvData
        // still drops the rail when fewer than two rows survive.
        fun hasMultipleHeroItems(data: HeroRailData?) = data?.itemIds?.let { itemIds -> itemIds.size > 1 } ?: false

        // When the items card config does not ask for filtering, every id counts as available,
        // even one missing from the item map. Otherwise the item must exist in menuItems, pass the
        // current filter (with customisation matching when the menu asks for it), not be hidden
        // and match the model's restaurant; any failed step gives false.
        fun isItemAvailable(curatorModel: MenuDisplayData, itemId: String): Boolean {
            val shouldFilter = curatorModel.menuInfo.itemsCardData?.config?.shouldFilterItems == true
            if (!shouldFilter) {
                return true
            }
            return curatorModel.menuItems?.get(itemId)
                ?.takeIf {
                    MenuFilterCheckerImpl.passesFilters(
                        menuItem = it,
                        filter = curatorModel.filter,
                        menuInfo = curatorModel.menuInfo,
                        shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations()
                    )
                }
                ?.takeIf { isVisibleState(it.itemState) && curatorModel.matchesRestaurant(it.vendorEntityId) }
                ?.let { true }
                ?: false
        }

        /**
         * Every item state but "hidden" is shown (out of stock items stay in the list).
         */
        fun isVisibleState(itemState: String?): Boolean = itemState != "hidden"

        // True only with two or more top snippets and a non-null but empty menus list; a null
        // menus list gives false because null == 0 is false. Such pages skip the tab footer in
        // buildFilterResult and get it in buildFilteredRvData instead.
        fun hasMultipleTopSnippetsWithoutMenus(menuInfo: ZMenuInfo?) = ( menuInfo?.topSnippets?.size ?: 0 ).let { size ->
            if (size > 1) menuInfo?.menus?.size == 0 else false
        }

        // Builds the add button in one of two looks: an enabled button has a red icon on a light
        // red background, while a disabled one is grey throughout and has isActionDisabled set to
        // 1. Whether the item is already added picks the outline or solid style, the icon and the
        // label; each branch of the text expression sets type and suffixIcon before yielding the
        // label string.
        fun createAddStepperButton(isAddButtonEnabled: Boolean, isItemAdded: Boolean) = ButtonData().apply {
            isActionDisabled = if (isAddButtonEnabled) 0 else 1
            val iconColor = if (isAddButtonEnabled) ColorData("red", "400") else ColorData("grey", "300")
            color = if (isAddButtonEnabled) ColorData("grey", "900") else ColorData("grey", "300")
            borderColor = if (isAddButtonEnabled) ColorData("grey", "300") else ColorData("grey", "300")
            bgColor = if (isAddButtonEnabled) ColorData("red", "050") else ColorData("grey", "100")
            text = if (isItemAdded.not()) {
                type = "outline"
                suffixIcon = IconData(_code = "e922", size = R.dimen.sushi_textsize_900, color = iconColor)
                ResourceUtils.getString(R.string.add)
            } else {
                type = "solid"
                suffixIcon = IconData(_code = "e921", size = R.dimen.sushi_textsize_900, color = iconColor)
                ResourceUtils.getString(R.string.stepper_added)
            }
        }

        /**
         * The add button of a previous order rail or items card: enabled only for delivery, as
         * previous orders are added to a delivery cart.
         */
        fun getRepeatOrderButtonData(isDelivery: Boolean, isPro: Boolean): ButtonData =
            createAddStepperButton(isAddButtonEnabled = isDelivery, isItemAdded = false)

        // The button's text is used as a format pattern filled with quantity, so a text such as
        // "See %d more" with a quantity of 3 gives "See 3 more"; a blank or missing text falls
        // back to the ok string. The click action carries the given id with the expand_collapse
        // type, which is how the see more and see less buttons are told apart.
        fun createItemCountButtonRenderer(id: String, buttonData: ButtonData, quantity: Int?) : ZButtonItemRendererData {
            return ZButtonItemRendererData(
                zButtonItemData = ZButtonItemData(
                    gravity = Gravity.CENTER,
                    heightType = ViewGroup.LayoutParams.WRAP_CONTENT,
                    widthType = ViewGroup.LayoutParams.MATCH_PARENT,
                    buttonType = "outline",
                    text = TextData(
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
                    layoutConfigData = LayoutConfigData(
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_macro,
                        R.dimen.sushi_spacing_macro,
                    ),
                    isEnabled = true,
                    textColor = ColorData("grey", "800"),
                    buttonColor = ColorData("grey", "200")
                )
            )
        }

        // Instant carts take the configured page background, or white 100 when none is set; every
        // other cart gets indigo 050.
        fun getPageBgColor(curatorModel: MenuDisplayData): ColorData {
            val menuInfo = curatorModel.menuInfo
            if (menuInfo.savedCartIdentifier == SavedCartIdentifier.INSTANT_CART) {
                return menuInfo.menuColorConfig?.pageBgColor ?: ColorData("white", "100")
            }
            return ColorData("indigo", "050")
        }

        // Returns the category header (or null), the rows for its items, and whether any of its
        // items is visible. Rows start with the hero rail when the tab's hero rail points at this
        // menu and category, followed by one card per visible item with dividers between them.
        // Item rows are built only when the category is open or expand-all is on, but visibility
        // is always worked out, because curateMenu uses it to decide whether the header and the
        // following separator appear.
        fun buildCategoryRvData(
            impl: MenuRvDataCuratorImpl,
            category: ZMenuCategory,
            menu: ZMenu,
            menuTab: ZMenuTab,
            isOpen: Boolean = true,
            curatorModel: MenuDisplayData,
            usePrefetchHeaderSDUIEnabled: Boolean = false,
            enableHeaderExpandCollapseSDUIEnabled: Boolean? = false
        ): Triple<UniversalRvData?, ArrayList<UniversalRvData>, Boolean> {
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
                    val itemIds = heroRailData.itemIds ?: ArrayList()
                    val dishType = heroRailData.trackingDishType
                    // Ids missing from the item map or not visible are dropped before any row is
                    // made, and every hero row is disabled when the menu or the tab is inactive.
                    // The rail is kept only with at least two rows: ids [a, b, c] with c hidden
                    // give a rail of two, while [a, b] with b hidden give none.
                    itemIds.asSequence()
                        .filter { menuItemMap.containsKey(it) }
                        .map { menuItemMap[it]!! }
                        .filter { impl.isItemVisible(it, menu, curatorModel, false) }
                        .map { zMenuItem ->
                            impl.createMenuItemData(
                                curatorModel = curatorModel,
                                item = zMenuItem,
                                rank = zMenuItem.dishCategoryRank,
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

            // A category without items reports nothing visible and adds no item rows; a hero rail
            // found above is still returned.
            if (!ListUtils.isEmpty(category.items)) {
                val items = category.items?.toList()?.filter { impl.isItemVisible(it, menu, curatorModel, false) }?.let { ArrayList(it) }
                isAnyItemVisible = !ListUtils2.isEmpty(items)
                // A closed category still reports whether it has visible items, so its header can
                // show while its rows stay out of the list.
                if (isOpen || enableHeaderExpandCollapseSDUIEnabled == true) {
                    // True when any visible item has an image url; every row of the category
                    // receives this same value as similarDishesImageEnabled.
                    val hasImage  = items?.any { it.imageUrl.isNullOrEmpty() == false }
                    // The disabled flag and stepper text are worked out for the item against all
                    // menus and tabs of the model, not only the menu passed in.
                    items?.forEachIndexed { index, zMenuItem ->
                        val disabledStateInfo = BaseMenuRvDataCurator.resolveDisabledState(
                            zMenuItem,
                            curatorModel.menuInfo.menus,
                            curatorModel.menuInfo.menuTabs
                        )
                        val menuItemData = impl.createMenuItemData(
                            curatorModel = curatorModel,
                            item = zMenuItem,
                            rank = zMenuItem.dishCategoryRank,
                            menuName = menu.name,
                            menuId = menu.id,
                            categoryName = category.name,
                            categoryId = category.id,
                            isDisabled = disabledStateInfo.first,
                            disabledStepperText = disabledStateInfo.second,
                            isFavorite = menu.isFavorite,
                            source = "menu",
                            itemCardType = menu.itemDisplayConfigData?.itemCardType,
                            similarDishesImageEnabled = hasImage == true
                        )
                        menuItemData.isHasAnyItemWithImage = curatorModel.isPrefetched
                        // buildMenuItemRv turns the row into the configured snippet card; a
                        // divider may follow every row but the last, so four items give at most
                        // three dividers, and addItemDivider may add none.
                        result.add(impl.buildMenuItemRv(menuItemData, zMenuItem, menu, curatorModel, index))
                        if (items.size - 1 != index) {
                            impl.addItemDivider(result, menuItemData, curatorModel)
                        }
                    }
                }
            }

            // Without the prefetch flag the header is a MenuCategoryHeaderData, or null when the
            // menu info disables categorisation; with the flag it is a MenuHeaderData. Both carry
            // the category's item id to cart quantity map from mapCategoryItems.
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

        // Dresses a section header in the configured type 4 header template when the menu config
        // has one: the template's title colour and font stay, the text and the prefix icon or
        // image come from header, the highlight id comes from data and the separator turns grey
        // 200, with data itself attached as metaHeaderdata. Without a template the method returns
        // data unchanged, which may be null.
        @JvmStatic
        fun buildCategoryHeader(
            curatorModel: MenuDisplayData,
            header: SectionHeader,
            data: MenuHeaderData?
        ): UniversalRvData? {
            val config: SnippetHeaderType4DataV2 =
                (curatorModel.menuConfig?.categoryConfig?.data as? SnippetHeaderType4DataV2) ?: return data
            return config.run {
                copy(titleData = TextData(
                    header.headerName, title?.color, title?.font,
                    prefixIcon = header.titlePrefixIcon, prefixImage = header.prefixImage
                ),
                    highlightRichText = data?.highlightId,
                    separatorColorData = ColorData("grey", "200")
                ).also {
                    it.metaHeaderdata = data
                }
            }
        }

        // Chooses the v2 or v1 recommended row by comparing forType with the lower-case
        // "for_type_v2", so only that exact lower-case text takes the v2 path and "FOR_TYPE_V1" or
        // any other value takes v1. pair.first must be a Boolean, and true turns off the expand
        // image icon; in the v1 path pair.second must be a String and becomes the identifier type.
        // Other types make these casts throw.
        @JvmStatic
        fun buildRecommendedItem(
            forType: String?,
            item: ZMenuItem,
            recommendedItem: ZMenuItem,
            curatorModel: MenuDisplayData?,
            position: Int,
            sectionPosition: Int,
            pair: Pair<*, *>,
            withTags: Boolean,
            itemIdentifier: String?,
            showCustomisations: Boolean,
            menuItemData: MenuItemData?,
            count: Int,
            collectionResTrackId: String?,
            showDummyImage: Boolean,
            cartTrackingData: String?,
            propertyResTrackId: String?,
            propertyCategory: String?
        ): MenuItemData {
            return if (forType == "FOR_TYPE_V2"
                    .lowercase(Locale.getDefault())
            ) {
                // forType is "for_type_v2" on this path, so upper-casing it hands "FOR_TYPE_V2" to
                // ForCardType.valueOf.
                MenuItemData.getRecommendedMenuItemDataV2(
                    menuItem = recommendedItem,
                    tagData = MenuCartUIHelper.buildTagData(
                        item,
                        curatorModel?.menuInfo?.foodTags,
                        null
                    ),
                    currency = curatorModel?.menuInfo?.currency ?: "",
                    isCurrencySuffix = curatorModel?.menuInfo?.isCurrencySuffix ?: false,
                    position = position,
                    showExpandImageIcon = (curatorModel?.menuInfo?.isItemImageExpandable
                        ?: false) && !(pair.first as Boolean),
                    categoryRank = item.categoryRank,
                    isRecommendedItem = true,
                    isFromCategory = withTags,
                    itemIdentifierType = itemIdentifier,
                    transformType = ForCardType.valueOf(
                        forType.uppercase(Locale.getDefault())
                    ),
                    bottomData = menuItemData,
                    count = count,
                    collectionResTrackId = collectionResTrackId,
                    cartTrackingData = cartTrackingData,
                    propertyResTrackId = propertyResTrackId,
                    propertyCategory = propertyCategory
                )
            } else {
                // The v1 row adds secondary and promo tags from the item's footer slugs, the veg
                // and gold image flags, the section count and food tags mapped from the
                // recommended item's own tags.
                MenuItemData.getRecommendedMenuItemData(
                    menuItem = recommendedItem,
                    tagData = MenuCartUIHelper.buildTagData(
                        item,
                        curatorModel?.menuInfo?.foodTags,
                        null
                    ),
                    secondaryTagData = MenuCartUIHelper.getTertiaryPillTag(
                        item,
                        curatorModel?.menuInfo?.foodTags
                    ),
                    promoTagData = MenuCartUIHelper.filterTagsBySlugs(
                        item.footerSlugs,
                        curatorModel?.menuInfo?.foodTags
                    ),
                    currency = curatorModel?.menuInfo?.currency ?: "",
                    isCurrencySuffix = curatorModel?.menuInfo?.isCurrencySuffix
                        ?: false,
                    position = position,
                    showExpandImageIcon = (curatorModel?.menuInfo?.isItemImageExpandable
                        ?: false) && !(pair.first as Boolean),
                    isFromSearch = false,
                    isImageGold = curatorModel?.goldState != null,
                    isVeg = curatorModel?.isVeg ?: false,
                    categoryRank = item.categoryRank,
                    sectionCount = sectionPosition,
                    isFromCategory = withTags,
                    showCustomisations = showCustomisations,
                    itemIdentifierType = pair.second as String,
                    itemTagData = curatorModel?.mapFoodTags(recommendedItem.tags, null)
                        ?.map { it.tagData }
                        ?.filterNotNull(),
                    imageData = itemIdentifier,
                    cardsType = ForCardType.FOR_TYPE_V1,
                    bottomData = menuItemData,
                    count = count,
                    collectionResTrackId = collectionResTrackId,
                    cartTrackingData = cartTrackingData,
                    propertyResTrackId = propertyResTrackId,
                    propertyCategory = propertyCategory
                ).also {
                    // Only v1 rows are flagged as recommended here, and only a
                    // MenuRecommendedItemData learns whether to show the dummy image container.
                    it.recommendedItem = true
                    (it as? MenuRecommendedItemData)?.apply {
                        showDummyImageContainer = showDummyImage
                    }
                }
            }
        }
    }

    /**
     * Builds the rows for a single menu: the category snippet rail, the categories with their
     * collapsible sections, the closing separator and the menu header.
     */
    fun curateMenu(
        menu: ZMenu,
        tab: ZMenuTab,
        withCategories: Boolean = true,
        curatorModel: MenuDisplayData,
        showSeparator: Boolean = true,
        allowCollapse: Boolean = true,
        recursionCount: Int = 1,
        shouldExpandAll: Boolean? = false,
    ): Pair<MenuHeaderData?, List<UniversalRvData>> {
        // Rows are appended in screen order: the category snippet rail, then for each category its
        // header, its item rows (flat, collapsed, carousel or rail) and a separator, then the
        // menu's closing separator. The menu header is returned separately so the caller decides
        // where it goes.
        val rvData = mutableListOf<UniversalRvData>()
        val headerData: MenuHeaderData?
        if (menu.isHidden) {
            // A hidden menu contributes no header and no rows.
            return Pair(null, emptyList())
        }

        // Stays null until a category not flagged empty-to-show-count is seen, then becomes false;
        // null at the end counts as every category collapsed.
        var isEveryCategoryCollapsed: Boolean? = null
        // Categories with no items are dropped unless the tab's hero rail lists at least two
        // items, since the hero rail can give an otherwise empty category rows of its own.
        val curatedCategories = menu.categories?.filterNotNull()?.filter {
            !(it.itemCount <= 0 && !hasMultipleHeroItems(tab.heroRailData))
        }

        // Categories are laid out only when the caller asks for them or expand-all is on;
        // otherwise only the closing separator and the header are built.
        if (!ListUtils.a(menu.categories) && (withCategories || shouldExpandAll == true)) {

            // Only the video text type 4 snippet is supported for the category rail: each category
            // gets a new snippet styled from the template's first item, with the category's own
            // name, media and id. Any other snippet type adds nothing.
            val categoryDisplayData = menu.categoryDisplayConfigData
            if (categoryDisplayData != null) {
                val categorySnippetData = mutableListOf<UniversalRvData>()
                curatedCategories?.forEach {
                    val rvSnippet =
                        when (categoryDisplayData.snippetConfig?.layoutData?.snippetType) {
                            "video_text_snippet_type_4" -> {
                                val snippetItemListResponse =
                                    (categoryDisplayData.snippetConfig?.snippetData as? SnippetItemListResponse<*>)
                                val snippetItem =
                                    snippetItemListResponse?.itemList?.firstOrNull() as VideoSnippetDataType4?
                                VideoSnippetDataType4(
                                    snippetItem?.imageData,
                                    it.media,
                                    null,
                                    titleData = TextData(
                                        text = it.name,
                                        color = snippetItem?.titleData?.color,
                                        font = snippetItem?.titleData?.font
                                    ),
                                    clickAction = snippetItem?.clickAction,
                                    subtitleData = snippetItem?.subtitleData,
                                    endBottomImageData = snippetItem?.endBottomImageData,
                                    bgGradientColorData = snippetItem?.bgGradientColorData,
                                    spanLayoutConfig = snippetItem?.spanLayoutConfig,
                                    bgColor = snippetItem?.bgColor,
                                    id = it.id,
                                    shouldAutoPlay = true
                                ).also { snippet ->
                                    snippet.visibleCards = categoryDisplayData.snippetConfig?.layoutData?.visibleCards
                                }
                            }
                            else -> null
                        }

                    if (rvSnippet != null) {
                        // A category's snippet joins the rail only when at least one of its item
                        // ids maps to a visible item; an id missing from the item map counts as
                        // not visible.
                        if (it.itemIds?.any { itemId ->
                                curatorModel.menuItems?.get(itemId)?.let { zMenuItem ->
                                    isItemVisible(zMenuItem, null, curatorModel, false)
                                } ?: false
                            } ?: false) {
                            categorySnippetData.add(rvSnippet)
                        }
                    }
                }

                // The rail goes in only when some category qualified, on the page background or
                // white 500.
                if (categorySnippetData.isNotEmpty()) {
                    rvData.add(
                        HorizontalRvData(
                            horizontalListItems = categorySnippetData,
                            bgColor = curatorModel.colorConfig?.pageBgColor ?: ColorData("white", "500")
                        )
                    )
                }
            }

            curatedCategories?.forEachIndexed { index, it ->
                val isLastCategory = (index == curatedCategories.size - 1)
                // A collapse count of 0 marks the category empty-to-show-count: its header is
                // hidden and it does not clear the every-collapsed flag.
                val isCategoryEmptyToShowCount = (it.collapseData != null && it.collapseData?.collapseCount == 0)
                if (isEveryCategoryCollapsed == null && !isCategoryEmptyToShowCount) {
                    isEveryCategoryCollapsed = false
                }

                // A category or menu counts as expanded unless it is collapsible and not expanded
                // by default; the menu's own setting is used only when no category in the menu has
                // a name.
                val isCategoryExpanded = !(it.isCollapsible && !it.isExpandedByDefault)
                val isMenuExpanded = !(menu.isCollapsible && !menu.isExpandedByDefault)
                // Without any named category the menu's own collapse setting applies
                val isSectionExpanded =
                    if (menu.categories?.find { category -> !category.name.isNullOrEmpty() } != null) {
                        isCategoryExpanded
                    } else {
                        isMenuExpanded
                    }
                val shouldShowCategoryHeader = isSectionExpanded && !isCategoryEmptyToShowCount

                val isCartType5 = menu.itemDisplayConfigData?.itemCardType.equals("menu_item_card_type_5", true)

                // isOpen is forced true when recursionCount is 0, which happens only for callers
                // passing it explicitly since the default is 1; expand-all is passed on so closed
                // categories still get their rows.
                val categoryTriple = buildCategoryRvData(
                    impl = this,
                    category = it,
                    menu = menu,
                    menuTab = tab,
                    isOpen = shouldShowCategoryHeader || recursionCount == 0,
                    curatorModel = curatorModel,
                    enableHeaderExpandCollapseSDUIEnabled = shouldExpandAll
                )
                val categoryHeaderData = categoryTriple.first
                // The header is added only when the category has a visible item, so a fully
                // filtered category leaves no empty heading behind.
                if (categoryHeaderData != null) {
                    categoryHeaderData.takeIf { categoryTriple.third }?.let { header -> rvData.add(header as UniversalRvData) }
                }

                // Items of a menu whose overlay animation was already seen skip the animation
                val zMenuCategoryItems = categoryTriple.second as ArrayList<UniversalRvData>
                val overlayAnimatableRvMenuItems = zMenuCategoryItems.filterIsInstance<OverlayAnimatableRvData>()
                if (overlayAnimatableRvMenuItems.isNotEmpty()) {
                    // The key joins the restaurant id and the menu id with an underscore, e.g.
                    // 42_m7; when the set obtained for menu_overlay_animation_seen holds it, every
                    // overlay-animatable row is marked interacted and its animation removed.
                    val key = "${curatorModel.menuInfo.restaurant.id}_${menu.id}"
                    val hasSharedPreferencesShown = HashSet(
                        BasePreferencesManager.g("menu_overlay_animation_seen", HashSet<String>())
                    ).contains(key)

                    if (hasSharedPreferencesShown) {
                        overlayAnimatableRvMenuItems.forEach {
                            it.hasInteracted = true
                            it.overlayAnimation = null
                        }
                    }
                }

                // groupSize is the number of rows kept visible when the category is collapsed.
                // Ordinary item rows are each followed by a divider, so a collapse count of 3
                // becomes 6 rows, three items with their dividers; image-left rows get no divider,
                // so the count is used as it is. Without collapse data it is 0, which turns
                // collapsing off.
                val hasMenuItemWithImageLeftData = zMenuCategoryItems.any { data -> data is MenuItemWithImageLeftData }
                val groupSize = it.collapseData?.collapseCount?.let { count ->
                    if (hasMenuItemWithImageLeftData) count else 2 * count
                } ?: 0

                val snippetConfig = menu.itemDisplayConfigData?.snippetConfig
                val layoutData = snippetConfig?.layoutData
                val layoutType = snippetConfig?.layoutData?.layoutType
                // A carousel layout puts all of the category's rows into one paging horizontal
                // rail; scrolling stays off while any row still has an overlay animation the user
                // has not interacted with.
                if (layoutType == "carousel") {
                    val finalData = HorizontalSnapRvData(
                        horizontalListItems = zMenuCategoryItems,
                        snapHelperObject = PagerSnapHelper(),
                        lastRequestLoadMoreRequestState = UniversalAdapter.LoadMoreRequestState.FINISHED,
                        layoutData = layoutData
                    )
                    finalData.isScrollEnabled = overlayAnimatableRvMenuItems.find { overlayAnimatableRvData ->
                        overlayAnimatableRvData.overlayAnimation != null && overlayAnimatableRvData.hasInteracted == false
                    } == null
                    rvData.add(finalData)
                } else {
                    // Collapsing needs the caller to allow it, collapse data on the category, the
                    // category not already expanded and a positive groupSize; isCollapseHandled
                    // records whether the collapse path placed the rows.
                    var isCollapseHandled = false
                    if (
                        allowCollapse &&
                        it.collapseData != null &&
                        it.isExpanded == false &&
                        groupSize > 0
                    ) {
                        // A category holding the auto scroll target or a cart item stays expanded
                        val autoScrollSectionId =
                            (curatorModel.menuInfo.autoScrollToSection?.data as? AutoScrollToSectionData)?.id
                        // The category is looked up again in the model's menus; it stays open when
                        // the auto scroll id names the category or the menu, names one of its
                        // items ignoring case, or when any of its items is in the cart.
                        val isAutoScrollTarget = autoScrollSectionId == it.id ||
                                autoScrollSectionId == menu.id ||
                                curatorModel.menuInfo.menus?.find { zMenu ->
                                    zMenu.id == menu.id
                                }?.categories?.find { category ->
                                    category.id == it.id
                                }?.items?.any { item ->
                                    item.id?.equals(autoScrollSectionId, true) == true ||
                                            curatorModel.cartItemsByGroup?.containsKey(item.id) == true
                                } == true

                        if (!isAutoScrollTarget) {
                            // Only a category with more rows than groupSize is collapsed. Six
                            // items with a collapse count of 3 give 11 rows; the first 6 rows hold
                            // three items with their dividers, the other 5 rows go inside the
                            // collapsible row, and it reports 6 - 3 = 3 hidden items, because only
                            // MenuItemData rows are counted.
                            if (zMenuCategoryItems.size - groupSize > 0) {
                                // Collapsible UI
                                val sublist = zMenuCategoryItems.subList(0, groupSize)
                                val totalItemsSize = zMenuCategoryItems.count { data -> data is MenuItemData }
                                val initialItemsSize = sublist.count { data -> data is MenuItemData }

                                rvData.addAll(sublist)

                                val expandConfig = curatorModel.menuInfo.categoryConfig
                                    ?.expandConfigs?.find { config -> config.id == it.collapseData?.id }

                                // An empty collapse label is filled from the matching expand
                                // config's title; this changes the category's own collapseData, so
                                // the filled label stays there for later curations.
                                val collapseData = it.collapseData?.apply {
                                    if (collapseLabel?.text.isNullOrEmpty()) {
                                        collapseLabel = expandConfig?.titleData
                                    }
                                }

                                // An expand config with a background gives the collapsible row a
                                // bottom margin; without one the bottom margin is 0.
                                val hasExpandConfig = expandConfig?.bgColor != null

                                // The collapsible row carries the rows after groupSize and the
                                // hidden item count, with the menu and category names for its
                                // title and the counts of all and initially shown items.
                                rvData.add(
                                    AddOnsCollapsibleData(
                                        it.id,
                                        false,
                                        collapseData,
                                        totalItemsSize - initialItemsSize,
                                        zMenuCategoryItems.subList(groupSize, zMenuCategoryItems.size),
                                        layoutConfigItem = LayoutConfigData(
                                            marginBottom = if (hasExpandConfig) R.dimen.sushi_spacing_base else R.dimen.dimen_0,
                                            marginTop = R.dimen.sushi_spacing_base,
                                            marginRight = R.dimen.sushi_spacing_base,
                                            marginLeft = R.dimen.sushi_spacing_base),
                                        snippetConfig = expandConfig?.imagesConfig,
                                        bgColor = expandConfig?.bgColor,
                                        sectionTitle = menu.name,
                                        subTitle = it.name,
                                        separatorType = "for_menu_item_listing",
                                        totalItemsSize = totalItemsSize,
                                        initialItemsSize = initialItemsSize,
                                        menuId = menu.id
                                    )
                                )
                            } else {
                                rvData.addAll(zMenuCategoryItems)
                            }
                            // Set whether or not any row was hidden, so the flat and rail paths
                            // below are skipped for this category.
                            isCollapseHandled = true
                        }
                    }
                    if (!isCollapseHandled) {
                        // Card type 5 items are shown as a horizontal rail
                        if (isCartType5) {
                            // Outside the collapse path, a menu of item card type 5 shows the
                            // category as a horizontal rail on white 500; every other menu lists
                            // the rows directly.
                            rvData.add(
                                HorizontalRvData(
                                    horizontalListItems = zMenuCategoryItems,
                                    bgColor = ColorData("white", "500")
                                )
                            )
                        } else {
                            rvData.addAll(zMenuCategoryItems)
                        }
                    }
                }
                // A thin grey separator follows each category except the last, and only when its
                // header exists and it has a visible item.
                if (
                    !isLastCategory &&
                    categoryTriple.third &&
                    categoryTriple.first != null
                ) {
                    rvData.add(
                        SeparatorItemData(R.color.sushi_grey_200).apply {
                            sidePadding = ResourceUtils.h(R.dimen.dimen_0)
                        }
                    )
                }
            }
        }

        // A thick separator closes the menu, coloured by the section header config or indigo 050.
        if (showSeparator) {
            rvData.add(
                SnippetConfigSeparatorType(
                    type = "thick_v2_16",
                    colorData = curatorModel.menuInfo.menuColorConfig?.sectionHeaderColorConfig?.separatorColor
                        ?: ColorData("indigo", "050")
                )
            )
        }

        // The menu header shows only when categories were asked for and either recursionCount is 0
        // or at least one category is not flagged empty-to-show-count. A menu whose categories all
        // have a collapse count of 0 thus keeps its rows but loses its header, and so does a menu
        // with no categories laid out.
        val isAllCategoriesCollapsed = isEveryCategoryCollapsed ?: true
        val shouldShowMenuHeader = withCategories && (recursionCount == 0 || !isAllCategoriesCollapsed)

        // Cart quantities are gathered from every category of the menu, including those dropped
        // above for having no items, keyed by item id; a later category overwrites an earlier
        // entry for the same id.
        val categoryItemsMap = HashMap<String, Int>()
        menu.categories?.filterNotNull()?.forEach {
            categoryItemsMap.putAll(mapCategoryItems(it, curatorModel, menu))
        }

        headerData = MenuHeaderData.get(
            menu = menu,
            shouldShowMenuHeader = shouldShowMenuHeader,
            categoryItemsMap = categoryItemsMap,
            colorConfig = curatorModel.colorConfig?.sectionHeaderColorConfig,
            defaultDescColor = R.color.sushi_grey_800,
            shouldShowItemCount = curatorModel.menuInfo.categoryConfig?.shouldShowItemCount,
        )
        // A built header always gets a top-aligned highlight in the category config's colour and a
        // white 050 background.
        headerData?.highlightData = SnippetHighlightData(
            highlightColor = curatorModel.menuInfo.categoryConfig?.highlight?.colorData,
            highlightAlignment = "top"
        )
        headerData?.bgColor = ColorData("white", "050")

        return Pair(headerData, rvData)
    }

    /**
     * Despite the name this returns a count: how many of the category's items pass the current
     * filter and are not hidden. Five items with one hidden and one filtered out give 3, and a
     * null or empty category gives 0. Any exception is reported as a null_category_item_track
     * event with the restaurant and category details and then thrown again wrapped in a new
     * Exception, so the caller still sees the failure.
     */
    override fun getCategoryPosition(
        category: ZMenuCategory?,
        curatorModel: MenuDisplayData
    ): Int {
        var count = 0
        try {
            if (category != null && !category.items.isNullOrEmpty()) {

                // to handle customisation filter and other filters
                category.items?.forEach {
                    if (filter.passesFilters(
                            it,
                            curatorModel.filter,
                            menuInfo = curatorModel.menuInfo,
                            shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations()
                        )
                        && isVisibleState(it.itemState)
                    ) {
                        count++
                    }
                }

            }
        } catch (e: Exception) {
            EventRecord.Builder().apply {
                eventName = "null_category_item_track"
                var1 = curatorModel.menuInfo.restaurant.id.toString()
                var2 = category?.id
                var3 = category?.name.toString()
                var4 = category?.items?.size.toString()
            }.send()
            throw Exception(e)
        }

        return count
    }

    /**
     * Removes the card with this id from the model's items card list, if it is there, then reports
     * whether the collapse config now covers every remaining card. A collapse count of 2 with
     * three cards leaves two after the removal and gives true; a count of 0 always gives false,
     * while a positive count with an emptied list gives true. The removal stays in the model for
     * all later curations.
     */
    override fun isSearchMatch(curatorModel: MenuDisplayData, id: String): Boolean {
        val searchIndex =
            curatorModel.menuInfo?.itemsCardData?.cards?.indexOfFirst { it.id == id } ?: -1

        if (searchIndex >= 0) {
            curatorModel.menuInfo?.itemsCardData?.cards?.apply {
                removeAt(searchIndex)
            }
        }

        val collapseCount =
            curatorModel.menuInfo?.itemsCardData?.config?.cardsCollapseConfig?.collapseCount
                ?: 0

        val cardCount = curatorModel.menuInfo?.itemsCardData?.cards?.size ?: 0

        return (collapseCount > 0 && (cardCount == 0 || collapseCount >= cardCount))
    }

    /**
     * Curates one tab of the menu page. The customisation filter flag is set first so every filter
     * check below uses it, and an active sort hands the whole job to sortingHelper. Otherwise rows
     * are appended in order (previous order rail, items cards, super hit carousel, quick nav
     * strip, each menu's header and rows, clear filters row, bottom snippets or empty state,
     * footer) and then the top rows are inserted at index 0 one by one. The second list holds one
     * fab entry per menu header shown; an unknown or blank tab id gives two empty lists.
     */
    override fun buildFilterResult(
        curatorModel: MenuDisplayData,
        tabId: String?,
        isFilterEnabled: Boolean?,
        showAll: Boolean,
        curationSource: String,
        sortingHelper: MenuItemSorter,
        includeUnavailable: Boolean?
    ): Pair<List<UniversalRvData>, List<Any>> {

        menuCustomisationFilterChecker.filterEnabled = isFilterEnabled
            ?: false

        curatorModel.menuInfo.menuTabs?.find { it?.id?.let { id -> !id.isNullOrBlank() && id == tabId } == true }
            ?.let { tab ->

                val sortingType = MenuSortingType
                    .fromFilters(curatorModel.filter?.filterDtos)

                if (sortingType != MenuSortingType.NONE) {
                    val menuItems = sortingHelper.sortItems(sortingType, this, curatorModel, tab)
                    return Pair(menuItems, emptyList())
                }

                // The overall menu curation trace runs only for the default curation source, while
                // the item curation timer runs for every source and ends near the return with the
                // item, menu and filter counts.
                if (curationSource.equals(
                        "curation_source_default",
                        true
                    )
                ) {
                    TraceManager.startTrace2("MENU_CURATION")
                    JumboPerfTrace.markStart("MENU_CURATION")
                }
                JumboPerfTrace.markStart("MENU_ITEM_CURATION_TIME")


                val sectionedItems: ArrayList<Any> = ArrayList()
                val itemList: ArrayList<UniversalRvData> = ArrayList()
                val menuInfo: ZMenuInfo = curatorModel.menuInfo
                // With a multi-item hero rail, menus without items are still curated so the rail's
                // category can show; on restaurant pages, menus of any dynamic type are left out.
                val hasHeroRail = hasMultipleHeroItems(tab.heroRailData)
                val isRestaurant = curatorModel.hasRestaurantId()

                // Previous order items are kept only when isItemAvailable accepts them; the rail
                // is added only when at least one is left, and its add button is enabled only for
                // delivery.
                curatorModel.menuInfo.previousOrderRailData?.let { por ->
                    val porOrderItems = curatorModel.menuInfo.porOrderItems?.filter {
                        isItemAvailable(curatorModel, it.item_id)
                    } as? ArrayList<OrderItem> ?: ArrayList()

                    val items = curatePorItems(porOrderItems, curatorModel, por.version)

                    if (!porOrderItems.isNullOrEmpty())
                        itemList.add(
                            PreviousOrderRailRVData(
                                porOrderItems,
                                por.header,
                                curatorModel.isPro,
                                getRepeatOrderButtonData(curatorModel.isDelivery, curatorModel.isPro),
                                getTotalCostText(
                                    curatorModel.menuInfo.currency,
                                    porOrderItems,
                                    curatorModel.menuInfo.isCurrencySuffix
                                ),
                                curatorModel.menuInfo.restaurant?.id ?: 0,
                                isTracked = false,
                                version = por.version,
                                menuItems = items,
                                currency = curatorModel.menuInfo.currency,
                                suffix = curatorModel.menuInfo.isCurrencySuffix,
                                queryParams = curatorModel.extraParams
                            )
                        )
                }

                // With a positive collapse count only the first cards are shown, followed by one
                // see more button counting the rest: five cards and a count of 2 give cards 0 and
                // 1, then a button for 3. Cards past the count come later from buildPromotedItems.
                // A count of 0 shows every card and no button.
                curatorModel.menuInfo.itemsCardData?.let { itemCard ->
                    val collapseCount = itemCard.config?.cardsCollapseConfig?.collapseCount ?: 0
                    itemCard.cards?.let {
                        it.forEachIndexed { index, data ->

                            if (collapseCount > 0) {
                                if (index < collapseCount) {
                                    addPreviousOrderRail(itemCard, itemList, data, curatorModel)
                                } else if (index == collapseCount) {
                                    val countDiff = (itemCard.cards?.size ?: 0) - collapseCount
                                    itemCard.config?.cardsCollapseConfig?.buttonData?.let { button ->
                                        itemList.add(createItemCountButtonRenderer("see_more", button, countDiff))
                                    }
                                }
                            } else {
                                addPreviousOrderRail(itemCard, itemList, data, curatorModel)
                            }
                        }
                    }
                }

                ArrayList<SuperHitMenuItemData>().let { superHitMenuItemDataList ->
                    // position counts only the items that are shown
                    var position = 1
                    // Items missing from the map or not visible are skipped without using up a
                    // rank.
                    curatorModel.menuInfo.superHitCardData?.items?.forEach { shimItem ->

                        val item: ZMenuItem? = curatorModel.menuItems?.get(shimItem.id)
                        if (item != null && isItemVisible(
                                item,
                                null,
                                curatorModel,
                                false
                            )
                        ) {
                            val rvItem =
                                createMenuItemData(
                                    curatorModel,
                                    item,
                                    rank = position,
                                    source = "menu",
                                    isSuperHitItem = true
                                )
                            rvItem.hasAnyItemWithImage = curatorModel.isPrefetched

                            // configure superhit rv item data object here
                            (rvItem as? SuperHitMenuItemData)?.let {
                                // Card type, tracking source, social buttons and optional fields
                                // come from the super hit card data, where each hide flag clears
                                // one or more of them; the image and the stepper container both
                                // use the 120 size.
                                it.headerData = shimItem.header
                                it.cardType = curatorModel.menuInfo.superHitCardData?.cardType
                                it.source = curatorModel.menuInfo.superHitCardData?.trackingSource
                                    ?: "source_superhit"
                                it.likeSocialButtonData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideLikeOption == true) null
                                    else BaseMenuRvDataCurator.findItemCardSocialButton(curatorModel, "like")

                                it.shareSocialButtonData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideLikeOption == true) null
                                    else BaseMenuRvDataCurator.findItemCardSocialButton(curatorModel, "share")

                                it.sharePostBody =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideShareOption == true) null
                                    else it.sharePostBody

                                it.additionalInfoData =
                                    if (curatorModel.menuInfo.superHitCardData?.shouldHideAdditionalInfo == true) null
                                    else it.additionalInfoData

                                it.sourceForDishModification =
                                    curatorModel.menuInfo.superHitCardData?.trackingSource
                                        ?: "source_superhit"
                                it.imageSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                                it.stepperSize = 4
                                it.stepperContainerWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_120)
                            }

                            // For the full width image card type the row's own image and its
                            // has-image flag are switched off.
                            if (curatorModel.menuInfo.superHitCardData?.cardType.equals("full_width_image_card", true)) {
                                rvItem.showImage = false
                                rvItem.hasAnyItemWithImage = false
                            }

                            (rvItem as? SuperHitMenuItemData)?.let {
                                // Only SuperHitMenuItemData rows reach the carousel; a row of
                                // another type is left out but still advances position.
                                superHitMenuItemDataList.add(it)
                            }
                            position++
                        }
                    }

                    if (!superHitMenuItemDataList.isNullOrEmpty())
                        itemList.add(
                            SuperHitMenuItemCarouselData(
                                superHitMenuItemDataList,
                                indicatorColorData = curatorModel.menuInfo?.superHitCardData?.indicatorColorData
                            )
                        )
                }

                curatorModel.menuInfo?.offerQuickNavStrip?.firstOrNull()

                // The quick nav strip, when the offer helper builds one, is followed by a
                // full-width indigo separator.
                val offerQuickNavStripData: BaseQuickNavStripData? =
                    curatorModel.offerItemSelectionHelper?.buildQuickNavStripData()
                offerQuickNavStripData?.also {
                    itemList.add(it)
                    itemList.add(SeparatorItemData(R.color.sushi_indigo_050).apply {
                        sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                        separatorType = 16
                        bgColorData =
                            ColorData("indigo", "050")
                    })
                }

                // A filter preset header replaces the per-menu headers: while it is set, menu
                // headers and their fab entries are skipped and the one preset header goes on top
                // after all menus are built.
                val filterPresetHeader = curatorModel.filter?.sectionHeader

                // number of menus that have items to show
                var menuCount = 0
                // A menu is curated when it has items and either a positive itemCountAR or
                // includeUnavailable set to exactly false, or whenever the tab has a hero rail;
                // with includeUnavailable null, a menu of 5 items and an itemCountAR of 0 is left
                // out unless there is a hero rail. withCategories follows the menu's collapsible
                // and expanded-by-default settings, and includeUnavailable is also passed as
                // expand-all.
                tab.menus
                    ?.filterNotNull()
                    ?.filter { menu ->
                        ((menu.itemCount > 0 && (menu.itemCountAR > 0 || includeUnavailable == false)) || hasHeroRail) && (!isRestaurant || menu.dynamicMenuType.isNullOrBlank())
                    }
                    ?.forEachIndexed { index, menu ->
                        val sectionData = curateMenu(
                            menu,
                            tab,
                            !menu.isCollapsible || menu.isExpandedByDefault,
                            curatorModel,
                            (index == tab.menus.lastIndex || !menuInfo.isShouldDisableMenuCategorisation) && menuInfo.menuConfig?.shouldHideSeparatorsBetweenHeader() != true,
                            shouldExpandAll = includeUnavailable
                        )

                        // Only menus passing the item count test are counted and get a header;
                        // menus kept only for the hero rail add their rows without one.
                        if (menu.itemCount > 0 && (menu.itemCountAR > 0 || includeUnavailable == false)) {
                            menuCount++
                            //add header row
                            (sectionData.first)
                                ?.takeIf {
                                    // Menu headers are skipped when categorisation is disabled or
                                    // a filter preset header is active.
                                    !menuInfo.isShouldDisableMenuCategorisation && filterPresetHeader == null
                                }
                                ?.let {

                                    val menuSectionFilterData = SectionHeader(
                                        menu.name,
                                        menu.getTitlePrefixIcon(),
                                        menu.image
                                    )

                                    // The header row is the templated section header when one is
                                    // configured, otherwise the MenuHeaderData itself; the fab
                                    // entry added after it is built from the same header.
                                    buildCategoryHeader(
                                        curatorModel,
                                        menuSectionFilterData,
                                        it
                                    )?.let { rvItem ->
                                        itemList.add(rvItem)
                                    }

                                    // header
                                    sectionedItems.add(
                                        createFabListData(curatorModel, menu, it, includeUnavailable)
                                    )
                                }
                        }

                        // rv item at the last after adding the menu header
                        itemList.addAll(sectionData.second)
                    }


                //add filter preset
                filterPresetHeader?.takeIf {
                    // The preset header goes to the very top of the rows built so far, and only
                    // when there is at least one row.
                    !itemList.isNullOrEmpty()
                }?.let {
                    buildCategoryHeader(
                        curatorModel,
                        it,
                        null
                    )?.let { rvItem ->
                        itemList.add(0, rvItem)
                    }
                }

                // Horizontal Scrollable
                curatorModel.menuInfo.horizontalScrollableItemsData?.run {

                    val items = ArrayList<UniversalRvData>()
                    // Ids missing from the map or not visible are skipped, but index still counts
                    // them, so ranks follow the configured list: ids [a, b, c] with b hidden give
                    // ranks 0 and 2.
                    this.items?.forEachIndexed { index, itemId ->
                        val item: ZMenuItem? = curatorModel.menuItems?.get(itemId)
                        val menuItem =
                            if (item == null || !isItemVisible(
                                    item,
                                    null,
                                    curatorModel,
                                    false
                                )
                            ) null
                            else item

                        menuItem?.also {

                            val pair = BaseMenuRvDataCurator.resolveDisabledState(
                                menuItem = it,
                                menus = curatorModel.menuInfo.menus,
                                menuTabs = curatorModel.menuInfo.menuTabs
                            )

                            // The row's menu name prefers the rail's own menuName over the item's
                            // parent menu name.
                            val menuItemData = createMenuItemData(
                                curatorModel,
                                it,
                                null,
                                index,
                                menuName = this.menuName ?: it.parentMenuName,
                                it.parentMenuId,
                                isDisabled = pair.first,
                                disabledStepperText = pair.second
                            )


                            val menuNameForSnippon = this.menuName ?: it.menuName
                            items.add(
                                createHorizontalItemData(
                                    curatorModel,
                                    item = it,
                                    horizontalItemPosition = index,
                                    menuName = menuNameForSnippon,
                                    horizontalItemSnippetData = curatorModel.menuConfig?.horizontalScrollableItemConfig?.data as? ZV2ImageTextSnippetType70Data,
                                    menuItemData = menuItemData
                                )
                            )
                        }
                    }

                    // The rail and then its title are inserted at index 0 only when at least one
                    // card was made, so the title ends up above the rail; both use the page
                    // background.
                    if (items.isNotEmpty()) {
                        itemList.add(
                            0,
                            HorizontalRvData(
                                items,
                                bgColor = getPageBgColor(curatorModel)
                            )
                        )
                        curatorModel.menuInfo?.horizontalScrollableItemsData?.title?.let { title ->
                            TitleRvData(
                                title,
                                bgColor = getPageBgColor(curatorModel),
                            ).let {
                                itemList.add(0, it)
                            }
                        }
                    }
                }

                // Appends the clear filters row when filters are active; whether it was added is
                // not used here.
                applyLayoutConfig(curatorModel, itemList, null)

                // A restaurant page with fewer than three rows counts as a short list; it is
                // passed in addMenuTabItems' isCart slot, which adds a tall blank spacer under the
                // footer.
                val hasSmallList = curatorModel.hasRestaurantId()
                        && itemList.size < 3

                // Pages with several top snippets and no menus skip the bottom snippets, empty
                // state and footer here; buildFilteredRvData adds them instead.
                if (!isMenuFooterDisabled(menuInfo)) {
                    addMenuTabItems(
                        itemList,
                        menuInfo,
                        applyFooterToRvData(curatorModel),
                        tab,
                        curatorModel,
                        hasSmallList
                    )
                }

                //add top snippets at first
                var topSnippetsAdded = false
                // From here on rows are inserted at index 0, so each block lands above everything
                // before it: top snippets, tab info above them, the filter rail with its spacers,
                // the tab snippet and its title, and finally the search bar as the very first row.
                tab.topSnippets?.takeIf { it.isNotEmpty() }?.let {
                    itemList.addAll(
                        0,
                        CurationHelper.curateSnippetList(it)
                    )
                    topSnippetsAdded = true
                }

                var tabInfoAdded = false
                if (tab.description != null || tab.bottomRightButton != null) {
                    itemList.add(
                        0,
                        MenuTabInfoData(
                            tab.description,
                            tab.bottomRightButton
                        )
                    )
                    tabInfoAdded = true
                }

                if (!topSnippetsAdded && tabInfoAdded) {
                    if (topSnippetsAdded && !tabInfoAdded) {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                            )
                        )
                    } else if (!topSnippetsAdded && !tabInfoAdded) {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                            )
                        )
                    }
                }

                // With a filter rail, spacers end up under it: a base spacer when the menu has a
                // tab snippet, and a pico spacer on the page colour when the filter button's rail
                // colour config has a background. Without a rail, a larger spacer on the page
                // colour takes its place.
                getTopRailData(curatorModel, showAll)?.let { b ->
                    curatorModel.menuInfo.tabSnippet?.also {
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                            )
                        )
                    }
                    if (curatorModel.menuInfo.headerData?.filterButton?.clickAction?.actionData.let {
                            (it as? FilterActionData)?.filterInfo?.railFilterColorConfig?.bgColor
                        } != null){
                        itemList.add(
                            0,
                            EmptySnippetData(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                                bgColor = curatorModel.colorConfig?.pageBgColor
                                    ?: ColorData("indigo", "050")
                            )
                        )
                    }
                    itemList.add(0, b)
                } ?: run {
                    itemList.add(
                        0,
                        EmptySnippetData(
                            height = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            bgColor = (curatorModel.colorConfig?.pageBgColor
                                ?: ColorData(
                                    "indigo",
                                    "050"
                                ))
                        )
                    )
                }

                // add tab snippet here
                curatorModel.menuInfo.tabSnippet?.snippetData?.let { snippetData ->
                    (snippetData as? TabSnippetType5Data)?.also {
                        // A TabSnippetType5Data tab snippet gets an indigo background and, when it
                        // has none, a scrollable sub tab config of height 80; snippets of other
                        // types are left out. Its title, if any, is placed above it.
                        it.bgColor = ColorData("indigo", "050")
                        if(it.subTabConfig == null){
                            it.subTabConfig = TabConfig(
                                tabMode = TabMode.SCROLLABLE,
                                tabHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_80)
                            )
                        }
                        it
                    }?.let {
                        itemList.add(
                            0,
                            it
                        )
                        it.titleData?.let { title ->
                            itemList.add(
                                0,
                                TitleRvData(
                                    titleData = title,
                                    backgroundData = ColorData("indigo", "050")
                                )
                            )
                        }
                    }
                }


                // The search bar is the last row inserted at index 0, so it is the first row of
                // the tab; a missing placeholder becomes an empty string.
                val searchBarData = curatorModel.menuInfo.headerData?.searchBar
                searchBarData?.let { searchBarData ->

                    com.zomato.ui.lib.organisms.searchbar.SearchBarData(
                        searchBarData.placeHolder ?: "",
                        LayoutConfigData(
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base,
                        ),
                        ColorData("white", "500"),
                        ColorData("indigo", "050"),
                    ).let {
                        itemList.add(
                            0,
                            it
                        )
                    }
                }

                // resId is an empty string when there is no restaurant id; it tags both the item
                // curation timer and the overall trace.
                val resId = curatorModel.menuInfo?.restaurant?.id?.toString() ?: ""
                JumboPerfTrace.markEnd(
                    "MENU_ITEM_CURATION_TIME",
                    resId,
                    (curatorModel.menuItems?.size ?: 0).toString(),
                    menuCount.toString(),
                    curatorModel.appliedFilterSlugs.toString(),
                    curationSource
                )

                if(curationSource.equals("curation_source_default", true)) {
                    JumboPerfTrace.logPerfTrace("MENU_CURATION", JumboPerfTrace.PageName.MENU, JumboPerfTrace.BusinessType.O2, resId)
                    TraceManager.stopTraceWithAttributes("MENU_CURATION", hashMapOf("res_id" to resId))
                }


                // The pair holds the tab's rows and the fab entries in menu order.
                return Pair(itemList, sectionedItems)
            }

        return Pair(emptyList(), emptyList())
    }

    /**
     * Picks the loading shimmer layout: the grocery shimmer whenever pure veg applies, otherwise
     * by menu version, where "v2" and "v4" have their own layouts and any other value, null
     * included, gets the default one.
     */
    override fun buildOverlayData(menuVersion: String?, zomatoPureVegApplicable: Boolean)
            : UniversalOverlayData {
        return createTransparentOverlay().apply {
            backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            sizeType = 5
            overlayType = 3
            shimmerLayoutID =
                if (zomatoPureVegApplicable) R.layout.shimmer_menu_grocery
                else if (menuVersion == "v2") R.layout.shimmer_v2_menu
                else if (menuVersion == "v4") R.layout.shimmer_legends_menu_item
                else R.layout.shimmer_menu_new
        }
    }

    /**
     * Fills in an overlay and no-content data when the caller passes none, then always sets the
     * clear filters button text and the no results title, overwriting those fields on a caller's
     * no-content data as well.
     */
    override fun buildNoContentOverlay(
        overlayData: UniversalOverlayData?,
        ncvData: NoContentViewData?,
    ): UniversalOverlayData {
        var overlay = overlayData
        if (overlay == null) {
            overlay = createTransparentOverlay().apply {
                sizeType = 2
                overlayType = 1
                ncvType = 2
            }
        }

        var ncv = ncvData
        if (ncv == null) {
            ncv = NoContentViewData()
            ncv.imageRes = R.drawable.ncv_something_went_wrong
        }
        ncv.buttonText = ResourceUtils.getString(R.string.clear_filters)
        ncv.titleRes = R.string.menu_filter_no_results_found
        overlay.noContentViewData = ncv

        return overlay
    }

    /**
     * Cards left beyond the collapse count. It turns negative when the count exceeds the cards,
     * e.g. 2 cards and a count of 4 give -2, and equals the card count when there is no collapse
     * config.
     */
    override fun getRemainingItemCount(curatorModel: MenuDisplayData): Int {
        return (curatorModel.menuInfo.itemsCardData?.cards?.size ?: 0) - (curatorModel.menuInfo.itemsCardData?.config?.cardsCollapseConfig?.collapseCount
            ?: 0)
    }

    /**
     * Returns at most one row: the see more button filled with the number of cards beyond the
     * collapse count, added only when the collapse config has button data.
     */
    override fun buildHeaderRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        val headerRvItems = arrayListOf<UniversalRvData>()
        curatorModel.menuInfo.itemsCardData?.let { itemsCardData ->
            val collapseCount =
                itemsCardData.config?.cardsCollapseConfig?.collapseCount ?: 0
            val remainingItemCount: Int = (itemsCardData.cards?.size ?: 0) - collapseCount
            itemsCardData.config?.cardsCollapseConfig?.buttonData?.let {
                val buttonRvData = createItemCountButtonRenderer("see_more", it, remainingItemCount)
                headerRvItems.add(buttonRvData)
            }
        }
        return headerRvItems
    }

    override
    fun isCategoryCollapsed(groupId: String?): Boolean = groupId?.let {
        isVisibleState(groupId)
    } ?: true

    /**
     * One card type 6 row per story item id that maps to a visible item; rows of another type are
     * left out. A dashed separator follows a row unless its id is the last one in storyItemIds, so
     * when the last id is skipped the row before it keeps a trailing separator.
     */
    override fun getStoriesMenuItemListData(curatorModel: MenuDisplayData, storyItemIds: ArrayList<String>?,
                                            config: StoryMenuItemConfig?): ArrayList<UniversalRvData> {
        val result = arrayListOf<UniversalRvData>()
        storyItemIds?.forEachIndexed { index, menuId ->
            curatorModel.menuItems?.get(menuId)?.let {
                if (isItemVisible(it, null, curatorModel, false)) {
                    (createMenuItemData(
                        curatorModel, it, rank = index,
                        source = "MENU_STORY",
                        snippetType = "menu_item_card_type_6"
                    ) as? MenuItemCardType6Data)?.apply {
                        itemConfig = config
                        result.add(this)
                        if ((index + 1) < storyItemIds.size) {
                            result.add(SnippetConfigSeparatorType(
                                type = "dashed",
                                data = StoriesSeparatorCallback(),
                                colorData = ColorData("grey", "200"),
                                bgColor = ColorData("white", "500")))
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Builds one scrollable tab per fab entry title, all sharing one tab config that also serves
     * as the background container. Each call tracks the serve event with the number of entries.
     */
    override fun buildTabSnippet(curatorModel: MenuDisplayData,
                                 storyFabListData: ArrayList<MenuFab.FabListData>?): TabSnippetType5Data {
        val items = arrayListOf<TabSnippetItemDataType5>()
        val imgSize = MenuCartStyles.imageSize
        val count = storyFabListData?.size ?: 0
        val tabConfig = TabConfig(
            tabMode = TabMode.SCROLLABLE,
            rightOffset = MenuCartStyles.carouselItemWidth,
            indicatorHeight = 0,
            backgroundColor = MenuCartStyles.primaryBackgroundColor,
            titleStartSpacing = MenuCartStyles.nanoSpacing,
            titleEndSpacing = MenuCartStyles.microSpacing,
            iconEndSpacing = MenuCartStyles.miniSpacing,
            textColor = MenuCartStyles.primaryTextColor,
            countTextColor = MenuCartStyles.secondaryTextColor,
            dividerColor = MenuCartStyles.dividerColor,
            selectedBackgroundColor = MenuCartStyles.selectedBackgroundColor,
            imageSize = imgSize,
            titlePadding = 33,
            countPadding = 23,
            enableSmoothScroll = true
        )
        storyFabListData?.forEachIndexed { index, item ->
            items.add(TabSnippetItemDataType5(
                isCircularImage = false,
                titleData = TextData(
                    text = item.title,
                    font = MenuCartStyles.titleTextSize
                ),
                tabConfig = tabConfig
            ).apply {
                // Only the last tab gets the extra end margin, and only with more than two
                // entries: for three entries index 2 gets it, for one or two entries none does.
                if (count > 2 && (index == (count - 1))) {
                    extraMarginEnd = ResourceUtils.getDimensionPixelOffset(R.dimen.size_90)
                }
            })
        }
        val resId = curatorModel.menuInfo.restaurant?.id
        MenuFabRailTrackingHelper.trackEvent(
            eventName = MenuFabRailTracking.EventName.EVENT_SERVE,
            resId = resId,
            categoryCount = storyFabListData?.size
        )

        return TabSnippetType5Data(
            items = items,
            tabConfig = tabConfig,
            bgContainer = tabConfig,
            bgColor = MenuCartStyles.primaryBackgroundColor
        )
    }

    /**
     * A null message becomes an empty string; the no-content type is 1 while a network is
     * available and 0 without one.
     */
    override fun buildErrorOverlay(message: String?): UniversalOverlayData {
        val data = NoContentViewData()
        return createTransparentOverlay().apply {
            sizeType = 5
            overlayType = 1
            noContentViewData = data
            data.message = if (message == null) "" else message
            ncvType =
                if (NetworkUtils.isNetworkAvailable()) 1 else 0
        }
    }

    override fun getSupportedViewTypes(): List<Class<out UniversalRvData>> =
        listOf(
            MenuItemData::class.java,
            MenuItemDataWithImage::class.java,
            MenuItemDataWithImageBottomSheet::class.java,
            MenuItemDataWithImageExpandedBottomSheet::class.java,
            MenuItemDataWithCarousel::class.java
        )

    /**
     * Builds the rows for the customisation group at position in menuItem's groups: a header with
     * the group name, then each group item that passes the filter and is not hidden. When there is
     * no group at that position the list stays empty.
     */
    override fun buildItemRows(
        curatorModel: MenuDisplayData, menuItem: ZMenuItem,
        position: Int, menuCart: ArrayList<ZMenuItem>,
    ): ArrayList<UniversalRvData> {

        val rvData = arrayListOf<UniversalRvData>()
        val group = menuItem.groups?.getOrNull(index = position) ?: return rvData

        rvData.add(MenuCategoryHeaderData(group.name))
        group.items
            ?.filter {
                filter.passesFilters(
                    menuItem = it, filter = curatorModel.filter,
                    menuInfo = curatorModel.menuInfo,
                    shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations()
                )
            }
            ?.forEachIndexed { index, item ->
                if (isVisibleState(item.itemState)) {
                    // The disabled state is resolved for the item the rows are built for
                    val (itemStatus, outletStatus) = resolveDisabledState(
                        menuItem = menuItem,
                        menus = curatorModel.menuInfo.menus,
                        menuTabs = curatorModel.menuInfo.menuTabs
                    )

                    val itemRvData = createMenuItemData(
                        curatorModel, item, dishSection = "", rank = index,
                        categoryName = group.name, categoryId = group.id,
                        isDisabled = itemStatus,
                        disabledStepperText = outletStatus,
                        source = "menu"
                    )
                    // The stepper count comes from the cart entry at the same position, and only
                    // when that entry is this very item; otherwise it is 0. stepperType is reset
                    // to 0 for every row.
                    val cartItem = menuCart.getOrNull(index = position)
                    itemRvData.count = if (cartItem != null && cartItem.id == item.id) cartItem.quantity else 0
                    itemRvData.stepperType = 0
                    rvData.add(itemRvData)
                }
            }

        return rvData
    }

    /**
     * Returns an offset counted from the row after the collapsible one, not an absolute index.
     * Branding, no-content, title, ad and listed text rows, thin separators and thick_v2_16
     * separators always end the section. With data.position 4 and a boundary at index 8 the result
     * is 3; with no boundary in a list of 10 rows it is 10 - 5 - 1 = 4, the offset of the last
     * row.
     */
    override fun indexOfCollapsibleItem(
        items: ArrayList<UniversalRvData>,
        data: MenuCollapsibleItemData
    ): Int {
        val startIndex = data.position + 1
        // Position of the first item after the collapsible one that ends its section
        val index = items.drop(startIndex).indexOfFirst { item ->
            when {
                item is MenuBrandingData || item is NoContentViewData || item is MultilineTextSnippetDataType5 ||
                        item is AdsIdentifierData || item is TitleRvData || item is MultilineTextSnippetDataType1 ||
                        item is V2ImageTextSnippetDataType32 || item is SeparatorItemData -> true
                item is SnippetConfigSeparatorType -> item.type == "thick_v2_16"
                // A menu-level expandable header ends at the next menu header, while a
                // category-level one also ends at the next category header.
                data.headerData is MenuExpandableHeaderData -> item is MenuHeaderData
                data.headerData is MenuExpandableCategoryHeaderData ->
                    item is MenuCategoryHeaderData || item is MenuHeaderData
                else -> false
            }
        }
        return if (index == -1) items.size - startIndex - 1 else index
    }

    /**
     * Builds a recommendations rail for the item at recommendedItemPositionInRecyclerView and
     * splices it into rvData: a title row right after the item, then the rail or a single card
     * after that. It returns null and leaves rvData alone when rvData is null, the item map is
     * empty or too few cards qualify; otherwise it returns every qualifying card, although at most
     * five are inserted.
     */
    override fun buildItemRvData(
        menuData: MenuDisplayData?,
        menuMap: HashMap<String, ZMenuItem>,
        recommendedItemPositionInRecyclerView: Int,
        rvData: ArrayList<UniversalRvData>?,
        recommendedItems: Collection<String?>?,
        title: TextData?,
        backgroundColor: ColorData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        popupMenuItemUniqueId: String?,
        showExistingItemsInRecommendations: Boolean,
        userTriggeredMenuItemPosition: HashMap<String, RecommendationConfig>,
        recommendedItemRailType: String?,
        trianglePointerVisible: Boolean,
        headerData: MenuItemData?,
        hasHeaderItems: Boolean,
        idealItemsInRecommendations: Int?,
        source: String
    ): ArrayList<UniversalRvData>? {
        if (rvData == null) return null

        val selectedItemMenuId = headerData?.menuId
        val headerMenuName = headerData?.menuName

        // The names of all recommended items found in the map, and whether any of them has a
        // remote image or footer slugs, are gathered before filtering, so the width is measured
        // over the whole set.
        val recommendedItemsList = if (menuMap.isNotEmpty()) {
            val itemsList = ArrayList<String>()
            var itemHasRemoteImage = false
            var itemHasFooter = false
            recommendedItems?.takeIf { it.isNotEmpty() }?.forEach {
                menuMap[it]?.let { item ->
                    itemsList.add(item.name)
                    if (!item.getImageUrl().isNullOrEmpty()) {
                        itemHasRemoteImage = true
                    }

                    if (!ListUtils2.isNullOrEmpty(item.footerSlugs)) {
                        itemHasFooter = true
                    }
                }
            }

            val cardItems = ArrayList<UniversalRvData>()

            // Fixed width beside the item name: spacing plus the small stepper when any item has
            // an image, or more spacing plus the regular stepper otherwise.
            val baseItemTotalWidth = if (itemHasRemoteImage) {
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro).plus(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_macro).plus(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_micro).plus(
                            ResourceUtils.getDimension(R.dimen.v2_stepper_width_small)
                                .plus(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))
                        )
                    )
                )
            } else {
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro).plus(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_micro).plus(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_micro).plus(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_micro).plus(
                            ResourceUtils.getDimension(R.dimen.stepper_width)
                                .plus(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))
                        )
                    )
                    )
                )
            }

            // The widest item name measured against that base width, never below 0; the same value
            // goes into every card builder call below.
            val maxItemWidth = Math.max(
                0,
                UiViewUtils.measureMaxTextWidthSimple(
                    ResourceUtils.getContext(),
                    itemsList,
                    0.75f,
                    baseItemTotalWidth,
                    ThemeUtils.getTypefaceFromAttr(R.attr.fontFamilyMedium, ResourceUtils.getContext())!!,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
                )
            )

            // A recommended id qualifies when its item is visible, passes the filter as a
            // recommendation and, when showExistingItemsInRecommendations is true, is not already
            // in selectedItems; other ids are skipped.
            recommendedItems?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, id ->
                val recommendedItem = menuMap[id]?.takeIf { it.isVisible && filter.passesFilters(
                    it,
                    menuData?.filter,
                    true,
                    menuData?.menuInfo,
                    menuData?.menuInfo?.shouldFilterCustomisations() == true
                ) && !(showExistingItemsInRecommendations && selectedItems.containsKey(id)) }
                    ?: return@forEachIndexed

                // Cards are built from a clone flagged as recommended, so the item in the map
                // keeps its own flags.
                val menuItemDummy = recommendedItem.clone() as ZMenuItem
                menuItemDummy.isRecommendedItem = true
                // The stepper count adds up every cart entry for the id: entries of 1 and 2 give
                // 3, and an id not in the cart gives 0.
                val count = selectedItems[id]?.sumOf { it.quantity } ?: 0
                val availStatus =
                    BaseMenuRvDataCurator.resolveDisabledState(recommendedItem, menuData?.menuInfo?.getMenus(), menuData?.menuInfo?.getMenuTabs())
                // Items that resolve as disabled get no card.
                if (!availStatus.first) {
                    cardItems.add(
                        buildRecommendedItem(
                            recommendedItemRailType ?: "FOR_TYPE_V1",
                            recommendedItem,
                            menuItemDummy,
                            menuData,
                            count,
                            maxItemWidth,
                            availStatus,
                            itemHasRemoteImage,
                            popupMenuItemUniqueId,
                            itemHasFooter,
                            headerData,
                            index,
                            source,
                            true, "menu_fow_rail", headerMenuName ?: menuItemDummy.parentMenuName ?: "",  selectedItemMenuId ?: menuItemDummy.parentMenuId
                        )
                    )
                }
            }
            // The v2 rail needs two items by default, other rails one, unless an ideal count is given
            if (cardItems.isNotEmpty() && (recommendedItemRailType == "FOR_TYPE_V2".lowercase(Locale.getDefault())).let { if (it) cardItems.size >= (idealItemsInRecommendations ?: 2) else cardItems.size >= (idealItemsInRecommendations ?: 1) }) {
                cardItems
            } else {
                null
            }
        } else {
            null
        } ?: return null

        // Unless hasHeaderItems is set, the row right after the anchor item is removed first and
        // the new title row takes its slot.
        if (!hasHeaderItems) {
            rvData.removeAt(recommendedItemPositionInRecyclerView + 1)
        }

        val header = ZTextViewItemData(
            text = title, padding = LayoutConfigData(paddingStart = R.dimen.sushi_spacing_page_side, paddingEnd = R.dimen.sushi_spacing_page_side, paddingTop = R.dimen.sushi_spacing_extra, paddingBottom = R.dimen.sushi_spacing_extra)
        )
        // The title row uses the given background, or red 100, and can point at the item with a
        // triangle of the same colour.
        val headerItem = ZTextViewItemRendererData(
            text = header,
            containerBackgroundColor = ZColorData.create(backgroundColor
                ?: ColorData("red", "100")),
            maxLines = 2,
            triangleData = if (trianglePointerVisible) ZTriangleData(
                color = backgroundColor ?: ColorData(
                    "red",
                    "100"
                ), layoutConfigData = LayoutConfigData(marginBottom = ResourceUtils.getDimensionPixelOffset(R.dimen.size_60))
            ) else null
        )

        rvData.add(recommendedItemPositionInRecyclerView + 1, headerItem)

        // At most the first five cards are inserted.
        val itemsToAdd: ArrayList<UniversalRvData> = recommendedItemsList.take(5)
            .toMutableList() as ArrayList<UniversalRvData>

        // For rails other than "for_type_v2" a single card is inserted on its own; two or more
        // cards, or any v2 rail, go into a horizontal rail on the given background with clipping
        // off.
        val recommendedItems = if (recommendedItemRailType != "FOR_TYPE_V2".lowercase(Locale.getDefault()) && itemsToAdd.size <= 1) {
            ListUtils2.getItemSafely(0, itemsToAdd)
        } else {
            HorizontalRvData(
                horizontalListItems = itemsToAdd,
                snippetBackgroundConfigData = SnippetBackgroundConfigData(
                    bgColor = backgroundColor ?: ColorData(
                        "red",
                        "100"
                    )
                ),
                shouldClipToPadding = false
            )
        }
        recommendedItems?.let {
            rvData.add(recommendedItemPositionInRecyclerView + 2, it)
        }

        // Inserted card ids are recorded for the popup item only when an entry for
        // popupMenuItemUniqueId already exists.
        itemsToAdd.forEach {
            if (it is MenuItemData) {
                it.id?.let { item ->
                    userTriggeredMenuItemPosition[popupMenuItemUniqueId]?.recommendedItems?.add(
                        item
                    )
                }
            }
        }

        return recommendedItemsList
    }

    /**
     * Returns the ids of the qualifying recommended items and a rail of type 69 cards for them. A
     * null model or no qualifying item gives empty ids and a null rail, while an empty item map
     * gives empty ids with an empty rail.
     */
    override fun buildCategorizedItems(
        menuData: MenuDisplayData?,
        menuMap: HashMap<String, ZMenuItem>,
        recommendedItems: List<String?>?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>
    ): Pair<List<String?>, HorizontalRvData?> {
        var recommendedItemsIdsList: List<String?> = arrayListOf()
        var itemCardsToAdd = ArrayList<UniversalRvData>()

        if (menuData == null) {
            return Pair(arrayListOf(), null)
        }

        if (menuMap.isNotEmpty()) {
            // An id is kept when its item is not in the cart or is hidden, then dropped unless the
            // item exists, is visible and passes the filter as a recommendation; ids missing from
            // the map become nulls and fall out at the second step.
            val itemsList =
                recommendedItems?.map { menuMap[it] }?.filter {
                    !selectedItems.containsKey(it?.id) || it?.itemState == "hidden"
                }?.filter {
                    it != null && it.isVisible && filter.passesFilters(
                        it,
                        menuData.filter,
                        true,
                        menuData.menuInfo,
                        menuData.menuInfo.shouldFilterCustomisations()
                    )
                }?.takeIf { it.isNotEmpty() }

            if (itemsList != null) {
                itemsList.filterNotNull().forEach {
                    val currRecommendedItem = it.clone() as ZMenuItem
                    currRecommendedItem.isRecommendedItem = true
                    // With the type 69 rail config the configured snippet supplies the image
                    // ratio, top left image and corner radius; otherwise the card is built from
                    // the item alone.
                    val itemCard: V2ImageTextSnippetDataType69 =
                        if (menuData.menuConfig?.recommendedItemRailConfig?.type == "v2_image_text_snippet_type_69") {
                            val itemData = createMenuItemData(
                                curatorModel = menuData,
                                item = currRecommendedItem
                            )
                            buildMenuItemSnippet(
                                menuData = menuData,
                                item = currRecommendedItem,
                                itemData = itemData,
                                initialSnippetData = menuData.menuConfig.recommendedItemRailConfig.data as? V2ImageTextSnippetDataType69
                            )
                        } else {
                            buildMenuItemSnippet(
                                menuData = menuData,
                                item = currRecommendedItem,
                                itemData = createMenuItemData(
                                    curatorModel = menuData,
                                    item = currRecommendedItem
                                )
                            )
                        }
                    itemCardsToAdd.add(itemCard)
                }
                recommendedItemsIdsList =
                    itemsList.map { it?.id } as MutableList<String?>
            } else {
                return Pair(emptyList(), null)
            }
        }

        val res = ResourceUtils.getContext()
        val horizontalRvData = HorizontalRvData(itemCardsToAdd);
        // Items per screen for all the type 69 cards come from a dimension resource.
        CurationHelper.setItemsPerScreen(itemCardsToAdd.filterIsInstance<V2ImageTextSnippetDataType69>(), ViewUtils2.getFloatDimen(R.dimen.items_per_screen_image_text_v2_type_69, res))

        return Pair(recommendedItemsIdsList, horizontalRvData)
    }

    /**
     * Branches are checked in order, so a MenuItemData matches on its own id before the metadata
     * or identifiable checks, and a MenuHeaderData matches on its highlight id.
     */
    override fun isSameRvItem(itemId: String, data: UniversalRvData): Boolean {
        return when (data) {
            is MenuHeaderData -> data.highlightId == itemId
            is MenuItemData -> data.id == itemId
            is MetadataProvider -> (data.metadata as? MenuItemData)?.id == itemId
            is MenuCategoryHeaderData -> data.id == itemId
            is IdentifiableRvData2 -> data.id == itemId

            else -> false
        }
    }

    /**
     * Only plain item rows get a divider, and only when no item config type is set; the doubled
     * collapse count in curateMenu counts on these dividers.
     */
    override fun addItemDivider(list: ArrayList<UniversalRvData>, menuItemData: MenuItemData, curatorModel: MenuDisplayData) {
        if (curatorModel.menuConfig?.itemConfig?.type == null && menuItemData !is MenuItemWithImageLeftData && menuItemData !is MenuItemCardType5Data) {
            list.add(MenuCartUIHelper.buildDashedSeparatorType())
        }
    }

    /**
     * UNLOCK_REMOVED_DUE_TO_SALT is looked up as UNLOCK_VISIBLE; the first state whose type
     * matches is returned, or null without gold data, states or a state.
     */
    override fun buildGoldState(info: ZMenuInfo?, goldState: GoldState?): OrderGoldStateData? {
        val goldData = info?.goldData
        val state = if (goldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) GoldState.UNLOCK_VISIBLE else goldState
        return goldData?.states?.firstOrNull { state?.state == it.stateType }
    }
    
    /**
     * Builds one v1 recommended row for id when the item is visible and passes the filter as a
     * recommendation. Its count is the sum of the cart quantities for the id, e.g. 1 + 2 = 3;
     * disabled, filtered out or unknown items give null.
     */
    override fun buildRecommendedItem(id: String, curatorModel: MenuDisplayData, sourceForDishModification: String, selectedItemMenuId: String): MenuRecommendedItemData? {
        val menuItem = curatorModel.menuItems?.get(id)?.takeIf { it.isVisible && filter.passesFilters(menuItem = it, filter = curatorModel.filter, isRecommended = true, menuInfo = curatorModel.menuInfo, shouldCheckMatchingGroup = curatorModel.menuInfo?.shouldFilterCustomisations() ?: false) }
        if (menuItem != null) {
            val clone = menuItem.clone() as ZMenuItem
            clone.isRecommendedItem = true
            var count = 0
            curatorModel.cartItemsByGroup?.get(id)?.let { orderItemsForGroup ->
                orderItemsForGroup.forEach {
                    count += it.quantity
                }
            }
            val pair = resolveDisabledState(menuItem = menuItem, menus = curatorModel.menuInfo?.menus, menuTabs = curatorModel.menuInfo?.menuTabs)
            if (!pair.first) {
                // The cast throws if buildRecommendedItem returns any other subtype for
                // "FOR_TYPE_V1".
                return buildRecommendedItem("FOR_TYPE_V1", menuItem, clone, curatorModel, count, 0, pair, false, id, false, null, 0, "", false, sourceForDishModification, "", selectedItemMenuId) as MenuRecommendedItemData
            }
        }
        return null
    }

    /**
     * Finds the tab, the menu and the category by id, returning null if any is missing, and
     * rebuilds that one category; isLastHiddenMenu and shouldBypassCache go into
     * buildCategoryRvData's isOpen and usePrefetchHeaderSDUIEnabled slots, in that order.
     */
    override fun buildSectionedItem(curatorModel: MenuDisplayData, menuId: String, categoryId: String, isLastHiddenMenu: Boolean, tabId: String?, shouldBypassCache: Boolean): Triple<UniversalRvData?, List<UniversalRvData>, Boolean>? {
        val tab = curatorModel.menuInfo.menuTabs?.find { it?.id == tabId } ?: return null
        val menu = tab.menus?.filterNotNull()?.find {
            it.id == menuId
        } ?: return null
        val category = menu.categories?.filterNotNull()?.find {
            it.id == categoryId
        } ?: return null
        return buildCategoryRvData(this, category, menu, tab, isLastHiddenMenu, curatorModel, shouldBypassCache)
    }

    /**
     * The cards buildFilterResult holds back: every card from the collapse count onward, then a
     * see less button when one is configured. Five cards with a count of 2 give cards 2, 3 and 4
     * plus the button; a count of 0 gives an empty list.
     */
    override fun buildPromotedItems(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        val itemCardData = curatorModel.menuInfo.itemsCardData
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

    /**
     * Appends the tab's bottom snippets, then an empty state when the list is still empty, then
     * the footer rows. isCart adds a tall blank spacer after the empty state and under the footer.
     */
    fun addMenuTabItems(
        list: ArrayList<UniversalRvData>,
        data: ZMenuInfo,
        finalList: List<UniversalRvData>?,
        menuTab: ZMenuTab,
        curatorModel: MenuDisplayData,
        isCart: Boolean
    ) {
        val bottomSnippetItems = getBottomSnippetItems(menuTab)
        (bottomSnippetItems.takeIf { !ListUtils2.isNullOrEmpty(it) }).let {
            if (it != null) {
                list.addAll(it)
            }
        }
        // An empty list gets one of two empty states. When the first filter has recommended
        // filters, a spacer and the filter no-results overlay are added and the default state is
        // skipped.
        if (ListUtils.isCollectionEmpty(list)) {
            val ncv = NoContentViewData()
            val overlayData = createTransparentOverlay()
            // Stays true unless the filter empty state has already been added.
            var shouldAddItems = true
            overlayData.sizeType = 2
            overlayData.overlayType = 1
            overlayData.ncvType = 2
            ncv.imageRes = R.drawable.ncv_something_went_wrong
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
            // The default state is also skipped when the menu info hides it. A server error state
            // with a title gives its title, its image and a tracking event; otherwise the menu
            // error message, or the no menu uploaded string when that is empty, becomes the
            // message.
            if (shouldAddItems && !data.isShouldHideDefaultErrorState) {
                data.errorStateData?.title?.text.let {
                    if (!it.isNullOrEmpty()) {
                        ncv.titleData = ZTextData.create(13, data.errorStateData?.title, defaultTextColor = R.color.sushi_grey_600)
                        ncv.imageData = ZImageData.create(data.errorStateData?.image)
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
                            trackingProvider.trackEventWithDetails(
                                data.errorStateData
                            )
                        }
                    } else {
                        val errorMsg = data.menuErrorMessage
                        if (errorMsg.length > 0) {
                            ncv.message = errorMsg
                        } else {
                            ncv.message = ResourceUtils.getString(R.string.no_menu_uploaded)
                        }
                    }
                }
                overlayData.noContentViewData = ncv
                // The spacer above the overlay is smaller when the menu has bottom action buttons.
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
                if (isCart) {
                    list.add(
                        EmptySnippetData(
                            ResourceUtils.getDimensionPixelSize(R.dimen.size_360)
                        )
                    )
                }
            }
        }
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

    /**
     * Adds one items card rail for a previous order. Only entries whose id is in the item map and
     * that toOrderItem accepts become order items, and a card with none of these and no info data
     * adds nothing. containsImages becomes true when any kept item has an image url.
     */
    fun addPreviousOrderRail(
        itemsCardData: ItemsCardData,
        list: ArrayList<UniversalRvData>,
        data: PreviousOrderRailData,
        curatorModel: MenuDisplayData
    ) {
        var containsImages = false
        val orderItems = ArrayList<OrderItem>()
        data.previousOrderItems?.forEach {
            curatorModel.menuItems?.takeIf { itemsMap -> itemsMap.containsKey(it.id) }?.let { itemMap ->
                toOrderItem(itemMap[it.id], it, curatorModel)?.let { item ->
                    orderItems.add(item)
                }
            }
        }
        // The rail's item rows come from curatePorItems over the same kept items, built before the
        // empty check.
        val buttonData = curatePorItems(orderItems, curatorModel, data.version)
        orderItems.forEach {
            if(!TextUtils.isEmpty(it.imageUrl)) {
                containsImages = true
            }
        }
        if (orderItems.isEmpty() && data.infoData == null) return // Skip the rail when it has neither items nor info data.
        val addStepperButton = getRepeatOrderButtonData(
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
            ).also { it.menuItems = buttonData }
            )
    }

    override val menuCartFilter: MenuFilterChecker
        get() = filter

    /**
     * Builds the row for one item id with its dish rank, parent menu and disabled state; an
     * unknown id gives null.
     */
    override fun buildMenuItemData(curatorModel: MenuDisplayData, id: String): MenuItemData? {
        val item = curatorModel.menuItems?.get(id)?: return null

        val menus = curatorModel.menuInfo.menus
        val tabs = curatorModel.menuInfo.menuTabs

        val (shouldDisable, reason) = resolveDisabledState(item, menus, tabs)

        return createMenuItemData(
            curatorModel = curatorModel,
            item = item,
            dishSection = null,
            rank = item.dishCategoryRank,
            menuName = item.parentMenuName,
            menuId = item.parentMenuId,
            isDisabled = shouldDisable,
            disabledStepperText = reason
        )
    }

    /**
     * No filter row when the menu info turns item filters off; the default filter version gets
     * pill filters and any other version the filter search row.
     */
    override fun buildCategoryHeader(curatorModel: MenuDisplayData, shouldAddDishSearch: Boolean): UniversalRvData? {
        if (!curatorModel.menuInfo.showItemsFilter) {
            return null
        }

        return if (curatorModel.menuConfig?.menuFilterVersion == "menu_filter_type_default") {
            getPillViewFilterData(curatorModel, false, shouldAddDishSearch)
        } else {
            createFilterSearchData(curatorModel, false, shouldAddDishSearch)
        }
    }

    override fun mergeInteractions(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<Any> = MenuRvListHelper.createViewRendererList(communicator, snippetInteractionProvider, true)

    /**
     * Maps item id to cart quantity for the category's items that pass the current filter. One
     * branch uses the filter result alone, the other lets isShownForFilter decide from the menu,
     * the item and that result. Items failing the check are absent from the map rather than mapped
     * to 0.
     */
    fun mapCategoryItems(category: ZMenuCategory,
                         curatorModel: MenuDisplayData,
                         menu: ZMenu?): HashMap<String, Int> = HashMap<String, Int>().apply {
        if (android.support.v4.media.d.C("disable_category_count_double_filter")) {
            category.items?.filterNotNull()?.filter { filter.passesFilters(it, curatorModel.filter, menuInfo = curatorModel.menuInfo, shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations()) }
                    ?.forEach { item ->
                        put(item.id, MenuCartHelper.getItemQuantityInCart(item, curatorModel.cartItemsByGroup))
                    }
        } else {
            category.items?.filterNotNull()?.filter { item ->
                val shouldFilterTheItem = filter.passesFilters(item, curatorModel.filter, menuInfo = curatorModel.menuInfo, shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations())
                item.let { filter.isShownForFilter(menu, it, shouldFilterTheItem, curatorModel.filter) }
            }?.forEach { item ->
                put(item.id, MenuCartHelper.getItemQuantityInCart(item, curatorModel.cartItemsByGroup))
            }
        }
    }

    /**
     * Rebuilds one menu's header and rows: the tab must match targetTabId and the menu menuId,
     * else the result is null. verticalMode is passed as withCategories and isExpanded as
     * expand-all.
     */
    override fun buildHeaderWithItems(curatorModel: MenuDisplayData,
                                      menuId: String,
                                      verticalMode: Boolean,
                                      targetTabId: String?,
                                      isExpanded: Boolean): Pair<MenuHeaderData?, List<UniversalRvData>>? {

        val tabs = curatorModel.menuInfo.menuTabs ?: return null

        val tab = tabs.firstOrNull { it?.id == targetTabId } ?: return null

        tab.menus?.filterNotNull()?.let { menus ->
            val index = menus.indexOfFirst { it.id == menuId }
            return ListUtils2.getOrNull(index, menus)?.let { curateMenu(it, tab, verticalMode, curatorModel, shouldExpandAll = isExpanded) }
        }
        return null

    }

    /**
     * Rows in order: the transformed rows, a branding footer when the restaurant has footer text
     * or a footer button, and a tall blank spacer when useDummyScrollSpace is set.
     */
    fun createFooterData(data: ZMenuInfo, transformedRvData: List<UniversalRvData>?, useDummyScrollSpace: Boolean, ): ArrayList<UniversalRvData> = ArrayList<UniversalRvData>().apply {
        transformedRvData?.let { if (it.isNotEmpty()) addAll(it) }
        if (!(TextUtils.isEmpty(data.restaurant?.footerText) && data.restaurant?.footerButton == null)) {

            val footerItemData = MenuBrandingData(
                text = data.restaurant?.footerText ?: "",
                image = data.restaurant?.footerImage ?: "",
                textData = data.restaurant?.footerButton,
                bgColor = footerData?.getPageBackgroundColor()
            ).apply {
                paddingLayoutConfigData.paddingBottom = R.dimen.nitro_menu_dummy_bottom_space
                paddingLayoutConfigData.paddingTop = R.dimen.sushi_spacing_loose
            }

            add(footerItemData)
        }
        if (useDummyScrollSpace) {
            add(EmptySnippetData(height = ResourceUtils.getDimensionPixelSize(R.dimen.size_360)))
        }
    }


    /**
     * Appends a clear filters row built from the configured header template when some active
     * filter has recommended filters and list already has rows, and returns whether it was added.
     * A template with both background and border colour types keeps its background on the snippet
     * and uses indigo 050 for the row, with the given or a default layout config.
     */
    override fun applyLayoutConfig(curatorModel: MenuDisplayData,
                                   list: ArrayList<UniversalRvData>,
                                   layoutConfigData: LayoutConfigData?): Boolean {

       (curatorModel.menuConfig?.clearFiltersConfig?.data as?  SnippetHeaderType4DataV2)?.let {
           if (curatorModel.filter?.filterDtos?.find { filter -> filter.codeAndRecommendedFiltersMap.isNotEmpty() } != null
                   && list.isNotEmpty()){
               val clearText = it.copy(rightButton = ActionItemData("clear_filters"))
               if (clearText.bgColor?.type?.isNotEmpty()== true &&
                       clearText.borderColor?.type?.isNotEmpty()== true) {
               clearText.snippetBgColor = it.bgColor
               clearText.bgColor = ColorData("indigo", "050")
               clearText.layoutConfigData = layoutConfigData
                   ?: LayoutConfigData(R.dimen.sushi_spacing_nano_negative,
                       R.dimen.sushi_spacing_base,
                       0,
                       0,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10,
                       R.dimen.dimen_10)
               }

               // The total_items placeholder in the subtitle is filled with the number of items in
               // the item map, e.g. 48, or an empty string without a map.
               clearText.subtitle?.text =  TextFormatUtils.replacePlaceholders(clearText.subtitle?.text, mapOf("total_items" to (curatorModel.menuItems?.size?.toString() ?: "")))

               list.add(clearText)
               return true
           }
        }

        return false
    }

    /**
     * Rows for cart entries that are not hidden, each showing its add-ons text with no stepper,
     * its total price struck through and the offer price when positive, then a separator and the
     * given description when it has text. The menu currency is asserted non-null here.
     */
    override fun buildDescriptionRows(curatorModel: MenuDisplayData,
                                      cart: ArrayList<ZMenuItem>,
                                      desc: TextAndColorObject?): ArrayList<UniversalRvData> {

        return ArrayList<UniversalRvData>().apply {
            cart.filterNotNull().forEachIndexed { index, item ->

                if (isVisibleState(item.itemState)) {
                    val menus = curatorModel.menuInfo.menus
                    val tabs = curatorModel.menuInfo.menuTabs
                    val (shouldDisable, reason) = resolveDisabledState(item, menus, tabs)
                    val menuItemData = createMenuItemData(
                        curatorModel = curatorModel,
                        item = item,
                        dishSection = "",
                        rank = index,
                        menuName = "",
                        menuId = null,
                        isDisabled = shouldDisable,
                        disabledStepperText = reason
                    ).apply {
                        this.desc = MenuCartHelper.buildAddOnsText(item)
                        this.descriptionExpanded = true
                        this.customizable = false
                        this.stepperType = 0
                        this.count = item.quantity
                        this.unitPrice = TextData(
                            MenuCartUIHelper.formatPriceWithCurrency(
                                item.totalPrice,
                                curatorModel.menuInfo.currency!!,
                                isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                isCurrencyWisePrice = true
                            ).strikeThrough(),
                            isMarkdown = 1
                        )

                        // A discounted price of 0 or less shows no discount text.
                        val price = MenuCartUIHelper.applyOfferDiscount(item, item.totalPrice)
                        this.discountPrice = if (price > 0) {
                            MenuCartUIHelper.formatPriceWithCurrency(price,
                                    curatorModel.menuInfo.currency!!,
                                    isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                    isCurrencyWisePrice = true)
                        } else {
                            ""
                        }
                    }
                    add(menuItemData)


                }
            }



            if (desc?.text != null && !desc.text.isNullOrBlank()) {
                add(SeparatorItemData(R.color.sushi_grey_200))
                val parsedColor = CommonLib.parseColor(Int.MIN_VALUE, desc.color)
                // Without a parsable colour the text falls back to the theme's primary text colour
                val textColorAttr = if (parsedColor == Int.MIN_VALUE) android.R.attr.textColorPrimary else Int.MIN_VALUE
                add(ZTextViewItemRendererData(ZTextViewItemData(ZTextData.create(
                        34,
                        text = TextFormatUtils.orEmptyString(desc.text),
                        color = textColorAttr),
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_extra,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side), textColor = parsedColor)))
            }
        }
    }

    /**
     * Builds the fab entry for a menu: its name, its item count (itemCountAR when showArGridDish
     * is true) and, when the config asks for it, one sub entry per named category with shown
     * items.
     */
    fun createFabListData(
        curatorModel: MenuDisplayData,
        categoryIn: ZMenu,
        menuInfoIn: MenuHeaderData,
        showArGridDish: Boolean?,
    ): MenuFab.FabListData {

        val subCategories = mutableListOf<MenuFab.FabListData>()
        val showSubCategoriesInFab = curatorModel.menuInfo?.menuFabButtonData?.fabListConfigData?.shouldShowSubCategoryInFab ?: false
        if (showSubCategoriesInFab) {
            val subCategoriesList = mutableListOf<MenuFab.FabListData>()
            categoryIn.categories?.forEach { category ->
                if (category.name.isNullOrEmpty().not()) {
                    var categoryItemCount = 0
                    // Category item counts are worked out only for menus without a category
                    // display config; with one, the count stays 0 and no sub entry is made.
                    if (categoryIn.categoryDisplayConfigData == null && !category.items.isNullOrEmpty()) {
                        category.items
                            ?.filterNotNull()
                            ?.filter { item ->
                                filter.isShownForFilter(
                                    categoryIn, item, filter.passesFilters(
                                        item, curatorModel.filter, false, curatorModel.menuInfo,
                                        shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations(),
                                    ), curatorModel.filter
                                )
                            }?.let { filteredList ->
                                categoryItemCount = filteredList.size
                            }
                    }
                    val arItemCount = category.items?.filter { item ->
                        item?.let {
                            filter.isShownForFilter(
                                categoryIn, item, filter.passesFilters(
                                    item, curatorModel.filter, false, curatorModel.menuInfo,
                                    shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations(),
                                ), curatorModel.filter
                            )
                        } == true && item?.arModelsData != null
                    }?.count() ?: 0

                    // A sub entry needs a positive count and, unless showArGridDish is exactly
                    // false, at least one shown item with arModelsData; with showArGridDish null,
                    // a category of 4 shown items but no such data gets no entry.
                    if (categoryItemCount > 0 && (showArGridDish == false || arItemCount > 0)) {
                        val fabDishItemCount = if (showArGridDish == true) arItemCount else categoryItemCount
                        subCategoriesList.add(
                            MenuFab.FabListData(
                                title = category.name,
                                subTitle = fabDishItemCount.toString(),
                                menuId = menuInfoIn.highlightId ?: "",
                                subCategoryId = category.id,
                                categoryId = categoryIn.id,
                                isFavorite = categoryIn.isFavorite,
                                fabListItemType = "sub_category",
                            )
                        )
                    }
                }
            }

            subCategories += subCategoriesList
        }

        return MenuFab.FabListData(
            title = categoryIn.name,
            subTitle = if (showArGridDish == true) categoryIn.itemCountAR.toString() else categoryIn.itemCount.toString(),
            menuId = menuInfoIn.highlightId ?: "",
            subListItem = subCategories.takeIf { subCat ->
                subCat.isNullOrEmpty().not()
            },
            categoryId = categoryIn.id,
            isFavorite = categoryIn.isFavorite,
        )
    }

    /**
     * Curates the footer rows and opens the first accordion found in the model's rows. With model
     * rows present it returns the footer styling of the curated footer, or of the model rows when
     * there is no curated footer; without model rows it returns the curated footer, or null.
     */
    fun applyFooterToRvData(
        curatorModel: MenuDisplayData
    ): List<UniversalRvData>? {
        val curatedFooterRvData = footerData?.curate(null)
        val rvData = curatorModel.rvData
        rvData?.run {
            this.indexOfFirst { it is AccordionType2Data }
                .let { ListUtils2.elementAtOrNull(it, curatorModel.rvData) }
                .let { it as? AccordionType2Data }
                ?.isExpanded = true

            val footerInput = curatedFooterRvData ?: curatorModel.rvData ?: return null
            return footerData?.applyFooterStyling(footerInput, true)
        }
        return curatedFooterRvData ?: rvData
    }


    /**
     * Builds the top part of the page: the gold card, the reviewData rail, the top snippets and
     * the bottom snippets, in that order. When the initial tab matches and the page has several
     * top snippets and no menus, the tab's bottom snippets, empty state and footer are appended
     * too, since buildFilterResult leaves them out for such pages.
     */
    override fun buildFilteredRvData(
        curatorModel: MenuDisplayData,
        isWarmOffersEnabled: Boolean,
        initialCategoryId: String?,
    ): ArrayList<UniversalRvData> {
        val allUniversalRvData = ArrayList<UniversalRvData>()
        val menuInfoCopy = curatorModel.menuInfo
        val menuPageRVList = ArrayList<UniversalRvData>()
        val goldStateInCheckout = curatorModel.goldState
        val type33RvDataElevation = 0F

        // The gold card is added only when the resolved state has card data, and it is enabled
        // only for delivery.
        if (goldStateInCheckout != null) {
            val orderGoldStateData = buildGoldState(curatorModel.menuInfo, goldStateInCheckout) as? OrderGoldStateData
            val goldStateCardData = orderGoldStateData?.stateData?.cardData
            if (goldStateCardData != null) {
                val goldAccordionRVData = GoldCardRVData(
                    data = orderGoldStateData,
                    cornerRadius = 0f,
                    enabled = curatorModel.isDelivery,
                    stateBgColorData = curatorModel.menuInfo.goldData?.bgColor,
                )
                menuPageRVList.add(goldAccordionRVData)
            }
        }

        // Add review rv data
        if (!ListUtils.isEmpty(menuInfoCopy.reviewData?.reviews)) {
            val reviewList =
                ArrayList<UniversalRvData>()
            // The titles are measured so each card gets a one-line text width, kept at 1 or more
            // when the cards are built.
            menuInfoCopy.reviewData?.reviews?.map {
                it.titleData?.text.orEmpty()
            }?.let { titles ->
                val padding = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
                val peekRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)

                val itemsPerScreen =
                    ViewUtils2.getFloatDimen(R.dimen.items_per_screen_review_item, ResourceUtils.getContext())
                val numberOfItemsToShow = android.support.v4.media.a.e(
                    2f,
                    padding,
                    ViewUtils.getScreenWidth().toFloat(),
                    itemsPerScreen
                ).toInt()

                val contentPaddingSize = padding + peekRight

                val medium = ResourcesCompat.getFont(
                    ResourceUtils.getContext(),
                    R.font.okra_medium)

                val narrowIconWidth = medium?.let {
                    UiViewUtils.measureMaxTextWidth(
                        ResourceUtils.getContext(),
                        titles,
                        -2.1474836E9f,
                        contentPaddingSize,
                        it,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                        numberOfItemsToShow.toFloat()
                    )
                } ?: 0

                val menuReviewRVData = menuInfoCopy.reviewData?.reviews?.mapIndexed { index, review ->
                    MenuReviewRVData(
                        itemData = review,
                        position = index,
                        maxReviewTextOneLineWidth = narrowIconWidth.coerceAtLeast(1)
                    )
                }

                if (menuReviewRVData != null) {
                    reviewList.addAll(menuReviewRVData)
                }
            }

            // The list action, when present, is the last entry of the rail, which snaps to the
            // start.
            menuInfoCopy.reviewData?.listAction?.let {
                reviewList.add(it)
            }

            val reviewUniversalRV = HorizontalRvData(
                reviewList,
                snapHelperObject = StartSnapHelper()
            )
            menuPageRVList.add(reviewUniversalRV)
        }

        var universalRvData: UniversalRvData? = null
        // With warm offers on, the snippet type is fixed to promo_snippet_type_1 and no prebuilt
        // row is made; otherwise a row is built for the resolved type.
        var topSnippetType = ZUtilKT.resolveSnippetType(menuInfoCopy.topSnippets)
        if (!isWarmOffersEnabled) {
            topSnippetType = ZUtilKT.resolveSnippetType(menuInfoCopy.topSnippets)
            universalRvData = ZUtilKT.buildSnippetRvData(
                menuInfoCopy,
                topSnippetType,
                false,
                menuInfoCopy.topSnippets?.find { it.layoutData?.snippetType.equals(topSnippetType, true) }?.snippetData
            )
        } else {
            topSnippetType = "promo_snippet_type_1"
        }

        // Add top snippets rv data
        if (!ListUtils.isEmpty(menuInfoCopy.topSnippets) && footerData != null) {
            // With a footer transformer, every top snippet goes through CurationHelper and footer
            // styling, with a lambda that yields the prebuilt row for snippets of the resolved
            // type and an empty list for all others; without one only the prebuilt row is added.
            footerData?.applyFooterStyling(
                CurationHelper.curateSnippetList(
                    menuInfoCopy.topSnippets,
                    { s -> listOfNotNull(mapOf(topSnippetType to universalRvData)[s.layoutData?.snippetType]) }
                ),
                usePageBackground = false,
            )?.let {
                menuPageRVList.addAll(it)
            }
        } else {
            universalRvData?.let {
                menuPageRVList.add(it)
            }
        }

        val restaurantId = curatorModel.menuInfo.restaurant?.id ?: 0

        // Super offer impressions are tracked for the prebuilt row when it is a horizontal rail or
        // a type 4 or type 6 promo carousel.
        when(universalRvData) {
            is HorizontalRvData ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                null,
                items = (universalRvData as? HorizontalRvData)?.horizontalListItems,
                restaurantId = restaurantId,
            )
            is PromoCarouselData ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                "promo_snippet_type_4",
                items = (universalRvData as? PromoCarouselData)?.items,
                restaurantId = restaurantId,
            )
            is PromoCarouselV6Data ->  MenuTrackingImpl.instance.trackSuperOfferImpression(
                "promo_snippet_type_6",
                items = (universalRvData as? PromoCarouselV6Data)?.items,
                restaurantId = restaurantId,
            )
            else -> null
        }


        if (!ListUtils.isEmpty(menuInfoCopy.bottomSnippets)) {
            val buildSnippetList =
                CurationHelper.curateSnippetList(
                    menuInfoCopy.bottomSnippets
                )

            // Only the first type 33 bottom snippet has its elevation set to 0, on itself and on
            // its card UI; a missing card UI is created with a base corner radius.
            buildSnippetList.find {
                it is ImageTextSnippetDataType33
            }?.let {
                if (it is ImageTextSnippetDataType33) {
                    it.elevation = type33RvDataElevation

                    val cardUIData = it.cardUIData?.also {cardUIData ->
                        cardUIData.elevation = type33RvDataElevation
                    } ?: CardUIData(
                        radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                        elevation = type33RvDataElevation
                    )
                    it.cardUIData = cardUIData
                }
            }

            menuPageRVList.addAll(buildSnippetList)
        }

        allUniversalRvData.addAll(menuPageRVList)

        // Find the tab matching the initial category id
        val matchingTab =
            menuInfoCopy.menuTabs?.find { item ->
                if (item != null) {
                    !item.id.isNullOrBlank() && item.id == initialCategoryId
                } else false
            }

        if (matchingTab != null) {
            if (hasMultipleTopSnippetsWithoutMenus(curatorModel.menuInfo)) {
                val filteredRvDataWithIGFooter = applyFooterToRvData(curatorModel)
                addMenuTabItems(allUniversalRvData, curatorModel.menuInfo, filteredRvDataWithIGFooter, matchingTab, curatorModel, false)
            }
        }

        return allUniversalRvData
    }

    /**
     * Chooses the card for an item row. The type comes from the menu's item card type, else the
     * menu's snippet type, else the menu config's item type; the snippet data is the menu's
     * snippet (its first item when it is a list response) or the config's item config. Each known
     * type has its own image ratio, e.g. 1.84 for types 12 and 45; types 54, 33 and 57 use the
     * item config with no order item, and any other type returns menuItemData itself.
     */
    override fun buildMenuItemRv(
        menuItemData: MenuItemData,
        menuItem: ZMenuItem,
        menu: ZMenu?,
        curatorModel: MenuDisplayData,
        position: Int
    ): UniversalRvData {
        val parsedSnippetData: HorizontalHybridData? =
            menu?.itemDisplayConfigData?.snippetConfig?.snippetData?.let {
                HorizontalHybridData(
                    menu.itemDisplayConfigData?.snippetConfig?.layoutData?.snippetType,
                    (if (it is SnippetItemListResponse<*>) ListUtils.getSafely(0, it.itemList) else it) as? UniversalRvData
                )
            } ?: curatorModel.menuConfig?.itemConfig
        // When the stepper syncs only for the same customisation, the item's preloaded
        // customisation is turned into an order item through toOrderItem; otherwise none is
        // passed.
        val orderItem = if (curatorModel.menuConfig?.shouldSyncStepperOnlyForSameCustomisation == true &&
            menuItem.preLoadedCustomizationData != null
        ) toOrderItem(menuItem, menuItem.preLoadedCustomizationData, curatorModel) else null
        return when (menu?.itemDisplayConfigData?.itemCardType
            ?: menu?.itemDisplayConfigData?.snippetConfig?.layoutData?.snippetType
            ?: curatorModel.menuConfig?.itemConfig?.type) {

            "v3_image_text_snippet_type_12", "v3_image_text_snippet_type_45" -> curateMenuItem(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, parsedSnippetData, menuItemData, 1.84f, orderItem, position
            )

            "v3_image_text_snippet_type_32" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, parsedSnippetData, menuItemData, 1.65f, orderItem
            )

            "v2_image_text_snippet_type_70" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, parsedSnippetData, menuItemData, 0.9f, orderItem
            )

            "v2_image_text_snippet_type_78" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, parsedSnippetData, menuItemData, 1.33f, orderItem
            )

            "image_text_snippet_type_26" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, parsedSnippetData, menuItemData, 1.0f, orderItem
            )

            "v3_image_text_snippet_type_54" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, curatorModel.menuConfig?.itemConfig, menuItemData, 0.8f
            )

            "v3_image_text_snippet_type_33" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, curatorModel.menuConfig?.itemConfig, menuItemData, 1.56f
            )

            "v3_image_text_snippet_type_57" -> buildUniversalRvData(
                curatorModel, menuItem, menuItem.dishCategoryRank,
                menu?.name, curatorModel.menuConfig?.itemConfig, menuItemData, 1.75f
            )

            else -> menuItemData
        }
    }

    /**
     * A card of the horizontal scrollable items rail: the item's name, description and image, in
     * the image ratio, corner radius and background of the configured type 70 snippet; the item
     * row rides along as metadata for the stepper callbacks.
     */
    private fun createHorizontalItemData(
        curatorModel: MenuDisplayData,
        item: ZMenuItem,
        horizontalItemPosition: Int,
        menuName: String?,
        horizontalItemSnippetData: ZV2ImageTextSnippetType70Data?,
        menuItemData: MenuItemData
    ): UniversalRvData {
        // The passed row is changed in place: its rank becomes the rail position and its menu name
        // is replaced when one is given.
        menuItemData.rank = horizontalItemPosition
        if (menuName != null) menuItemData.menuName = menuName
        return ZV2ImageTextSnippetType70Data(
            id = item.id,
            imageData = ImageData(url = item.imageUrl, aspectRatio = horizontalItemSnippetData?.imageData?.aspectRatio),
            titleData = TextData(item.name),
            subtitleData = TextData(item.desc),
            quantity = item.quantity,
            cornerRadius = horizontalItemSnippetData?.cornerRadius,
            bgColor = horizontalItemSnippetData?.bgColor,
            metadata = menuItemData
        )
    }

    /**
     * A card of the recommended items rail: the item's name and image, with the image ratio, top
     * left image and corner radius of the configured snippet when there is one.
     */
    private fun buildMenuItemSnippet(
        menuData: MenuDisplayData,
        item: ZMenuItem,
        itemData: MenuItemData,
        initialSnippetData: V2ImageTextSnippetDataType69? = null
    ): V2ImageTextSnippetDataType69 = V2ImageTextSnippetDataType69(
        titleData = TextData(item.name),
        id = item.id,
        imageData = ImageData(url = item.imageUrl, aspectRatio = initialSnippetData?.imageData?.aspectRatio),
        topLeftImageData = initialSnippetData?.topLeftImageData,
        cornerRadius = initialSnippetData?.cornerRadius,
        metadata = itemData,
        quantity = item.quantity
    )

    /** The filter rail shown on top of a tab's rows (pills or the filter search row), if any. */
    private fun getTopRailData(curatorModel: MenuDisplayData, showAll: Boolean): UniversalRvData? =
        buildCategoryHeader(curatorModel, showAll)

    /**
     * A page of several top snippets and no menus shows no menu tab rows (and so no footer) in the
     * tab curation; such pages get them through the initial category path instead.
     */
    private fun isMenuFooterDisabled(menuInfo: ZMenuInfo): Boolean = hasMultipleTopSnippetsWithoutMenus(menuInfo)

    /** The type 12/45 card of a menu item; a type 45 card also keeps its list position. */
    private fun curateMenuItem(
        curatorModel: MenuDisplayData,
        menuItem: ZMenuItem,
        rank: Int?,
        menuName: String?,
        snippetConfig: HorizontalHybridData?,
        menuItemData: MenuItemData,
        ratio: Float,
        orderItem: OrderItem?,
        position: Int
    ): UniversalRvData =
        buildUniversalRvData(curatorModel, menuItem, rank, menuName, snippetConfig, menuItemData, ratio, orderItem).also {
            (it as? ZV3ImageTextSnippetDataType45)?.position = position
        }

    /**
     * 1. create the menuItemData for each ordered item still found in the menu
     * 2. Apply valueable offer, if any
     */
    fun curatePorItems(
        porItems: ArrayList<OrderItem>,
        curatorModel: MenuDisplayData,
        version: Version
    ): ArrayList<MenuItemData> {
        // Builds one row per previous-order item still in the item map, in input order, showing
        // the order's unit cost reduced by the item's current offer as the discounted price; items
        // missing from the map are skipped.
        val menuItemDataList = ArrayList<MenuItemData>()
        porItems.forEachIndexed { index, orderItem ->
            curatorModel.menuItems?.get(orderItem.item_id)?.let { item ->
                val menus = curatorModel.menuInfo.menus
                val menuTabs = curatorModel.menuInfo.menuTabs
                val (unavailableString, lastAvailableIn) = resolveDisabledState(item, menus, menuTabs)
                val menuItemData = createMenuItemData(
                    curatorModel, item, rank = index,
                    menuName = item.parentMenuName,
                    menuId = item.parentMenuId,
                    unavailableIn = unavailableString,
                    lastAvailableIn = lastAvailableIn,
                    trackingSource = "menu_por_card",
                ).also {
                    it.porItem = true
                }

                // For version 2 rails a flat rate item shows its order unit cost struck through
                // and no discount tag.
                if (version == Version.V2) {
                    if (item.offerData is FlatRateOffer) {
                        menuItemData.unitPrice = TextData(
                            orderItem.unit_cost.formatPriceWithCurrency(
                                currencyCode = curatorModel.menuInfo.currency,
                                isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                                shouldIncludeDecimal = true
                            ).strikeThrough(),
                            isMarkdown = 1
                        )
                        menuItemData.discountTag = null
                    }
                }
                // update the menu item using offer data
                val baseOfferData = item.offerData
                // A max amount of 0 or a missing one means no cap.
                val maxDiscAmount = when (baseOfferData) {
                    is PercentageOffer -> baseOfferData.maxAmount?.toDouble() ?: 0.0
                    is AbsoluteOffer -> baseOfferData.maxAmount?.toDouble() ?: 0.0
                    else -> 0.0
                }
                val offerValue = getValueableOfferValue(baseOfferData, orderItem.offerData?.stepOfferId)
                val priceAfterOffer: Double = orderItem.unit_cost.run {
                    when (baseOfferData) {
                        is PercentageOffer -> {
                            // Percentage: 20% of a unit cost of 250 is a discount of 50, so the
                            // price is 200, or 210 with a cap of 40.
                            val discountApplicable = offerValue / 100 * orderItem.unit_cost
                            val maxDiscount =
                                if (maxDiscAmount == 0.0) Double.MAX_VALUE else maxDiscAmount
                            var totalDiscount = min(discountApplicable, maxDiscount)
                            totalDiscount = orderItem.unit_cost - totalDiscount
                            totalDiscount
                        }
                        is AbsoluteOffer -> {
                            // Absolute: an offer of 60 with a cap of 50 takes off 50, so 300
                            // becomes 250; a unit cost below the discount, such as 30, becomes 0.
                            val maxDiscount =
                                if (maxDiscAmount == 0.0) Double.MAX_VALUE else maxDiscAmount
                            var totalDiscount = min(maxDiscount, offerValue)
                            totalDiscount = if (orderItem.unit_cost >= totalDiscount) {
                                orderItem.unit_cost - totalDiscount
                            } else {
                                0.0
                            }
                            totalDiscount
                        }
                        is FlatRateOffer -> {
                            // Flat rate: the price becomes the offer value when the unit cost is
                            // at least that value, otherwise the unit cost stays. With modifier
                            // groups excluded, each modifier group's items are sorted by price and
                            // every price past the group's minimum is added: an offer of 99, a
                            // minimum of 1 and items of 20 and 40 give 99 + 40 = 139.
                            if (orderItem.unit_cost >= offerValue) {
                                var updatedPrice = offerValue
                                if (baseOfferData.excludeModifierGroup == true) {
                                    // add-ons beyond a modifier group's minimum are charged on top of the flat rate
                                    orderItem.groups.forEach { group ->
                                        group.items.sortedBy { it.price }
                                            .forEachIndexed { index, orderItem ->
                                                if (group.entityType == "modifier_group" && index >= group.min) updatedPrice += orderItem.price
                                            }
                                    }
                                }
                                updatedPrice
                            } else {
                                orderItem.unit_cost
                            }
                        }
                        else -> orderItem.unit_cost
                    }
                }

                //update discounted price
                menuItemData.discountPrice = priceAfterOffer.formatPriceWithCurrency(
                    currencyCode = curatorModel.menuInfo.currency,
                    isCurrencySuffix = curatorModel.menuInfo.isCurrencySuffix,
                    shouldIncludeDecimal = true
                )

                menuItemDataList.add(menuItemData)
            }
        }
        return menuItemDataList
    }

    /**
     * These overrides hand their work to the search delegate without changing arguments or
     * results.
     */
    override fun applyPureVegConfig(rvDataList: ArrayList<UniversalRvData>?, pureVegConfig: PureVegConfig?) {
        delegate.removePureVegPill(rvDataList, pureVegConfig)
    }

    override fun buildSearchBar(curatorModel: MenuDisplayData): SearchBarData? {
        return delegate.getSearchBar(curatorModel)
    }

    override fun groupItemsByCategory(
        menuItems: Map<String, ZMenuItem>,
        menuTabItemsMap: Map<String, Pair<String, Set<String>>>,
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>> {
        return delegate.curateOfflineSearchResults(menuItems, menuTabItemsMap, curatorModel, queryFilter)
    }

    override fun buildRecommendedRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        return delegate.getAutoSuggestItems(curatorModel)
    }

    /**
     * The content change check is answered by the delegate's gold card check.
     */
    override fun isContentChanged(data: UniversalRvData, payload: Any): Boolean {
        return delegate.isGoldCardHidden(data, payload)
    }

    override fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        return delegate.shouldUpdateItem(data, payload)
    }

    override fun buildEmptyStateData(curatorModel: MenuDisplayData): UniversalRvData? {
        return delegate.getFilterSearchData(curatorModel)
    }

    override fun buildInteractionRvData(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<Any> {
        return delegate.createViewRenderers(communicator, snippetInteractionProvider)
    }
}
