/*
 * Renderer that creates RecyclerView holders for FaqCardData items, each wrapping a new
 * FaqCardView passed as both constructor arguments, since that view is also the DataHolder for the
 * item.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FaqCardVR(layoutId: Int = 1) :
    BaseViewRenderer<FaqCardData>(FaqCardData::class.java, layoutId) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = FaqCardView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
