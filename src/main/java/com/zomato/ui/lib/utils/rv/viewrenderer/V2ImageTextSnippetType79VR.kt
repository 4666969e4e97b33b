/*
 * Creates holders for V2ImageTextSnippetType79Data rows around a ZV2ImageTextSnippetType79 that
 * reports to the optional interaction given at construction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79

/** Renders V2ImageTextSnippetType79Data rows, taps going to the screen's interaction. */
class V2ImageTextSnippetType79VR(
    private val interaction: ZV2ImageTextSnippetType79.Interaction? = null
) : BaseViewRenderer<V2ImageTextSnippetType79Data>(V2ImageTextSnippetType79Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV2ImageTextSnippetType79(parent.context, interaction = interaction).apply {
            // Full width and wrapped height are set before the holder is returned; without them
            // the row's size would come from the layout manager's default parameters.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The same view fills both holder arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
