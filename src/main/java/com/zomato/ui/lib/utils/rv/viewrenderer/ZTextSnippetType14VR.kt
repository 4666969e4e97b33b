/*
 * Creates holders for TextSnippetType14Data items. A ZTextSnippetType14 view is sized to full
 * width with wrapped height and wrapped in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.ZTextSnippetType14

/**
 * No viewType or listener is taken, so every instance of this renderer produces identical holders.
 */
class ZTextSnippetType14VR : BaseIndexedViewRenderer<TextSnippetType14Data>(TextSnippetType14Data::class.java) {
    override fun createViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val view = ZTextSnippetType14(parent.context)
        // ViewGroup params are used, matching the separator renderer rather than the LinearLayout
        // params of the header renderers.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
