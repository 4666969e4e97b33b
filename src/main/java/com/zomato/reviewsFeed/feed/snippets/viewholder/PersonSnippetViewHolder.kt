/*
 * Holds the views of one person snippet row in a recycler list and routes its taps to a
 * Type3Listener. The one-argument constructor only looks up the child views. The three-argument
 * constructor calls it first, so every view exists before it stores the view model and listener
 * and attaches click handlers. Taps on the image and on the background share handleClick. The
 * toggle button goes through a debounced listener that reads this holder's viewModel and listener
 * fields at click time.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.uitracking.TrackingData

class PersonSnippetViewHolder : RecyclerView.ViewHolder {

    companion object {
        const val ZERO = 0
    }

    val bgLayout: LinearLayout
    val personImage: ZRoundedImageView
    val titleText: ZTextView
    val subtitleText: ZTextView
    val toggleButton: ZButton
    val ratingSnippet: RatingSnippetItem

    val iconView: ZIconFontTextView
    val iconLeftView: ZIconFontTextView
    /**
     * Stays null when the holder is built with the one-argument constructor, and then handleClick
     * does nothing.
     */
    var viewModel: FeedPersonSnippetVM? = null
    var listener: Type3Listener? = null


    constructor(itemView: View) : super(itemView) {
        bgLayout = itemView.findViewById(R.id.itemFeedSnippetType3BgLayout)
        personImage = itemView.findViewById(R.id.feedItemCardPersonImage)
        titleText = itemView.findViewById(R.id.feedItemCardPersonTitle)
        subtitleText = itemView.findViewById(R.id.feedItemCardPersonSubtitle)
        toggleButton = itemView.findViewById(R.id.itemFeedSnippetType3ToggleButton)
        ratingSnippet = itemView.findViewById(R.id.ratingSnippet)
        iconView = itemView.findViewById(R.id.icon)
        iconLeftView = itemView.findViewById(R.id.icon_left)
    }

    /**
     * Delegating to this(itemView) first assigns every view field before the click listeners below
     * are attached to them.
     */
    constructor(itemView: View, vm: FeedPersonSnippetVM, listener: Type3Listener?) : this(itemView) {
        viewModel = vm
        this.listener = listener
        personImage.setOnClickListener { handleClick() }
        bgLayout.setOnClickListener { handleClick() }
        // The debounced listener passes rightButton's clickAction together with this toggle button
        // to onFeedSnippetType3RightButtonClicked.
        toggleButton.setOnClickListener(Type3RightButtonClickListener(this))
        toggleButton.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small))
    }

    // Opens the person details when a click action exists, otherwise the post itself
    fun handleClick() {
        // Both branches require a listener, so without one no tap has any effect. When clickAction
        // and postId are both set, only the details callback fires, with null as its second
        // argument.
        if (viewModel?.data?.clickAction != null && listener != null) {
            listener?.onFeedSnippetType3PersonDetailsClicked(viewModel?.data?.clickAction, null)
        } else if (viewModel?.data?.postId != null && listener != null) {
            // postId was checked non-null just above, so the empty-string fallback only satisfies
            // the non-null String parameter.
            listener?.onFeedSnippetType3ItemClicked(viewModel?.data?.postId ?: "", viewModel?.data?.feedPostTrackingDataList)
        }
    }

    /**
     * Implemented by the list's owner. Each method matches one tappable area: the toggle button,
     * the person details, and the whole item.
     */
    interface Type3Listener {
        fun onFeedSnippetType3RightButtonClicked(clickAction: ActionItemData?, view: View)
        fun onFeedSnippetType3PersonDetailsClicked(clickAction: ActionItemData?, feedPostData: Any?)
        fun onFeedSnippetType3ItemClicked(itemId: String, trackingData: List<TrackingData>?)
    }


}
