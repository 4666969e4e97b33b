/*
 * Binds FeedSnippetType13Data into a reused FeedSnippetType13ViewHolder: a markdown title, an
 * image and a markdown subtitle, plus optional padding from the item's layout config.
 * createViewHolder inflates the type 13 layout and hands the listener to the holder. bindView
 * fills the views on each bind and clears the title when it has no text, so a recycled holder does
 * not show stale text.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType13ViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetType13Renderer(private val listener: FeedSnippetType13ViewHolder.FeedSnippetType13Listener?) : ViewRenderer<FeedSnippetType13Data, FeedSnippetType13ViewHolder>(
    FeedSnippetType13Data::class.java) {

    override fun bindView(item: FeedSnippetType13Data, holder: FeedSnippetType13ViewHolder?) {
        super.bindView(item, holder)

        holder?.let {
            it.data = item
            // A non-empty title is parsed as markdown with the item view's context. An empty
            // string clears the title in the inner branch. The elvis branch runs only when
            // titleData or its text is null, because the let block ends in an if statement and so
            // returns Unit, which is never null.
            item.titleData?.text?.let { title ->
                if (title.isNotEmpty()) {
                    it.title.text =
                        MarkdownParser.parseMarkdownWithContext(
                            title,
                            true,
                            it.itemView.context
                        )
                } else
                    it.title.text = null
            } ?: it.title.setText(null)

            it.image.setImageData(item.image)

            // The subtitle is parsed from markdown first. The parsed text, a ZTextData built from
            // subTitleData, and View.GONE are then handed to bindTextData together.
            val subtitleText = ViewUtils2.parseMarkdownTextWithDefaults(it.itemView.context, item.subTitleData?.text, true)
            ViewUtils2.bindTextData(
                it.subtitle,
                ZTextData.create(22, item.subTitleData),
                View.GONE,
                subtitleText
            )

            // Padding changes only when layoutConfigData is present; each side is converted with
            // toPx against the item view's context.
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

    override fun createViewHolder(parent: ViewGroup): FeedSnippetType13ViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_13, parent, false)
        return FeedSnippetType13ViewHolder(inflate, listener)
    }
}
