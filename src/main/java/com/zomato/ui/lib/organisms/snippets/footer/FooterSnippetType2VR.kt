/*
 * Recycler view renderer that builds a FooterSnippetType2View for each new holder of
 * FooterSnippetType2Data. Every view gets the same interaction, so taps on any footer row reach
 * one callback. Each view fills the parent's width and wraps its height.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FooterSnippetType2VR(
    val interaction: FooterInteraction? = null,
) : BaseViewRenderer<FooterSnippetType2Data>(FooterSnippetType2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = FooterSnippetType2View(context = parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseTypedViewRenderer<FooterSnippetType2Data>(view)
    }
}
