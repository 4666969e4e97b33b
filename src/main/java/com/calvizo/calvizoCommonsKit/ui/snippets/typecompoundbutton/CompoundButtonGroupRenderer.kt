/*
 * Supplies RecyclerView view holders for CompoundButtonGroupSnippetDataType items, building a
 * fresh CompoundButtonGroupView for each holder and handing it the renderer's listener so
 * selection events reach the caller.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CompoundButtonGroupRenderer(
    val listener: CompoundButtonGroupView.CompoundButtonGroupListener?,
    viewType: Int = 1,
) : BaseViewRenderer<CompoundButtonGroupSnippetDataType>(
    CompoundButtonGroupSnippetDataType::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CompoundButtonGroupView(context, listener = listener)
        // The same group view is passed as both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }

}
