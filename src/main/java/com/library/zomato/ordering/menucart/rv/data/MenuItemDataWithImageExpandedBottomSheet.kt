package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData

/**
 * The bottom sheet item row drawn large, with its image, name, description and price.
 */
class MenuItemDataWithImageExpandedBottomSheet(
    menuItem: ZMenuItem,
    tagData: ZMenuItemTagData? = null,
    tertiaryPillTagData: ZMenuItemTagData? = null,
    currency: String = "",
    isCurrencySuffix: Boolean = false,
    hasGotFromFreebies: Boolean = false,
    isAddOn: Boolean = false,
    canAddMultiple: Boolean = true,
    dishCategoryRank: Int? = null,
    parentMenuName: String? = null,
    parentMenuId: String? = null,
    itemPrioritySection: String? = null,
    menuCategoryId: String? = null,
    itemColorConfig: MenuItemColorConfig? = null,
    showVegNonVegIcon: Boolean = false,
    isFreebieItem: Boolean = false,
    continueAddingEndpoint: String? = null
) : MenuItemDataWithImageBottomSheet(
    menuItem,
    tagData,
    tertiaryPillTagData,
    currency,
    isCurrencySuffix,
    hasGotFromFreebies,
    isAddOn,
    canAddMultiple,
    dishCategoryRank,
    parentMenuName,
    parentMenuId,
    itemPrioritySection,
    menuCategoryId,
    itemColorConfig,
    showVegNonVegIcon,
    isFreebieItem,
    continueAddingEndpoint
)
