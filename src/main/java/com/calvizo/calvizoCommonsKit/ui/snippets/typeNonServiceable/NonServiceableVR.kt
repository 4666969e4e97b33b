/*
 * Creates recycler rows for NonServiceableData items, each backed by a fresh NonServiceableView.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class NonServiceableVR(itemCount: Int = 1) : TypedViewRenderer<NonServiceableData>(NonServiceableData::class.java, itemCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = NonServiceableView(parent.context)
        // The same view serves as the holder's item view and as the data holder that receives each
        // bound item.
        return BaseTypedViewRenderer(view, view)
    }
}
