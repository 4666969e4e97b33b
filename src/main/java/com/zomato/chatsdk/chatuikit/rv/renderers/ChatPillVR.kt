package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView.QuickPillsInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders a quick-reply pill inside the chat window's list. Taps and long presses go to
 * [interaction] when it handles pills; otherwise the pill only shows.
 */
class ChatPillVR(
    private val interaction: Any? = null
) : BaseViewRenderer<QuickPillsItemData>(QuickPillsItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<QuickPillsItemData> {
        val pillInteraction = object : QuickPillsInteraction {
            override fun onClick(data: QuickPillsItemData) {
                (interaction as? QuickPillsInteraction)?.onClick(data)
            }

            override fun onLongClick(data: QuickPillsItemData) {
                (interaction as? QuickPillsInteraction)?.onLongClick(data)
            }
        }
        return QuickPillsView(parent.context, interaction = pillInteraction).let {
            BaseTypedViewRenderer(it, it)
        }
    }
}
