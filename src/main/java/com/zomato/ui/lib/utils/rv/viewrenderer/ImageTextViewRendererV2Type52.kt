package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetDataType52
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetType52View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextType52ClickListener

/**
 * Renders V2ImageTextSnippetDataType52 (no other renderer does) with its V2ImageTextSnippetType52View,
 * as ImageTextV2Type51Renderer does for type 51. Worked out: built with the page's interaction and a
 * span count; taps reach the interaction when it is a V2ImageTextType52ClickListener (guess: the
 * restaurant page's onZV2ImageTextType52Click is meant to be that listener).
 */
class ImageTextViewRendererV2Type52(
    private val interaction: Any? = null,
    private val spanCount: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType52>(V2ImageTextSnippetDataType52::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType52> {
        val view = V2ImageTextSnippetType52View(
            parent.context,
            sideSpacing = spanCount,
            clickListener = interaction as? V2ImageTextType52ClickListener
        )
        return BaseTypedViewRenderer(view, view)
    }
}
