package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults

class ParticipantInfoViewHolder(view: View, listener: ParticipantInfoInteraction? = null) :
    RecyclerView.ViewHolder(view) {

    interface ParticipantInfoInteraction

    val rootView: View = view
    var userImageView: ZCircularImageView = view.findViewById(R.id.image_view)
    var onlineIcon: View? = view.findViewById(R.id.online_icon)
    var userNameView: ZTextView? = view.findViewById(R.id.user_name)
    var readTimeView: ZTextView? = view.findViewById(R.id.read_time)
    var participantInfo: ParticipantInfoItemData? = null

    fun updateOnlineStatus(online: Boolean?, data: TextData?) {
        participantInfo?.isOnline = online

        if (online != null) {
            if (online) {
                readTimeView?.visibility = View.GONE
                onlineIcon?.setBackgroundWithStrokeDefaults(
                    ContextCompat.getColor(
                        rootView.context,
                        R.color.sushi_green_400
                    ), rootView.context.resources.getDimension(R.dimen.size_8).toFloat(), ContextCompat.getColor(
                        rootView.context,
                        R.color.sushi_white
                    ), rootView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                )
            } else {
                readTimeView?.visibility = View.VISIBLE
                readTimeView.bindTextOrHide(
                    ZTextData.create(13, data, colorRes = R.color.sushi_grey_600)
                )
                onlineIcon?.setBackgroundWithStrokeDefaults(
                    ContextCompat.getColor(
                        rootView.context,
                        R.color.sushi_grey_500
                    ), rootView.context.resources.getDimension(R.dimen.size_8).toFloat(), ContextCompat.getColor(
                        rootView.context,
                        R.color.sushi_white
                    ), rootView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                )
            }
            onlineIcon?.visibility = View.VISIBLE
        } else {
            onlineIcon?.visibility = View.GONE
        }
    }

}
