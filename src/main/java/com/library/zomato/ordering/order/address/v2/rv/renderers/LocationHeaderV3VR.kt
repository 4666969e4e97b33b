/*
 * Renders LocationHeaderV3Data rows with a LocationHeaderView that is built in code rather than
 * inflated, and hands it the optional change-button listener. The view spans the parent's width,
 * wraps its height, and is given as both arguments of BaseTypedViewRenderer.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class LocationHeaderV3VR(
    val interaction: LocationHeaderView.ChangeButtonListener? = null
) : TypedViewRenderer<LocationHeaderV3Data>(LocationHeaderV3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationHeaderV3Data> {
        val locationNpiView = LocationHeaderView(parent.context, changeListener = interaction)
        locationNpiView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(locationNpiView, locationNpiView)
    }
}
