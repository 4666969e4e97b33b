/*
 * Holds what a customisation screen's header row shows for one dish: names, price text, tags,
 * rating, nutrition, bookmark, like and share buttons, and AR data. It can be built field by field
 * or from a MenuCustomisationRepository through the secondary constructor. That constructor works
 * out the bookmark toggle, dietary tag flag, calorie text, AR button visibility and rating look,
 * using the companion mapper for the rating. Vars such as state, truncate,
 * isAdditionalDataExpanded and the two radii can be changed after creation.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.library.zomato.ordering.data.ARModelsData
import com.library.zomato.ordering.data.BoomarkRequestConfig
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuDishRating
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.healthy.data.NutritionData
import com.library.zomato.ordering.healthy.data.ResCardData
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * customizationHelperData and isAdditionalDataExpanded have no defaults, so every caller must pass
 * them. The secondary constructor passes everything after title by position, so reordering these
 * parameters would silently swap same-typed values such as the four subtitle strings.
 */
data class MenuCustomisationHeaderData(
    val title: String,
    val subtitle1: String? = null,
    val subtitle2: String? = null,
    val subtitle3: String? = null,
    val subtitle: String? = null,
    var truncate: Boolean = true,
    val leftImages: List<FoodTag>? = null,
    val rating: ZMenuDishRating? = null,
    val tagData: TagData? = null,
    var nutrition: NutritionData? = null,
    var tagsList: List<TagData>? = null,
    var menuType: CustomizationType = CustomizationType.Menu,
    var resCardData: ResCardData? = null,
    val customizationHelperData: CustomizationHelperData?,
    var additionalTagsList: List<TagData>? = null,
    var shouldShowDietaryTag: Boolean = true,
    var bookmarkId: String? = null,
    var bookmarkEntityId: String? = null,
    var bookmarkRequestConfig: BoomarkRequestConfig? = null,
    var state: ToggleState = ToggleState.STATE_UNMARKED,
    var favButton: SocialButtonData? = null,
    var shareButton: SocialButtonData? = null,
    var isAdditionalDataExpanded: Boolean,
    val additionalInfoData: AdditionalInfoData? = null,
    val secondaryInfoDataList: List<TagData>? = null,
    val arModelsData: ARModelsData? = null,
    val itemId: String? = "",
    val categoryId: String? = "",
    val shouldShowARButton: Boolean? = true,
    val ratingV2Config: RatingSnippetItemData? = null
) : UniversalRvData, RadiusProvider {
    /**
     * By position, subText, subResName, establishmentInfo and formattedPrice land in subtitle1,
     * subtitle2, subtitle3 and subtitle, and list becomes secondaryInfoDataList.
     * shouldShowDietaryTag is true when no item is selected, and otherwise the negation of that
     * item's flag. The bookmark toggle starts marked only when bookmarkId is non-null and
     * non-empty.
     */
    constructor(
        repo: MenuCustomisationRepository,
        customizationType: CustomizationType,
        list: List<TagData>? = null,
        unitTitle: String? = null
    ) : this(
        title = repo.name,
        repo.subText,
        repo.subResName,
        repo.establishmentInfo,
        repo.formattedPrice,
        repo.customizationHelperData.shouldTruncateDesc,
        repo.foodTags,
        repo.dishRating,
        repo.primaryTag,
        repo.nutritionData,
        repo.secondaryPillTagData,
        customizationType,
        repo.resCardData,
        repo.customizationHelperData,
        repo.additionalTagData,
        repo.selectedItemLiveData.value?.let { resIt -> !resIt.isDontShowDietaryTagsOnCustomization } ?: true,
        repo.bookmarkId,
        repo.bookmarkEntityId,
        repo.bookmarkRequestConfig,
        if (repo.bookmarkId?.isNotEmpty() == true) ToggleState.STATE_MARKED else ToggleState.STATE_UNMARKED,
        repo.getLikeButtonData(),
        repo.getShareButtonData(),
        repo.isAdditionalInfoExpanded,
        if (ListUtils2.isNullOrEmpty(repo.nutritionalTotals)) repo.additionalInfo else repo.additionalInfo?.also {
            // Because also returns its receiver, this sets calorificText on the repository's own
            // additionalInfo object instead of a copy. It runs only when nutritionalTotals has
            // entries and additionalInfo is non-null. A null unitTitle leaves the text null.
            it.calorificText =
                (TextData(
                    unitTitle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    1
                ))
        },
        list,
        repo.arModelsData,
        repo.selectedItemId,
        repo.parentMenuId,
        // AR button is hidden for cart, mini cart and AR menu sources and while the smart menu is open
        repo.customizationHelperData.source.let {
            // A null provider makes the smart menu check pass, so only the three sources can hide
            // the button.
            it != "cart" && it != "mini_cart" && it != "ar_menu" && repo.provider?.isSmartMenuFragmentOpen != true
        },
        getRatingSnippetItemDataConfig(repo.curatorModel?.menuConfig?.itemConfig?.data)
    )

    /**
     * Declared in the body instead of the primary constructor, so the generated equals, hashCode
     * and copy ignore it, and a copy starts with null again.
     */
    override var topRadius: Float? = null

    /**
     * Same as topRadius: outside equality and copy, starting null.
     */
    override var bottomRadius: Float? = null

    /**
     * Kept in the companion because the secondary constructor calls it while delegating to the
     * primary one, before any instance exists. The snippet types store the rating under different
     * property names, which this maps.
     */
    companion object {
        /**
         * The rating look that the menu's item config snippet carries, so the customisation
         * header shows the dish rating the same way as the menu item; null for any other data.
         */
        fun getRatingSnippetItemDataConfig(data: UniversalRvData?): RatingSnippetItemData? = when (data) {
            is ZV3ImageTextSnippetDataType12 -> data.ratingSnippetItem
            is ZV3ImageTextSnippetDataType45 -> data.ratingSnippetItem
            is V3ImageTextSnippetDataType54 -> data.ratingSnippetData
            is ZV2ImageTextSnippetType70Data -> data.ratingData
            else -> null
        }
    }
}
