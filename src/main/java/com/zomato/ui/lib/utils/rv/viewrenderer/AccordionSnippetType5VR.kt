/*
 * Supplies the list with AccordionSnippetType5View rows for AccordionSnippetDataType5 items. Every
 * view it creates gets the one listener passed in.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetType5View

/** Renders AccordionSnippetDataType5 rows; the listener hears each toggle. */
class AccordionSnippetType5VR(
    val interaction: AccordionSnippetType5View.InteractionListener? = null
) : BaseViewRenderer<AccordionSnippetDataType5>(AccordionSnippetDataType5::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each view receives the same listener instance, which may be null.
        val view = AccordionSnippetType5View(parent.context, interactionListener = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
