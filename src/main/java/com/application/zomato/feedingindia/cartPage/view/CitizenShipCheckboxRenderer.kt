/*
 * Renders CitizenShipCheckbox items in a RecyclerView by building a CitizenShipCheckboxView that
 * carries the given listener. The view is wrapped in a BaseTypedViewRenderer, passing the same
 * view as both arguments.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CitizenShipCheckboxRenderer(val listener: CheckBoxChangeListener<Any>?) : BaseViewRenderer<CitizenShipCheckbox>(CitizenShipCheckbox::class.java) {
    /**
     * The listener may be null, in which case checkbox changes update only the item's selected
     * state.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CitizenShipCheckboxView(parent.context, listener = listener).run {
            BaseTypedViewRenderer(this, this)
        }
}
