/*
 * Binds FeedSnippetType1Data into a follow card: an image, a title, an optional subtitle and a
 * follow toggle button. createViewHolder sizes the inflated card and gives each holder its own
 * FeedPersonSnippetVM. bindView stores the item in that view model and reads every field back
 * through it. rebindView handles partial updates. It refreshes only the follow button and the
 * subtitle, and only for the person named in a FollowPersonPayload.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feed.models.FollowPersonPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedPersonSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type1FollowCardViewHolder
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

class FeedSnippetType1Renderer(private val listener: Type1FollowCardViewHolder.Type1Listener?) : ViewRenderer<FeedSnippetType1Data, Type1FollowCardViewHolder>(
    FeedSnippetType1Data::class.java) {

    override fun bindView(item: FeedSnippetType1Data, holder: Type1FollowCardViewHolder?) {
        super.bindView(item, holder)

        holder?.let {
            // Every read below goes through the view model. If viewModel is null, nothing is
            // stored and each view is bound with null data.
            it.viewModel?.snippetData = item

            it.cardImage.setImageData(it.viewModel?.snippetData?.imageData)

            it.titleText.setTextData(ZTextData.create(data = it.viewModel?.snippetData?.titleData))

            // Null, empty or whitespace-only subtitles hide the subtitle view; anything else is
            // shown as returned.
            val subtitle = (it.viewModel?.subtitle()).takeIf { !it.isNullOrBlank() }

            if (subtitle != null) {
                it.subtitleText.visibility = View.VISIBLE
                it.subtitleText.text = subtitle
            } else it.subtitleText.visibility = View.GONE

            SnippetHelper.bindToggleButton(it.followButton, it.viewModel?.snippetData?.rightToggleButton
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup): Type1FollowCardViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_1_card_follow, parent, false)
        // The card width is set from the items-per-screen dimension before the holder wraps the
        // view.
        inflate.setItemsPerScreenWidth(R.dimen.items_per_screen_image_text_type_9, 2)
        // A new view model is made for each holder, so snippet data is never shared between cards.
        val viewModel = FeedPersonSnippetVM()
        return Type1FollowCardViewHolder(inflate, viewModel, listener)
    }

    override fun rebindView(item: FeedSnippetType1Data, holder: Type1FollowCardViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)

        // Payloads of other types are skipped by the safe cast. A FollowPersonPayload acts only
        // when its userId equals this item's id, so one follow change leaves other cards
        // untouched.
        payloads.forEach {
            val payload = it as? FollowPersonPayload
            if (payload != null && item.id == payload.userId) {
                holder?.let {
                    // Only a visible follow button is refreshed. The toggle is rebound from the
                    // view model's stored snippetData, not from the item passed in.
                    if (it.followButton.visibility == View.VISIBLE) {
                        SnippetHelper.bindToggleButton(
                            it.followButton,
                            it.viewModel?.snippetData?.rightToggleButton
                        )
                        // The subtitle is reassigned here without the blank check in bindView, so
                        // a blank result is set as text rather than hiding the view.
                        it.subtitleText.text = it.viewModel?.subtitle()
                    }
                }
            }
        }
    }
}
