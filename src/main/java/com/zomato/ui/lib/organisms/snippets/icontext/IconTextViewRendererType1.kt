/*
 * Binds ZIconTextSnippetType1Data items to RecyclerView rows. Each new view holder wraps a freshly
 * created IconTextSnippetType1, which is passed to BaseTypedViewRenderer twice, and the view type
 * defaults to 1.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class IconTextViewRendererType1(viewType: Int = 1) :
    BaseViewRenderer<ZIconTextSnippetType1Data>(ZIconTextSnippetType1Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val iconTextSnippet = IconTextSnippetType1(parent.context)
        return BaseTypedViewRenderer(iconTextSnippet, iconTextSnippet)
    }
}
