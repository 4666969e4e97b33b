/*
 * Builds and sends analytics event records for the reviews pages. Every public method funnels into
 * trackEvent, which copies up to eight string values into numbered slots of an EventRecord builder
 * and sends it. The wrappers only choose the event name and the slot order.
 */
package com.zomato.reviewsFeed

import com.application.zomato.app.ZomatoApp
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.concurrency.ConcurrencyScopes
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import kotlinx.coroutines.launch

object ReviewPageTrackerImpl {
    /**
     * Unset values default to empty strings; null values are passed through to
     * setValue unchanged.
     */
    fun trackEvent(
        eventName: String,
        value1: String? = "",
        value2: String? = "",
        value3: String? = "",
        value4: String? = "",
        value5: String? = "",
        value6: String? = "",
        value7: String? = "",
        value8: String? = ""
    ) {

        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.value1 = value1
        builder.value2 = value2
        builder.value3 = value3
        builder.value4 = value4
        builder.value5 = value5
        builder.value6 = value6
        // Slots 7 and 8 are filled through setVar with their index, not through properties like
        // slots 1 to 6.
        builder.setVar(7, value7)
        builder.setVar(8, value8)
        builder.send()
    }

    fun trackUserReviewsTapped(
        cellAdapterPosition: Int,
        outOfPostsCount: Int,
        contributedSectionIndex: Double
    ) {
        // Example: position 3, count 10 and index 2.0 send "3", "listing", "10" and "2.0" in slots
        // 1 to 4, while slots 5 to 8 keep their empty defaults.
        trackEvent(
            "UserReviewsTapped",
            cellAdapterPosition.toString(),
            "listing",
            outOfPostsCount.toString(),
            contributedSectionIndex.toString()
        )

    }

    fun trackActionSheetEngaged(
        title: String?,
        actionType: String,
        source: String,
        value: Int?,
        value2: Int?
    ) {
        // Null counts and a null title become empty strings; the slot order is value, title,
        // value2, actionType, source.
        trackEvent(
            "review_action_sheet_engaged",
            value?.toString() ?: "",
            title ?: "",
            value2?.toString() ?: "",
            actionType,
            source,
        )
    }

    fun trackPreloadedImageSelection(
        isSelected: Boolean,
        source: String,
        totalImageSuggested: Int?,
        totalImagesSelected: String?,
        imageIndexSelectedOrDeselected: Double?,
        imageId: String,
        totalImagesBeingDeleted: Int,
        isImageReordered: Boolean
    ) {
        // Both branches send the same seven slots and differ only in the event name. Nullable
        // values are turned into text with toString, so a null count, selection or index is sent
        // as the text "null".
        if(isSelected) {
            trackEvent(
                "review_preloaded_image_selected",
                totalImageSuggested.toString(),
                totalImagesSelected.toString(),
                imageIndexSelectedOrDeselected.toString(),
                imageId,
                source,
                totalImagesBeingDeleted.toString(),
                isImageReordered.toString()
            )
        } else {
            trackEvent(
                "review_preloaded_image_deselected",
                totalImageSuggested.toString(),
                totalImagesSelected.toString(),
                imageIndexSelectedOrDeselected.toString(),
                imageId,
                source,
                totalImagesBeingDeleted.toString(),
                isImageReordered.toString()
            )
        }

    }

    /** Sends a write-review event: source, res id, review id, experience, is-edited and is-draft in slots 1 to 6. */
    fun trackReviewEvent(
        eventName: String,
        source: String?,
        resId: String?,
        reviewId: String?,
        experience: String?,
        isEdited: String?,
        isDraft: String?
    ) {
        trackEvent(eventName, source, resId, reviewId, experience, isEdited, isDraft)
    }

    fun trackDraftChanges() {
        // Runs on the application coroutine scope, so the draft database count is read without
        // blocking the caller.
        ConcurrencyScopes.appScope.launch {
            // Without a FeedInitializer instance the count stays null and slot 1 carries "null";
            // otherwise it is the number of drafts for the stored res id.
            val count = if (FeedInitializer.instance == null) {
                null
            } else {
                val resId = BasePreferencesManager.getResId()
                DraftDBWrapper(ZomatoApp.getInstance()).getCount(resId)
            }
            trackEvent("review_drafts_analysis", count.toString())
        }
    }
}
