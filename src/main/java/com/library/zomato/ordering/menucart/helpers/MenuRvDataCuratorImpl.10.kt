package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.PureVegConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.formatPriceWithCurrency
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.getValueableOfferValue
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper.strikeThrough
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.Version
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.media.HorizontalHybridData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import kotlin.math.min

/**
 * Menu curator that builds the rows for a menu item and for the previous-order items,
 * and hands the remaining work to [delegate].
 */
class MenuRvDataCuratorImpl(
    private val delegate: MenuItemSearchCurator
) : BaseMenuRvDataCurator(), MenuHelper by delegate, MenuRvDataProvider {

    /**
     * Picks the row for a menu item by its resolved card type. Each supported type passes its own
     * float to the builder.
     */
    override fun buildMenuItemRv(
        menuItemData: MenuItemData,
        menuItem: ZMenuItem,
        menu: ZMenu?,
        curatorModel: MenuDisplayData,
        position: Int
    ): UniversalRvData {
        // A SnippetItemListResponse is unwrapped to its first item. The result is null if the list
        // is empty or the item is not UniversalRvData. With no snippet data, the itemConfig is
        // used instead.
        val parsedSnippetData: HorizontalHybridData? =
            menu?.itemDisplayConfigData?.snippetConfig?.snippetData?.let {
                HorizontalHybridData(
                    menu.itemDisplayConfigData?.snippetConfig?.layoutData?.snippetType,
                    (if (it is SnippetItemListResponse<*>) ListUtils.getSafely(0, it.itemList) else it) as? UniversalRvData
                )
            } ?: curatorModel.menuConfig?.itemConfig
        // An OrderItem is built only when stepper sync is limited to the same customisation and
        // the item has preloaded customisation. Otherwise null is passed on.
        val orderItem = if (curatorModel.menuConfig?.shouldSyncStepperOnlyForSameCustomisation == true &&
            menuItem.preLoadedCustomizationData != null
        ) menuItem.toOrderItem(menuItem.preLoadedCustomizationData, curatorModel) else null
        // The card type is taken from itemCardType first, then the snippet layout type, then the
        // itemConfig type. A null or unlisted type returns menuItemData unchanged.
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
     * 1. create the menuItemData for each ordered item still found in the menu
     * 2. Apply valueable offer, if any
     */
    fun curatePorItems(
        porItems: ArrayList<OrderItem>,
        curatorModel: MenuDisplayData,
        version: Version
    ): ArrayList<MenuItemData> {
        val menuItemDataList = ArrayList<MenuItemData>()
        // Ordered items whose item_id is not in menuItems are skipped. The result can therefore be
        // shorter than porItems, and the ids taken from the index can have gaps.
        porItems.forEachIndexed { index, orderItem ->
            curatorModel.menuItems?.get(orderItem.item_id)?.let { item ->
                val menus = curatorModel.data.menus
                val menuTabs = curatorModel.data.menuTabs
                val (unavailableString, lastAvailableIn) = resolveDisabledState(item, menus, menuTabs)
                val menuItemData = createMenuItemData(
                    curatorModel, item, id = index,
                    parentMenuName = item.parentMenuName,
                    parentMenuId = item.parentMenuId,
                    unavailableIn = unavailableString,
                    lastAvailableIn = lastAvailableIn,
                    trackingString = "menu_por_card",
                ).also {
                    it.porItem = true
                }

                // For V2 flat-rate items, the unit cost is shown struck through and the discount
                // tag is cleared. The flat price is shown through discountPrice below.
                if (version == Version.V2) {
                    if (item.offerData is FlatRateOffer) {
                        menuItemData.unitPrice = TextData(
                            orderItem.unit_cost.formatPriceWithCurrency(
                                currencyCode = curatorModel.data.currency,
                                isCurrencySuffix = curatorModel.data.isCurrencySuffix,
                                shouldIncludeDecimal = true
                            ).strikeThrough(),
                            isMarkdown = 1
                        )
                        menuItemData.discountTag = null
                    }
                }
                // update the menu item using offer data
                val baseOfferData = item.offerData
                // Only percentage and absolute offers carry a cap. Every other offer type uses
                // 0.0, which means uncapped.
                val maxDiscAmount = when (baseOfferData) {
                    is PercentageOffer -> baseOfferData.maxAmount?.toDouble() ?: 0.0
                    is AbsoluteOffer -> baseOfferData.maxAmount?.toDouble() ?: 0.0
                    else -> 0.0
                }
                // The offer value depends on the step offer id recorded on the ordered item's
                // offer, which may be null.
                val offerValue = getValueableOfferValue(baseOfferData, orderItem.offerData?.stepOfferId)
                val priceAfterOffer: Double = orderItem.unit_cost.run {
                    when (baseOfferData) {
                        is PercentageOffer -> {
                            // Percentage offer: 20% of a unit cost of 250 gives 50 off, capped at
                            // maxDiscAmount. With a cap of 30, the price becomes 220.
                            val discountApplicable = offerValue / 100 * orderItem.unit_cost
                            // A missing or zero maxAmount resolves to 0.0 above. That means no
                            // cap, so the percentage discount applies in full.
                            val maxDiscount =
                                if (maxDiscAmount == 0.0) Double.MAX_VALUE else maxDiscAmount
                            var totalDiscount = min(discountApplicable, maxDiscount)
                            // The variable now holds the price after the discount, not the
                            // discount itself. The branch returns it as the price.
                            totalDiscount = orderItem.unit_cost - totalDiscount
                            totalDiscount
                        }
                        is AbsoluteOffer -> {
                            val maxDiscount =
                                if (maxDiscAmount == 0.0) Double.MAX_VALUE else maxDiscAmount
                            var totalDiscount = min(maxDiscount, offerValue)
                            // The price never goes below zero. A unit cost of 100 with 150 off
                            // yields 0.0.
                            totalDiscount = if (orderItem.unit_cost >= totalDiscount) {
                                orderItem.unit_cost - totalDiscount
                            } else {
                                0.0
                            }
                            totalDiscount
                        }
                        is FlatRateOffer -> {
                            // The flat rate replaces the unit cost only when it is not higher. A
                            // flat rate of 199 on an item costing 150 keeps 150.
                            if (orderItem.unit_cost >= offerValue) {
                                var updatedPrice = offerValue
                                // Items in each group are sorted by ascending price. The cheapest
                                // `min` items stay inside the flat rate, and each later one adds
                                // its price. Example: min 1 and add-ons priced 30 and 50 give flat
                                // rate + 50.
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
                    currencyCode = curatorModel.data.currency,
                    isCurrencySuffix = curatorModel.data.isCurrencySuffix,
                    shouldIncludeDecimal = true
                )

                // discountPrice is always set. Without a matching offer it equals the formatted
                // unit cost.
                menuItemDataList.add(menuItemData)
            }
        }
        return menuItemDataList
    }

    override fun applyPureVegConfig(rvDataList: ArrayList<UniversalRvData>?, pureVegConfig: PureVegConfig?) {
        delegate.applyPureVegConfig(rvDataList, pureVegConfig)
    }

    override fun buildSearchBar(curatorModel: MenuDisplayData): SearchBarData? {
        return delegate.buildSearchBar(curatorModel)
    }

    override fun groupItemsByCategory(
        menuItems: Map<String, ZMenuItem>,
        menuTabItemsMap: Map<String, Pair<String, MutableSet<String>>>,
        curatorModel: MenuDisplayData,
        queryFilter: String
    ): Pair<HashMap<String, Int>, List<UniversalRvData>> {
        return delegate.groupItemsByCategory(menuItems, menuTabItemsMap, curatorModel, queryFilter)
    }

    override fun buildRecommendedRvData(curatorModel: MenuDisplayData): ArrayList<UniversalRvData> {
        return delegate.buildRecommendedRvData(curatorModel)
    }

    override fun isContentChanged(data: UniversalRvData, payload: Any): Boolean {
        return delegate.isContentChanged(data, payload)
    }

    override fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        return delegate.shouldUpdateItem(data, payload)
    }

    override fun buildEmptyStateData(curatorModel: MenuDisplayData): UniversalRvData? {
        return delegate.buildEmptyStateData(curatorModel)
    }

    override fun buildInteractionRvData(
        communicator: MenuRvInteractionImpl,
        snippetInteractionProvider: MenuRvInteractionImpl
    ): ArrayList<*> {
        return delegate.buildInteractionRvData(communicator, snippetInteractionProvider)
    }
}
