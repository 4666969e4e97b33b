/*
 * Sends menu analytics events to Jumbo on a background coroutine, and turns menu data into the
 * ranked lists those events carry. buildSubcategoryData nests buildCatalogueData so that each
 * category's items travel inside its SubcategoryData. trackItemRatingTapped wraps a single item
 * into the same catalogue form and passes it to trackEvent.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.jumbo2.tables.MenuTracking
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.data.CatalogueData
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.MenuRatingDetails
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.concurrency.CoroutineScopes
import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

object MenuTrackingHelper {

    /**
     * Logs any failure from a tracking coroutine except cancellation, so a failed event never
     * crashes the caller.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable !is CancellationException) {
            ExceptionLogger.logException(throwable)
        }
    }

    fun trackEvent(
        eventName: MenuTracking.EventName,
        eventType: MenuTracking.EventType,
        popCredits: Int? = null,
        customList: ArrayList<CatalogueData>? = null,
        categoryList: ArrayList<CategoryData>? = null,
        subcategoryList: ArrayList<SubcategoryData>? = null,
        stories: StoriesData? = null,
        source: String? = null
    ) {
        // The launch returns at once; building and sending the event happen on the default scope.
        CoroutineScopes.defaultScope.launch(exceptionHandler) {
            Jumbo.trackEvent(
                MenuTracking.Builder().apply {
                    this.eventName = eventName
                    this.eventType = eventType
                    resID = popCredits
                    catalogueListData = customList
                    categoryListData = categoryList
                    subcategoryListData = subcategoryList
                    storyData = stories
                    actionSource = source
                }.build()
            )
        }
    }

    fun buildSubcategoryData(menu: ZMenu?): ArrayList<SubcategoryData> {
        return ArrayList<SubcategoryData>().apply {
            // Rank is the zero-based index as a string, so the third category gets "2". A null
            // menu or null categories list yields an empty list.
            menu?.categories?.forEachIndexed { categoryRank, category ->
                add(SubcategoryData(
                    subcategoryId = category.id,
                    name = category.name,
                    rank = categoryRank.toString(),
                    catalogueListData = buildCatalogueData(category)
                ))
            }
        }
    }

    fun buildCatalogueData(category: ZMenuCategory?): ArrayList<CatalogueData> {
        return ArrayList<CatalogueData>().apply {
            // Item rank follows the same zero-based string form. Each rating comes from
            // item.zMenuDishRating.value converted to Float.
            category?.items?.forEachIndexed { itemRank, item ->
                add(CatalogueData(
                    catalogueId = item.id,
                    name = item.name,
                    rank = itemRank.toString(),
                    ratingDetails = MenuRatingDetails(item.zMenuDishRating.value.toFloat())
                ))
            }
        }
    }

    /**
     * Sends a tap event whose catalogue list holds only the rated item, with the item's own rank
     * and rating, and uses its sourceForDishModification as the action source.
     */
    fun trackItemRatingTapped( creditsReq: Int?, itemData: MenuItemData) {
        val userRatedCatalogues = arrayListOf<CatalogueData>()
        val rank = itemData.rank

        userRatedCatalogues.add(
            CatalogueData(
                catalogueId = itemData.id,
                name = itemData.name,
                rank = rank.toString(),
                ratingDetails = MenuRatingDetails(itemData.rating?.toFloat())
            )
        )

        trackEvent(
            eventName = MenuTracking.EventName.MenuItemRatingTapped,
            eventType = MenuTracking.EventType.EVENT_TYPE_TAP,
            popCredits = creditsReq,
            customList = userRatedCatalogues,
            subcategoryList = null,
            categoryList = null,
            stories = null,
            source = itemData.sourceForDishModification
        )
    }
}
