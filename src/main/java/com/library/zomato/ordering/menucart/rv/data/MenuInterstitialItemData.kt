/*
 * Represents an interstitial item row as a MenuItemData built from a smaller set of arguments.
 * isCurrencySuffix is handed to the parent as isCurryPayFeatureEnabled. Menu, category and veg
 * fields keep the parent's defaults. Its own fields add a quantity bubble switch, a height shared
 * across a page and a tracking flag.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.zomato.ui.atomiclib.data.TagData

/**
 * A menu item row of the interstitial (recommendations shown between the menu and the cart).
 * itemHeight keeps the rows of one page the same height.
 */
class MenuInterstitialItemData(
    item: ZMenuItem,
    tagData: ZMenuItemTagData? = null,
    tertiaryTagData: ZMenuItemTagData? = null,
    footerTags: List<FoodTag>? = null,
    currencySign: String = "",
    isCurrencySuffix: Boolean = false,
    count: Int = 0,
    isExpanded: Boolean = false,
    stepperEnabled: Boolean = true,
    isGoldUnlocked: Boolean = false,
    isGoldApplied: Boolean = false,
    rank: Int? = null,
    isDisabled: Boolean = false,
    minLines: Int = 0,
    disablePopupMessage: String? = null,
    textTags: List<TagData>? = null,
    val shouldShowQuantityBubble: Boolean = true,
    val isInterstitialItem: Boolean = true,
    isCustomisable: Boolean? = null
) : MenuItemData(
    item = item,
    tagData = tagData,
    tertiaryTagData = tertiaryTagData,
    footerTags = footerTags,
    currencySign = currencySign,
    isCurryPayFeatureEnabled = isCurrencySuffix,
    count = count,
    isExpanded = isExpanded,
    stepperEnabled = stepperEnabled,
    isGoldUnlocked = isGoldUnlocked,
    isGoldApplied = isGoldApplied,
    rank = rank,
    minLines = minLines,
    isDisabled = isDisabled,
    disablePopupMessage = disablePopupMessage,
    isCustomisable = isCustomisable
) {
    /**
     * textTags is a body field of the parent, not a constructor parameter, so it is filled here.
     * The parent's initialisers have already run and left it null, and this assignment replaces
     * that.
     */
    init {
        this.textTags = textTags
    }

    var itemHeight: Int? = null
    var isTracked: Boolean = false
}
