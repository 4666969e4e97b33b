/*
 * Creates view holders for ContactSectionItem rows by building a ContactSectionItemView, giving it
 * the renderer's interaction and radio-button flag, and wrapping it so one view serves as both the
 * item view and the data holder.
 */
package com.library.zomato.ordering.orderForSomeOne.view.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ContactSectionItemRenderer(
    private val _interaction: OrderForSomeOneContactInteraction,
    private val hideRadioButton : Boolean = false
) : BaseViewRenderer<ContactSectionItem>(ContactSectionItem::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        with(ContactSectionItemView(parent.context)) {
            // Copied before any binding happens, so setData reads the flag.
            this.hideRadioButton = this@ContactSectionItemRenderer.hideRadioButton
            this.interaction = this@ContactSectionItemRenderer._interaction
            return BaseTypedViewRenderer(this, this)
        }
    }
}
