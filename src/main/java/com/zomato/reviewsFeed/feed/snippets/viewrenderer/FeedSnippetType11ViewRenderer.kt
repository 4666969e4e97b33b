/*
 * Creates and fills feed cards of type 11. bindView first stores the item on the holder, because
 * later steps read holder.data and call holder methods that take no item. It then sets padding and
 * layout, the title, two images that may be clickable, a tag, the first subtitle, the long-press
 * handler and the card background. Next it fills the optional bottom container, recording its
 * impression once, and finally the second subtitle and button. rebindView handles comment payloads
 * by redrawing only the subtitle that a matching comment change affects.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedCardLongClickListener
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetType11ViewRenderer(

    val viewHolderInteraction: FeedSnippetType11ViewHolder.FeedSnippetType11Listener?
) : ViewRenderer<FeedSnippetType11Data, FeedSnippetType11ViewHolder>(
    FeedSnippetType11Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): FeedSnippetType11ViewHolder {
        // Inflating with attachToRoot false leaves adding the view to the RecyclerView.
        return FeedSnippetType11ViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_feed_snippet_type_11, parent, false), viewHolderInteraction)
    }

    override fun bindView(item: FeedSnippetType11Data, holder: FeedSnippetType11ViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // Must come first: the background, the bottom container and bindSubtitle2AndButton
            // below all read the item through holder.data.
            this.data = item
            val layoutConfigData = item.layoutConfigData
            holder.container.apply {
                setPaddingRelative(
                    ViewUtils2.toPx(layoutConfigData.paddingStart, context),
                    ViewUtils2.toPx(layoutConfigData.paddingTop, context),
                    ViewUtils2.toPx(layoutConfigData.paddingEnd, context),
                    ViewUtils2.toPx(layoutConfigData.paddingBottom, context)
                )
                // Padding is set separately from applyLayoutConfig, both from the same layout
                // config converted from dp to pixels.
                ViewUtils2.applyLayoutConfig(this,layoutConfigData)
            }
            ViewUtils2.setZTextData(title, ZTextData.create(23,
                textData= item.titleData,
                defaultTextColor = R.color.sushi_black))
            title.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            image.apply {
                val imageData = item.image
                ViewUtils2.setImageData(this, imageData, null)
                val clickAction = imageData?.clickAction
                if (clickAction != null) {
                    // A tap on the image is routed through ClickRouter together with the holder;
                    // without a click action the image is made non-clickable.
                    setOnClickListener(ClickRouter(11,holder,clickAction))
                } else {
                    isClickable = false
                }
            }

            topLeftImage.apply {
                val defaultWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_104)
                val layoutParams = layoutParams
                val imageData = item.topLeftImage
                // A width of 80 dp from the data becomes dpToPx(80) pixels. With no image data,
                // the width falls back to size_104 and the height to WRAP_CONTENT.
                layoutParams.width = imageData?.width?.let { ViewUtils2.dpToPx(it) } ?: defaultWidth
                layoutParams.height = imageData?.height?.let { ViewUtils2.dpToPx(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ViewUtils2.setImageData(this, imageData, null)
                val clickAction = imageData?.clickAction
                if (clickAction != null) {
                    setOnClickListener(MultiActionClickListener(8, holder,clickAction))
                } else {
                    isClickable = false
                }
            }

            // The tag is shown only when tag data exists, otherwise it is hidden.
            item.tagData?.let {
                tag.visibility = View.VISIBLE
                tag.setZTagData(it)
            } ?: run {
                tag.visibility = View.GONE
            }

            bindSubtitle1(item)

            val longClickAction = item.longClickAction
            // Without a long-press action, the listener is cleared and long press turned off, so a
            // recycled card does not keep the previous item's handler.
            if (longClickAction != null) {
                container.setOnLongClickListener(FeedCardLongClickListener(item,holder,longClickAction))
            } else {
                container.setOnLongClickListener(null)
                container.isLongClickable = false
            }

            // The rounded background is drawn only when the item has a background color. An
            // unresolvable color falls back to white and the border to transparent.
            item.bgColor?.let {
                val color = ViewUtils2.resolveColor(holder.itemView.context, holder.data?.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_white)
                val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                val borderColor = ViewUtils2.resolveColor(bottomContainer.context, holder.data?.borderColor)
                    ?: ResourceUtils.getColor(R.color.color_transparent)
                val borderWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                ViewUtils.setRoundedBackground(container,color,cornerRadius,borderColor,borderWidth)
            }

            // Unlike the card above, the bottom container's border falls back to white when its
            // color cannot be resolved.
            holder.data?.bottomContainer?.let { bottomContainer ->
                holder.bottomContainer.visibility = View.VISIBLE
                val color = ViewUtils2.resolveColor(holder.bottomContainer.context, bottomContainer.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_white)
                val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                val borderColor = ViewUtils2.resolveColor(holder.bottomContainer.context, bottomContainer.borderColor)
                    ?: ResourceUtils.getColor(R.color.sushi_white)
                val borderWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

                ViewUtils.setRoundedBackground(holder.bottomContainer,color,cornerRadius,borderColor,borderWidth)

                ViewUtils2.setZTextData(titleBottomContainer, ZTextData.create(33, textData = bottomContainer.titleData, defaultTextColor = R.color.sushi_black))
                holder.bindImage(imageBottomContainer, bottomContainer.imageData)
                holder.bindImage(image2BottomContainer,bottomContainer.imageData2)

                // The flag lives on the data object, so scrolling the same item back into view
                // does not report its impression again.
                if (!bottomContainer.isTracked) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(bottomContainer)
                    bottomContainer.isTracked = true
                }
            } ?: kotlin.run {
                holder.bottomContainer.visibility = View.GONE
            }
            // Runs whether or not a bottom container exists.
            holder.bindSubtitle2AndButton()
        }
    }

    /**
     * Applies partial updates without a full bind: each payload whose id matches this item's
     * commentId redraws one part of the card. An edit redraws the first subtitle and a new comment
     * redraws the second subtitle and button. Other payloads get no handling here beyond the base
     * class.
     */
    override fun rebindView(
        item: FeedSnippetType11Data,
        holder: FeedSnippetType11ViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            if (payload is EditCommentPayload) {
                if (item.commentId == payload.id && holder != null && holder.data != null) {
                    holder.bindSubtitle1(holder.data!!)
                }
            } else if (payload is PostCommentPayload) {
                if (item.commentId == payload.commentId && holder != null) {
                    holder.bindSubtitle2AndButton()
                }
            }
        }
    }
}
