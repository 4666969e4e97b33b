/*
 * Finds a conversation row's views by id once, at construction, and fills each one through its own
 * setter called by whoever binds the row. A view missing from the layout stays null, and its
 * setter then does nothing.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSnippetData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * A row of a conversation list. Each setter hides its view when given nothing to show.
 */
class ChatSnippetViewHolder(
    itemView: View,
    val interaction: Interaction?,
) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun onChatSnippetClicked(data: ChatSnippetData)
    }

    /**
     * These lookups are nullable, so every setter uses safe calls and a layout without one of
     * these ids still binds.
     */
    private val title: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val prefixSubtitle: ZTextView? = itemView.findViewById(R.id.prefix_subtitle)
    private val subtitleIcon: ZIconFontTextView? = itemView.findViewById(R.id.subtitle_icon)
    /**
     * The row picture is looked up by the image id and bound through setGroupPicture.
     */
    private val groupPicture: ZRoundedImageView? = itemView.findViewById(R.id.image)
    private val unreadCount: ZTextView? = itemView.findViewById(R.id.unread_count)
    private val deliveryStatus: ZIconFontTextView? = itemView.findViewById(R.id.delivery_status)

    /**
     * The title and subtitle setters differ only in the first argument to ZTextData.create: 24 for
     * the title and 13 for both subtitles.
     */
    fun setTitle(data: TextData?) {
        title?.setTextData(ZTextData.create(24, data))
    }

    fun setSubtitle(data: TextData?) {
        subtitle?.setTextData(ZTextData.create(13, data))
    }

    fun setPrefixSubtitle(data: TextData?) {
        prefixSubtitle?.setTextData(ZTextData.create(13, data))
    }

    fun setSubtitleIcon(data: IconData?) {
        subtitleIcon?.bindIconData(data)
    }

    fun setGroupPicture(data: ImageData?) {
        groupPicture?.loadImageData(data, null)
    }

    /**
     * A count of zero or less hides the badge.
     */
    fun setUnreadCount(count: Int?) {
        // Null is treated like zero. A count of 3 sets the text "3" and makes the badge visible.
        if (count == null || count <= 0) {
            unreadCount?.visibility = View.GONE
        } else {
            unreadCount?.text = count.toString()
            unreadCount?.visibility = View.VISIBLE
        }
    }

    fun setDeliveryStatus(status: DeliveryStatus?) {
        // A null status hides the view explicitly, so a recycled row does not keep an earlier
        // row's status.
        if (status == null) {
            deliveryStatus?.visibility = View.GONE
        } else {
            // The status's deliveryIcon is passed to ChatUiKitInitHelper.getString, and the result
            // becomes the icon view's text.
            deliveryStatus?.text = ChatUiKitInitHelper.getString(status.deliveryIcon)
            deliveryStatus?.visibility = View.VISIBLE
        }
    }
}
