/*
 * Builds the rows for a menu tab in a given MenuSortingType. It runs the model's menu items
 * through the curator's filter, splits the survivors into shown items and hidden-but-enabled
 * items, sorts each group, and turns them into item rows with dividers between them. The
 * MenuHelper passed in does most of the row building; casts to BaseMenuRvDataCurator and
 * MenuRvDataCuratorImpl unlock item data and footer rows, and when a cast fails that part is left
 * out. The result is assembled in this order: category header, optional spacer, item or
 * empty-state rows, then a separator followed by the bottom rows.
 */
package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.filter.MenuItemSorter
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

class MenuSortingHelperImpl(
    val repo: MenuCartViewModel,
) : MenuItemSorter {
    override fun sortItems(
        sortingType: MenuSortingType,
        dataCurator: MenuHelper,
        curatorModel: MenuDisplayData,
        menuTab: ZMenuTab,
    ): ArrayList<UniversalRvData> {
        val itemList = ArrayList<UniversalRvData>()
        // The header is built without a filter button. If it returns null, neither the header nor
        // the spacer that depends on it is added.
        val parentRv = dataCurator.buildCategoryHeader(
            curatorModel = curatorModel.apply {
                // apply changes the passed model itself, so the new MenuFilterHelper stays on the
                // caller's model after sortItems returns.
                menuFilterHelper = MenuFilterHelper(dataCurator, repo)
            },
            shouldShowFilter = false
        )

        // This is null when menuItems is null. The order follows the map's values, and the sort
        // steps below reorder it.
        val allItems =
            curatorModel.menuItems
                ?.values
                ?.filter {
                    dataCurator.menuCartFilter.passesFilters(
                        it,
                        filter = curatorModel.filter,
                        menuInfo = curatorModel.menuInfo,
                        shouldCheckMatchingGroup = curatorModel.menuInfo.shouldFilterCustomisations()
                    )
                }
        // An empty or null filter result gives a small white spacer followed by a no-content
        // overlay built from no inputs, instead of item rows.
        val snippetData =
            if (allItems.isNullOrEmpty()) {
                ArrayList<UniversalRvData>().apply {
                    val emptyStateData =
                        dataCurator
                            .buildNoContentOverlay(
                                null, null
                            )
                    add(EmptySnippetData(
                        height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        bgColor = ColorData(type = "white", tint = "500")
                    ))
                    add(emptyStateData)
                }
            } else {
                // Items that are hidden but still orderable go after the visible ones
                val majorItems = allItems.filterNot { shouldHideItem(it, curatorModel) } as ArrayList<ZMenuItem>
                // The split keeps visible or disabled items first. For example, with delivery on,
                // an invisible item that is not disabled lands here and is sorted separately,
                // after all the others.
                val minorItems = allItems.filter { shouldHideItem(it, curatorModel) } as ArrayList<ZMenuItem>
                val sortedMajor = majorItems.sortMenuLogic(sortingType)
                val sortedMinor = minorItems.sortMenuLogic(sortingType)
                // Each group is sorted on its own, so a hidden item never moves ahead of a shown
                // one, whatever its price or rating.
                val sortedItems = sortedMajor + sortedMinor
                ArrayList<UniversalRvData>().apply {
                    this.add(
                        EmptySnippetData(
                            height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                            bgColor = ColorData(type = "white", tint = "500")
                        )
                    )
                    // The index counts sorted items. It is passed as the row position and is used
                    // to skip the divider after the last item.
                    sortedItems.forEachIndexed { index, item ->
                        val disabledPayload =
                            BaseMenuRvDataCurator.resolveDisabledState(item,
                                curatorModel.menuInfo.menus,
                                curatorModel.menuInfo.menuTabs
                            )
                        // This is true when at least one sorted item, shown or hidden, has a
                        // non-empty imageUrl. The flag is passed as similarDishesImageEnabled for
                        // every row.
                        val anyItemHasImage =
                            sortedItems.any { it: ZMenuItem -> !it.imageUrl.isNullOrEmpty() }

                        // Item data exists only when the curator is a BaseMenuRvDataCurator.
                        // Otherwise menuItemData is null and the let below adds no row for that
                        // item. The disabled flag and stepper text come from the pair resolved
                        // just above.
                        val menuItemData = (dataCurator as? BaseMenuRvDataCurator)
                            ?.createMenuItemData(
                                curatorModel = (curatorModel),
                                item = item,
                                dishSection = null,
                                rank = item.dishCategoryRank,
                                menuName = item.parentMenuName,
                                menuId = item.parentMenuId,
                                categoryName = null,
                                categoryId = item.categoryId,
                                isDisabled = disabledPayload.first as Boolean,
                                disabledStepperText = disabledPayload.second as String,
                                source = "menu",
                                similarDishesImageEnabled = anyItemHasImage
                            )?.apply {
                                this.hasAnyItemWithImage = curatorModel.isPrefetched
                            }
                        menuItemData?.let {
                            this.add(dataCurator.buildMenuItemRv(menuItemData, item, null, curatorModel, index))
                            // The divider check uses the sorted list size. If the last item yields
                            // no data, the item before it still carries a divider.
                            if (index != sortedItems.size - 1) {
                                dataCurator.addItemDivider(this, menuItemData, curatorModel)
                            }
                        }
                    }
                }
            }

        // When there are no filtered items, the layout is not applied and the flag stays false,
        // which lets the disclaimer check below pass.
        val isLayoutApplied =
            if (!ListUtils2.isNullOrEmpty(allItems)) {
                dataCurator.applyLayoutConfig(
                    curatorModel = curatorModel,
                    snippetData = snippetData,
                    layoutConfigData = LayoutConfigData(
                        topSpacing = R.dimen.dimen_10,
                        rightSpacing = R.dimen.sushi_spacing_femto,
                        leftSpacingSize = R.dimen.dimen_10,
                        leftSpacing = R.dimen.dimen_10,
                        bottomSpacing = R.dimen.dimen_10,
                        bottomSpacingSize = R.dimen.dimen_10
                    )
                )
            } else false

        val bottomSpacingSnippets = arrayListOf<UniversalRvData>()
        // Footer and bottom rows are produced only by MenuRvDataCuratorImpl. With any other
        // curator, config is null and bottomSpacingSnippets stays empty.
        val config = dataCurator as? MenuRvDataCuratorImpl
        val footer = config?.applyFooterToRvData(curatorModel)

        // This holds when there is a restaurant id and fewer than three items passed the filter.
        // For example, two items give 2 < 3, which is true, and a null list counts as zero.
        val needsCalledForPost =
            config != null && (curatorModel.hasRestaurantId() && allItems.orEmpty().size < 3)
        // The disclaimer is passed to createFooterData only when the layout config was not
        // applied.
        val addPostDisclaimer = needsCalledForPost && !isLayoutApplied
        // Bottom rows derived from the tab are added before the footer rows, so they appear above
        // the footer.
        if (config != null) {
            val bottomSnippetsResult =
                MenuRvDataCuratorImpl.getBottomSnippetItems(menuTab)?.takeIf { !ListUtils2.isNullOrEmpty(it) }
            if (bottomSnippetsResult != null) {
                bottomSpacingSnippets.addAll(bottomSnippetsResult)
            }
        }
        if (config != null) {
            val footerResult =
                config.createFooterData(curatorModel.menuInfo, footer, addPostDisclaimer)?.takeIf { !ListUtils2.isNullOrEmpty(it) }
            if (footerResult != null) {
                bottomSpacingSnippets.addAll(footerResult)
            }
        }
        if (parentRv != null) {
            itemList.add(parentRv)
            // The spacer is keyed on a rail filter background colour set in the filter button's
            // FilterActionData. Its own colour comes from the page background, with indigo 050 as
            // the fallback.
            val shouldShowSpacing =
                curatorModel.menuInfo.headerData
                    ?.filterButton
                    ?.clickAction
                    ?.actionData
                    ?.let { it as? FilterActionData }
                    ?.filterInfo
                    ?.railFilterColorConfig
                    ?.bgColor
            if (shouldShowSpacing != null) {
                itemList
                    .add(
                        EmptySnippetData(
                            height = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                            bgColor = curatorModel.colorConfig?.pageBgColor
                                ?: ColorData(type = "indigo", tint = "050")
                        )
                    )
            }
        }
        if (snippetData.isNotEmpty()) itemList.addAll(snippetData)

        // The thick separator is added only when there are bottom rows, so a tab without a footer
        // ends with its last item row.
        if (bottomSpacingSnippets.isNotEmpty()) {
            val separatorColorData =
                curatorModel.menuInfo.menuColorConfig
                    ?.sectionHeaderColorConfig
                    ?.separatorColor
                    ?: ColorData(type = "indigo", tint = "050")
            val separatorBetweenMenuAndBottom =
                SnippetConfigSeparatorType(
                    type = "thick_v2_16",
                    colorData = separatorColorData
                )
            itemList.add(separatorBetweenMenuAndBottom)
            itemList.addAll(bottomSpacingSnippets)
        }
        return itemList
    }

    companion object {
        /**
         * An item is hidden only when it is not visible, the order is delivery, and it is not
         * disabled. All other cases return false.
         */
        fun shouldHideItem(
            menuItem: ZMenuItem,
            curatorModel: MenuDisplayData,
        ): Boolean =
            if (!menuItem.isVisible && curatorModel.isDelivery) {
                !(BaseMenuRvDataCurator
                    .resolveDisabledState(
                        menuItem = menuItem,
                        menus = curatorModel.menuInfo.menus,
                        menuTabs = curatorModel.menuInfo.menuTabs
                    ).first as Boolean)
            } else {
                false
            }

        /**
         * Each branch returns a new list and leaves the receiver unchanged. Only the sorted
         * branches drop repeated ids, and NONE keeps duplicates as they are.
         */
        private fun ArrayList<ZMenuItem>.sortMenuLogic(type: MenuSortingType): ArrayList<ZMenuItem> =
            when (type) {
                MenuSortingType.NONE -> {
                    ArrayList(this)
                }

                MenuSortingType.PRICE_LOW_TO_HIGH -> {
                    // The sort is stable and runs before distinctBy, so the cheapest entry of a
                    // repeated id survives. For example, entries x at 150 and x at 90 leave only
                    // the x at 90.
                    this
                        .sortedBy { BaseMenuRvDataCurator.getDisplayPrice(it) }
                        .distinctBy { it.id }
                        .let { ArrayList(it) }
                }

                // Here the sort comes first, so for a repeated id the highest-priced entry is the
                // one that is kept.
                MenuSortingType.PRICE_HIGH_TO_LOW -> {
                    this
                        .sortedByDescending { BaseMenuRvDataCurator.getDisplayPrice(it) }
                        .distinctBy { it.id }
                        .let { ArrayList(it) }
                }

                // Descending by ratingValue, with the top-rated entry of a repeated id kept and
                // entries of equal rating left in their input order.
                MenuSortingType.RATING_HIGH_TO_LOW -> {
                    this
                        .sortedByDescending { it.ratingValue }
                        .distinctBy { it.id }
                        .let { ArrayList(it) }
                }
            }
    }
}
