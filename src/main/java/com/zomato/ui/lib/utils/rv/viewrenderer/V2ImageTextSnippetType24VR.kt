/*
 * Renders type-24 image-text snippets by wrapping a ZV2ImageTextSnippetType24View in a
 * BaseTypedViewRenderer. It adds no payload handling of its own and leaves binding and rebinding
 * to the base rebindable renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.ZV2ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.ZV2ImageTextSnippetType24View

class V2ImageTextSnippetType24VR : BaseRebindableVR<ZV2ImageTextSnippetDataType24>(ZV2ImageTextSnippetDataType24::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZV2ImageTextSnippetDataType24> {
        // The view is built from the parent's context alone, with no interaction listener.
        val view = ZV2ImageTextSnippetType24View(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
