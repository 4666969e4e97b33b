/*
 * Renders AccordionSnippetDataType10 items in a RecyclerView. createViewHolder builds an
 * AccordionSnippetType10View and wraps it in a BaseTypedViewRenderer, passing the same view as
 * both arguments.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetType10View

class AccordionSnippetType10VR(
    val interaction: AccordionSnippetType10View.AccordionSnippetType10Interaction? = null
) : BaseViewRenderer<AccordionSnippetDataType10>(
        AccordionSnippetDataType10::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The optional interaction, null by default, is handed unchanged to every view this
        // renderer creates.
        val view = AccordionSnippetType10View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
