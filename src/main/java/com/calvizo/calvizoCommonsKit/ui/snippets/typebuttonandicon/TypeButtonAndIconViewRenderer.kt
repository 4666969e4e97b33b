/*
 * Builds TypeButtonAndIconView rows for TextSnippetDataTypeButtonAndIcon items. It has no bindView
 * override, so binding is left to the base. The same view is passed to BaseTypedViewRenderer in
 * both argument positions.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TypeButtonAndIconViewRenderer(
    private val clickListener: TypeButtonAndIconView.TypeButtonAndIconListener?,
    viewType: Int = 1) :
    BaseViewRenderer<TextSnippetDataTypeButtonAndIcon>(
        TextSnippetDataTypeButtonAndIcon::class.java,
        viewType
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // With a null clickListener, taps on the button and icon are ignored.
        val view = TypeButtonAndIconView(parent.context, listener = clickListener)
        return BaseTypedViewRenderer(view, view)
    }
}
