/*
 * Renders chat list snippets in two passes. A full bind fills every field of the holder and
 * installs a click listener. A partial rebind applies Payload objects, each of which replaces one
 * field through the matching holder setter. The optional interaction reaches the holder at
 * creation and is read back from the holder when a click happens.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatSnippetViewHolder
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

// The interaction is accepted and handed to each view holder.
class ChatSnippetVR(
    private val interaction: ChatSnippetViewHolder.Interaction? = null
) : ViewRenderer<ChatSnippetData, ChatSnippetViewHolder>(ChatSnippetData::class.java) {

    /**
     * Each subclass carries the new value for exactly one snippet field; rebindView maps it to the
     * single holder setter for that field.
     */
    sealed class Payload {
        class TitlePayload(val title: TextData) : Payload()
        class SubtitlePayload(val subtitle: TextData) : Payload()
        class PrefixSubtitlePayload(val prefixSubtitle: TextData) : Payload()
        class ImagePayload(val imageData: ImageData) : Payload()
        class DeliveryStatusPayload(val deliveryStatus: DeliveryStatus) : Payload()
        class UnreadCountPayload(val unreadCount: Int) : Payload()
        class SubtitleIconPayload(val subtitleIcon: IconData) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): ChatSnippetViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.chat_snippet, parent, false)
        // The holder gets the interaction passed to this renderer's constructor.
        return ChatSnippetViewHolder(itemView, interaction)
    }

    override fun bindView(item: ChatSnippetData, holder: ChatSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            setTitle(item.title)
            setSubtitle(item.subtitle)
            setGroupPicture(item.groupPicture)
            setUnreadCount(item.unreadCount)
            setDeliveryStatus(item.deliveryStatus)
            setPrefixSubtitle(item.prefixSubtitle)
            setSubtitleIcon(item.subtitleIcon)
            // A fresh listener is set on every bind, so a recycled item view reports the item it
            // currently shows, not one it showed before.
            itemView.setOnClickListener(getClickListener(holder, item))
        }
    }

    /**
     * The interaction is looked up on the holder at click time; if the holder or its interaction
     * is null, the click does nothing.
     */
    private fun getClickListener(holder: ChatSnippetViewHolder?, item: ChatSnippetData) =
        View.OnClickListener { holder?.interaction?.onChatSnippetClicked(item) }

    /**
     * Payloads are applied in list order, so with two TitlePayloads the later one wins; objects
     * that are not Payload subclasses match no branch and are ignored.
     */
    override fun rebindView(item: ChatSnippetData, holder: ChatSnippetViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is Payload.TitlePayload -> {
                    holder?.setTitle(payload.title)
                }
                is Payload.SubtitlePayload -> {
                    holder?.setSubtitle(payload.subtitle)
                }
                is Payload.ImagePayload -> {
                    holder?.setGroupPicture(payload.imageData)
                }
                is Payload.UnreadCountPayload -> {
                    holder?.setUnreadCount(payload.unreadCount)
                }
                is Payload.DeliveryStatusPayload -> {
                    holder?.setDeliveryStatus(payload.deliveryStatus)
                }
                is Payload.PrefixSubtitlePayload -> {
                    holder?.setPrefixSubtitle(payload.prefixSubtitle)
                }
                is Payload.SubtitleIconPayload -> {
                    holder?.setSubtitleIcon(payload.subtitleIcon)
                }
            }
        }
    }

}
