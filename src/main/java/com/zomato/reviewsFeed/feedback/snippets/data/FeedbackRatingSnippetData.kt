/*
 * Holds the state of the overall rating card: the current score, the item whose image, title and
 * click tracking it exposes, and its spacing and corners. modify copies the parts that change from
 * a newer instance into this one.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The overall rating card at the top of the feedback page. rating starts at the original rating
 * and follows the bar as the user changes it.
 */
class FeedbackRatingSnippetData(
    val image: ZImageData? = null,
    val headerTitleData: ZTextData? = null,
    val backgroundColor: Int = 0,
    val originalRating: Int = 0,
    val feedbackRatingItem: FeedbackRatingItem? = null,
    val extraData: Any? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData, SpacingConfigurationHolder, RadiusProvider {

    /**
     * Uses the item's rating and falls back to originalRating when feedbackRatingItem is null; for
     * example, originalRating 4 with no item gives 4.
     */
    var rating: Int = feedbackRatingItem?.rating ?: originalRating

    /**
     * Read from the item on each access, so it is null when there is no item.
     */
    val rightImage: ImageData?
        get() = feedbackRatingItem?.rightImage

    val headerTitle: TextData?
        get() = feedbackRatingItem?.headerTitle

    /**
     * The item itself is the click tracker, so this is null without an item.
     */
    fun getTrackingDataProvider(): ClickTrackable? = feedbackRatingItem

    /**
     * Copies only the rating, spacing and radii; the image, header, colour, originalRating and
     * item are vals and keep their first values.
     */
    fun modify(data: FeedbackRatingSnippetData) {
        rating = data.rating
        spacingConfiguration = data.spacingConfiguration
        topRadius = data.topRadius
        bottomRadius = data.bottomRadius
    }
}
