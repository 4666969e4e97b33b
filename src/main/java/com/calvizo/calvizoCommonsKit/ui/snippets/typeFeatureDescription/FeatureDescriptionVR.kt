/*
 * Renderer that creates RecyclerView holders for FeatureDescriptionData items, each wrapping a new
 * FeatureDescriptionView passed as both constructor arguments, since that view is also the
 * DataHolder that receives the item.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFeatureDescription

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FeatureDescriptionVR(layoutId: Int = 1) :
    BaseViewRenderer<FeatureDescriptionData>(FeatureDescriptionData::class.java, layoutId) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = FeatureDescriptionView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
