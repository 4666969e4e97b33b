/*
 * Renders FeedSnippetType4Data rows in a recycler list. createViewHolder inflates the type-4
 * layout with the shared listener. bindView stores the item on the holder and fills the image,
 * markdown title, two subtitles, promo tag, padding and the right toggle button. rebindView reacts
 * to payloads without a full bind: a TogglePayload re-applies the selection state from the data
 * that bindView stored, and a ToastPayload shows a toast on the row view.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.Type4ResViewHolder
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.ToastSnippetUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class FeedSnippetType4ViewRenderer(
    val interactionListener: Type4ResViewHolder.Type4Listener
) : ViewRenderer<FeedSnippetType4Data, Type4ResViewHolder>(
    FeedSnippetType4Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): Type4ResViewHolder {
        val vh = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_4, parent, false)
        return Type4ResViewHolder(vh, interactionListener)
    }

    override fun bindView(item: FeedSnippetType4Data, holder: Type4ResViewHolder?) {
        super.bindView(item, holder)
        if (holder == null) return

        // The later steps read holder.data, while the image is read from item directly. Both refer
        // to the same object at this point.
        holder.data = item

        ViewUtils.setImageData(holder.imageView, item.imageData)

        // A null or blank title hides the view. Otherwise the title is parsed as markdown with the
        // flag set to false.
        holder.data?.titleData?.text?.takeIf { it.isNotBlank() }?.let {
            holder.titleText.visibility = View.VISIBLE
            holder.titleText.text = MarkdownParser.parseMarkdown(
                it,
                false
            )
        } ?: holder.titleText.setVisibility(View.GONE)

        // Both subtitles pass only the data argument to ZTextData.create, so its other parameters
        // keep their defaults.
        ViewUtils.setTextData(
            holder.subtitleText,
            ZTextData.create(data = holder.data?.subtitleData)
        )

        ViewUtils.setTextData(
            holder.subtitle2Text,
            ZTextData.create(data = holder.data?.subtitle2Data)
        )

        holder.promoTag.setZTagDataWithVisibility(
            ZTagData.create(holder.data?.tagData)
        )

        // Without layoutConfigData, the existing padding of bgLayout is left as it was.
        holder.data?.layoutConfigData?.let { layoutConfigData ->
            holder.bgLayout.apply {
                setPaddingRelative(
                    ViewUtils.toPixels(layoutConfigData.paddingStart),
                    ViewUtils.toPixels(layoutConfigData.paddingTop),
                    ViewUtils.toPixels(layoutConfigData.paddingEnd),
                    ViewUtils.toPixels(layoutConfigData.paddingBottom)
                )
            }
        }

        // The toggle is bound only when rightToggleButton exists. The listener is null if the
        // holder's listener is not a SnippetInteraction2, and a null uniqueId becomes an empty
        // string.
        holder.data?.rightToggleButton?.let {
            SnippetHelper.bindToggleButton(
                holder.rightButton,
                it,
                holder.listener as? SnippetInteraction2,
                it.uniqueId.orEmpty()
            )
        }
    }

    override fun rebindView(
        item: FeedSnippetType4Data,
        holder: Type4ResViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        for(payload in payloads) {

            // The when has no else branch, so payload types other than these two are ignored.
            when(payload) {
                is TogglePayload -> holder?.data?.rightToggleButton?.let {
                    // The selection comes from holder.data, not from the payload, so the stored
                    // model must already hold the new state. A null toggleType is passed as an
                    // empty string.
                    SnippetHelper.updateToggleState(
                        holder.rightButton,
                        it.isSelected,
                        it.toggleType ?: ""
                    )
                }

                is ToastPayload -> if (holder != null) {
                    // The listener is null when interactionListener is not an
                    // ActionItemViewHolder.ActionClickListener.
                    ToastSnippetUtils.show(
                        holder.itemView,
                        payload.toastType2ActionData,
                        interactionListener as? ActionItemViewHolder.ActionClickListener
                    )
                }
            }
        }
    }
}
