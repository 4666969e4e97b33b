/*
 * Connects the row to a recycler adapter: for LocationSnippetType1Data items of the given view
 * type, it builds a LocationSnippetType1View with the renderer's interaction listener and wraps it
 * in a BaseTypedViewRenderer holder.
 */
package com.application.zomato.location.address.snippets.locationsnippettype1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LocationSnippetType1VR(
    val interaction:
    LocationSnippetType1View.LocationSnippetType1Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<LocationSnippetType1Data>(LocationSnippetType1Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LocationSnippetType1View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(v, v)
    }
}
