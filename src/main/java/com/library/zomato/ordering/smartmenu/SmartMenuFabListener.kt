/*
 * Turns events from the MenuFab's floating category list into SmartMenuFragment actions and AR
 * metrics. Toggles and list visibility changes are tracked and animate the FAB shadow. Selecting
 * an entry fades the shadow out, scrolls the menu to that entry and logs a tap with the entry's AR
 * item count and 1-based rank. The listener keeps no state of its own: it reads and replaces the
 * fragment's shared animator and reads restaurant and menu data from the fragment's sharedModel. A
 * missing sharedModel gives a null resId and, in onItemSelected, zero counts.
 */
package com.library.zomato.ordering.smartmenu

import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class SmartMenuFabListener(val fragment: SmartMenuFragment) : MenuFab.FabClickListener {

    override fun onMainButtonClicked() {
    }

    override fun onFabPositionChanged(position: Int) {
    }

    override fun onFabItemEvent(index: Int?, id: String?) {
    }

    override fun onArButtonShown() {
    }

    /**
     * Records a category expand tap. finalPosition is passed through as the rank unchanged,
     * whereas onItemSelected adds one. subcategoryCount is null when the entry has no sub list.
     */
    override fun onItemToggled(fabListData: MenuFab.FabListData, finalPosition: Int, isCategory: Boolean) {
        val resId = fragment.sharedModel?.resId
        val categoryName = fabListData.title
        val subListItems = fabListData.subListItem
        ARMetricsTracker.trackEventWithDefaults(
            MenuARMetrics.EventName.EVENT_CATEGORY_EXPAND_TAP,
            resId = resId,
            categoryName = categoryName,
            categoryRank = finalPosition,
            subcategoryCount = subListItems?.size
        )
    }

    override fun onTooltipDismissed() {
    }

    override fun onFabListVisibilityChanged(isVisible: Boolean) {
        ARMetricsTracker.trackEventWithDefaults(
            MenuARMetrics.EventName.EVENT_AR_MENU_TAP,
            fragment.sharedModel?.resId
        )
        // Any running shadow fade is cancelled before a new animator replaces it in the fragment's
        // shared field, so two fades never run at once.
        fragment.animator?.cancel()
        if (!isVisible) {
            fragment.animator = AnimatorUtil.fadeOut(fragment.getFabShadowView(), removeOnEndForWrapContent = true)
            fragment.animator?.start()
            fragment.setFullscreenMode(true)
        } else {
            fragment.animator = AnimatorUtil.fadeInDefault(fragment.getFabShadowView())
            fragment.animator?.start()
            fragment.setFullscreenMode(true)
        }
    }

    override fun onItemSelected(fabListData: MenuFab.FabListData, position: Int) {
        // The shadow always fades out on selection, after any running animation is cancelled.
        fragment.animator?.cancel()
        fragment.animator = AnimatorUtil.fadeOut(fragment.getFabShadowView(), removeOnEndForWrapContent = true)
        fragment.animator?.start()
        fragment.scrollToTarget(
            categoryId = fabListData.menuId,
            subCategoryId = fabListData.subCategoryId,
            menuId = null,
            itemId = null
        )

        val resId = fragment.sharedModel?.resId

        // The entry's type string picks the metric. "category" counts the AR items of the matching
        // menu, and "sub_category" counts the AR items of the matching category inside that menu.
        // Any other type logs a zero count with an unspecified tap type.
        when {
            fabListData.fabListItemType == "category" -> {
                val categoryName = fabListData.title
                // Example: an entry with categoryId "c1" reports itemCountAR of the first menu
                // whose id is "c1"; with no match the count is 0.
                val categorySubItems: Int? = fragment.sharedModel?.menuInfo?.menus
                    ?.firstOrNull { menu -> menu.id == fabListData.categoryId }
                    ?.itemCountAR
                // position is 0-based, so the entry at position 1 is reported with rank 2.
                ARMetricsTracker.trackCategoryTap(
                    resId = resId,
                    categoryName = categoryName,
                    categoryCount = categorySubItems ?: 0,
                    tapType = MenuARMetrics.TapType.TAP_TYPE_CATEGORY,
                    categoryRank = position + 1 // 1 based
                )
            }
            fabListData.fabListItemType == "sub_category" -> {
                val subCategoryName = fabListData.title
                var subCategorySubItems: Int? = null
                // forEach scans every menu. If several menus share the categoryId, the last match
                // wins, and a later match that lacks the subcategory resets the count to null,
                // which is reported as 0.
                fragment.sharedModel?.menuInfo?.menus?.forEach { menu ->
                    if (menu.id == fabListData.categoryId) {
                        subCategorySubItems = menu.categories
                            ?.firstOrNull { category -> category.id == fabListData.subCategoryId }
                            ?.itemCountAR
                    }
                }
                ARMetricsTracker.trackCategoryTap(
                    resId = resId,
                    categoryName = subCategoryName,
                    categoryCount = subCategorySubItems ?: 0,
                    tapType = MenuARMetrics.TapType.TAP_TYPE_SUBCATEGORY,
                    categoryRank = position + 1 // 1 based
                )
            }
            else -> {
                ARMetricsTracker.trackCategoryTap(
                    resId = resId,
                    categoryName = fabListData.title,
                    categoryCount = 0,
                    tapType = MenuARMetrics.TapType.TAP_TYPE_UNSPECIFIED,
                    categoryRank = position + 1 // 1 based
                )
            }
        }
    }
}
