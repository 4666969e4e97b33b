package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer

class AccordionSnippetType7VR(
    private val listener: AccordionSnippetType7View.Interaction? = null
) : BaseSnippetViewRenderer<AccordionSnippetDataType7>(AccordionSnippetDataType7::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = AccordionSnippetType7View(parent.context, interaction = this.listener)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the accordion fills the row
        // and grows as it expands.
        v.layoutParams = ViewGroup.LayoutParams(-1, -2)
        // The same view is passed twice, as the holder's item view and as the target that receives
        // bound data.
        return BaseTypedViewRenderer(v, v)
    }
}
