/*
 * Binds FeedSnippetType12Data into a reused FeedSnippetType12ViewHolder: a title, an optional
 * single rating, a run of tags built as ZTag views inside a flow container, and optional padding
 * from the item's layout config. createViewHolder inflates the type 12 layout once and passes the
 * listener into the holder. bindView then refills that holder each time it is shown. Since holders
 * are recycled, each optional part is set visible or gone on every bind, and the tag container is
 * emptied before it is refilled.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetType12Renderer(private val listener: FeedSnippetType12ViewHolder.FeedSnippetType12Listener?) : ViewRenderer<FeedSnippetType12Data, FeedSnippetType12ViewHolder>(
    FeedSnippetType12Data::class.java) {

    override fun bindView(item: FeedSnippetType12Data, holder: FeedSnippetType12ViewHolder?) {
        super.bindView(item, holder)

        holder?.let {
            // Keeps the item on the holder so the holder's own state matches what is drawn.
            it.data = item

            it.title.setTextData(ZTextData.create(data = item.titleData))

            val ratingSnippet = item.ratingSnippet
            if (ratingSnippet != null) {
                it.ratingView.visibility = View.VISIBLE
                // The one rating is wrapped in a one-element list and drawn at the SIZE_500 rating
                // dimension.
                it.ratingView.setRatingItems(RATING_DIMEN_TYPES.SIZE_500, arrayListOf(ratingSnippet))
            } else {
                it.ratingView.visibility = View.GONE
            }

            val tags = item.tags
            val context = holder.itemView.context
            // Clearing happens before the empty check, so a recycled holder never keeps the
            // previous item's tags, even when the new item has none.
            it.tagsContainer.removeAllViews()

            if (tags.isNullOrEmpty()) {
                it.tagsContainer.visibility = View.GONE
            } else {
                it.tagsContainer.visibility = View.VISIBLE
                // One new ZTag is built per entry on each bind; none are reused across binds.
                tags.forEach { tagData ->
                    val tagView = ZTag(context).apply {
                        layoutParams = FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setTagSize(2)
                        setZTagDataWithVisibility(ZTagData.create(tagData))
                        // Tag padding is macro spacing left and right and micro spacing top and
                        // bottom; it is read from resources again for each tag.
                        val paddingSides = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                        val paddingTopBottom = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        setPadding(
                            paddingSides,
                            paddingTopBottom,
                            paddingSides,
                            paddingTopBottom
                        )
                        compoundDrawablePadding =
                            it.itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
                    }

                    it.tagsContainer.addView(tagView)
                }
            }

            // Padding is set only when layoutConfigData is present; each side goes through toPx
            // with the view's context before setPaddingRelative, so start and end follow layout
            // direction.
            item.layoutConfigData?.let { config ->
                it.itemView.setPaddingRelative(
                    config.paddingStart.toPx(it.itemView.context),
                    config.paddingTop.toPx(it.itemView.context),
                    config.paddingEnd.toPx(it.itemView.context),
                    config.paddingBottom.toPx(it.itemView.context)
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): FeedSnippetType12ViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_12, parent, false)
        return FeedSnippetType12ViewHolder(inflate, listener)
    }
}
