/*
 * Supplies PullToRefreshSnippetType1View rows for PullToRefreshSnippetType1Data items. It takes no
 * interaction or view type id, so the base renderer's defaults apply and each holder gets a bare
 * view from the parent's context.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1Data
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1View

class PullToRefreshSnippetType1VR() :
    BaseViewRenderer<PullToRefreshSnippetType1Data>(PullToRefreshSnippetType1Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PullToRefreshSnippetType1View(parent.context)
        // The one view is passed as both wrapper arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
