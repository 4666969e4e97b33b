/*
 * Adapts a ZMenuItem into the shared MenuItemData shape for a super-hit card, taking parent menu,
 * category and detail-page values from the item and fixing several display options. The other
 * constructor arguments are forwarded to the parent unchanged. After construction, callers fill
 * the mutable header, tracking, source and size fields declared here.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.zomato.ui.atomiclib.data.TagData

/**
 * The parent always receives showAddButton false, isHorizontalItem true and cardType "superhit",
 * whatever the caller passes; a null parentMenuName becomes an empty string. hideDishRating is not
 * forwarded and is kept only in this class.
 */
class SuperHitMenuItemData(
    menuItem: ZMenuItem,
    rightButtonData: ZMenuItemTagData?,
    menuItemTagData: ZMenuItemTagData?,
    foodTags: List<FoodTag>?,
    currency: String,
    isMenuOpened: Boolean,
    position: Int,
    isMultiImageLargeRestaurant: Boolean,
    shouldShowCategoryName: Boolean,
    isMultiImage: Boolean,
    showServePrice: Boolean,
    incrementalToppings: Int,
    isCustomisationHighlighted: Boolean,
    stepperTopOffset: Int,
    imageBorderColor: String?,
    tags: List<TagData>?,
    colorConfig: MenuItemColorConfig? = null,
    isCustomisationAllowed: Boolean,
    hideDishRating: Boolean = false,
    showCustomizationOptionsForBottomSheet: Boolean = false,
    editableCustomizationPrefId: String? = null,
    socialButtonData: SocialButtonData? = null,
    secondarySocialButtonData: SocialButtonData? = null,
) : MenuItemData(
    menuItem,
    rightButtonData,
    menuItemTagData,
    foodTags,
    currency,
    isMenuOpened,
    position,
    false,
    isMultiImageLargeRestaurant,
    shouldShowCategoryName,
    isMultiImage,
    showServePrice,
    incrementalToppings,
    menuItem.parentMenuName ?: "",
    menuItem.parentMenuId,
    "",
    menuItem.categoryId,
    isCustomisationHighlighted = isCustomisationHighlighted,
    stepperTopOffset = stepperTopOffset,
    hasDetailPage = menuItem.isHasDetailPage,
    imageBorderColor = imageBorderColor,
    tagDataList = tags,
    colorConfig = colorConfig,
    showCustomizationOptionsForBottomSheet = showCustomizationOptionsForBottomSheet,
    editableCustomizationPrefId = editableCustomizationPrefId,
    isCustomisationAllowed = isCustomisationAllowed,
    showAddButton = false,
    isHorizontalItem = true,
    cardType = "superhit",
    socialButtonData = socialButtonData,
    secondarySocialButtonData = secondarySocialButtonData
) {
    override var cardType: String? = null
    var superHitHeaderData: SuperHitHeaderData? = null
    var headerData: SuperHitHeaderData? = null
    override var isCustomisable: Boolean? = null
    // Plain flag, false when the object is created; it is a var so its state can change later.
    var isTracked = false
    var source: String? = null
    // These four layout sizes start as null, and nothing in this class assigns them.
    var itemHeight: Int? = null
    var imageSize: Int? = null
    var stepperSize: Int? = null
    var stepperContainerWidth: Int? = null
    // Re-declares colorConfig with its own backing field, initialised from the same constructor
    // argument that is also passed to the parent.
    override var colorConfig: MenuItemColorConfig? = colorConfig
    // Read-only copy of the constructor flag, false unless the caller sets it.
    val hideDishRating: Boolean = hideDishRating
}
