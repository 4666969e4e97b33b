/*
 * Holds the views of one rating-feedback snippet and reports the rating and chosen tags back
 * through Interaction. The init block finds every child view, starts the rating bar at
 * DEFAULT_VALUE and attaches a UniversalAdapter that draws rating tags in a flex-box list.
 * RatingChangeListener writes rating and replaces the adapter's items when the user rates.
 * submitFeedback later reads both to build the report. The companion and member helpers show or
 * hide the tag list and the second subtitle.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.zomato.crystal.view.snippets.viewrenderer.RatingTagRenderer
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.FlexBoxManager
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData

class FeedbackViewHolder(itemView: View, val interaction: FeedbackViewHolder.Interaction) : RecyclerView.ViewHolder(itemView), Recyclable {

    /**
     * Callbacks from the owner of this holder; submitFeedback reports only through
     * onFeedbackSubmitted.
     */
    interface Interaction {
        fun onFeedbackSubmitted(positiveTagString: String?, tagIds: ArrayList<Int>, rating: Int)
        fun onItemAction(actionItemData: ActionItemData?, snippetData: RestaurantRatingSnippetData?)
        fun onClickAction(clickAction: ActionItemData?, snippetData: RestaurantRatingSnippetData?)
        fun onUpdateRating(view: View, snippetData: RestaurantRatingSnippetData, holder: FeedbackViewHolder)
    }

    val adapter: UniversalAdapter
    /**
     * Last rating chosen on the bar, starting at 0; submitFeedback passes it on unchanged.
     */
    var rating: Int = 0
    val feedbackFlexLayout: ZTouchInterceptRecyclerView
    val title: ZTextView
    val subtitle1: ZTextView
    val subtitle2: ZTextView
    val resetButton: ZButton
    val ratingBar: FeedbackRatingBar
    val ratingTitle: ZTextView
    val image: ZRoundedImageView

    init {
        // The tag renderer is the adapter's only renderer, so submitFeedback treats the items as
        // RatingTagData and skips any other type.
        val renderers = arrayListOf<ViewRenderer<*, *>>(
                RatingTagRenderer(this)
        )
        adapter = UniversalAdapter(renderers)
        val flexboxLayoutManager = FlexBoxManager(itemView.context)
        flexboxLayoutManager.flexWrap = 1
        // Update the layout setting and relayout only when it changes
        flexboxLayoutManager.justifyContent = 1

        feedbackFlexLayout = itemView.findViewById(R.id.resFeedbackFlexLayout)
        feedbackFlexLayout?.setLayoutManager(flexboxLayoutManager)
        feedbackFlexLayout?.setAdapter(adapter)

        title = itemView.findViewById(R.id.title)
        subtitle1 = itemView.findViewById(R.id.subtitle1)
        subtitle2 = itemView.findViewById(R.id.subtitle2)
        resetButton = itemView.findViewById(R.id.reset_button)
        ratingBar = itemView.findViewById(R.id.resRatingBar)
        ratingTitle = itemView.findViewById(R.id.rating_title)
        // Starts the bar at DEFAULT_VALUE (0), which matches the initial value of rating.
        ratingBar.data = FeedbackRatingBarData(DEFAULT_VALUE, spacing = R.dimen.sushi_spacing_page_side)
        image = itemView.findViewById(R.id.image)
    }

    /**
     * Each selected tag's title is followed by ", ", so the string ends with a trailing separator;
     * for example, selected "Tasty" and "Hot" give "Tasty, Hot, ".
     */
    override fun submitFeedback() {
        // Collect titles and ids of the selected tags
        val sb = StringBuilder()
        val tags = adapter.items
        val tagIds = arrayListOf<Int>()
        tags.forEach {
            (it as? RatingTagData)?.takeIf {
                it.isSelected == true
            }?.let {
                sb.append(it.title?.text)
                sb.append(", ")
                // A tag with a null id still adds its title but adds no id, so the title string
                // and tagIds can differ in length.
                it.id?.toInt()?.let { tagIds.add(it) }
            }
        }
        // If no tag is selected, the tag string is null rather than empty, and tagIds is an empty
        // list.
        interaction.onFeedbackSubmitted(if (sb.isEmpty()) null else sb.toString(), tagIds, rating)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The list appears only when show is true and the snippet's rating has a tagMap; otherwise
         * it is GONE. The delayed transition animates the change within the list.
         */
        fun updateTagMapVisibility(feedbackFlexLayout: ZTouchInterceptRecyclerView, show: Boolean, snippetData: RestaurantRatingSnippetData) {
            TransitionManager.beginDelayedTransition(feedbackFlexLayout, null)
            if (show && snippetData.rating?.tagMap != null) {
                feedbackFlexLayout.visibility = View.VISIBLE
            } else {
                feedbackFlexLayout.visibility = View.GONE
            }
        }
    }

    /**
     * subtitle2 is visible only when show is true and the snippet has a subtitle2; otherwise it is
     * GONE. Its text is not set here.
     */
    fun updateSubtitle2Visibility(snippetData: RestaurantRatingSnippetData, show: Boolean) {
        snippetData.subtitle2?.run {
            if (show) this else null
        }?.let {
            subtitle2.visibility = View.VISIBLE
        } ?: run {
            subtitle2.visibility = View.GONE
        }
    }
}
