package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.helpers.BaseMenuRvDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.HashSet

class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabCallbacks, MenuTabListener, ActionCallback {
    val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()

    val rvDataEvent = SingleLiveEvent<List<UniversalRvData>>()
    /**
     * Tracks unique item IDs that have been added to the favorites category
     */
    val uniqueIds: HashSet<String> = hashSetOf()

    val menuTabId2: String = ""
    var cartChanged: Boolean = false

    override fun onItemToggled(position: Int, itemId: String, isSelected: Boolean) {
        if (isSelected) {
            val previousMenuId = getMenuRepository().selectedTabId
            // The floating button of the previously selected tab is removed before any list
            // change.
            removeFabByMenuId(previousMenuId)
            // Position 0 and items already in the favourites set add nothing, so a repeated toggle
            // never inserts a duplicate row.
            if (position != 0 && !uniqueIds.contains(itemId)) {
                uniqueIds.add(itemId)
                val menuId = getMenuRepository().selectedTabId

                val menuItem = findItemByIdAnyMenu(itemId)

                if (menuItem != null) {
                    // At position 1 the favourite header is treated as absent, so a new favourites
                    // section is built instead of inserting under an existing header.
                    val favoriteHeader = if (position != 1) {
                        itemsLiveData.value?.firstOrNull {
                            val data = it as? MenuHeaderData
                            data?.isFavorite == true
                        }
                    } else {
                        null
                    }
                    if (favoriteHeader != null) {
                        // Check if item exists in this specific menu
                        val itemExistsInMenu = menuId != null &&
                                itemsLiveData.value.orEmpty().any {
                                    val data = it as? MenuItemData
                                    // Menu and item ids are compared ignoring case on both sides.
                                    data?.menuId.equals(menuId, ignoreCase = true) &&
                                            data?.id.equals(itemId, ignoreCase = true)
                                }

                        if (!itemExistsInMenu) {
                            // Build the favourite item from the curator model when it is available
                            val rvDataFunction1Response = getMenuRepository().curatorModel?.let { curatorModel ->
                                val item = getMenuRepository().menuMap[itemId] ?: return@let null

                                val disabledState =
                                    BaseMenuRvDataCurator.resolveDisabledState(
                                        item,
                                        curatorModel.menuInfo.menus,
                                        curatorModel.menuInfo.menuTabs
                                    )
                                val nextCategoryId = getMenuRepository().resolveSnippetTitle(menuId, itemsLiveData.value) ?: ""
                                val listValue = itemsLiveData.value
                                val menuStartIndex = MenuCartUIHelper.findCategoryIndex(menuId, listValue)
                                val nextMenuStartIndex = MenuCartUIHelper.findCategoryIndex(nextCategoryId, listValue)
                                val anyItemHasImage = if (menuStartIndex == -1 || listValue == null) {
                                    false
                                } else {
                                    // When the next category is not in the list the range stops
                                    // before the last row, since subList excludes its end index;
                                    // e.g. 20 rows and start 5 scan rows 5 to 18.
                                    val to = if (nextMenuStartIndex == -1) (listValue.size - 1) else nextMenuStartIndex
                                    val subList = listValue.subList(menuStartIndex, to)
                                    subList.any { listItem ->
                                        listItem is MenuItemWithImageLeftData && !listItem.imageUrl.isNullOrEmpty()
                                    }
                                }

                                // Menu that the item belongs to
                                val menuData = curatorModel.menuInfo?.menus?.find { it.id.equals(menuId, ignoreCase = true) }

                                (getMenuHelper() as? BaseMenuRvDataCurator)?.let { helper ->
                                    val data = helper.createMenuItemData(
                                        curatorModel,
                                        item,
                                        null,
                                        item.dishCategoryRank,
                                        menuData?.name,
                                        menuData?.id,
                                        menuItem.name,
                                        menuItem.id,
                                        disabledState.first,
                                        menuData?.disabledStepperText,
                                        false,
                                        false,
                                        menuData?.isFavorite ?: false,
                                        false,
                                        "menu",
                                        null,
                                        menuData?.itemDisplayConfigData?.itemCardType,
                                        anyItemHasImage,
                                        null
                                    )
                                    data.hasAnyItemWithImage = curatorModel.hasAnyItemWithImage
                                    data.categoryFavorite = true
                                    data.bookmarkButtonToggleState = ToggleState.STATE_MARKED
                                    data.menuId = menuId ?: menuItem.menuId
                                    // Image-left items keep their image only when the category already shows images
                                    data.imageUrl = if (anyItemHasImage || data !is MenuItemWithImageLeftData) data.imageUrl else ""
                                    if (data is MenuItemWithImageLeftData) data.setImagePlaceHolderUrl(
                                        if (anyItemHasImage) curatorModel.menuInfo?.menuConfig?.imagePlaceHolderUrl else null
                                    )
                                    if (data is MenuItemWithImageLeftData) {
                                        val config = curatorModel.menuConfig?.itemDisplaySubtitleConfigData
                                        data.setDisplaySubtitleData(MenuCartUIHelper.getDisplaySubtitleData(config))
                                    }
                                    data
                                }
                            } ?: run {
                                (ZUtilKT.copyObject(MenuItemData::class.java, menuItem) as? MenuItemData)?.apply {
                                    categoryFavorite = true
                                    bookmarkButtonToggleState = ToggleState.STATE_MARKED
                                    this.menuId = menuId ?: menuItem.menuId
                                }
                            }
                            val favoriteHeaderData = itemsLiveData.value?.withIndex()?.firstOrNull {
                                val data = it.value as? MenuHeaderData
                                data?.isFavorite == true
                            }
                            val insertPosition = getInsertIndexBelowHeader(favoriteHeaderData)
                            // Image-left rows are inserted alone, while plain item rows are
                            // inserted after a separator, matching how each style is laid out.
                            val newItemData: MutableList<UniversalRvData>? = when (rvDataFunction1Response) {
                                is MenuItemWithImageLeftData -> mutableListOf<UniversalRvData>(rvDataFunction1Response)
                                is MenuItemData -> mutableListOf<UniversalRvData>(MenuCartUIHelper.getItemSeparator(), rvDataFunction1Response)
                                else -> null
                            }
                            if (newItemData != null) {
                                insertAndScroll(insertPosition, newItemData, menuId)
                            }
                            // Adding into an existing favourites section leaves the tab flag
                            // false, while creating a new section sets it true so the tab refresh
                            // below sees the change.
                            cartChanged = false
                            updateHeaderPayload(
                                favoriteHeaderData,
                                itemId,
                                true,
                                menuItem.count
                            )
                        }
                    } else {
                        val categoryName = getMenuRepository().resolveSnippetTitle(menuId, itemsLiveData.value)
                        val categoryData = buildCategorySection(position, menuId, categoryName)
                        val index = getCategoryInsertIndex(categoryName)
                        if (categoryData != null) insertAndScroll(index, categoryData, categoryName)
                        cartChanged = true
                        val headerData = itemsLiveData.value?.withIndex()?.firstOrNull {
                            val data = it.value as? MenuHeaderData
                            data?.isFavorite == true
                        }
                        updateHeaderPayload(headerData, itemId, true, menuItem.count)
                    }
                }
            }

        } else {
            removeFabByMenuId(getMenuRepository().selectedTabId)
            // The id leaves the set before removal, so toggling the item on again can add it back.
            uniqueIds.remove(itemId)

            val menuOfItem = getMenuRepository().selectedTabId

            if (menuOfItem != null) {

                // Find header of the SAME menu
                val headerDataWithIndex = itemsLiveData.value?.withIndex()?.firstOrNull {
                    val data = it.value as? MenuHeaderData
                    (data?.id == menuOfItem)
                }

                // A position of 0 means the toggle came from the header row, so the index of the
                // menu header is used in place of the item index.
                val itemIndex = if (position > 0) {
                    findItemIndex(menuOfItem, itemId)
                } else {
                    itemsLiveData.value?.indexOfFirst {
                        val data = it as? MenuHeaderData
                        (data?.id == menuOfItem)
                    }
                }

                val highlightId = (headerDataWithIndex?.value as? MenuHeaderData)?.highlightId

                val removedItemCount = getRemovedItemCount(position, itemIndex, highlightId)

                val itemData = findItemByIdAnyMenu(itemId)

                updateHeaderPayload(
                    headerDataWithIndex,
                    itemId,
                    false,
                    itemData?.count ?: 0
                )

                // Indexes of 0 or below, including -1 when nothing was found, skip the removal
                // entirely.
                val checkIndex = itemIndex?.takeIf { it > 0 }

                checkIndex?.let { index ->

                    val isHeaderPresent =
                        itemsLiveData.value?.let { ListUtils2.safeGet(index, it) } is MenuHeaderData ||
                                MenuCartUIHelper.hasHeaderBefore(index, itemsLiveData.value)

                    val isSeparatorToRemove =
                        itemsLiveData.value?.let { ListUtils2.safeGet(index, it) } is MenuHeaderData ||
                                MenuCartUIHelper.hasHeaderAfter(index, itemsLiveData.value)

                    val menuIndex = getMenuRepository().menuInfo?.menus?.let { menus ->
                        menus.find { it.id.equals(menuOfItem, ignoreCase = true) }
                    }
                    val isCarouselStyle = menuIndex?.itemDisplayConfigData?.itemCardType?.equals("item_card_with_image_left", ignoreCase = true) == true

                    // Count logic
                    val startIndex = if (isCarouselStyle) index else index - 1
                    // Non-image rows each carry a separator, so removing 3 items in that style
                    // takes 6 rows; image-left rows have none.
                    val countWithSeparators = if (isCarouselStyle) removedItemCount else removedItemCount * 2
                    // Without a header before it, deletion starts one row earlier so the separator
                    // above the item is removed too.
                    val deleteAtIndex = if (!isHeaderPresent) startIndex else index
                    // With a header both before and after the item, only the item rows themselves
                    // are removed, without separators.
                    val itemsToRemove = if (isHeaderPresent && isSeparatorToRemove) removedItemCount else countWithSeparators

                    // Remove the item rows
                    repeat(itemsToRemove) {
                        itemsLiveData.value?.removeAt(deleteAtIndex)
                    }

                    // A header directly followed by a separator has no items left, so both are removed
                    val checkHeaderIndex = index - 1
                    val sepCheck = itemsLiveData.value?.let { ListUtils2.safeGet(index, it) }

                    if (sepCheck is SnippetConfigSeparatorType) {
                        val headerCheck =
                            itemsLiveData.value?.let { ListUtils2.safeGet(checkHeaderIndex, it) }

                        if (headerCheck is MenuHeaderData) {
                            // The separator goes first so the header still sits at index - 1 for
                            // the second removal.
                            itemsLiveData.value?.removeAt(index)
                            itemsLiveData.value?.removeAt(index - 1)
                            postScrollToItem(index - 1, removedItemCount + 2, menuOfItem)
                            removeHighlight(highlightId)
                            cartChanged = true
                        } else {
                            postScrollToItem(deleteAtIndex, itemsToRemove, menuOfItem)
                        }
                    } else {
                        postScrollToItem(deleteAtIndex, itemsToRemove, menuOfItem)
                    }
                }
            }
        }
        // Runs after every toggle, adding or removing, so the selected tab is refreshed with the
        // latest change flag.
        val selectedCategoryId = getSelectedCategoryId()
        if (selectedCategoryId != null) {
            onMenuTabSelected(selectedCategoryId, cartChanged)
        }
    }

}
