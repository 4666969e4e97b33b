/*
 * Supplies V2ImageTextSnippetType51View rows for V2ImageTextSnippetDataType51 items and passes the
 * interaction into each new view as its listener. spanCount defaults to 1 and is only forwarded to
 * the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetType51View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextType51Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetDataType51

class ImageTextV2Type51Renderer(
        val interactor: V2ImageTextType51Interaction,
        spanCount: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType51>(
    V2ImageTextSnippetDataType51::class.java,
    spanCount
) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType51> {
        val view =
            V2ImageTextSnippetType51View(parent.context, listener = interactor)
        // The same view instance is passed as both arguments of the holder.
        return BaseTypedViewRenderer(view, view)
    }
}
