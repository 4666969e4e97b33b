/*
 * Creates holders for TooltipSnippetType2Data items, each backed by a TooltipSnippetType2 view
 * that reports to the given listener. No sizing or layout params are set here, and binding is left
 * to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data

class TooltipSnippetType2ViewRenderer(
    interaction: TooltipSnippetType2.InteractionListener,
    viewWidth: Int = 1
) : BaseViewRenderer<TooltipSnippetType2Data>(
    TooltipSnippetType2Data::class.java, viewWidth
) {
    /**
     * Kept as a public property so createViewHolder can hand the same listener to every view it
     * creates.
     */
    val interaction = interaction

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TooltipSnippetType2(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
