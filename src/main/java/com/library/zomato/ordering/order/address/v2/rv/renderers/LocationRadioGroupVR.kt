/*
 * Renders LocationRadioGroupSnippetData rows with a LocationRadioGroupView that is built in code
 * rather than inflated from a layout. Each view is sized to the parent's full width and to its own
 * content height. It is then wrapped in a BaseTypedViewRenderer, which receives that same view as
 * both of its arguments.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.order.address.v2.models.LocationRadioGroupSnippetData
import com.library.zomato.ordering.order.address.v2.views.LocationRadioGroupInteraction
import com.library.zomato.ordering.order.address.v2.views.LocationRadioGroupView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class LocationRadioGroupVR(
    interaction: LocationRadioGroupInteraction? = null
) : TypedViewRenderer<LocationRadioGroupSnippetData>(LocationRadioGroupSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<LocationRadioGroupSnippetData> {
        // The view is created without an interactor; the constructor argument is not kept.
        val locationNpiView = LocationRadioGroupView(parent.context, interaction = null)
        locationNpiView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer(locationNpiView, locationNpiView)
    }
}
