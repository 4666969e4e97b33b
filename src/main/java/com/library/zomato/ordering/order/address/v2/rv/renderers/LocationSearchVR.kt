/*
 * Renders LocationSearchViewData rows with an AddressSearchView built in code. The required
 * AddressSearchListener is handed to every view this renderer creates, so all of its search views
 * share that one listener. Each view spans the parent's width, wraps its height, and is passed as
 * both arguments of BaseTypedViewRenderer.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.order.address.v2.views.AddressSearchListener
import com.library.zomato.ordering.order.address.v2.views.AddressSearchView
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class LocationSearchVR(val interaction: AddressSearchListener) : TypedViewRenderer<LocationSearchViewData>(LocationSearchViewData::class.java) {


    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationSearchViewData> {
        val searchView = AddressSearchView(parent.context, interaction = interaction)
        searchView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(searchView, searchView)
    }
}
