/*
 * Builds rows for V3ImageTextSnippetType6Data items. It creates an ImageTextSnippetType6View with
 * the optional button click listener and wraps it in BaseTypedViewRenderer, using the same view as
 * item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data

class V3ImageTextViewRendererType6(
    val interaction: ImageTextSnippetType6View.OnButtonClickListener? = null
) : BaseViewRenderer<V3ImageTextSnippetType6Data>(V3ImageTextSnippetType6Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ImageTextSnippetType6View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }

}
