/*
 * Renders separator message rows. createViewHolder inflates the separator layout into a
 * SeparatorMessageViewHolder, and bindView writes the item's message into the holder's header
 * title in grey 700. The class has no rebindView override, so every change goes through the
 * inherited handling and bindView.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.SeparatorMessageType1Data
import com.zomato.chatsdk.chatuikit.rv.viewholders.SeparatorMessageViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setTextData

class SeparatorMessageVR :
    ViewRenderer<SeparatorMessageType1Data, SeparatorMessageViewHolder>(SeparatorMessageType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): SeparatorMessageViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.chat_separator_message, parent, false)
        return SeparatorMessageViewHolder(inflatedView)
    }

    override fun bindView(data: SeparatorMessageType1Data, holder: SeparatorMessageViewHolder?) {
        super.bindView(data, holder)
        // A null holder skips the binding without error.
        holder?.let {
            it.headerTitleView.setTextData(
                ZTextData.create(22, textData = data.message, color = R.color.sushi_grey_700)
            )
        }
    }
}
