/*
 * Reacts to a new rating from a FeedbackRatingBar for one snippet and its FeedbackViewHolder. In
 * order, it tracks the change, stores the rating in the snippet, routes it through the click
 * action or reports it directly, and then updates the holder. The rating must be stored before the
 * last step, because RatingTagFilter reads snippetData.rating to pick the tags.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import com.zomato.crystal.util.RatingTagFilter
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderRatingSnippetData

class RatingChangeListener(
    val snippetData: RestaurantRatingSnippetData,
    val viewHolder: FeedbackViewHolder,
) : FeedbackRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(newRating: Int) {
        // Tracking runs only when both the provider and its trackingProvider exist.
        AtomicLibGlobals.provider?.trackingProvider?.let {
            UiTrackingProvider.TrackingProviderHelper.trackSnippet(it, snippetData, null, 14)
        }
        viewHolder.ratingBar.apply {
            viewHolder.updateSubtitle2Visibility(snippetData, true)
            // An existing RatingData gets the new value; a missing one is created with it, so
            // later steps always see a non-null rating.
            snippetData.rating?.value = newRating
            snippetData.rating ?: snippetData.apply {
                rating = RatingData(
                    newRating
                )
            }
        }

        // If there is no click action, the rating is reported at once with an empty tag string and
        // an empty id list.
        snippetData.clickAction?.let {
            if (it.actionData is GenericBottomSheetData &&
                snippetData.clickAction?.actionType == "open_rider_rating_bottomsheet"
            ) {
                // Hand a reset copy of the rider rating sheet to the click action
                val cloneData = (snippetData.clickAction?.actionData as? GenericBottomSheetData)?.copy()
                // If the sheet has no rider item, nothing is reset, but the cloned sheet is still
                // sent.
                val siderRatingSnippetData = cloneData?.crystalItems?.firstOrNull {
                    it.snippetData is RiderRatingSnippetData
                }
                siderRatingSnippetData?.let {
                    (it.snippetData as? RiderRatingSnippetData)?.rateItems?.forEach {
                        it.isSelected = false
                    }
                    (it.snippetData as? RiderRatingSnippetData)?.isTracked = false
                    (it.snippetData as? RiderRatingSnippetData)?.rating?.value = newRating
                }
                viewHolder.interaction.onClickAction(
                    snippetData.clickAction?.copy(actionData = cloneData),
                    snippetData
                )
            } else {
                viewHolder.interaction.onClickAction(snippetData.clickAction, snippetData)
            }
        } ?: viewHolder.interaction.onFeedbackSubmitted("", arrayListOf(), newRating)

        // Stored so that a later submitFeedback reports this rating.
        viewHolder.rating = newRating

        // The reset button is shown only if the snippet defines one, and it is never hidden here.
        snippetData.resetButton?.also {
            viewHolder.resetButton.visibility = View.VISIBLE
        }

        FeedbackViewHolder.updateTagMapVisibility(viewHolder.feedbackFlexLayout, true, snippetData)

        // Replaces the tag list with the tags that match newRating.
        viewHolder.adapter.updateItems(RatingTagFilter.getTagsForRating(newRating, snippetData.rating))
    }
}
