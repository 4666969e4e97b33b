/*
 * Supplies view holders for type-60 image-text snippet data. Each holder gets a new
 * V2ImageTextSnippetType60View built with the optional interaction, and the base renderer does the
 * binding.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60View

class V2ImageTextSnippetType60VR(
    val config: V2ImageTextSnippetType60View.V2ImageTextSnippetType60Interaction? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType60Data>(V2ImageTextSnippetType60Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V2ImageTextSnippetType60View(context, interaction = config)
        // The same view is passed as both arguments of the typed holder.
        return BaseTypedViewRenderer(view, view)
    }
}
