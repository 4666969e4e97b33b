/*
 * Creates rows for V2TextSnippetDataType83 items. It builds a V2TextSnippetView with the optional
 * interaction listener and wraps it in BaseTypedViewRenderer, using it as both item view and data
 * holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetView

class V2TextSnippetType83VR(
    val interaction: V2TextSnippetView.V2TextSnippetInteractionListener? = null
) : BaseViewRenderer<V2TextSnippetDataType83>(V2TextSnippetDataType83::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2TextSnippetView(context = parent.context, interactionListener = interaction)
        // The type argument is spelled out to match the renderer's data class.
        return BaseTypedViewRenderer<V2TextSnippetDataType83>(view, view)
    }
}
