/*
 * Creates recycler view holders for AccordionSnippetDataType7 rows, building one
 * AccordionSnippetType7View for each holder and giving it the optional interaction listener passed
 * to this renderer.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer

class AccordionSnippetType7VR(
    private val listener: AccordionSnippetType7View.Interaction? = null
) : BaseSnippetViewRenderer<AccordionSnippetDataType7>(AccordionSnippetDataType7::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Every view this renderer creates gets the same listener, which may be null.
        val v = AccordionSnippetType7View(parent.context, interaction = this.listener)
        // The accordion fills the row and grows as it expands.
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(v, v)
    }
}
