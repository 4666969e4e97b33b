/*
 * Carries everything a menu item row needs to show and track one ZMenuItem. The row's data comes
 * in three layers. Constructor properties hold what the caller decides. Body fields such as name,
 * price and image are copied from item once, at construction. The remaining body fields start
 * empty, false or null and are filled by whoever builds or updates the row. The companion builds a
 * plain row through the constructor, and recommended cards as MenuRecommendedItemData whose rail
 * position and listing source are set just after construction. Since almost every field is a var,
 * a row is changed in place after it is built.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ARModelsData
import com.library.zomato.ordering.data.CellDimensions
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.ItemAssetsData
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.PreviousRatingData
import com.library.zomato.ordering.data.SharingMetaData
import com.library.zomato.ordering.data.SubResInfo
import com.library.zomato.ordering.data.ZMenuDishRating
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.SocialOnBoardingAnimation
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.data.social.SocialButtonData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import com.library.zomato.ordering.offlineSearchManager.alias.data.MenuSearchTrackingData
import com.zomato.ui.atomiclib.data.text.StepperObject

/**
 * Row data for one menu item. Most display fields are seeded from [item] when the row is built
 * and can be changed afterwards by the curators; the constructor arguments carry what the caller
 * decides (tags, currency, selection count and the menu/category the row is shown under).
 */
