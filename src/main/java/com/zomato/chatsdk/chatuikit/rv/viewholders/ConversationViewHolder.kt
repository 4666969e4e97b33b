package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindIconTextDefault
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.setStrokedBackground

class ConversationViewHolder(itemView: View, listener: ConversationClickListener? = null) :
    RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val deliveryIconView: ZIconFontTextView = itemView.findViewById(R.id.delivery_icon)
    val userImageView: ZCircularImageView = itemView.findViewById(R.id.user_image)
    val unreadView: ZTextView = itemView.findViewById(R.id.unread)
    val prefixSubtitleView: ZTextView = itemView.findViewById(R.id.prefixSubtitle)
    val subtitleIconView: ZIconFontTextView = itemView.findViewById(R.id.subtitleIcon)

    interface ConversationClickListener {
        fun onClick()
    }

    companion object {
        const val UNUSED_FLAGS = 0b0
    }

    fun setUserImage(data: ImageData?) {
        if (data != null) {
            userImageView.loadImageWithAspect(data)
        } else {
            userImageView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.sushi_grey_500))
        }
    }

    fun setPrefixSubtitle(data: TextData?) {
        prefixSubtitleView.bindTextData(
            ZTextData.create(13, data, colorRes = R.color.sushi_grey_600)
        )
    }

    fun setSubtitleIcon(data: IconData?) {
        if (data != null) {
            subtitleIconView.bindIconData(data)
        } else {
            subtitleIconView.bindIconTextDefault(ZIconData.create())
            subtitleIconView.visibility = View.GONE
        }
    }

    fun setUnreadCount(count: Int) {
        unreadView.text = count.toString()
        if (count == 0) {
            unreadView.visibility = View.GONE
        } else {
            unreadView.visibility = View.VISIBLE
        }
        unreadView.setStrokedBackground(
            ContextCompat.getColor(
                itemView.context,
                R.color.sushi_red_500
            ),
            null,
            null
        )
    }

    fun setDeliveryStatus(status: DeliveryStatus?) {
        if (status != null) {
            val icon = AtomicLibGlobals.getString(status.deliveryIcon)
            val color = when (status) {
                DeliveryStatus.READ -> R.color.sushi_blue_500
                else -> R.color.sushi_grey_700
            }
            deliveryIconView.bindIconTextDefault(
                ZIconData.create(iconStartIcon = icon, iconStartPrimary = color)
            )
        } else {
            deliveryIconView.bindIconTextDefault(ZIconData.create())
            deliveryIconView.visibility = View.GONE
        }
    }

    fun setSubtitle(data: TextData?) {
        subtitleView.bindTextData(
            ZTextData.create(13, data, colorRes = R.color.sushi_grey_600)
        )
    }

    fun setTitle(data: TextData?) {
        titleView.bindTextData(
            ZTextData.create(24, data, colorRes = R.color.sushi_black)
        )
    }
}
