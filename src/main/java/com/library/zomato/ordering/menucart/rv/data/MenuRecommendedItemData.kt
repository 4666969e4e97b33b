package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A menu item shown as a recommendation card. It remembers the item it was recommended for and
 * why it was added (for example "linked_dish"), and whether its entry animation already ran.
 */
open class MenuRecommendedItemData(
    item: ZMenuItem,
    tagData: ZMenuItemTagData? = null,
    tertiaryTagData: ZMenuItemTagData? = null,
    footerTags: List<FoodTag>? = null,
    currencySign: String = "",
    isCurryPayFeatureEnabled: Boolean = false,
    count: Int = 0,
    isExpanded: Boolean = false,
    stepperEnabled: Boolean = true,
    isGoldUnlocked: Boolean = false,
    isGoldApplied: Boolean = false,
    isVeg: Boolean = false,
    rank: Int? = null,
    menuName: String? = null,
    menuId: String? = null,
    parentMenuName: String? = null,
    categoryId: String? = null,
    previousRatingData: PreviousRatingData? = null,
    showAddButton: Boolean = true,
    minLines: Int = 0,
    isDisabled: Boolean = false,
    disablePopupMessage: String? = null,
    tagDataList: List<TagData>? = null,
    colorConfig: MenuItemColorConfig? = null,
    offerInfo: String? = null,
    isCustomisable: Boolean? = null,
    trackingData: Any? = null,
    isRecommendedItem: Boolean = false,
    itemAddedSource: String? = null,
    isCustomisationHighlighted: Boolean = false,
    stepperTopOffset: Int = 0,
    hasDetailPage: Boolean = false,
    isHasDetailPage: Boolean = hasDetailPage,
    imageBorderColor: String? = null,
    showCustomizationOptionsForBottomSheet: Boolean = false,
    editableCustomizationPrefId: String? = null,
    isCustomisationAllowed: Boolean = true,
    isHorizontalItem: Boolean = false,
    cardType: String? = null,
    socialButtonData: SocialButtonData? = null,
    secondarySocialButtonData: SocialButtonData? = null,
    itemImageAR: String? = null,
    containsVariants: Boolean = false,
    containsFooterSlugs: Boolean = false,
    shouldAddBorder: Boolean = true,
    sourceForDishModification: String? = null,
    bottomButtonData: ButtonData? = null,
    sharePostBody: String? = null
) : MenuItemData(
    item = item,
    tagData = tagData,
    tertiaryTagData = tertiaryTagData,
    footerTags = footerTags,
    currencySign = currencySign,
    isCurryPayFeatureEnabled = isCurryPayFeatureEnabled,
    count = count,
    isExpanded = isExpanded,
    stepperEnabled = stepperEnabled,
    isGoldUnlocked = isGoldUnlocked,
    isGoldApplied = isGoldApplied,
    isVeg = isVeg,
    rank = rank,
    menuName = menuName,
    menuId = menuId,
    parentMenuName = parentMenuName,
    categoryId = categoryId,
    previousRatingData = previousRatingData,
    showAddButton = showAddButton,
    minLines = minLines,
    isDisabled = isDisabled,
    disablePopupMessage = disablePopupMessage,
    tagDataList = tagDataList,
    colorConfig = colorConfig,
    offerInfo = offerInfo,
    isCustomisable = isCustomisable,
    trackingData = trackingData,
    isRecommendedItem = isRecommendedItem,
    itemAddedSource = itemAddedSource,
    isCustomisationHighlighted = isCustomisationHighlighted,
    stepperTopOffset = stepperTopOffset,
    hasDetailPage = hasDetailPage,
    isHasDetailPage = isHasDetailPage,
    imageBorderColor = imageBorderColor,
    showCustomizationOptionsForBottomSheet = showCustomizationOptionsForBottomSheet,
    editableCustomizationPrefId = editableCustomizationPrefId,
    isCustomisationAllowed = isCustomisationAllowed,
    isHorizontalItem = isHorizontalItem,
    cardType = cardType,
    socialButtonData = socialButtonData,
    secondarySocialButtonData = secondarySocialButtonData,
    itemImageAR = itemImageAR,
    containsVariants = containsVariants,
    containsFooterSlugs = containsFooterSlugs,
    shouldAddBorder = shouldAddBorder,
    sourceForDishModification = sourceForDishModification,
    bottomButtonData = bottomButtonData,
    sharePostBody = sharePostBody
) {
    var menuItemForWhichItIsRecommended: String? = null
    var itemAddedFor: String? = null
    var isAnimated: Boolean = false
    var isTracked: Boolean = false
    var hideDishRating: Boolean = false
    var hasImageInItems: Boolean = false
    /** Position of this card in its recommendation rail; tracked and passed with add/remove. */
    var positionInRecommendationList: Int = 0
    /** Where the recommendation is shown; passed on with add and remove. */
    var source: String = ""
    /** Marks rows built for a special purpose, e.g. "menu_item_data_type_linked_dish" for a linked dish card. */
    var menuItemDataType: String? = null
    /** Background of the card; a linked dish card shares it with its title and connector. */
    var bgColor: ColorData? = null
    /** How many cards fit on screen in the rail that holds this card. */
    var visibleCards: Float? = null
}
