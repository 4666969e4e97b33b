/*
 * Renders AccordionSnippetDataType11 items. Each call to createViewHolder builds an
 * AccordionSnippetType11View from the parent's context alone and wraps it, passing the view as
 * both BaseTypedViewRenderer arguments.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type11.AccordionSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.accordion.type11.AccordionSnippetType11View

class AccordionSnippetType11VR(
) : BaseViewRenderer<AccordionSnippetDataType11>(AccordionSnippetDataType11::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // No listener is passed in, so these views get only the context.
        val view = AccordionSnippetType11View(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
