/*
 * Creates view holders for type-59 image-text snippet data by building a ZV2ImageTextSnippetType59
 * view with the optional config and wrapping it in a typed holder; binding is left to the base
 * renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetType59Config
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59

/**
 * type is forwarded to the base renderer alongside the data class. config may stay null and is
 * passed through unchanged to every view this renderer builds.
 */
class V2ImageTextSnippetType59VR(
    val config: V2ImageTextSnippetType59Config? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetDataType59>(V2ImageTextSnippetDataType59::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = ZV2ImageTextSnippetType59(context, config = config)
        return BaseTypedViewRenderer(view, view)
    }
}
