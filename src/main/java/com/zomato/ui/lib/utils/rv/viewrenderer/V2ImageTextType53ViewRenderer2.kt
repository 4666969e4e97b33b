/*
 * Renders image-text type-53 rows through the bind-style base renderer. Each holder is a
 * V2ImageTextType53ViewRenderer wrapping a new snippet that carries the click listener passed in.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseBindRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53

class V2ImageTextType53ViewRenderer2(
    val interaction: ZV2ImageTextSnippetType53.SnippetClickListener,
    spanCount: Int = 1
) : BaseBindRenderer<V2ImageTextSnippetDataType53>(
    V2ImageTextSnippetDataType53::class.java,
    spanCount
) {

    override fun bindView(item: V2ImageTextSnippetDataType53, holder: BaseTypedViewRenderer<V2ImageTextSnippetDataType53>?) {
        // This only delegates to the base bind, so binding behaves exactly as in BaseBindRenderer.
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V2ImageTextSnippetDataType53> {
        return V2ImageTextType53ViewRenderer(
            ZV2ImageTextSnippetType53(parent.context, interactionListener = interaction)
        )
    }
}
