package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.EmptySnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Blank spacer row whose height comes from the data.
 */
class EmptySnippetVR : ViewRenderer<EmptySnippetData, BaseViewHolder>(EmptySnippetData::class.java) {
    
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_space,
            parent, false))
    }

    override fun bindView(item: EmptySnippetData, holder: BaseViewHolder?) {
        super.bindView(item, holder)
        // Sets the height on the existing layout params without calling requestLayout; if the view
        // has no params yet nothing changes.
        holder?.itemView?.layoutParams?.height = item.height
    }
}
