/*
 * Supplies RecyclerView holders for the typing indicator: each holder wraps a new
 * TypingBubbleView, passed as both arguments of BaseTypedViewRenderer, and this class binds no
 * TypingBubbleData itself.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.chatsdk.chatuikit.snippets.TypingBubbleView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class TypingBubbleVR : TypedViewRenderer<TypingBubbleData>(TypingBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TypingBubbleView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
