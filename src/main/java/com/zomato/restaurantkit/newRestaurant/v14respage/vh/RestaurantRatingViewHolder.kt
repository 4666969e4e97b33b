/*
 * Holds the views of a restaurant rating header, which has a delivery column and a dining column,
 * each with a rating, a vote count, a label, an underline, a tag and an info icon, plus a right
 * button. Row taps and right-button taps go to listener objects built from this holder and an
 * integer code. Binding code can keep the rating data on the holder through its mutable
 * properties. The companion normalises rating snippet data before display.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class RestaurantRatingViewHolder(itemView: View, val restaurantAdapterInteraction: RatingAdapterInteraction) : RecyclerView.ViewHolder(itemView) {

    /**
     * These three properties are mutable state kept for whoever binds this holder; nothing in this
     * class reads or writes them after construction.
     */
    var rendererData: RestaurantRatingViewRendererData? = null
    var multiRatingData: RestaurantMultiRatingData? = null
    var pendingMultiRatingData: RestaurantMultiRatingData? = null

    val deliveryRating: RatingSnippetItem = itemView.findViewById(R.id.dish_rating_count_delivery)
    val deliveryVotes: ZTextView = itemView.findViewById(R.id.deliveryVotes)
    val deliveryVotesText: ZTextView = itemView.findViewById(R.id.deliveryVotesText)
    val deliveryUnderline: NitroZSeparator = itemView.findViewById(R.id.ratingHeaderV2DeliveryUnderline)
    val deliveryTag: ZTag = itemView.findViewById(R.id.deliveryTag)
    val deliveryRatingInfo: ZIconFontTextView = itemView.findViewById(R.id.delivery_rating_info)
    val diningRating: RatingSnippetItem = itemView.findViewById(R.id.dish_rating_count_dining)
    val diningVotes: ZTextView = itemView.findViewById(R.id.diningVotes)
    val diningVotesText: ZTextView = itemView.findViewById(R.id.diningVotesText)
    val diningUnderline: NitroZSeparator = itemView.findViewById(R.id.ratingHeaderV2DiningUnderline)
    val diningTag: ZTag = itemView.findViewById(R.id.diningTag)
    val diningRatingInfo: ZIconFontTextView = itemView.findViewById(R.id.dining_rating_info)
    val rightButton: ZButton = itemView.findViewById(R.id.rightButton)

    init {

        // Each listener gets this holder plus a fixed integer code; how the code is interpreted is
        // up to the listener class, not this holder.
        itemView.setOnClickListener(DispatchingClickListener(this, 17))

        rightButton.setOnClickListener(ActivityClickListener(this, 13))

    }

    /**
     * Callbacks that the owner of this holder implements to receive rating taps, info-icon taps,
     * link taps and generic action taps.
     */
    interface RatingAdapterInteraction{
        fun onRatingClicked()
        fun onRatingInfoClicked(actionItemData: ActionItemData)
        fun onLinkClicked(link: String)
        fun onActionItemClicked(actionItemData: ActionItemData)
    }

    companion object {
        const val VIEW_TYPE = 0


        /**
         * Mutates the snippet data in place and returns nothing. For example, ratingType "tag"
         * with TagData sets tagSize to "small", and ratingType "stars" with RatingData sets
         * shouldUnderline to true. Any other type, or a ratingData whose class does not match,
         * leaves the data unchanged.
         */
        fun styleRatingData(data: RatingSnippetItemData) {
            // The type is compared against the enum constant's name string, so the ratingType
            // string must match that name exactly.
            if (data.ratingType == RATING_SNIPPET_ITEM_TYPE.tag.name) {
                (data.ratingData as? TagData)?.tagSize = "small"
            }
            if (data.ratingType == RATING_SNIPPET_ITEM_TYPE.stars.name) {
                (data.ratingData as? RatingData)?.shouldUnderline = true
            }
        }
    }

}
