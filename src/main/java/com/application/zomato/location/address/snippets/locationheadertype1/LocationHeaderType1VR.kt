/*
 * Creates the views for LocationHeaderType1Data items in a recycler list. Every view it builds
 * gets the same interaction, so taps on any header row reach one listener.
 */
package com.application.zomato.location.address.snippets.locationheadertype1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LocationHeaderType1VR(
    private val interaction: LocationHeaderType1View.LocationHeaderType1Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<LocationHeaderType1Data>(LocationHeaderType1Data::class.java, viewType) {
    /**
     * The view is passed twice because it is both the row's item view and the DataHolder that
     * receives setData for each bound item.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LocationHeaderType1View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(itemView, itemView)
    }
}
