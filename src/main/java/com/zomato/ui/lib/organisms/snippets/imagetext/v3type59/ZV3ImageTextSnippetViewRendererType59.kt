/*
 * Supplies recycler view holders for V3ImageTextSnippetDataType59 items, and each holder gets a
 * new ZV3ImageTextSnippetView that shares this renderer's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type59

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZV3ImageTextSnippetViewRendererType59 @JvmOverloads constructor(
    val interaction: V3ImageTextSnippetInteraction? = null
) : BaseViewRenderer<V3ImageTextSnippetDataType59>(V3ImageTextSnippetDataType59::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV3ImageTextSnippetView(parent.context, null, 0, interaction)
        // The view is passed both as the item view and as the DataHolder that receives bound data.
        return BaseTypedViewRenderer(view, view)
    }
}