open class MenuItemData(
    val item: ZMenuItem,
    var tagData: ZMenuItemTagData? = null,
    var tertiaryTagData: ZMenuItemTagData? = null,
    var footerTags: List<FoodTag>? = null,
    var currencySign: String = "",
    var isCurryPayFeatureEnabled: Boolean = false,
    var count: Int = 0,
    var isExpanded: Boolean = false,
    var stepperEnabled: Boolean = true,
    var isGoldUnlocked: Boolean = false,
    var isGoldApplied: Boolean = false,
    var isVeg: Boolean = false,
    var rank: Int? = null,
    var menuName: String? = null,
    var menuId: String? = null,
    var parentMenuName: String? = null,
    var categoryId: String? = null,
    var previousRatingData: PreviousRatingData? = null,
    var showAddButton: Boolean = true,
    var minLines: Int = 0,
    var isDisabled: Boolean = false,
    var disablePopupMessage: String? = null,
    var tagDataList: List<TagData>? = null,
    colorConfig: MenuItemColorConfig? = null,
    var offerInfo: String? = null,
    isCustomisable: Boolean? = null,
    var trackingData: Any? = null,
    var isRecommendedItem: Boolean = false,
    var itemAddedSource: String? = null,
    var isCustomisationHighlighted: Boolean = false,
    var stepperTopOffset: Int = 0,
    var hasDetailPage: Boolean = false,
    @set:JvmName("setIsHasDetailPage") var isHasDetailPage: Boolean = hasDetailPage,
    var imageBorderColor: String? = null,
    var showCustomizationOptionsForBottomSheet: Boolean = false,
    var editableCustomizationPrefId: String? = null,
    var isCustomisationAllowed: Boolean = true,
    var isHorizontalItem: Boolean = false,
    cardType: String? = null,
    var socialButtonData: SocialButtonData? = null,
    var secondarySocialButtonData: SocialButtonData? = null,
    var itemImageAR: String? = null,
    var containsVariants: Boolean = false,
    var containsFooterSlugs: Boolean = false,
    var shouldAddBorder: Boolean = true,
    var sourceForDishModification: String? = null,
    var bottomButtonData: ButtonData? = null,
    var sharePostBody: String? = null
) : UniversalRvData, Serializable {

    // Kept under the parent's own names so subclasses can hold their separate copies.
    open val colorConfig: MenuItemColorConfig? = colorConfig
    // Stored from the constructor argument of the same name, and open so that a subclass can
    // override it with its own value.
    open val cardType: String? = cardType
    // Kept exactly as passed. The item's own flag is held separately in customizable below.
    open val isCustomisable: Boolean? = isCustomisable

    // Read from item on every access, so it cannot be set on the row and always follows the item.
    // A null item id reads as an empty string.
    val id: String
        get() = item.id ?: ""
    // The fields from here to arModelsData are copied from item when the row is built. Reassigning
    // them later changes only this row, not item.
    var name: String? = item.name
    var desc: String? = item.desc
    // price and totalPrice both start at the item's price, for example 250.0 and 250.0. They can
    // diverge once either one is reassigned.
    var price: Double = item.price
    var totalPrice: Double = item.price
    var imageUrl: String? = item.imageUrl
    // Seeded from the item's own flag and independent of the isCustomisable argument kept above.
    var customizable: Boolean = item.isCustomisable
    var itemType: String? = item.itemType
    var maxQuantity: Int = item.maxQuantity
    // Copied from item and separate from the rank constructor argument.
    var dishCategoryRank: Int? = item.dishCategoryRank
    // Starts as the currencySign argument, so the default empty sign gives an empty currency.
    var currency: String? = currencySign
    // A null tag list on the item becomes an empty list, so this field starts non-null.
    var tagSlugs: List<String> = item.tagSlugs ?: emptyList()
    var arModelsData: ARModelsData? = item.arModelsData
    // From here on, fields start empty, false or null and are not taken from item. Builders and
    // curators fill them after construction.
    var cellDimensions: CellDimensions? = null

    // categoryName and subCategoryName start null, unlike categoryId, which the constructor takes.
    var categoryName: String? = null
    var subCategoryName: String? = null
    var positionInRail: Int? = null
    var trackingDishType: String? = null
    var itemListingSource: String? = null
    var isQuickCheckout: Boolean? = null
    var isHeroRailItem: Boolean? = null
    var porItem: Boolean? = null
    // Nullable and separate from isFavorite, which starts false.
    var categoryFavorite: Boolean? = null
    var isFavorite: Boolean = false
    var outOfStock: Boolean = false
    var hasLinkedDishesPresent: Boolean = false
    var isItemPresentInUnfilteredList: Boolean = false
    var disableInteractionBehaviour: String? = null
    // Starts null. getBookmarkIdToggleState in the companion derives a marked or unmarked value
    // from the item's bookmark flag.
    var bookmarkButtonToggleState: ToggleState? = null

    // dishRatingData and the string rating fields below are filled independently; none of them is
    // derived from another here.
    var dishRatingData: ZMenuDishRating? = null
    var rating: String? = null
    var ratingType: String? = null
    var ratingCount: String? = null
    var discountTag: String? = null
    var discountPrice: String? = null
    var unitPrice: TextData? = null
    var savePrice: String? = null
    var stepper: StepperObject? = null
    var stepperType: Int? = null
    var addItemEnabled: Boolean = true
    var hasFreebieMovReached: Boolean = false
    var lastCustomization: String? = null
    // Starts as the bottomButtonData argument. The two are separate fields, so reassigning one
    // does not change the other.
    var bottomButton: ButtonData? = bottomButtonData
    var boldWordsName: HashMap<String, String>? = null
    var foodTags: List<FoodTag>? = null
    var textTags: List<TagData>? = null
    var additionalTags: List<TagData>? = null
    var imageTags: List<String>? = null
    var primarySlugTagData: ZImageTagData? = null
    var tertiaryPillTagData: ZImageTagData? = null
    var menuSearchTrackingData: MenuSearchTrackingData? = null
    var isFilteredItem: Boolean? = null
    var secondarytagSlugs: List<TagData>? = null
    var secondaryInfoDataTagList: List<ZMenuItemTagData>? = null
    var contentDescription: AccessibilityVoiceOverData? = null
    // Initialised from the constructor argument, not from the open colorConfig property, so a
    // subclass that overrides colorConfig does not change this starting value.
    var menuItemColorConfig: MenuItemColorConfig? = colorConfig
    var additionalInfoData: AdditionalInfoData? = null
    var itemAssetsData: ItemAssetsData? = null
    var subResInfo: SubResInfo? = null
    var sharingMetaData: SharingMetaData? = null
    // The like and share buttons start as the socialButtonData and secondarySocialButtonData
    // arguments and can be replaced independently of them.
    var likeSocialButtonData: SocialButtonData? = socialButtonData
    var shareSocialButtonData: SocialButtonData? = secondarySocialButtonData
    var socialOnBoardingAnimation: SocialOnBoardingAnimation? = null
    var toShowSocialOnBoardingAnimation: Boolean? = null
    // Starts false, so a new row shows its content rather than a shimmer.
    var toShowShimmer: Boolean = false
    var shouldShowCardCount: Boolean? = null
    var currentItemCategory: Int? = null
    var totalItemsInCategory: Int? = null
    // descriptionExpanded, imageExpandable and imageExpanded all start false. The recommended-card
    // builders set imageExpandable from showExpandImageIcon.
    var descriptionExpanded: Boolean = false
    var imageExpandable: Boolean = false
    var imageExpanded: Boolean = false
    // Starts true, unlike the other display flags here, so a row shows its image unless something
    // turns it off.
    var showImage: Boolean = true
    var showDummyImageContainer: Boolean? = null
    var isBoxCombo: Boolean = false
    // hasAnyItemWithImage is a nullable Boolean, while isHasAnyItemWithImage is a plain one that
    // starts false. They are separate fields, and setting one does not set the other.
    var hasAnyItemWithImage: Boolean? = null
    var isHasAnyItemWithImage: Boolean = false
    var showCalorieTag: Boolean = false
    var calorieTagTitle: String? = null
    var calorieTagSubtitle: String? = null
    // Renamed for Java because the constructor's isRecommendedItem already generates the JVM
    // setter setRecommendedItem. A second setter with that name and type would clash.
    @set:JvmName("setRecommendedItemFlag")
    var recommendedItem: Boolean = false

    // getBookmarkIdToggleState gives marked only when the item's bookmark flag is true. A null
    // item or any other flag value reads as unmarked.
    companion object {
        /**
         * The bookmark toggle mirrors the item's own bookmark flag; an item that is not bookmarked
         * reads as unmarked.
         */
        @JvmStatic
        fun getBookmarkIdToggleState(item: ZMenuItem?): ToggleState =
            if (item?.isBookmarked == true) ToggleState.STATE_MARKED else ToggleState.STATE_UNMARKED

        /**
         * Builds a plain menu row; the arguments are handed to the constructor unchanged.
         */
        @JvmStatic
        fun getMenuItemData(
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
            bottomButtonData: ButtonData? = null,
            sharePostBody: String? = null
        ): MenuItemData = MenuItemData(
            item, tagData, tertiaryTagData, footerTags, currencySign, isCurryPayFeatureEnabled, count,
            isExpanded, stepperEnabled, isGoldUnlocked, isGoldApplied, isVeg, rank, menuName, menuId,
            parentMenuName, categoryId, previousRatingData, showAddButton,
            bottomButtonData = bottomButtonData, sharePostBody = sharePostBody
        )

        /**
         * Builds the card shown for a recommended item. The promo tags become the row's footer
         * tags; the card is a [MenuRecommendedItemData] so callers can mark it animated.
         */
        @JvmStatic
        fun getRecommendedMenuItemData(
            menuItem: ZMenuItem,
            tagData: ZMenuItemTagData? = null,
            secondaryTagData: ZMenuItemTagData? = null,
            promoTagData: List<FoodTag>? = null,
            currency: String = "",
            isCurrencySuffix: Boolean = false,
            count: Int = 0,
            showExpandImageIcon: Boolean = false,
            isFromSearch: Boolean = false,
            isImageGold: Boolean = false,
            isVeg: Boolean = false,
            categoryRank: Int? = null,
            position: Int = 0,
            isDisabled: Boolean = false,
            disablePopupMessage: String? = null,
            tags: List<TagData?>? = null,
            menuItemForWhichItIsRecommended: String? = null,
            sectionCount: Int? = null,
            isFromCategory: Boolean = false,
            showCustomisations: Boolean = false,
            itemIdentifierType: String? = null,
            itemTagData: List<TagData>? = null,
            imageData: String? = null,
            cardsType: ForCardType? = null,
            bottomData: MenuItemData? = null,
            collectionResTrackId: String? = null,
            cartTrackingData: String? = null,
            propertyResTrackId: String? = null,
            propertyCategory: String? = null,
            shouldShowQuantityBubble: Boolean = true,
            showBookmarkIconForItem: Boolean = true,
            isInterstitialItem: Boolean = false,
            recommendationType: ForCardType? = null,
            itemAddedSource: String? = null,
            trackingDishType: String? = null,
            parentMenuName: String? = null,
            parentMenuId: String? = null
        ): MenuItemData = MenuRecommendedItemData(
            menuItem, tagData, secondaryTagData, promoTagData, currency, isCurrencySuffix, count,
            showExpandImageIcon, true, isImageGold, isImageGold, isVeg, categoryRank,
            bottomData?.menuName, parentMenuId ?: bottomData?.menuId, parentMenuName,
            bottomData?.categoryId,
            isDisabled = isDisabled, disablePopupMessage = disablePopupMessage,
            tagDataList = (itemTagData ?: tags?.filterNotNull()),
            isRecommendedItem = true, itemAddedSource = itemAddedSource
        ).apply {
            // These are body fields, not constructor parameters, so they are set on the new card
            // here; menuItemForWhichItIsRecommended belongs to the recommended card type. The
            // constructor call above takes the menu id from parentMenuId, falling back to
            // bottomData's. It also passes isImageGold as both gold flags.
            this.menuItemForWhichItIsRecommended = menuItemForWhichItIsRecommended
            this.trackingDishType = trackingDishType
            // The identifier type is stored as the listing source.
            this.itemListingSource = itemIdentifierType
            // positionInRail takes position unchanged, so position 3 gives positionInRail 3.
            // showExpandImageIcon feeds both imageExpandable here and the constructor's
            // isExpanded.
            positionInRail = position
            imageExpandable = showExpandImageIcon
        }

        /**
         * The V2 card: like [getRecommendedMenuItemData], with the rank and count of the category
         * it was taken from; menu and category come from [bottomData] when given.
         */
        @JvmStatic
        fun getRecommendedMenuItemDataV2(
            menuItem: ZMenuItem,
            tagData: ZMenuItemTagData? = null,
            currency: String = "",
            isCurrencySuffix: Boolean = false,
            position: Int = 0,
            showExpandImageIcon: Boolean = false,
            categoryRank: Int? = null,
            isRecommendedItem: Boolean = true,
            isFromCategory: Boolean = false,
            itemIdentifierType: String? = null,
            transformType: ForCardType? = null,
            bottomData: MenuItemData? = null,
            count: Int = 0,
            collectionResTrackId: String? = null,
            cartTrackingData: String? = null,
            propertyResTrackId: String? = null,
            propertyCategory: String? = null
        ): MenuItemData = MenuRecommendedItemData(
            menuItem, tagData, bottomData?.tertiaryTagData, bottomData?.footerTags, currency,
            isCurrencySuffix, count, showExpandImageIcon, true, rank = categoryRank,
            menuName = bottomData?.menuName, menuId = bottomData?.menuId,
            categoryId = bottomData?.categoryId, isRecommendedItem = isRecommendedItem
        ).apply {
            // As in the first builder, these body fields are set after construction. V2 also takes
            // the tertiary tags, footer tags, menu id and category id from bottomData, so with no
            // bottomData they all stay null.
            this.itemListingSource = itemIdentifierType
            positionInRail = position
            imageExpandable = showExpandImageIcon
        }
    }
}
