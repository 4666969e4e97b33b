/*
 * Creates full-width ZTextSnippetType5 rows for ZTextSnippetType5Data items and passes the
 * possibly null click listener straight into each view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data

class TextSnippetType5Renderer(
    val interactor: ZTextSnippetType5.ClickListener?
) : BaseViewRenderer<ZTextSnippetType5Data>(
    ZTextSnippetType5Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZTextSnippetType5Data> {
        val view = ZTextSnippetType5(parent.context, clickListener = interactor)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unlike the other renderers here, the holder is built from the view alone.
        return BaseTypedViewRenderer<ZTextSnippetType5Data>(view)
    }
}
