package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import java.lang.ref.WeakReference

/**
 * Cart-driven view model for a menu tab: mirrors cart additions and removals into the shared rv
 * item list, its section headers and the fab list, then re-runs tab selection so derived lists
 * refresh.
 */
class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabViewModel, MenuFragmentViewModel, ActionCallback {

    lateinit var menuTracker: MenuTracker2

    lateinit var itemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var searchResultsLiveData: MutableLiveData<Event2<List<UniversalRvData>>>
    lateinit var combinedItemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var bottomSheetLiveData: MutableLiveData<Event2<GenericBottomSheetData>>
    var cartChanged: Boolean = false
    lateinit var uniqueIds: HashSet<String>

    lateinit var recommendationHelper: MenuCartRecommendationManager

    var fabList: ArrayList<MenuFab.FabListData>? = null
    override fun updateCartItem(dynamicCartCategoryData: DynamicCartCategoryData) {
        if (dynamicCartCategoryData.isAdded) {
            val itemId = dynamicCartCategoryData.itemId
            val count = dynamicCartCategoryData.count
            // A zero count on an add event changes nothing in the list.
            if (count != 0) {
                val existingItem = findMenuItemData(itemId)
                // The menu entry is deep-copied before menuId and categoryId are rewritten, so the
                // original row keeps its own ids.
                val menuItemData = existingItem?.let { ZUtilKT.deepCopy(MenuItemData::class.java, it) as? MenuItemData }
                if (menuItemData != null) {
                    val menu = getMenuRepository().getMenu()
                    val menuId = menu?.id
                    menuItemData.menuId = menuId
                    // The category id is always taken from the menu's first category.
                    menuItemData.categoryId = menu?.categories?.let { ListUtils2.getItemAt(0, it) }?.id
                    val anchorSectionId = getMenuRepository().getAnchorSectionId(menuId, itemsLiveData.value)
                    // A missing header for this menu id decides between building a new section and
                    // inserting one row into the existing one.
                    val existingHeader = itemsLiveData.value?.firstOrNull { (it as? MenuHeaderData)?.id == menuId }
                    if (existingHeader == null) {
                        // No section for this menu yet: build the whole section including its header
                        val newItems = buildCategorySection(count, menuId, anchorSectionId)
                        val insertIndex = getSectionInsertIndex(anchorSectionId)
                        if (newItems != null) {
                            insertAndScroll(insertIndex, newItems, menuId)
                        }
                        cartChanged = true
                        val headerItem = itemsLiveData.value?.withIndex()
                            ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }
                        // The header is looked up again after insertion so its index reflects the
                        // new list.
                        updateHeaderPayload(headerItem, itemId, true, menuItemData.count)
                    } else {
                        // Add only this item to an existing section
                        val itemData = ZUtilKT.deepCopy(MenuItemData::class.java, menuItemData) as? MenuItemData
                        if (itemData != null) {
                            itemData.menuId = menuId
                            itemData.categoryId = menu?.categories?.let { ListUtils2.getItemAt(0, it) }?.id
                        }
                        val headerItem = itemsLiveData.value?.withIndex()
                            ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }

                        val insertIndex = getItemInsertIndex(headerItem)
                        val items = itemData?.let {
                            // A dashed separator precedes the new item, matching the
                            // separator-plus-item pairs assumed on removal.
                            mutableListOf<UniversalRvData>(MenuCartUIHelper.buildDashedSeparatorType(), it)
                        }
                        if (items != null) {
                            insertAndScroll(insertIndex, items, menuId)
                        }
                        // Adding into an existing section leaves cartChanged false so tab
                        // selection does not rebuild; creating a section sets it true.
                        cartChanged = false
                        updateHeaderPayload(headerItem, itemId, true, menuItemData.count)
                    }
                }
            }
        } else {
            val itemId = dynamicCartCategoryData.itemId
            val count = dynamicCartCategoryData.count
            val menu = getMenuRepository().getMenu()
            if (menu != null) {
                val menuId = menu.id
                if (menuId != null) {
                    val headerItem = itemsLiveData.value?.withIndex()
                        ?.firstOrNull { (it.value as? MenuHeaderData)?.id == menuId }
                    // A positive count means the item is still in the cart, so only its own row is
                    // located; zero or less targets the whole section starting at its header.
                    val itemIndex: Int? = if (count > 0) {
                        getItemIndexInSection(menuId, itemId)
                    } else {
                        itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.id == menuId }
                    }
                    val header = headerItem?.value as? MenuHeaderData
                    val highlightId = header?.highlightId
                    val removalCount = getRemovalCount(count, itemIndex, highlightId)
                    val currentItem = findMenuItemData(itemId)
                    updateHeaderPayload(headerItem, itemId, false, currentItem?.count ?: 0)
                    // Index 0 and a missing index (null or -1 from indexOfFirst) both skip the
                    // list edit; header payload and linked dishes are still updated.
                    val index = itemIndex?.takeIf { it > 0 }
                    if (index != null) {
                        val isSectionStart = itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is MenuHeaderData ||
                            MenuCartUIHelper.isFirstInSection(index, itemsLiveData.value)
                        val isSectionEnd = itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is MenuHeaderData ||
                            MenuCartUIHelper.isLastInSection(index, itemsLiveData.value)
                        // Separators around the item are removed along with it unless it sits at both section edges
                        val startIndex = if (!isSectionStart) index - 1 else index
                        // Each item is preceded by a separator, so a removal normally drops the
                        // separator and item as a pair; only an item that is both first and last
                        // in its section is removed alone.
                        val itemsToRemove = if (isSectionStart && isSectionEnd) removalCount else removalCount * 2
                        for (i in 0 until itemsToRemove) {
                            itemsLiveData.value?.removeAt(startIndex)
                        }
                        // After the removal, a separator landing at index directly after a header
                        // means the section has no items left.
                        if (itemsLiveData.value?.let { ListUtils2.getItemAt(index, it) } is SnippetConfigSeparatorType) {
                            if (itemsLiveData.value?.let { ListUtils2.getItemAt(index - 1, it) } is MenuHeaderData) {
                                // The section became empty: drop its header and trailing separator too
                                itemsLiveData.value?.removeAt(index)
                                // Index is removed before index - 1 so the header's position is
                                // not shifted by the earlier removal.
                                itemsLiveData.value?.removeAt(index - 1)
                                // The changed range covers the removed items plus the header and
                                // separator, hence removalCount + 2.
                                postScrollToItem(index - 1, removalCount + 2, menuId)
                                removeFabByMenuId(highlightId)
                                cartChanged = true
                            } else {
                                postScrollToItem(
                                    if (!isSectionStart) index - 1 else index,
                                    if (!isSectionStart || !isSectionEnd) removalCount * 2 else removalCount,
                                    menuId
                                )
                            }
                        } else {
                            postScrollToItem(
                                if (!isSectionStart) index - 1 else index,
                                if (!isSectionStart || !isSectionEnd) removalCount * 2 else removalCount,
                                menuId
                            )
                        }
                    }
                }
            }
            // Linked dishes are refreshed after every removal, even when the list was left
            // unchanged.
            getMenuRepository().linkedDishHelper.updateLinkedDishes(
                itemsLiveData.value,
                WeakReference(this),
                dynamicCartCategoryData.itemId,
                getMenuRepository().getMenu()?.id
            )
        }
        val selectedTabId = getSelectedCategoryId()
        // Runs for both add and remove, passing whichever cartChanged value the branch left
        // behind.
        if (selectedTabId != null) onMenuTabSelected(selectedTabId, cartChanged)
    }

    override fun onCartItemRemoved(item: OrderItem?) {
        item ?: return
        // Selected items are keyed by item id; several cart entries may share one id, so the exact
        // entry is matched with areOrderItemsEqual before removal.
        val itemToRemove = getMenuRepository().getSelectedItems()[item.item_id]?.find { cartItem ->
            MenuCartHelper.areOrderItemsEqual(cartItem, item)
        }
        itemToRemove?.let {
            getMenuRepository().removeItemInCart2(it)
        }
    }

    override fun onSearchTriggered() {
        // Uses unhandled content first and falls back to already handled content, so repeated
        // searches still refresh recommendations.
        val searchResults = searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content
        // Recommendations refresh only when the results hold menu items.
        if (searchResults != null && hasMenuItems(searchResults))
            recommendationHelper.refreshRecommendations(
                "search",
                searchResults as ArrayList<UniversalRvData>, true
            )
    }

    override fun onRefresh(source: String) {
        onCouponApplied(source)
    }

    override fun getTrackingHelper(): MenuTracker2 = menuTracker

    override fun getDisplayRvItems(): MediatorLiveData<ArrayList<UniversalRvData>> = combinedItemsLiveData

    override fun getSnackbarLiveData(): MutableLiveData<Event2<GenericBottomSheetData>> = bottomSheetLiveData

    override fun isStickyCategoryHeaderShown(): Boolean = getMenuRepository().getMenuInfo()?.getHeaderData()?.getShowStickyCategoryHeader() == true

    fun buildCategorySection(
        count: Int,
        menuId: String?,
        anchorSectionId: String?
    ): ArrayList<UniversalRvData>? {
        // Without a menu id no section is built and null is returned, so the caller inserts
        // nothing.
        menuId ?: return null
        val items: ArrayList<UniversalRvData> = ArrayList()
        val curatorModel = getMenuRepository().curatorModel
        if (curatorModel != null) {
            val categoryData = getMenuHelper().getCuratedSection(curatorModel, menuId, false, getSelectedCategoryId(), true)
            if (categoryData != null) {
                val header = categoryData.first
                if (header != null) {
                    // The header's countMap is seeded with each item's current count, keyed by id;
                    // a null id becomes a safe string key.
                    categoryData.second.forEach { data ->
                        if (data is MenuItemData && header is BaseExpandableHeaderData) {
                            header.countMap[ListUtils2.safeString(data.id)] = data.count
                        }
                    }
                    items.add(header)
                    items.addAll(categoryData.second)

                    val fabs = fabList
                    if (fabs != null) {
                        // Place the new fab entry at the anchor section's position, or first
                        var insertIndex = 0
                        if (anchorSectionId != null) {
                            val anchorHeader = itemsLiveData.value
                                ?.firstOrNull { (it as? MenuHeaderData)?.id == anchorSectionId } as? MenuHeaderData
                            val fabIndex = fabList?.indexOfFirst {
                                // Fab entries are matched to the anchor through the header's
                                // highlightId, compared case-sensitively.
                                it.menuId.equals(anchorHeader?.highlightId, false)
                            } ?: -1
                            if (fabIndex >= 0) {
                                insertIndex = fabIndex
                            }
                        }
                        // Inserting at the anchor's index places the new fab in front of the
                        // anchor's fab; with no fab list nothing is added.
                        fabs.add(
                            insertIndex,
                            MenuFab.FabListData(
                                header.name ?: "", count.toString(),
                                header.highlightId,
                                false,
                                true
                            )
                        )
                    }
                }
            }
        }
        return items
    }
}
