/*
 * Renders a chat section header row. createViewHolder inflates the header layout into a
 * SectionHeaderViewHolder. bindView then writes the item's date text into the title and sets the
 * row's top margin from the item's flag.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatSectionHeaderData
import com.zomato.chatsdk.chatuikit.rv.viewholders.SectionHeaderViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ChatSectionHeaderVR : ViewRenderer<ChatSectionHeaderData, SectionHeaderViewHolder>(ChatSectionHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_section_header, parent, false)
        return SectionHeaderViewHolder(view)
    }

    override fun bindView(
        item: ChatSectionHeaderData,
        holder: SectionHeaderViewHolder?) {
        // The base bind runs first, then the holder's views are filled; with a null holder the
        // rest is skipped.
        super.bindView(item, holder)
        holder?.run {
            ViewUtils2.setTextData(titleView, 
                ZTextData.create(22, item.getDateTextData(), colorResId = R.color.sushi_grey_700))
            // Both branches set the top margin explicitly, so a recycled view does not keep the
            // spacing left by the previous item it showed.
            if(item.shouldAddTopMargin) {
                ViewUtils2.setOptionalMarginsFromResources(itemView, topMargin = R.dimen.sushi_spacing_base)
            }
            else{
                ViewUtils2.setOptionalMarginsFromResources(itemView, topMargin = R.dimen.dimen_0)
            }

        }
    }
}
