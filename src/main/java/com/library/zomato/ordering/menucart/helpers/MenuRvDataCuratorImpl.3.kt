package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import java.util.Locale

class MenuRvDataCuratorImpl(@JvmField val filter: MenuFilterChecker) : BaseMenuRvDataCurator(), MenuHelper, MenuRvDataProvider {

    companion object {
        @JvmStatic
        fun buildCategoryHeader(
            curatorModel: MenuDisplayData,
            header: SectionHeader,
            data: MenuHeaderData?
        ): UniversalRvData? {
            // If the category config is missing or is another snippet type, the plain header data
            // is returned unchanged.
            val config: SnippetHeaderType4DataV2 =
                (curatorModel.menuConfig?.categoryConfig?.data as? SnippetHeaderType4DataV2) ?: return data
            return config.run {
                copy(titleData = TextData(
                    header.headerName, title?.color, title?.font,
                    tripleDotIconData = header.titlePrefixIcon, prefixImageData = header.prefixImage
                ),
                    highlightRichText = data?.highlightId,
                    separatorColorData = ColorData("grey", "200")
                ).also {
                    // Keeps the source header data attached to the built snippet.
                    it.metaHeaderdata = data
                }
            }
        }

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
            // Only a lowercase "for_type_v2" takes the V2 branch, because the literal is
            // lowercased before comparing. An uppercase "FOR_TYPE_V2" falls through to the V1
            // branch.
            return if (forType == "FOR_TYPE_V2"
                    .lowercase(Locale.getDefault())
            ) {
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
                    // Every item built here is flagged as recommended. The dummy image flag
                    // applies only when the result is a MenuRecommendedItemData.
                    it.recommendedItem = true
                    (it as? MenuRecommendedItemData)?.apply {
                        showDummyImageContainer = showDummyImage
                    }
                }
            }
        }
    }

    override fun getCategoryPosition(
        category: ZMenuCategory?,
        curatorModel: MenuDisplayData
    ): Int {
        // Counts only the items that pass the active filters and have a visible state. A null or
        // empty category gives 0.
        var count = 0
        try {
            if (category != null && !category.items.isNullOrEmpty()) {

                // to handle customisation filter and other filters
                category.items?.forEach {
                    if (filter.isShownForFilter(
                            it,
                            curatorModel.filter,
                            menuInfo = curatorModel.menuInfo,
                            shouldFilterCustomisations = curatorModel.menuInfo.shouldFilterCustomisations()
                        )
                        && isVisibleState(it.itemState)
                    ) {
                        count++
                    }
                }

            }
        } catch (e: Exception) {
            // Records which category failed before rethrowing. A null name or item list is sent as
            // the text "null".
            EventRecord.Builder().apply {
                eventName = "null_category_item_track"
                restaurantId = curatorModel.menuInfo.restaurant.id.toString()
                categoryId = category?.id
                categoryName = category?.name.toString()
                itemCount = category?.items?.size.toString()
            }.send()
            // The original exception is wrapped, so the caller still fails after the event is
            // sent.
            throw Exception(e)
        }

        return count
    }

    override fun isSearchMatch(curatorModel: MenuDisplayData, id: String): Boolean {
        // Evaluates to -1 when the cards list is null, so nothing is removed.
        val searchIndex =
            curatorModel.menuInfo?.itemsCardData?.cards?.indexOfFirst { it.id == id } ?: -1

        if (searchIndex >= 0) {
            // This mutates the shared cards list. Only the first card with this id is removed,
            // before the count below is taken.
            curatorModel.menuInfo?.itemsCardData?.cards?.apply {
                removeAt(searchIndex)
            }
        }

        val collapseCount =
            curatorModel.menuInfo?.itemsCardData?.config?.cardsCollapseConfig?.collapseCount
                ?: 0

        val cardCount = curatorModel.menuInfo?.itemsCardData?.cards?.size ?: 0

        // True only when a positive collapse count covers all remaining cards. For example, with a
        // collapse count of 3, leaving 3 cards gives true and leaving 4 gives false. A collapse
        // count of 0 always gives false.
        return (collapseCount > 0 && (cardCount == 0 || collapseCount >= cardCount))
    }
}
