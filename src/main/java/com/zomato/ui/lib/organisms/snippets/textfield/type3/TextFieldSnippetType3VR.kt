/*
 * Registers TextFieldSnippetType3Data with the recycler renderer framework under the given layout
 * type, and builds its view with the optional callback.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class TextFieldSnippetType3VR(
    private val callback: TextFieldSnippetType3Interaction? = null,
    layoutType: Int = 1
) : BaseRebindableVR<TextFieldSnippetType3Data>(
    TextFieldSnippetType3Data::class.java, layoutType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is created in code, so it gets no attributes and no default style.
        val view = TextFieldSnippetType3View(parent.context, null, 0, callback)
        // The same view is passed as both arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
