package com.zomato.chatsdk.chatuikit.rv.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class WrapperViewHolder<D>(
    val snippetView: ZiaBaseChatBubbleView,
    val dataBinder: DataHolder<D>
) : RecyclerView.ViewHolder(snippetView), DataHolder<D>, ViewRenderer {

    override fun onAttachToWindow() {
        (snippetView as? ViewRenderer)?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        (snippetView as? ViewRenderer)?.onDetachFromWindow()
    }

    override fun setData(data: D?) {
        dataBinder.setData(data)
    }

}
