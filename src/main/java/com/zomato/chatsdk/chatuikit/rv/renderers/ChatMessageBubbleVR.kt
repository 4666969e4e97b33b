package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.View
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * Renders bot message bubbles (text with options and buttons); option and button taps go to
 * [interaction].
 */
class ChatMessageBubbleVR(
    private val interaction: ZiaBaseChatBubbleView.ChildActionListener? = null
) : TypedViewRenderer<ZiaBaseChatBubbleDataInterface>(ZiaBaseChatBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZiaBaseChatBubbleDataInterface> {
        val view = ZiaBaseChatBubbleView(parent.context, listener = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * A ZiaChildVisibility payload (sent once an option is answered) shows or hides the options
     * under the card, keeping the data in step for later binds.
     */
    override fun rebindView(
        item: ZiaBaseChatBubbleDataInterface,
        holder: BaseTypedViewRenderer<ZiaBaseChatBubbleDataInterface>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        payloads.filterIsInstance<ZiaChildVisibility>().lastOrNull()?.let {
            item.interactiveChildOptions.visibility = it == ZiaChildVisibility.VISIBLE
            (holder?.itemView as? ZiaBaseChatBubbleView)?.setOptionsVisibility(
                if (it == ZiaChildVisibility.VISIBLE) View.VISIBLE else View.GONE
            )
        }
    }
}
