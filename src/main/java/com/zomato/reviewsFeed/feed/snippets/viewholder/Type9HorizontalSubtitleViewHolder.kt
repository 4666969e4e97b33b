/*
 * Holds a row with a subtitle and a right button whose label summarises the counts in the view
 * model's horizontal subtitles. The primary constructor looks up the views through property
 * initializers. The secondary constructor then stores the view model and listener, sets the
 * subtitle padding and wires both taps. bindRightButton reads viewModel, so it has no effect on
 * the label until that field is set. It also decides whether the button shows at all and whether
 * it reacts to taps.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.TrackingData

class Type9HorizontalSubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val ZERO = 0
    }

    val bgLayout: LinearLayout = itemView.findViewById(R.id.itemFeedSnippetType10BgLayout)
    val subtitleText: ZTextView = itemView.findViewById(R.id.itemFeedSnippetType10Subtitle)
    val rightButton: ZButton = itemView.findViewById(R.id.itemFeedSnippetType10RightButton)

    var listener: Type9Listener? = null
    var viewModel: FeedSnippetType9VM? = null

    /**
     * Delegating to the primary constructor runs the view lookups before the padding and listeners
     * below use them.
     */
    constructor(itemView: View,
                vm: FeedSnippetType9VM,
                listener: Type9Listener?) : this(itemView) {
        viewModel = vm
        this.listener = listener
        // This is the gap between the subtitle text and its compound drawables.
        subtitleText.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        rightButton.setOnClickListener {
            // Nothing is sent when data is null. The data object itself is passed as the
            // FeedPostComparable.
            viewModel?.data?.let { data ->
                this.listener?.onFeedSnippetType9ViewLikesClicked(data, data.feedPostTrackingDataList)
            }
        }
        bgLayout.setOnClickListener { bindBgLayout() }
    }

    // Shows the button only when some subtitle has a positive count; it is clickable only for a positive like count
    fun bindRightButton() {
        // Visible only when at least one subtitle count is above zero. With a null list, an empty
        // list or all zero counts, the button is set to GONE.
        if (viewModel?.data?.horizontalSubtitles?.any { it.count > ZERO } == true) {
            rightButton.visibility = View.VISIBLE
            rightButton.text = viewModel?.let {
                buildString {
                    append(it.data?.prefixText?.text ?: "")
                    // The separating space is added whenever prefix text is non-null, independent
                    // of its content.
                    if (it.data?.prefixText?.text != null) {
                        append(" ")
                    }
                    it.data?.horizontalSubtitles?.forEachIndexed { index, item ->
                        if (index > ZERO && item.toString().isNotBlank() && this.toString().isNotBlank()) {
                            append(", ")
                        }
                        append(item.toString())
                    }
                    // The suffix is appended directly, with no separating space.
                    append(it.data?.suffixText?.text ?: "")
                }
            }
            // setOnClickListener marks the view clickable, and this assignment overrides that. For
            // example, an item of type "comment" with count 3 and no "like" item leaves the button
            // visible but not clickable.
            rightButton.isClickable =
                viewModel?.data?.horizontalSubtitles?.find { it.type == "like" }?.count?.let { it > ZERO }
                    ?: false

        } else rightButton.visibility = View.GONE
    }

    /**
     * Calls the listener only with non-null data. The elvis return just satisfies the non-null
     * parameter type.
     */
    private fun bindBgLayout() {
        if (viewModel?.data != null) {
            listener?.onFeedSnippetType9LayoutClicked(
                viewModel?.data ?: return, viewModel?.data?.feedPostTrackingDataList
            )
        }
    }

    /**
     * Callbacks for the right button tap and the background tap. Both receive the same data object
     * and its tracking list.
     */
    interface Type9Listener {
        fun onFeedSnippetType9ViewLikesClicked(
            feedPost: FeedPostComparable,
            trackingData: List<TrackingData>?
        )

        fun onFeedSnippetType9LayoutClicked(
            feedPost: FeedPostComparable,
            trackingData: List<TrackingData>?
        )
    }
}
