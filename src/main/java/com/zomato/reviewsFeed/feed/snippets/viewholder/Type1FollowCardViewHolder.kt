/*
 * Holds the views of a card with an image, title, subtitle, toggle button and close icon, and
 * forwards its three taps to a Type1Listener. The one-argument constructor looks up the views and
 * gives the container a rounded, stroked background once per holder. The three-argument
 * constructor runs that lookup first, then stores the view model and listener and attaches the
 * handlers. The handlers read the listener and viewModel fields when tapped rather than capturing
 * them, so reassigning those fields later changes what a tap reports.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.button.ToggleButtonData

class Type1FollowCardViewHolder : RecyclerView.ViewHolder {

    companion object {
        const val ZERO = 0
    }

    val cardBgLayout: LinearLayout
    val cardImage: ZCircularImageView
    val titleText: ZTextView
    val subtitleText: ZTextView
    val followButton: ZButton
    val closeIcon: ZIconFontTextView
    var viewModel: FeedPersonSnippetVM? = null
    var listener: Type1Listener? = null

    constructor(itemView: View) : super(itemView) {
        cardBgLayout = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardBgLayout)
        cardImage = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardImage)
        titleText = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardTitle)
        subtitleText = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardSubtitle)
        followButton = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardToggleButton)
        closeIcon = itemView.findViewById(R.id.itemFeedSnippetType1FollowCardCloseIcon)
        // Draws the container outline with the small corner radius and a grey stroke whose width
        // is pico spacing. ZERO is passed as the second argument.
        ViewUtils.setRoundedBackgroundWithStroke(itemView.findViewById<FrameLayout>(R.id.container), ZERO, ResourceUtils.getDimension(R.dimen.corner_radius_small), ResourceUtils.getColor(R.color.sushi_grey_200), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
    }

    constructor(itemView: View, vm: FeedPersonSnippetVM, listener: Type1Listener?) : this(itemView) {
        viewModel = vm
        this.listener = listener
        // When the data has no id, an empty string is sent together with the tracking list.
        // this.listener refers to the field, not the constructor parameter.
        closeIcon.setOnClickListener { this.listener?.onFeedSnippetType1CrossClicked(viewModel?.data?.id ?: "", viewModel?.data?.feedPostTrackingDataList) }
        // Debounced; it calls back only when the data carries a rightToggleButton.
        followButton.setOnClickListener(Type1FollowClickListener(this))
        // Fires even when clickAction or the tracking list is null, so the listener must accept
        // nulls.
        cardBgLayout.setOnClickListener { this.listener?.onFeedSnippetType1ItemClicked(viewModel?.data?.clickAction, viewModel?.data?.feedPostTrackingDataList) }

        followButton.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small))

    }

    /**
     * Callbacks for the card's follow button, close icon and background, in that order.
     */
    interface Type1Listener {
        fun onFeedSnippetType1FollowClicked(id: String?, toggleButtonData: ToggleButtonData)
        fun onFeedSnippetType1CrossClicked(id: String, trackingData: List<TrackingData>?)
        fun onFeedSnippetType1ItemClicked(clickAction: ActionItemData?, trackingData: List<TrackingData>?)
    }


}
