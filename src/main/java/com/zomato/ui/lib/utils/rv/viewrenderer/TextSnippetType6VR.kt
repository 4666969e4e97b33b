package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6View

/**
 * Renders ZTextSnippetType6Data (no other renderer does) with its ZTextSnippetType6View. Worked out:
 * the restaurant page builds it with no arguments. Guess: no interaction, so the view's own expand
 * toggle is its only behaviour.
 */
class TextSnippetType6VR : BaseViewRenderer<ZTextSnippetType6Data>(ZTextSnippetType6Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZTextSnippetType6Data> {
        val view = ZTextSnippetType6View(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
