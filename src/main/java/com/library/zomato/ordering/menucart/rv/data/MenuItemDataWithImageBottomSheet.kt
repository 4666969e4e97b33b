package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData

/**
 * A menu item row inside a bottom sheet, such as the free dish (freebie) picker.
 * hasGotFromFreebies marks the dish the user already took, which shows a remove action.
 */
open class MenuItemDataWithImageBottomSheet(
    menuItem: ZMenuItem,
    tagData: ZMenuItemTagData? = null,
    tertiaryPillTagData: ZMenuItemTagData? = null,
    currency: String = "",
    isCurrencySuffix: Boolean = false,
    val hasGotFromFreebies: Boolean = false,
    val isAddOn: Boolean = false,
    val canAddMultiple: Boolean = true,
    dishCategoryRank: Int? = null,
    parentMenuName: String? = null,
    parentMenuId: String? = null,
    itemPrioritySection: String? = null,
    menuCategoryId: String? = null,
    itemColorConfig: MenuItemColorConfig? = null,
    val showVegNonVegIcon: Boolean = false,
    val isFreebieItem: Boolean = false,
    val continueAddingEndpoint: String? = null
) : MenuItemData(
    item = menuItem,
    tagData = tagData,
    tertiaryTagData = tertiaryPillTagData,
    currencySign = currency,
    isCurryPayFeatureEnabled = isCurrencySuffix,
    rank = dishCategoryRank,
    menuName = parentMenuName,
    menuId = parentMenuId,
    parentMenuName = itemPrioritySection,
    categoryId = menuCategoryId,
    colorConfig = itemColorConfig
)
