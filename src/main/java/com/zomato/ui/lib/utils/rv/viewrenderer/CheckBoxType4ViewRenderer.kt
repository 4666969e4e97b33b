/*
 * Creates checkbox type-4 list rows. Each new holder wraps a fresh snippet view that is given the
 * renderer's interaction listener, which may be null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseDataRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet

class CheckBoxType4ViewRenderer(val interaction: ZCheckboxType4Snippet.InteractionListener?) :
    BaseDataRenderer<CheckBoxSnippetType4Data>(CheckBoxSnippetType4Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CheckBoxSnippetType4Data> {
        // A new view is built on every call, so every row this renderer creates shares the one
        // listener passed to its constructor.
        val snippet = ZCheckboxType4Snippet(parent.context)
            .apply { interaction = this@CheckBoxType4ViewRenderer.interaction }
        return BaseTypedViewRenderer(snippet, snippet)
    }
}
