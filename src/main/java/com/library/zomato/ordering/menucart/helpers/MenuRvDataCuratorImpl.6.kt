package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableRvData
import com.zomato.ui.atomiclib.data.interfaces.MetadataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.ZTriangleData

/**
 * Builds the recommendation rows spliced into the menu list and the horizontal rail of recommended
 * item cards.
 */
class MenuRvDataCuratorImpl(
    val filter: MenuFilterChecker,
    val footerData: MenuFooterSnippetTransformer?
) : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {

    /**
     * Edits rvData in place by adding a header and then the rail right after
     * recommendedItemPositionInRecyclerView. Returns every qualifying card, or null when no rail
     * is built.
     */
    override fun buildItemRvData(
        menuData: MenuDisplayData?,
        menuMap: HashMap<String, ZMenuItem>,
        recommendedItemPositionInRecyclerView: Int,
        rvData: ArrayList<UniversalRvData>?,
        recommendedItems: List<String?>?,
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

        // The first pass only sizes the cards. It takes the names of all ids found in menuMap,
        // even hidden or filtered ones, so one image or footer anywhere switches the layout for
        // the whole rail.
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

            // With an image the base is three macro spacings, one micro spacing and the small v2
            // stepper. Without one it is two macro spacings, three micro spacings and the regular
            // stepper.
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

            // Clamped at 0 so a negative measurement never becomes a card width.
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

            // The second pass skips ids missing from menuMap, invisible items and items failing
            // the active filters. It also skips ids already in selectedItems when
            // showExistingItemsInRecommendations is true.
            recommendedItems?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, id ->
                val recommendedItem = menuMap[id]?.takeIf { it.isVisible && filter.passesFilters(
                    it,
                    menuData?.filter,
                    true,
                    menuData?.menuInfo,
                    menuData?.menuInfo?.shouldFilterCustomisations() == true
                ) && !(showExistingItemsInRecommendations && selectedItems.containsKey(id)) }
                    ?: return@forEachIndexed

                // The flag is set on the clone, so the item stored in menuMap keeps its own
                // isRecommendedItem value.
                val menuItemDummy = recommendedItem.clone() as ZMenuItem
                menuItemDummy.isRecommendedItem = true
                // Adds up quantities across every cart entry for this id. Entries of 1 and 2 give
                // 3, and an id not in the cart gives 0.
                val count = selectedItems[id]?.sumOf { it.quantity } ?: 0
                val availStatus =
                    BaseMenuRvDataCurator.resolveDisabledState(recommendedItem, menuData?.menuInfo?.getMenus(), menuData?.menuInfo?.getMenuTabs())
                // Items resolved as disabled are dropped and never shown as unavailable cards.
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
            if (cardItems.isNotEmpty() && (recommendedItemRailType == "FOR_TYPE_V2".toLowerCase()).let { if (it) cardItems.size >= (idealItemsInRecommendations ?: 2) else cardItems.size >= (idealItemsInRecommendations ?: 1) }) {
                cardItems
            } else {
                null
            }
        } else {
            // Every null exit happens before rvData is touched, so the list is changed only once a
            // rail has enough cards.
            null
        } ?: return null

        // Without header items, the row right after the anchor is replaced by the new header
        // instead of being pushed down.
        if (!hasHeaderItems) {
            rvData.removeAt(recommendedItemPositionInRecyclerView + 1)
        }

        val header = ZTextViewItemData(
            text = title, padding = LayoutConfigData(paddingStart = R.dimen.sushi_spacing_page_side, paddingEnd = R.dimen.sushi_spacing_page_side, paddingTop = R.dimen.sushi_spacing_extra, paddingBottom = R.dimen.sushi_spacing_extra)
        )
        // Header, pointer and rail share one background, with red 100 as the fallback. The pointer
        // is drawn only when trianglePointerVisible is true.
        val headerItem = ZTextViewItemRendererData(
            text = header,
            containerBackgroundColor = ZColorData.create(backgroundColor
                ?: ColorData("red", "100")),
            maxLines = 2,
            triangleData = if (trianglePointerVisible) ZTriangleData(
                color = backgroundColor ?: ColorData(
                    "red",
                    "100"
                ), config = LayoutConfigData(marginBottom = ResourceUtils.getDimensionPixelOffset(R.dimen.size_60))
            ) else null
        )

        // The header goes in first at +1 so that the rail at +2 sits directly under it.
        rvData.add(recommendedItemPositionInRecyclerView + 1, headerItem)

        // Only the first five cards are shown. The returned list keeps all of them.
        val itemsToAdd: ArrayList<UniversalRvData> = recommendedItemsList.take(5)
            .toMutableList() as ArrayList<UniversalRvData>

        // Rails other than v2 with a single card show that card on its own instead of a one-item
        // scroller.
        val recommendedItems = if (recommendedItemRailType != "FOR_TYPE_V2".toLowerCase() && itemsToAdd.size <= 1) {
            ListUtils2.getItemSafely(0, itemsToAdd)
        } else {
            HorizontalRvData(
                rvList = itemsToAdd,
                snippetBgConfig = SnippetBackgroundConfigData(
                    defaultBgColor = backgroundColor ?: ColorData(
                        "red",
                        "100"
                    )
                ),
                containerPaddingHidden = false
            )
        }
        recommendedItems?.let {
            rvData.add(recommendedItemPositionInRecyclerView + 2, it)
        }

        // Shown ids are recorded under popupMenuItemUniqueId. Nothing is recorded when that key
        // has no config.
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
     * Returns the recommended ids in card order together with the rail holding their cards.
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

        // With an empty menuMap no filtering happens, and the result is empty ids with a rail that
        // has no cards, not null.
        if (menuMap.isNotEmpty()) {
            val itemsList =
                recommendedItems?.map { menuMap[it] }?.filter {
                    // Keeps items not in the cart, plus carted items whose state is "hidden". An
                    // unknown id gives null, which passes here and is removed by the next filter.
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
                    val itemCard: V2ImageTextSnippetDataType69 =
                        if (menuData.menuConfig?.recommendedItemRailConfig?.type == "v2_image_text_snippet_type_69") {
                            val itemData = createMenuItemData(
                                menuData = menuData,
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
                                    menuData = menuData,
                                    item = currRecommendedItem
                                )
                            )
                        }
                    itemCardsToAdd.add(itemCard)
                }
                recommendedItemsIdsList =
                    itemsList.map { it?.id } as MutableList<String?>
            } else {
                // When nothing survives filtering, no rail is returned.
                return Pair(emptyList(), null)
            }
        }

        val res = ResourceUtils.getContext()
        val horizontalRvData = HorizontalRvData(itemCardsToAdd);
        // Card width follows an items-per-screen value read from a dimension resource.
        CurationHelper.setItemsPerScreen(itemCardsToAdd.filterIsInstance<V2ImageTextSnippetDataType69>(), ViewUtils2.getResourceFloat(R.dimen.items_per_screen_image_text_v2_type_69, res))

        return Pair(recommendedItemsIdsList, horizontalRvData)
    }

    /**
     * The first matching branch wins. Header rows match on highlightId, and wrapped rows match on
     * the id of their MenuItemData metadata.
     */
    override fun isSameRvItem(itemId: String, data: UniversalRvData): Boolean {
        return when (data) {
            is MenuHeaderData -> data.highlightId == itemId
            is MenuItemData -> data.id == itemId
            is MetadataProvider -> (data.metadata as? MenuItemData)?.id == itemId
            is MenuCategoryHeaderData -> data.id == itemId
            is IdentifiableRvData -> data.id == itemId

            else -> false
        }
    }

}
