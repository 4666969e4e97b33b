/*
 * Adapts ZRadioButtonData items to RadioButtonViewHolder rows inflated from
 * layout_radio_button_type_1, and passes the interaction into each holder so it can report events.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.molecules.RadioButtonViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class RadioButtonVR(private val interaction: RadioButtonViewHolder.RadioButtonInteraction) :
    ViewRenderer<ZRadioButtonData, RadioButtonViewHolder>(ZRadioButtonData::class.java) {
    override fun createViewHolder(parent: ViewGroup):
            RadioButtonViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout params resolve against it.
        return RadioButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_radio_button_type_1, parent, false),interaction)
    }

    override fun bindView(item: ZRadioButtonData, holder: RadioButtonViewHolder?) {
        super.bindView(item, holder)
        // If the holder is null, nothing is bound beyond the base call.
        holder?.bind(item)
    }

}
