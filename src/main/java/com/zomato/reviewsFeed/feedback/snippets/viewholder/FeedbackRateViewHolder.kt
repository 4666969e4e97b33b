/*
 * Holds a feedback item that can be rated with stars and with an up or down vote. Each change is
 * written into the bound FeedbackItemRateSnippetData before it is reported to a RateInteraction,
 * along with the data's tracking provider. A vote is stored as 5 for up, 1 for down and 0 for
 * none, and updateVoteColors maps that value onto the two icons' colors. The title, root view and
 * vote-icon click handlers are all created in init around this holder.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class FeedbackRateViewHolder(view: View, val listener: RateInteraction?) :
    RecyclerView.ViewHolder(view) {

    val title = view.findViewById<ZTextView?>(R.id.title)
    val subtitle = view.findViewById<ZTextView?>(R.id.subtitle)
    val topRightInfo = view.findViewById<ZTextView?>(R.id.top_right_info)
    val ratingBar = view.findViewById<FeedbackRatingBar>(R.id.rating_bar)
    val container = view.findViewById<LinearLayout>(R.id.container)
    val votingContainer = view.findViewById<LinearLayout>(R.id.voting_container)
    private val upvoteIcon = view.findViewById<ZIconFontTextView>(R.id.upvote_icon)
    private val downvoteIcon = view.findViewById<ZIconFontTextView>(R.id.downvote_icon)
    /**
     * Both colors are resolved once at construction from the companion's resource ids, so updating
     * vote colors never looks them up again.
     */
    private val activeColor = ContextCompat.getColor(view.context, activeColorRes)
    private val inactiveColor = ContextCompat.getColor(view.context, inactiveColorRes)

    interface RateInteraction {
        fun onRatingChanged(
            data: FeedbackItemRateSnippetData,
            value: Int,
            tracker: ClickTrackable?
        )

        fun onVoteChanged(
            data: FeedbackItemRateSnippetData,
            value: Int?,
            tracker: ClickTrackable?
        )

        fun onActionClicked(actionItemData: ActionItemData)

        fun onItemClicked(data: FeedbackItemRateSnippetData)
    }

    /**
     * The rating and vote handlers change this item's starRatingData and voteRatingData in place,
     * and they report nothing while it is null.
     */
    var data: FeedbackItemRateSnippetData? = null

    companion object {
        val activeColorRes = R.color.sushi_red_500
        val inactiveColorRes = R.color.sushi_grey_500
    }

    init{
        title?.setOnClickListener(CollapseRowClickListener(this, 17))
        view.setOnClickListener(DispatchingClickListener(this, 26))

        ratingBar?.setOnRatingChangeListener(object: FeedbackRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                // The new rating is stored before the null check, so the listener finds it already
                // in starRatingData. Haptic feedback and the callback happen only when data is
                // bound.
                data?.starRatingData?.value = rating
                data?.let {
                    ratingBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    listener?.onRatingChanged(it, rating, it.trackingDataProvider)
                }
            }
        })

        upvoteIcon?.setOnClickListener(ActivityClickListener(this, 20))

        downvoteIcon?.setOnClickListener(ZStoryClickDispatcher(this, 20))

        // Both icons start grey until a vote value is applied.
        updateVoteColors(0)
    }

    /**
     * Tapping the side already chosen clears the vote. With isUpvote, a value of 5 becomes 0 and a
     * value of 1 becomes 5. A downvote on 0 gives 1.
     */
    fun toggleVote(isUpvote: Boolean) {
        data?.voteRatingData?.let {
            it.value = if (isUpvote) {
                if (data?.voteRatingData?.value == 5) 0 else 5
            } else {
                if (data?.voteRatingData?.value == 1) 0 else 1
            }
        }
        // The colors and the callback run even when voteRatingData is null. In that case both
        // icons go grey and the listener receives a null value.
        updateVoteColors(data?.voteRatingData?.value)
        data?.let {
            listener?.onVoteChanged(it, it.voteRatingData?.value, it.trackingDataProvider)
        }
    }

    /**
     * Only 5 and 1 highlight an icon. A value of 0, null or any other number leaves both icons
     * inactive.
     */
    fun updateVoteColors(voteValue: Int?) {
        when (voteValue) {
            5 -> {
                upvoteIcon?.setTextColor(activeColor)
                downvoteIcon?.setTextColor(inactiveColor)
            }
            1 -> {
                upvoteIcon?.setTextColor(inactiveColor)
                downvoteIcon?.setTextColor(activeColor)
            }
            else -> {
                upvoteIcon?.setTextColor(inactiveColor)
                downvoteIcon?.setTextColor(inactiveColor)
            }
        }
    }

}
