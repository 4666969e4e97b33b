/*
 * Renders ZAccordionSnippetDataType3 items. Each holder wraps a new ZAccordionSnippetType3View
 * built with the optional interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetType3View

class AccordionSnippetVRType3(
    val interaction: ZAccordionSnippetType3View.ZAccordionSnippetType3Interaction? = null
) : BaseViewRenderer<ZAccordionSnippetDataType3>(ZAccordionSnippetDataType3::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Unlike the other accordion renderers, this passes only the view to
        // BaseTypedViewRenderer.
        return BaseTypedViewRenderer<ZAccordionSnippetDataType3>(ZAccordionSnippetType3View(parent.context, interaction = interaction))
    }
}
