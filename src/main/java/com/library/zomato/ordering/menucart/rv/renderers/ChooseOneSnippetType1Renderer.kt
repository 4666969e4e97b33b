/*
 * Supplies ChooseOneSnippetType1VH holders for ChooseOneSnippetType1Data and leaves binding to
 * SnippetViewRenderer. The renderer only sizes each new view and wires its interaction.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneSnippetType1VH
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseSnippetItemListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RenderSafeSViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data

class ChooseOneSnippetType1Renderer(var chooseOneListener: ChooseSnippetItemListener) :
    SnippetViewRenderer<ChooseOneSnippetType1Data>(
        ChooseOneSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val chooseOneSnippetType1VH = ChooseOneSnippetType1VH(parent.context)

        chooseOneSnippetType1VH.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The listener is read when a holder is created, so reassigning chooseOneListener later
        // reaches only holders created afterwards.
        chooseOneSnippetType1VH.setInteraction(chooseOneListener)

        return RenderSafeSViewHolder(chooseOneSnippetType1VH, chooseOneSnippetType1VH)
    }
}
