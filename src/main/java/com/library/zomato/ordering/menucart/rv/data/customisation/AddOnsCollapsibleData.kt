package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.CategorySmallImageConfig
import com.library.zomato.ordering.data.ZMenuCollapseData
import com.library.zomato.ordering.data.ZMenuItem
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The "show more" toggle under a group (a customisation group, or a category in the menu listing)
 * whose items are only partly shown. remainingItemsCount is how many are hidden; in the menu
 * listing remainingItems holds the hidden rows, inserted in place of the toggle when expanded.
 * addOnsCollapsibleDataType tells the listing ("for_menu_item_listing") from customisation groups.
 */
class AddOnsCollapsibleData(
    val groupId: String? = null,
    var isExpanded: Boolean = false,
    val collapseData: ZMenuCollapseData? = null,
    val remainingItemsCount: Int = 0,
    val remainingItems: List<UniversalRvData>? = null,
    val layoutConfigItem: LayoutConfigData? = null,
    snippetConfig: CategorySmallImageConfig? = null,
    val bgColor: ColorData? = null,
    sectionTitle: String? = null,
    val subTitle: String? = null,
    separatorType: String? = null,
    val totalItemsSize: Int = 0,
    val initialItemsSize: Int = 0,
    val menuId: String? = null,
    val zMenuItem: ZMenuItem? = null,
    val index: Int = -1
) : UniversalRvData, Serializable {
    val imagesConfig: CategorySmallImageConfig? = snippetConfig
    val menuName: String? = sectionTitle
    val addOnsCollapsibleDataType: String? = separatorType
    val subCategoryName: String?
        get() = subTitle
    val totalItemCount: Int
        get() = totalItemsSize
    val addedItemsCount: Int
        get() = initialItemsSize
    var isTracked: Boolean = false
}
