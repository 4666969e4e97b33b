/*
 * Binds FeedSnippetType9Data into a Type9HorizontalSubtitleViewHolder. A full bind stores the item
 * in the holder's view model, sets the subtitle, applies padding from the layout config and then
 * calls bindRightButton. A payload rebind skips all of that and only repeats bindRightButton, when
 * a like targets this post or a comment is added or deleted.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.models.DeleteCommentPayload
import com.zomato.reviewsFeed.feed.models.LikePostPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType9VM
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type9HorizontalSubtitleViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedSnippetType9Renderer(val listener: Type9HorizontalSubtitleViewHolder.Type9Listener) : ViewRenderer<FeedSnippetType9Data, Type9HorizontalSubtitleViewHolder>(
    FeedSnippetType9Data::class.java) {

    override fun bindView(item: FeedSnippetType9Data, holder: Type9HorizontalSubtitleViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            // Later steps read viewModel?.data rather than item, so if viewModel is null the
            // subtitle gets null data and the padding step is skipped.
            viewModel?.data = item
            // visibilityIfNull = 8 is the value of View.GONE, so a missing subtitle collapses the
            // text view.
            ViewUtils2.setZTextData(
                subtitleText, ZTextData.create(12, viewModel?.data?.subtitleData, visibilityIfNull = 8))
            // Padding is only set when layoutConfigData is present; otherwise bgLayout keeps
            // whatever padding it had, possibly from an earlier item bound to this recycled
            // holder.
            viewModel?.data?.layoutConfigData?.let {
                val context = bgLayout.context
                bgLayout.setPaddingRelative(ViewUtils2.toPx(it.paddingStart, context),
                    ViewUtils2.toPx(it.paddingTop, context), ViewUtils2.toPx(it.paddingEnd, context),
                    ViewUtils2.toPx(it.paddingBottom, context))
            }
            // Runs last, after the view model holds the new item, and is the same call rebindView
            // makes for payloads.
            bindRightButton()
        }
    }

    override fun createViewHolder(parent: ViewGroup): Type9HorizontalSubtitleViewHolder =
        Type9HorizontalSubtitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_9, parent, false),
            FeedSnippetType9VM(), listener)

    /**
     * Each payload is handled on its own, so a list with two matching payloads calls
     * bindRightButton twice. Payload types other than the three below are ignored here.
     */
    override fun rebindView(item: FeedSnippetType9Data, holder: Type9HorizontalSubtitleViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            // Likes are filtered by post id, while comment add and delete payloads refresh the
            // button without any post check.
            when (payload) {
                is LikePostPayload ->
                    if (item.arePostsSame(payload.postId)) holder?.bindRightButton()

                is PostCommentPayload, is DeleteCommentPayload -> holder?.bindRightButton()

            }
        }
    }
}
