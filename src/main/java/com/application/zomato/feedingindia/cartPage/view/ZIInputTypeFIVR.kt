/*
 * Binds ZInputTypeFIData rows to CitizenShipInputField holders inflated from the type 1 input text
 * layout.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders the donation cart's text fields with the citizenship field holder.
 */
class ZIInputTypeFIVR :
    ViewRenderer<ZInputTypeFIData, CitizenShipInputField>(ZInputTypeFIData::class.java) {

    override fun bindView(item: ZInputTypeFIData, holder: CitizenShipInputField?) {
        super.bindView(item, holder)
        // The base bind runs first. The holder's own bind runs only when a holder is given.
        holder?.bind(item)
    }

    /**
     * The view is not attached here, because the RecyclerView adds it itself.
     */
    override fun createViewHolder(parent: ViewGroup) =
        CitizenShipInputField(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_input_text_type_1,
                parent,
                false
            )
        )
}
