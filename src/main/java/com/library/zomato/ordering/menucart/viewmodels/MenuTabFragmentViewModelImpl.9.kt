package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.RecommendationConfig
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabViewModel, MenuTabListener, ActionCallback {

    val headerLiveData = MutableLiveData<MenuHeaderPayload>()
    var fabList: ArrayList<MenuFab.FabListData>? = null
    lateinit var recommendationHelper: MenuCartRecommendationManager

    fun updateHeaderPayload(headerWIthIndex: IndexedValue<UniversalRvData>?, highLightItemId: String?, shouldAnimate: Boolean, totalItemsVisible: Int) {
        headerWIthIndex?.let {
            val menuId = (it.value as? MenuHeaderData)?.id

            var count = 0
            // Counts only the items of this header's menu that pass the current filter, so the
            // badge matches what the list shows. If the menu id is not found the count stays 0.
            getMenuRepository().menuInfo?.menus?.find { menu ->
                menu.id == menuId
            }?.categories?.forEach { category ->
                category.items.forEach { item ->
                    if (getMenuHelper().getMenuFilterChecker().isShownForFilter(
                            item,
                            getMenuRepository().menuFilter,
                            menuInfo = getMenuRepository().menuInfo,
                            shouldFilterCustomisedItems = getMenuRepository().shouldFilterCustomisationItem()
                        )
                    ) count ++
                }
            }

            val highlightId = (headerWIthIndex.value as? MenuHeaderData)?.highlightId

            (headerWIthIndex.value as? MenuHeaderData)?.itemCount = count
            headerLiveData.value = MenuHeaderPayload(
                payload = MenuItemPayload(highLightItemId, totalItemsVisible),
                itemCount = count,
                index = headerWIthIndex.index,
                shouldAnimate = shouldAnimate
            )

            // The FAB entry is matched on the header's highlightId, not its id, so a header
            // without a highlightId leaves the FAB subtitle unchanged.
            val item: MenuFab.FabListData? = fabList?.find { item ->
                item.menuId == highlightId
            }

            item?.apply {
                subTitle = count.toString()
            }
        }
    }

    /**
     * Registers a recommendation config keyed by item id, at most one per item and only while the
     * number of configs already marked as added is below the rail limit.
     */
    fun addRecommendedItem(data: MenuItemData, position: Int) {
        // We won't add it to the config
        if (position == -1
            || (data.categoryFavorite == true)
            || data.isRecommendedItem
            || recommendationHelper.configs.containsKey(data.id)
            || data.categoryId == null
        ) {
            return
        }

        // Only configs already marked as added count toward the limit. New configs start with
        // isAdded false, so they do not count yet.
        val addedRecommendationConfigCount = recommendationHelper.configs.values.filter { it.isAdded }.size

        // Dine-out has effectively no limit unless the response sets one
        var maxRailCount = if (OrderType.DINEOUT == getMenuRepository().initModel.orderType) 1000000 else 1
        // A maxRailCount from the recommendation response overrides both defaults.
        getMenuRepository().getRecommendedItems()?.forRecommendationData?.maxRailCount?.let {
            maxRailCount = it
        }

        if (addedRecommendationConfigCount < maxRailCount) {
            // The categoryId null check above makes this non-null assertion hold.
            recommendationHelper.configs[data.id] = RecommendationConfig(
                data.categoryId!!,
                false,
                ArrayList()
            )
        }
    }
}
