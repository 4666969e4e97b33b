package com.library.zomato.ordering.menucart.recommendation

import com.application.zomato.R
import com.library.zomato.commonskit.toJson
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.BaseMenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.FowRailTrackItem
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import java.lang.ref.WeakReference
import java.util.Locale

class MenuCartRecommendationManager(
    val menuFragmentViewModel: WeakReference<MenuTabViewModel>,
    val dataCurator: MenuHelper
) {

    var recommendationConfigs: HashMap<String, RecommendationConfig> = hashMapOf()
    var expandedHeaderId: String? = null
    var enabled: Boolean = true

    val menuCartRepo: MenuCartViewModel?
        get() = menuFragmentViewModel.get()?.getMenuRepository()

    /**
     * Finds the index of a specific item in the list based on its ID and Category ID.
     *
     * This function skips linked dish rows to ensure we find the actual item instance.
     *
     * @param list The list of universal data items.
     * @param menuId The ID of the menu item to search for.
     * @param categoryId The ID of the category to which the item belongs.
     * @return The index of the item if found, or null if not found or the list is null.
     */
    fun findRecommendationIndex(list: ArrayList<UniversalRvData>?, menuId: String, categoryId: String): Int? {
        val index = list?.indexOfFirst { data ->
            data is MenuItemData && data.id == menuId && data.categoryId == categoryId &&
            // Skip linked dish rows
            !LinkedDishManager.isLinkedDishRow(data) &&
            // Skip items whose menu id is contained in the repository's list
            (menuCartRepo?.getCartItems()?.contains(data.menuId) == false)
        }
        return if (index == -1) null else index
    }

    /**
     * Adds recommendations for a specific item after it is added to the cart.
     *
     * This function:
     * 1. Fetches recommended items from the repository.
     * 2. Curates the recommendation items for the added product.
     * 3. Tracks the rail being added.
     * 4. Triggers a scroll to the recommendations if there is room for them in the list.
     *
     * @param list The current list of items in the RecyclerView.
     * @param itemId The ID of the menu item that was just added.
     * @param index The index at which the item resides in the list.
     * @param isChange Whether this is an update to existing recommendations.
     * @param isRemoveCategory Whether we should expand the category to show the recommendations.
     * @param source The source of the addition.
     */
    fun addRecommendations(
        list: ArrayList<UniversalRvData>?,
        itemId: String,
        index: Int,
        isChange: Boolean,
        isRemoveCategory: Boolean,
        source: String,
    ) {
        // Kotlin parses the elvis before the comparison, so this reads as (size ?: (0 <= 0)); when
        // selectedItems is null the left side is null and the check does not return early.
        if (menuCartRepo?.selectedItems?.entries?.size ?: 0 <= 0) {
            return
        }
        // An index at or past the end of the list becomes null, which makes the later elvis
        // return, so nothing below reads outside the list.
        val nullableIndex: Int? = if (index >= (list?.size ?: 0)) {
            null
        } else {
            index
        }
        val safeList = list ?: return

        // A missing menu entry falls back to an empty slug rather than aborting, so the
        // selected-id lookup still runs with the item id alone.
        val menuId = menuCartRepo?.menuMap?.get(itemId)?.nameSlug ?: ""
        val addedItemIndex = nullableIndex ?: return

        // 1. Get the list of recommended item ids from the repository.
        val addedItemIds: Collection<String?>? = menuCartRepo?.getSelectedItemIds(itemId, menuId)
        // Decides whether the curated rail is built as the final row of its category; the same
        // flag is passed as isFowRail and used to skip the second scroll event.
        val isLastItem = MenuCartUIHelper.isLastItemOfCategory(addedItemIndex, list)

        // The whole curation is skipped when the repository is gone, leaving recommendedItems null
        // and ending the call at the emptiness check below.
        val recommendedItems = menuCartRepo?.let { repo ->
            repo.isGoldApplied
            dataCurator.buildItemRvData(
                repo.curatorModel,
                repo.menuMap,
                addedItemIndex,
                list,
                recommendedItems = addedItemIds,
                title = repo.getCategoryName(itemId, menuId).let { categoryName ->
                    if (!categoryName.isNullOrEmpty()) {
                        // A non-empty category name replaces the configured title text but keeps
                        // the configured title color and font.
                        TextData(
                            categoryName,
                            repo.getRecommendedItems()?.forRecommendationData?.title?.color,
                            repo.getRecommendedItems()?.forRecommendationData?.title?.font
                        )
                    } else {
                        repo.getRecommendedItems()?.forRecommendationData?.title
                    }
                },
                backgroundColor = repo.getRecommendedItems()?.forRecommendationData?.bgColor,
                selectedItems = repo.selectedItems,
                popupMenuItemUniqueId = itemId,
                showExistingItemsInRecommendations = repo.getRecommendedItems()?.skipCartItems == true,
                userTriggeredMenuItemPosition = recommendationConfigs,
                recommendedItemRailType = repo.getRecommendedItems()?.forRecommendationData?.cardType,
                trianglePointerVisible = repo.getRecommendedItems()?.forRecommendationData?.showTooltip == true,
                headerData = safeList[addedItemIndex] as? MenuItemData,
                hasHeaderItems = isLastItem,
                idealItemsInRecommendations = repo.getRecommendedItems()?.forRecommendationData?.minItemRequiredCount,
                source = source
            )
        }

        // 2. Nothing more to do if no recommendations were curated.
        if (recommendedItems.isNullOrEmpty()) {
            return
        }

        // Sending tracking of the rail getting added.
        val fowRailInitAnalyticsModel = ArrayList<FowRailTrackItem>()
        val items = recommendedItems

        // valueOf throws IllegalArgumentException when the configured card type, once uppercased,
        // matches no ForCardType constant; a missing value falls back to FOR_TYPE_V1.
        val cardType = ForCardType.valueOf(
            (menuCartRepo?.getRecommendedItems()?.forRecommendationData?.cardType
                ?: ForCardType.FOR_TYPE_V1.name).uppercase(Locale.getDefault())
        )

        // Every curated item is cast without a check, so a curator result holding any other row
        // type throws ClassCastException here.
        items.forEach { item ->
            val recommendationItem = item as BaseMenuRecommendedItemData
            fowRailInitAnalyticsModel.add(
                FowRailTrackItem(
                    catalogueId = recommendationItem.id,
                    itemPrice = recommendationItem.price.toString(),
                    itemName = recommendationItem.name,
                    itemCategory = recommendationItem.menuName,
                    rating = recommendationItem.rating.toString(),
                    withImage = if (!recommendationItem.imageUrl.isNullOrEmpty()) "1" else "0"
                )
            )
        }

        // The list was filled from a non-empty items list one entry per item, so this always holds
        // when reached.
        if (!fowRailInitAnalyticsModel.isNullOrEmpty()) {
            val parentMenuItemData = (items[0] as BaseMenuRecommendedItemData).parentMenuItemData
            // Item depth is only sent when the parent row has a menu id; otherwise an empty JSON
            // string is tracked.
            val itemDepthJson: String = if (parentMenuItemData?.menuId != null) {
                menuCartRepo?.getItemDepthData(parentMenuItemData.id, parentMenuItemData.menuId!!).toJson()
            } else {
                ""
            }
            menuFragmentViewModel.get()
                ?.getTrackingHelper()
                ?.trackFowRailInit(
                    restId = menuCartRepo?.resId?.toString() ?: "null",
                    fowRailJson = fowRailInitAnalyticsModel.toJson(),
                    itemId = items.getOrNull(0)?.let { (it as BaseMenuRecommendedItemData).parentMenuItemData?.id }
                        ?: "",
                    menuName = items.getOrNull(0)
                        ?.let { (it as BaseMenuRecommendedItemData).parentMenuItemData?.menuName }
                        ?: "",
                    totalCount = "${fowRailInitAnalyticsModel.size}",
                    source = source,
                    cardType = cardType,
                    itemDepthJson = itemDepthJson
                )
        }

        // Marking the config of this item as added.
        recommendationConfigs[itemId]?.let {
            // Only an existing config is flipped to added; an item with no config gets none
            // created here.
            recommendationConfigs[itemId] = it.copy(isAdded = true)
        }

        // 3. Notify the UI about the added recommendations.
        val isOnlyItemAtItsCategoryThenExpandRecommendations = isRemoveCategory && !isChange
        // With fewer than two rows after the added item there is no room for the rail rows, so
        // only the shown event is tracked and no scroll is posted. For a list of size 10, index 8
        // takes this branch and index 7 does not.
        if (addedItemIndex + 2 >= safeList.size) {
            val actionItem = (ListUtils2.getOrNull(addedItemIndex, list) as? MenuItemData)
            trackRecommendationShown(
                actionItem,
                list.size,
                source
            )
        } else {
            // Scroll to the newly added recommendations.
            menuFragmentViewModel.get()
                ?.getRecommendedItemScrollLiveData()
                ?.value = Event2(
                RecommendedItemScrollData(
                    isAdded = true,
                    position = addedItemIndex,
                    items = safeList.subList(
                        addedItemIndex + 1,
                        addedItemIndex + 1 + 2
                    ),
                    shouldScroll = isOnlyItemAtItsCategoryThenExpandRecommendations,
                    forCardType = cardType
                )
            )

            // The second event re-sends only the row at index + 2 without scrolling; for a rail
            // that ends the category it is not sent.
            if (!isLastItem) {
                menuFragmentViewModel.get()
                    ?.getRecommendedItemScrollLiveData()
                    ?.value = Event2(
                    RecommendedItemScrollData(
                        isAdded = false,
                        position = addedItemIndex + 2,
                        items = safeList.subList(addedItemIndex + 2, addedItemIndex + 1 + 2),
                        false,
                        cardType
                    )
                )
            }

            // Records the header of the category holding the item, found as the closest expandable
            // header above it; if none exists the previous expandedHeaderId is kept.
            if (addedItemIndex in 0..<list.size) {
                val subList = list.subList(0, addedItemIndex)

                val lastCategory = subList.lastOrNull { it is BaseExpandableHeaderData }

                if (lastCategory != null) {
                    expandedHeaderId = (lastCategory as? BaseExpandableHeaderData)?.id
                }
            }
        }
    }

    /**
     * Checks if recommendations should be shown for the given item and category.
     *
     * This function:
     * 1. Checks whether FOW items can be added. If not we do not proceed with the items loading and returning quickly from here.
     * 2. Checks if the item was the first addition of that category. If not than we do not show recommendations for nth time.
     * 3. Checks if the recommended items are not already added.
     * 4. Checks if at least one of the recommended items is present in the menu.
     *
     * @param itemId The ID of the menu item to check.
     * @param categoryId The ID of the category to check.
     * @param skipFirstItemCheck Whether to skip the check for being the first item in the category.
     * @return True if recommendations should be shown, false otherwise.
     */
    fun shouldShowRecommendations(itemId: String, categoryId: String?, source: String, skipFirstItemCheck: Boolean): Boolean {
        // 1. Checks whether FOW items can be added. If not we do not proceed with the items loading and returning quickly from here.
        val shouldBlockFOWRailAddition = if (categoryId.isNullOrEmpty()) {
            // Without a category id there is no menu to look up, so the rail is never blocked at
            // this step.
            false
        } else {
            // The first menu that contains the category decides; if no menu contains it the rail
            // is not blocked.
            menuCartRepo?.menuInfo?.menus?.firstOrNull { menu ->
                menu.categories?.any { category ->
                    category.id.equals(categoryId, true)
                } == true
            }?.shouldIgnoreMenuForFOWRailAddition() == true
        }

        if (shouldBlockFOWRailAddition) {
            return false
        }

        val itemSlug = menuCartRepo?.menuMap?.get(itemId)?.nameSlug ?: ""
        val addedItemIds: Collection<String?>? = menuCartRepo?.getSelectedItemIds(itemId, itemSlug)

        // 2. Checks if the item was the first addition of that category. If not than we do not show recommendations for nth time.
        val isFirstItemFromGivenCategory = menuCartRepo?.selectedItems?.get(itemId)?.fold(initial = 0) { qty, itemQty -> qty + itemQty.quantity } == 1

        if (!isFirstItemFromGivenCategory && !skipFirstItemCheck) {
            return false
        }

        // 3. Checks if the recommended items are not already added.
        val isRecommendationsAdded = recommendationConfigs.containsKey(itemId)
                && recommendationConfigs[itemId]?.isAdded == false

        // 4. Checks if at least one of the recommended items is present in the menu.
        val isNotQuickAddWithReco = addedItemIds?.isEmpty() != true
                && (addedItemIds as? ArrayList<String>)?.any { recItemId ->
            menuCartRepo?.menuMap?.get(recItemId) != null
        } == true

        return (isFirstItemFromGivenCategory || skipFirstItemCheck) && isRecommendationsAdded && isNotQuickAddWithReco
    }

    /**
     * Refreshes all active recommendations.
     *
     * This function iterates through the recommendation configs and re-adds the recommended items,
     * restoring the state of previously added recommendations.
     *
     * @param list The updated list of items in the RecyclerView.
     * @param source The source identifier for tracking.
     * @param isRailInList Passed on as isRemoveCategory when the recommendations are re-added.
     */
    fun refreshRecommendations(source: String, list: ArrayList<UniversalRvData>?, isRailInList: Boolean) {
        if (recommendationConfigs.isEmpty()) {
            return
        }

        for (entry in recommendationConfigs.entries) {
            // Configs whose item row is not in the list are skipped; a config without categoryId
            // throws here.
            val index = findRecommendationIndex(list, entry.key, entry.value.categoryId!!) ?: continue

            // The config is reset before the check so shouldShowRecommendations sees it as not yet
            // added and allows re-adding.
            recommendationConfigs[entry.key] = entry.value.copy(isAdded = false)

            // The first-addition check is skipped because a refresh restores rails for items that
            // may already have a larger quantity.
            if (shouldShowRecommendations(entry.key, entry.value.categoryId, source, skipFirstItemCheck = true)) {
                val actionItem = list?.let { ListUtils2.getOrNull(index, it) } as? MenuItemData

                if (actionItem?.isItemPresentInUnfilteredList == false) {
                    // isChange is true, so the rail is re-added without expanding the category.
                    addRecommendations(list, entry.key, index, true, isRailInList, source)
                }
            }
        }
    }

    /**
     * Handles quantity changes of items and updates the recommendation rail accordingly.
     *
     * This function is triggered when an item's quantity changes.
     * 1. If quantity drops to 0 and none of the recommended items are in the cart, it removes the recommendation rail.
     * 2. Otherwise it adds the recommendations if they should be shown, or drops the config if they were never added.
     *
     * @param updatedQty The new quantity of the item (0 if removed completely).
     * @param itemId The ID of the item being updated.
     * @param source The source identifier for tracking.
     * @param list The current list of items in the RecyclerView.
     */
    fun handleItemRemoval(updatedQty: Int, itemId: String, source: String, list: ArrayList<UniversalRvData>?) {
        if (!enabled) {
            return
        }

        // Items with no recommendation config are ignored entirely.
        val categoryId = (recommendationConfigs[itemId] as? RecommendationConfig)?.categoryId ?: return

        val index = (findRecommendationIndex(list, itemId, categoryId) ?: return)

        if (updatedQty == 0) {
            val itemSlug = menuCartRepo?.menuMap?.get(itemId)?.nameSlug ?: ""
            val addedItemIds: Collection<String?>? = menuCartRepo?.getSelectedItemIds(itemId, itemSlug)

            // The rail is removed only when the item left the cart, none of its recommended items
            // still has a positive quantity, the selected ids are non-empty, and the rail was
            // marked added.
            val noMoreItemsFromTheGivenCategoryPresentThenRemoveRecommendations =
                (menuCartRepo?.selectedItems?.get(itemId) == null
                        && recommendationConfigs.containsKey(itemId)
                        && recommendationConfigs[itemId]?.recommendedItems?.all { recItemId ->
                    (menuCartRepo?.selectedItems?.get(recItemId)?.takeIf { it.isNotEmpty() }?.size
                        ?: 0) <= 0 || menuCartRepo?.selectedItems?.get(
                        recItemId
                    )?.any { itemQty -> itemQty.quantity > 0 } != true
                } != false
                && addedItemIds?.isEmpty() != true)
                && recommendationConfigs[itemId]?.isAdded == true

            if (noMoreItemsFromTheGivenCategoryPresentThenRemoveRecommendations) {
                // The config is dropped before the list edit, so later refreshes will not restore
                // this rail.
                recommendationConfigs.remove(itemId)

                // Removing the rail from the product list.
                if (list != null && index + 2 < list.size) {
                    // Whether the rail ended its category is decided before the rows are removed,
                    // since the removal shifts the positions being inspected.
                    val isLastItem = when (val actionItem = ListUtils2.getOrNull(index + 2, list)) {
                        is BaseMenuRecommendedItemData -> {
                            // This means that the item after two elements is also the recommendation item,
                            // so its still in the list.
                            MenuCartUIHelper.isLastItemOfCategory(index + 2, list)
                        }

                        else -> {
                            // Otherwise check from the parent item.
                            MenuCartUIHelper.isLastItemOfCategory(index, list)
                        }
                    }

                    val cardType = ForCardType.valueOf(
                        (menuCartRepo?.getRecommendedItems()?.forRecommendationData?.cardType
                            ?: ForCardType.FOR_TYPE_V1.name).uppercase(Locale.getDefault())
                    )

                    // Both calls use index + 1 because the first removal shifts the second rail
                    // row into that slot; together they drop the two rows after the item.
                    val removedItems = arrayListOf(list.removeAt(index + 1), list.removeAt(index + 1))

                    // Notify the UI about the removed rail.
                    menuFragmentViewModel.get()
                        ?.getRecommendedItemScrollLiveData()
                        ?.value = Event2(
                        RecommendedItemScrollData(
                            isAdded = false,
                            position = index,
                            items = removedItems,
                            shouldScroll = true,
                            forCardType = cardType
                        )
                    )

                    // Only a rail in the middle of a category had taken the place of a separator,
                    // so only then is one put back.
                    if (!isLastItem) {
                        // Put a separator back where the rail was.
                        val emptyDataForUI: UniversalRvData = let {
                            // A padded separator is used when a header follows before the next item,
                            // or when neither an item nor a header follows.
                            val isFollowedByHeader = if (index + 1 < list.size) {
                                val remainingList = list.subList(index + 1, list.size)
                                val nextItemIndex = remainingList.indexOfFirst { it is MenuItemData }
                                val nextHeaderIndex = remainingList.indexOfFirst {
                                    it is MenuCategoryHeaderData || it is MenuHeaderData
                                }
                                (nextHeaderIndex != -1 || nextItemIndex == -1) &&
                                        (nextItemIndex > nextHeaderIndex || nextItemIndex == -1 && nextHeaderIndex == -1)
                            } else {
                                false
                            }
                            if (isFollowedByHeader) {
                                SeparatorItemData(R.color.sushi_grey_200).apply {
                                    sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                                }
                            } else {
                                MenuCartUIHelper.buildDashedSeparatorType()
                            }
                        }

                        list.add(index + 1, emptyDataForUI)

                        menuFragmentViewModel.get()
                            ?.getRecommendedItemScrollLiveData()
                            ?.value = Event2(
                            RecommendedItemScrollData(
                                isAdded = true,
                                position = index,
                                items = arrayListOf(emptyDataForUI),
                                shouldScroll = false,
                                forCardType = cardType
                            )
                        )
                    }


                    // Clearing out the expanded header category.
                    expandedHeaderId = null
                    return
                }

                // When the list is too short to hold the rail rows, nothing is removed and only
                // the shown event is tracked.
                val actionItem = list?.let { ListUtils2.getOrNull(index, it) } as? MenuItemData
                trackRecommendationShown(actionItem, list?.size, source)
                return
            }
        }

        val actionItem = list?.let { ListUtils2.getOrNull(index, it) } as? MenuItemData

        // Adding through this path counts as a first addition, so isRemoveCategory is true and the
        // category may be expanded.
        if (shouldShowRecommendations(itemId, categoryId, source, false)
            && actionItem?.isItemPresentInUnfilteredList == false
        ) {
            addRecommendations(list, itemId, index, isChange = false, true, source)
            return
        }

        // Keep the config while its recommendations are added.
        if (recommendationConfigs.containsKey(itemId)
            && recommendationConfigs[itemId]?.isAdded == true) {
            return
        }

        // A config whose rail was never added is dropped, so it is not restored by a later
        // refresh.
        recommendationConfigs.remove(itemId)
    }

    /**
     * Tracks the recommendation rail as shown to the user.
     */
    fun trackRecommendationShown(
        actionItem: MenuItemData?,
        recommendationItemsAddIndex: Int?,
        source: String?
    ) {
        menuFragmentViewModel.get()
            ?.getTrackingHelper()
            ?.trackFowRailShown(
                restId = menuCartRepo?.resId?.toString() ?: "null",
                itemId = actionItem?.id?.toString() ?: "null",
                itemDepthData = if (actionItem?.id != null
                    && actionItem.menuId != null
                ) menuCartRepo?.getItemDepthData(
                    actionItem.id, actionItem.menuId!!
                ) else null,
                recommendationItemsCount = recommendationItemsAddIndex,
                source = source
            )
    }
}
