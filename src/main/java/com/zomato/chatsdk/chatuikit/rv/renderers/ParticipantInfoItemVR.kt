/*
 * Renders one participant row. A view holder is inflated from the participant-info layout, and
 * bindView fills the avatar, the owner name and a grey subtitle from ParticipantInfoItemData. At
 * bind time the online status comes from isOnline with a null name. A later StatusPayload passed
 * to rebindView updates only the online status, this time with the owner name carried by the
 * payload.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ParticipantInfoViewHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadUrl
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

// The interaction is not retained; view holders are created without one.
class ParticipantInfoItemVR(interaction: ParticipantInfoViewHolder.ParticipantInfoInteraction? = null) :
    ViewRenderer<ParticipantInfoItemData, ParticipantInfoViewHolder>(ParticipantInfoItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ParticipantInfoViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_item_participant_info,
            parent,
            false,
        )
        return ParticipantInfoViewHolder(inflatedView, null)
    }

    override fun bindView(data: ParticipantInfoItemData, holder: ParticipantInfoViewHolder?) {
        super.bindView(data, holder)
        holder?.let {
            // The bound item is stored on the holder before any view is filled.
            it.participantInfo = data

            it.updateOnlineStatus(data.isOnline, null)

            it.userImageView.loadUrl(data.userData.ownerPicture)

            // Only ownerName's text string is passed on, not the TextData object itself.
            it.userNameView.setTextData(
                ZTextData.create(
                    14,
                    rawText = data.userData.ownerName?.text,
                ),
            )

            // The subtitle is passed as TextData, with grey 600 given as the colour.
            it.readTimeView.setTextData(ZTextData.create(
                    13,
                    textData = data.subtitle,
                    color = R.color.sushi_grey_600
                ))
        }
    }

    sealed class Payload {
        class StatusPayload(val online: Boolean, val ownerName: TextData?) : Payload()
    }

    override fun rebindView(
        data: ParticipantInfoItemData,
        holder: ParticipantInfoViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        // Payloads other than StatusPayload are ignored, and StatusPayloads are applied in list
        // order, so the last one decides the final status.
        payloads.forEach { payload ->
            when (payload) {
                is Payload.StatusPayload -> {
                    holder?.updateOnlineStatus(payload.online, payload.ownerName)
                }
            }
        }
    }

}
