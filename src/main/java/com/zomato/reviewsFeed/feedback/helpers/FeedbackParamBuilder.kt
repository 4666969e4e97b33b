/*
 * Builds FeedbackParamBody items from feedback snippets. A rating is read from the extra data,
 * checking star first, then vote, then selected chips, and is paired with the item's postback
 * params. Typed input text can replace it, and a body is kept only if it has data or non-empty
 * items.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackRateableItem
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem

class FeedbackParamBuilder {

    companion object {

        fun buildParamBody(extraData: Any?): FeedbackParamBody {
            val paramBody = FeedbackParamBody()
            // postId is set only when the extra data is a FeedbackPostItem; otherwise it stays
            // null.
            paramBody.postId = (extraData as? FeedbackPostItem)?.postId
            // Starts empty rather than null so that chip keys can be appended.
            var rating: String? = ""
            (extraData as? FeedbackRateableItem).let { item ->
                when {
                    item?.starRatingData != null -> {
                        // Star Rating
                        rating = item.starRatingData?.value?.toString()
                    }
                    // A vote with no value becomes "0" and still yields data, while a star rating
                    // with no value yields none.
                    item?.voteRatingData != null -> {
                        // vote Rating
                        rating = item.voteRatingData?.value?.toString() ?: "0"
                    }
                    item?.rateItems != null -> {
                        // Chip Rating
                        val selectedRatingItems = arrayListOf<FeedbackRateItem>()
                        item.rateItems?.forEach {
                            if (it != null && it.selected) {
                                selectedRatingItems.add(it)
                            }
                        }
                        // Chips with postKeys a and b give "a,b,", and the trailing comma is
                        // removed below.
                        selectedRatingItems.forEach {
                            rating += if(it.postKey != null) it.postKey+"," else ""
                        }
                    }
                }
            }
            rating?.let {
                // A blank result, such as no rating or no chip keys, leaves data null, so
                // isValidBody rejects the body unless items are set.
                val value = it.removeSuffix(",").takeIf { !it.isNullOrBlank() } ?: return@let
                paramBody.data = createParamData(value, extraData as? FeedbackPostItem)
            }
            return paramBody
        }

        fun addInputSnippet(data: FeedbackReviewInputSnippetData?,
                            parsedList: MutableList<FeedbackParamBody>) {
            if (data == null) return

            val paramBody = buildParamBody(data.extraData)

            // Non-blank text overwrites any rating data, since both share the single data field.
            data?.text?.takeIf { it.isNullOrBlank().not() }?.let { text ->
                paramBody.data = createParamData(value = text, extraData = (data.extraData as? FeedbackPostItem))
            }

            addIfValid(paramBody, parsedList)
        }

        fun addIfValid(body: FeedbackParamBody, list: MutableList<FeedbackParamBody>) {
            if (isValidBody(body))
                list.add(body)
        }

        fun createParamData(value: Any?, extraData: FeedbackPostItem?) = FeedbackParamData(
                value = value,
                postbackParams = extraData?.postbackParams
        )

        fun isValidBody(body: FeedbackParamBody): Boolean {
            return body.items?.isNotEmpty() == true || body.data != null
        }
    }
}
