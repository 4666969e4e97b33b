package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabViewModel, ActionCallback,
    MenuFragmentViewModel {

    var lastHighlightId: String? = null
    var cartChanged = false
    var menuTabId: String = ""
    var menuTracker: MenuTracker2? = null

    lateinit var itemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var combinedItemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    lateinit var fabLiveData: MutableLiveData<MenuFabData>
    lateinit var rvDataEvent: SingleLiveEvent<List<UniversalRvData>>
    lateinit var menuFragmentViewModel: MenuFragmentViewModel

    fun hasLinkedDishes(itemId: String?): Boolean {
        val linkedDishItems =
            getMenuRepository().menuMap[itemId]?.linkedDishesInfo?.linkedDishItems
        // True when the item has linked dishes, or when the menu config asks to show the section
        // anyway; a missing config counts as false.
        return ListUtils.isNotEmpty(linkedDishItems) || getMenuRepository().menuInfo?.menuConfig?.linkedDishConfig?.shouldShowForOnLinkedDishes
            ?: false
    }

    fun expandAddOnsCollapsible(menuId: String?) {
        // Matching on menu id ignores case, as does the category lookup below.
        val collapsibleData = (itemsLiveData.value?.firstOrNull {
            it is AddOnsCollapsibleData && it.getMenuId().equals(menuId, true)
        } as? AddOnsCollapsibleData) ?: return

        val menuInfo = getMenuRepository().menuInfo ?: return
        val category = menuInfo.menus
            ?.firstOrNull { it.id.equals(menuId, true) }
            ?.categories
            ?.firstOrNull() ?: return
        // The category's expanded flag is set before the toggle so the toggle reads the new state.
        category.isExpanded = true

        onAddOnsCollapsibleToggled(collapsibleData)
    }

    // Returns -1 when the list holds no matching header.
    fun findHeaderIndex(headerId: String?): Int? {
        // With a null headerId this yields the first MenuHeaderData index, or -1 if none; with an
        // id it compares each header's id case-sensitively, and non-header rows give null ids that
        // never equal a non-null headerId.
        return itemsLiveData.value?.run {
            if (headerId != null) {
                val it: ListIterator<UniversalRvData> = this@run.listIterator()
                while (it.hasNext()) {
                    val index = it.nextIndex()
                    val element = it.next()
                    if ((element as? MenuHeaderData)?.id.equals(headerId)) return index
                }
                -1
            } else {
                indexOfFirst { it is MenuHeaderData }
            }
        }
    }

    override fun loadArItems() {

        val curatorModel = getMenuRepository().curatorModel ?: return
        curatorModel.rvData = getMenuRepository().cartSnippets
        curatorModel.menuFilterHelper = MenuFilterHelper(getMenuHelper(), getMenuRepository())
        getMenuRepository().selectedLocation
        val filteredData = getMenuHelper().getFilteredData(
            curatorModel,
            menuTabId,
            getMenuRepository().menuInfo?.shouldFilterCustomisations() ?: false,
            getMenuRepository().isRefreshing,
            "ar_menu",
            menuFragmentViewModel.filterHelper,
            true
        )
        val arItemsOnly: ArrayList<UniversalRvData> = arrayListOf()
        // Menu item rows without AR model data are dropped; every other row type, such as headers
        // and separators, is kept so the list keeps its structure.
        filteredData.first.forEach {
            when(it){
                is MenuItemData ->  if(getMenuRepository().getMenuItem(it.getId()).getArModelsData()!=null){
                    arItemsOnly.add(it)
                }
                is MenuItemDataWithImage ->  if(getMenuRepository().getMenuItem(it.getId()).getArModelsData()!=null){
                    arItemsOnly.add(it)
                }
                is MenuItemDataWithCarousel ->  if(getMenuRepository().getMenuItem(it.getId()).getArModelsData()!=null){
                    arItemsOnly.add(it)
                }
                else -> {
                    arItemsOnly.add(it)
                }
            }
        }
        combinedItemsLiveData.value = arItemsOnly
        // The FAB is rebuilt from the same filtered result so its entries match the AR-only list.
        fabLiveData.value = MenuFabData(ArrayList(filteredData.second), true, true)
    }


    fun findItemIndex(menuId: String?, itemId: String?): Int? {
        return itemsLiveData.value?.run {
            val headerIndex = indexOfFirst {
                it is MenuHeaderData && it.id == menuId
            }

            if (headerIndex < 0) return null

            // The sublist stops before the last element, so an item in the final row is never
            // found; a returned offset is rebased onto the full list by adding headerIndex.
            val subList = this.subList(headerIndex, this.size - 1)

            val itemIndex = subList.indexOfFirst {
                it is MenuItemData && it.getId() == itemId && it.menuId == menuId
            }
            // Null covers both a missing header and a missing item, unlike findHeaderIndex which
            // returns -1.
            if (itemIndex >= 0) itemIndex + headerIndex else null
        }
    }

    override fun onFabListItemSelected(fabListData: MenuFab.FabListData, menuTabId: String) {
        // Taps from another tab are ignored, except sub-category taps, which are handled whatever
        // tab sent them.
        if (menuTabId != this.menuTabId && !fabListData.fabListItemType.equals(
                "sub_category",
                ignoreCase = true
            )
        ) return

        if (fabListData.fabListItemType.equals("sub_category", ignoreCase = true)) {
            val subCategory = getMenuRepository().menuInfo
                ?.menus?.find { it.id.equals(fabListData.categoryId, ignoreCase = true) }
                ?.categories?.find { it.id.equals(fabListData.subCategoryId, ignoreCase = true) }

            if (subCategory != null) {
                val highlightId = fabListData.menuId
                fabListData.subCategoryId
                val headerIndex =
                    itemsLiveData.value?.indexOfFirst { (it as? MenuHeaderData)?.highlightId == highlightId }
                val header = itemsLiveData.value?.getOrNull(headerIndex ?: -1) as? MenuHeaderData

                // indexOfFirst gives -1 when no header matches, so NO_POSITION (-1) screens out
                // the miss; only a collapsed header is expanded, otherwise the list scrolls
                // straight to the sub-category.
                if (headerIndex != null && headerIndex != RecyclerView.NO_POSITION && header != null && !isHeaderExpanded(
                        header,
                        headerIndex
                    )
                ) {
                    expandOrCollapseMenuHeader(header.id, true, headerIndex, subCategory)
                    // Stored so the expanded header can be highlighted once the list redraws.
                    lastHighlightId = highlightId
                } else {
                    scrollToCategory(subCategory)
                }
            } else {
                highlightMenuHeader(fabListData.menuId)
            }
        } else {
            highlightMenuHeader(fabListData.menuId)
        }

        menuTracker?.trackFabSelection(
            getMenuRepository().resId.toString(),
            fabListData.subTitle,
            fabListData.title,
            getMenuRepository().initModel.orderType,
            getMenuRepository().restaurantName,
            fabListData.fabListItemType ?: "category",
            (((getMenuFabDataLiveData()?.value?.items?.indexOfFirst {
                it.menuId.equals(
                    fabListData.menuId,
                    ignoreCase = true
                )
            }) ?: 0) + 1).toString()
        )
    }

    fun findSeparatorIndex(headerItem: IndexedValue<UniversalRvData>?): Int? {
        headerItem ?: return null

        val menuExpandableHeaderData = headerItem.value
        if ((menuExpandableHeaderData as? MenuExpandableHeaderData)?.getExpanded() == true) {
            itemsLiveData.value?.withIndex()?.find {
                // Only the first thick_v2_16 separator after an expanded header counts; a
                // collapsed header always gives null.
                it.index > headerItem.index && (it.value as? SnippetConfigSeparatorType)?.type == "thick_v2_16"
            }?.run {
                return index
            }
        }
        return null
    }

    fun findMenuItem(id: String?): MenuItemData? {
        return itemsLiveData.value
            ?.find { it is MenuItemData && it.id?.equals(id) == true } as? MenuItemData
    }

    fun scrollToMenuHeader(mode: Int, position: Int?, menuId: String?): Int {
        // A missing or negative position means no scroll, reported as 0.
        if (position == null || position < 0) return 0

        // Mode 0 returns the row distance to the next header, for example header at 4 and next at
        // 9 gives 5, and removes this menu's FAB entry; with no later header it returns 1 and
        // keeps the FAB.
        return if (mode == 0) {
            val otherItemPosition = itemsLiveData.value?.withIndex()?.find {
                it.index > position && it.value is MenuHeaderData
            }?.index

            val yDiff = otherItemPosition?.let {
                removeFabByMenuId(menuId)
                otherItemPosition - position
            } ?: 1

            // The flag records which mode ran last: true after mode 0, false otherwise.
            cartChanged = true
            yDiff
        } else {
            cartChanged = false
            1
        }
    }


    fun getOnBoardingAnimation(): SocialOnBoardingAnimation? {
        return getMenuRepository().curatorModel?.menuInfo?.socialOnBoardingAnimation
    }
}
