/*
 * Renders AccordionSnippetDataType12 items. Each call to createViewHolder builds an
 * AccordionSnippetType12 view and wraps it in a BaseTypedViewRenderer, passing the same view
 * twice.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12

class AccordionSnippetType12VR(
    val interaction: AccordionSnippetType12.AccordionSnippetListener? = null
) : BaseViewRenderer<AccordionSnippetDataType12>(AccordionSnippetDataType12::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The renderer's optional interaction becomes the view's itemClickListener; it is null
        // unless supplied.
        val view = AccordionSnippetType12(parent.context, itemClickListener = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
