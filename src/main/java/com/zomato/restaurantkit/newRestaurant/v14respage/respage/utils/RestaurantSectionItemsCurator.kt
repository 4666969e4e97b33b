package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import androidx.annotation.DimenRes
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData

/**
 * Builds the list rows that surround a restaurant page section's items: its header and separators.
 */
object RestaurantSectionItemsCurator {

    /**
     * Adds a separator of customHeight with bottomCustomPadding below it; the row itself gets no
     * outer spacing.
     */
    @JvmStatic
    fun addSeperatorDataCustom(
        list: MutableList<in ResSeperatorData>?,
        topPaddingEnabled: Boolean,
        @DimenRes customHeight: Int,
        @DimenRes bottomCustomPadding: Int
    ) {
        list?.add(
            ResSeperatorData(
                topPaddingEnabled = topPaddingEnabled,
                bottomCustomPadding = bottomCustomPadding,
                customHeight = customHeight,
                spacingConfiguration = SeperatorDataCustomSpacingConfiguration()
            )
        )
    }

    // The header row of section, tagged with its section type
    @JvmStatic
    fun getHeaderRendererData(
        header: RestaurantSectionHeaderRendererData.SectionHeaderData,
        section: RestaurantSectionModel
    ): RestaurantSectionHeaderRendererData? =
        RestaurantSectionHeaderRendererData(sectionType = section.sectionType, restaurantSectionHeaderData = header)
}
