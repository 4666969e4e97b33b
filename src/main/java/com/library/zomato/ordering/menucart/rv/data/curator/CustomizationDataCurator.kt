/*
 * Sets out how a menu item's customisation list is built as UniversalRvData rows, header data and
 * carousel data. Methods that have bodies are optional sections: by default they return null or an
 * empty list, so an implementation turns on a section by overriding it. The methods without bodies
 * must be implemented. Several of them append into a dataList that the caller owns, instead of
 * returning new rows.
 */
package com.library.zomato.ordering.menucart.rv.data.curator

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselData
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutDataType4

/**
 * Eight members have no default body: the section, tab, linked-dish and add-on builders, the
 * header and carousel factories, and getTags. Every implementation must supply them.
 */
interface CustomizationDataCurator {
    /**
     * Default arguments declared here carry over to overrides, which Kotlin does not allow to
     * restate them. Callers that omit them get isCustomizable = null and maxSelectionLimit = 0.
     */
    fun addSectionOptionData(
        menuItem: ZMenuItem,
        menuItemAfterCopySpecificFields: ZMenuItem,
        type: CustomizationType,
        dataList: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository,
        isCustomizable: Boolean? = null,
        maxSelectionLimit: Int = 0
    )

    /**
     * The default adds no rows for a group, so an implementation that does not override this shows
     * nothing for menu groups.
     */
    fun curateDataForMenuGroup(
        group: ZMenuGroup,
        repo: MenuCustomisationRepository,
        menuGroupPosition: Int,
        zMenuItem: ZMenuItem,
        rootItem: ZMenuItem
    ): List<UniversalRvData> {
        // Default do nothing
        return emptyList()
    }
    /**
     * A null return from this and the other optional hooks below tells the caller to skip that
     * section.
     */
    fun curateSpecialInstructions(item: ZMenuItem): TextFieldData? {
        return null
    }
    fun curateDisclaimerTagsEmptySnippetData(item: ZMenuItem): EmptySnippetData? {
        return null
    }
    fun curateDisclaimerTagsZTextViewItemRendererData(item: ZMenuItem): List<ZTextViewItemRendererData>? {
        return null
    }
    fun curateFoodLegendsTagLayoutDataType4(item: ZMenuItem): TagLayoutDataType4? {
        return null
    }
    fun curateFoodLegendsZTextViewItemRendererData(item: ZMenuItem): ZTextViewItemRendererData? {
        return null
    }
    /**
     * title defaults to null for every implementation, because overrides inherit the default.
     */
    fun getCustomizationHeaderData(repo: MenuCustomisationRepository, customizationType: CustomizationType, title: String? = null): MenuCustomisationHeaderData
    fun curateInfoTagsTagLayoutDataType4(item: ZMenuItem): TagLayoutDataType4? {
        return null
    }
    fun curateSecondarySlugs(item: ZMenuItem): TagLayoutDataType4? {
        return null
    }
    fun curateSeparator(): SeparatorItemData? {
        return null
    }
    /**
     * Like the two add methods that follow, this writes its rows into dataList and returns
     * nothing.
     */
    fun addCustomisationTabs(
        item: ZMenuItem,
        dataList: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    )
    fun addLinkedDishData(
        item: ZMenuItem,
        dataList: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    )
    /**
     * hasAddOns is passed in by the caller; it is not read from the item.
     */
    fun addAddOnRecommendations(
        hasAddOns: Boolean,
        dataList: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    )
    /**
     * May return null. getCarouselData, by contrast, must always return a RestaurantCarouselData
     * for the given media and position, and the carousel width and height may be null.
     */
    fun getMenuCustomisationsCarouselData(item: ZMenuItem, position: Int, viewModel: RestaurantCarouselViewModel): MenuCustomisationsCarouselData?
    fun getCarouselData
                (
                    medias: java.util.ArrayList<Media>,
                    position: Int,
                    carouselWidthInPx: Int?,
                    carouselHeightInPx: Int?
                ):RestaurantCarouselData

    /**
     * Maps tag strings to FoodTag objects. The curators use this for disclaimer tags and secondary
     * slugs.
     */
    fun getTags(tags: List<String>): List<FoodTag>

    /**
     * Returns null unless an implementation overrides it, so by default no nutritional information
     * is produced.
     */
    fun getNutritionalData(repo: MenuCustomisationRepository, item: ZMenuItem): NutritionalInfoViewData? {
        // Override if needed
        return null
    }
}
