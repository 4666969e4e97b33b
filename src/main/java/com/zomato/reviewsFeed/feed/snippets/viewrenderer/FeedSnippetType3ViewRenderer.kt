/*
 * Renders FeedSnippetType3Data rows in a recycler list. createViewHolder inflates the type-3
 * layout and pairs it with a new FeedPersonSnippetVM and the shared listener. bindView stores the
 * item in that view model and reads the values back from it to fill the image, markdown title,
 * subtitle, toggle, rating, icons and padding. rebindView handles partial updates: for a
 * FollowPersonPayload whose userId matches the item, it re-binds only the toggle button and the
 * subtitle text, using the view model data that bindView set.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FollowPersonPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedPersonSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener

class FeedSnippetType3ViewRenderer(
    val interactionListener: PersonSnippetViewHolder.Type3Listener
) : ViewRenderer<FeedSnippetType3Data, PersonSnippetViewHolder>(FeedSnippetType3Data::class.java) {

    /**
     * Each holder gets its own view model, so the data stored in bindView stays with that row
     * until the next bind overwrites it.
     */
    override fun createViewHolder(parent: ViewGroup): PersonSnippetViewHolder {
        val vh = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_3, parent, false)
        val vm = FeedPersonSnippetVM()
        return PersonSnippetViewHolder(vh, vm, interactionListener)
    }

    override fun bindView(
        item: FeedSnippetType3Data,
        holder: PersonSnippetViewHolder?
    ) {
        super.bindView(item, holder)
        if (holder == null) return

        // The steps below read from the view model instead of item, so a null viewModel makes the
        // image, title, buttons and icons bind with null data.
        holder.viewModel?.data = item

        val personSnippetData = holder.viewModel?.data

        val imageData = personSnippetData?.imageData

        // A CIRCULAR image uses the mini spacing as its radius. Any other type, including a null
        // imageData, uses the rating-tag min-width dimension.
        val cornerRadius = when(imageData?.type) {
            ImageType.CIRCULAR -> ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
            else -> ResourceUtils.getDimension(R.dimen.sushi_rating_tag_nano_minwidth)
        }
        holder.personImage.setCornerRadius(cornerRadius)

        ViewUtils.setImageData(holder.personImage, holder.viewModel?.data?.imageData)

        // The link movement method lets link spans from the parsed markdown respond to taps. A
        // null or empty title leaves the view with null text.
        holder.titleText.movementMethod = LinkMovementMethod.getInstance()
        holder.titleText.text = holder.viewModel?.let {
            it.data?.titleData?.text?.takeIf { it.isNotEmpty() }?.let { text ->
                MarkdownParser.parseMarkdownWithContext(text, true, holder.titleText.context)
            }
        }
        holder.titleText.scrollable = false

        // A null or blank subtitle hides the view with GONE, so it takes no space.
        holder.viewModel?.getSubtitleText()?.takeIf { it.isNotBlank() }?.let { subtitle ->
            holder.subtitleText.visibility = View.VISIBLE
            holder.subtitleText.text = subtitle
        } ?: holder.subtitleText.setVisibility(View.GONE)

        SnippetHelper.bindToggleButton(
            holder.toggleButton,
            holder.viewModel?.data?.rightToggleButton
        )

        // This call targets the same toggleButton that was just bound, so the rightButton data is
        // applied on top of the toggle binding.
        ZButton.applyData(holder.toggleButton, holder.viewModel?.data?.rightButton)
        holder.toggleButton.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

        // The rating is passed as a one-element list at SIZE_200. ratingSnippet is nullable, so a
        // layout without it skips this step.
        holder.viewModel?.data?.ratingData?.let { ratingData ->
            holder.ratingSnippet?.visibility = View.VISIBLE
            holder.ratingSnippet?.setRatingData(RATING_DIMEN_TYPES.SIZE_200, arrayListOf(ratingData))
        } ?: holder.ratingSnippet?.setVisibility(View.GONE)

        ViewUtils.setIconData(holder.iconView, holder.viewModel?.data?.rightIcon, 0)
        ViewUtils.setIconData(holder.iconLeftView, holder.viewModel?.data?.leftIcon, 0)

        // Listener is set only when a click action exists; otherwise any listener set for an
        // earlier item is cleared.
        holder.viewModel?.data?.rightIcon?.clickAction?.let {
            // Clicks are routed through DispatchingClickListener, together with the holder and the
            // icon's click action.
            holder.iconView.setOnClickListener(
                DispatchingClickListener(
                    3,
                    holder,
                    it
                )
            )
        } ?: holder.iconView.setOnClickListener(null)
        // Padding values are converted with the bgLayout context. Without layoutConfigData, the
        // padding is not touched, so it keeps whatever the view already had.
        holder.viewModel?.data?.layoutConfigData?.let { layoutConfigData ->
            with(holder.bgLayout) {
                setPaddingRelative(
                    ViewUtils.toPx(layoutConfigData.paddingStart, context),
                    ViewUtils.toPx(layoutConfigData.paddingTop, context),
                    ViewUtils.toPx(layoutConfigData.paddingEnd, context),
                    ViewUtils.toPx(layoutConfigData.paddingBottom, context)
                )
            }
        }
    }

    override fun rebindView(
        item: FeedSnippetType3Data,
        holder: PersonSnippetViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Only a FollowPersonPayload whose userId equals item.id, with a non-null holder, acts.
        // Any other payload is ignored.
        for(payload in payloads) {
            if(payload is FollowPersonPayload && item.id == payload.userId && holder != null) {
                // Only refresh the follow state when the toggle button is shown
                if(holder.toggleButton.visibility == View.VISIBLE) {
                    SnippetHelper.bindToggleButton(
                        holder.toggleButton,
                        holder.viewModel?.data?.rightToggleButton
                    )
                    // The subtitle text is recomputed here, but its visibility is not changed, so
                    // a subtitle hidden at bind time stays hidden.
                    holder.subtitleText.text = holder.viewModel?.getSubtitleText()
                }
            }
        }
    }
}
