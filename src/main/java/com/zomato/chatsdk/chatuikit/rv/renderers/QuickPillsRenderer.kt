/*
 * Produces the quick pills row by building a QuickPillsView with the interaction and wrapping it
 * in a BaseTypedViewRenderer, which takes the view as both arguments; the row has no partial
 * rebind handling of its own.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView.QuickPillsInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class QuickPillsRenderer(
    val interaction: QuickPillsInteraction
) : BaseViewRenderer<QuickPillsItemData>(QuickPillsItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<QuickPillsItemData> {
        return QuickPillsView(parent.context, interaction = interaction).let {
            BaseTypedViewRenderer(it, it)
        }
    }
}
