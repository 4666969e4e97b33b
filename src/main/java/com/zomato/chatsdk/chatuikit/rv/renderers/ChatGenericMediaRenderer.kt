/*
 * Builds the row for ChatGenericMediaData by creating a ChatGenericMediaView with the interaction
 * and wrapping it in a BaseTypedViewRenderer, with the view used as both arguments; there is no
 * partial rebind handling here.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView.ChatGenericMediaInteraction
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ChatGenericMediaRenderer(
    val interaction: ChatGenericMediaInteraction
) : BaseViewRenderer<ChatGenericMediaData>(ChatGenericMediaData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ChatGenericMediaData> {
        // A null attribute set and two zero values are passed by position ahead of the
        // interaction.
        return ChatGenericMediaView(parent.context, null, 0, 0, interaction).let {
            BaseTypedViewRenderer(it, it)
        }
    }
}
