/*
 * Wraps a ZMenuItem as an interstitial recommendation card. It reuses MenuItemData for count,
 * stepper, gold, veg and rank state, and fixes the card type and horizontal layout. The
 * recommendation context stays only on this class: the item it was suggested for, its position in
 * that list and whether the items have images. Tracking, resId and line-limit fields sit beside
 * it, and callers may change them later.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.zomato.ui.atomiclib.data.TagData

/**
 * Most parameters have defaults, so callers pass only what differs. The parent always receives
 * isHorizontalItem true and cardType "o2_menu_interstitial", and a null parentMenuName becomes an
 * empty string. shouldShowQuantityBubble and showBookmarkIconForItem are read-only properties
 * declared directly in the constructor.
 */
class V2MenuInterstitialItemData(
    menuItem: ZMenuItem,
    menuItemLabelText: ZMenuItemTagData?,
    rightButtonData: ZMenuItemTagData?,
    foodTags: List<FoodTag>?,
    currency: String,
    isCurrencySuffix: Boolean,
    count: Int,
    stepperEnabled: Boolean,
    isGoldUnlocked: Boolean,
    isGoldApplied: Boolean,
    isVeg: Boolean,
    rank: Int?,
    isCustomisationHighlighted: Boolean,
    stepperTopOffset: Int,
    hasImageInItems: Boolean,
    imageBorderColor: String?,
    tags: List<TagData>?,
    menuItemForWhichItIsRecommended: String?,
    colorConfig: MenuItemColorConfig? = null,
    isCustomisationAllowed: Boolean = true,
    showAddButton: Boolean = true,
    hideDishRating: Boolean = false,
    showCustomizationOptionsForBottomSheet: Boolean = false,
    positionInRecommendationList: Int = 0,
    val shouldShowQuantityBubble: Boolean = true,
    val showBookmarkIconForItem: Boolean = true,
    isInterstitialItem: Boolean = true,
    isCustomisable: Boolean? = null,
    isExpanded: Boolean = false,
    isDisabled: Boolean = false,
    minLines: Int = 0,
    disablePopupMessage: String? = null
) : MenuItemData(
    menuItem,
    menuItemLabelText,
    rightButtonData,
    foodTags,
    currency,
    isCurrencySuffix,
    count,
    isExpanded,
    stepperEnabled,
    isGoldUnlocked,
    isGoldApplied,
    isVeg,
    rank,
    menuItem.parentMenuName ?: "",
    menuItem.parentMenuId,
    "",
    menuItem.categoryId,
    minLines = minLines,
    isDisabled = isDisabled,
    disablePopupMessage = disablePopupMessage,
    isCustomisationHighlighted = isCustomisationHighlighted,
    stepperTopOffset = stepperTopOffset,
    hasDetailPage = menuItem.isHasDetailPage,
    imageBorderColor = imageBorderColor,
    tagDataList = tags,
    colorConfig = colorConfig,
    showCustomizationOptionsForBottomSheet = showCustomizationOptionsForBottomSheet,
    isCustomisationAllowed = isCustomisationAllowed,
    showAddButton = showAddButton,
    isCustomisable = isCustomisable,
    isHorizontalItem = true,
    cardType = "o2_menu_interstitial"
) {
    // Plain mutable flag, false on creation; this class never reads or changes it.
    var isTracked = false
    var hasImageInItems = hasImageInItems
    val menuItemForWhichItIsRecommended = menuItemForWhichItIsRecommended
    // Own backing field for colorConfig, initialised from the same argument the parent receives.
    override var colorConfig: MenuItemColorConfig? = colorConfig
    val hideDishRating: Boolean = hideDishRating
    // Zero when the caller omits it; kept mutable so the index can be reassigned after
    // construction.
    var positionInRecommendationList = positionInRecommendationList
    var isInterstitialItem = isInterstitialItem
    // Starts as an empty string, and dishNameMaxLines starts at 2; both can be reassigned after
    // construction.
    var resId = ""
    var dishNameMaxLines = 2
}
