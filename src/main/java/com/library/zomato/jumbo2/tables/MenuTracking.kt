/*
 * Immutable event record that pairs an event name and an optional event type with a restaurant id,
 * catalogue, category and subcategory lists, story data and an action source. The constructor is
 * private, so instances come only from Builder.build, which reads the builder's fields at the
 * moment it is called.
 */
package com.library.zomato.jumbo2.tables

import com.library.zomato.jumbo2.tables.data.CatalogueData
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData
import java.util.ArrayList

@Suppress("unused", "MemberVisibilityCanBePrivate")
class MenuTracking private constructor(
    val eventName: EventName,
    val eventType: EventType?,
    val resId: Int?,
    val catalogueListData: ArrayList<CatalogueData>?,
    val categoryListData: ArrayList<CategoryData>?,
    val subcategoryListData: ArrayList<SubcategoryData>?,
    val storyData: StoriesData?,
    val actionSource: String?,
) {
    companion object;

    /**
     * Builder is a data class, so copy can make a variant from a partly filled builder. Every
     * field starts as null except eventName, which starts as EVENT_UNSPECIFIED.
     */
    data class Builder(
        var eventName: EventName = EventName.EVENT_UNSPECIFIED,
        var eventType: EventType? = null,
        var resID: Int? = null,
        var catalogueListData: ArrayList<CatalogueData>? = null,
        var categoryListData: ArrayList<CategoryData>? = null,
        var subcategoryListData: ArrayList<SubcategoryData>? = null,
        var storyData: StoriesData? = null,
        var actionSource: String? = null,
    ) {
        /**
         * The same ArrayList instances are handed over, so adding to a list after build also
         * changes what the built object exposes.
         */
        fun build() = MenuTracking(
            eventName,
            eventType,
            resID,
            catalogueListData,
            categoryListData,
            subcategoryListData,
            storyData,
            actionSource,
        )
    }

    enum class EventName {
        EVENT_UNSPECIFIED,
        O2MenuStoryImpression,
        O2MenuStoryTapped,
        O2MenuStoryLoaded,
        O2MenuStoryCompleted,
        O2MenuStoryBottomSheetInteraction,
        O2MenuStoryItemImpression,
        MenuItemRatingTapped,
    }

    /**
     * Nothing here ties EventType to EventName, so any pairing, or a null type, can be built.
     */
    enum class EventType {
        EVENT_TYPE_UNSPECIFIED,
        EVENT_TYPE_IMPRESSION,
        EVENT_TYPE_TAP,
        EVENT_TYPE_LOAD,
        EVENT_TYPE_COMPLETED,
    }

}
