/*
 * Makes rows for V3ImageTextSnippetType8Data items. createViewHolder builds a
 * V3ImageTextSnippetType8View and wraps it in BaseTypedViewRenderer, using the same view as item
 * view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8View

/**
 * The interaction type comes from V3ImageTextSnippetType8ItemView, while the view created here is
 * V3ImageTextSnippetType8View, which takes that interaction as a constructor argument.
 */
class V3ImageTextViewRendererType8(
    val interaction: V3ImageTextSnippetType8ItemView.Interaction? = null
) : BaseViewRenderer<V3ImageTextSnippetType8Data>(V3ImageTextSnippetType8Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V3ImageTextSnippetType8View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
