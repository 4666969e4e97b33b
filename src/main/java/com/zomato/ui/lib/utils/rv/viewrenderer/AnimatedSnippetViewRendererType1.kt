/*
 * Renders ZAnimatedSnippetDataType1 items. The viewType, 1 unless given, is forwarded to
 * BaseViewRenderer. Each holder wraps a new ZAnimatedSnippetType1 view, passing it as both
 * BaseTypedViewRenderer arguments.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetType1

class AnimatedSnippetViewRendererType1(viewType: Int = 1) : BaseViewRenderer<ZAnimatedSnippetDataType1>(
    ZAnimatedSnippetDataType1::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZAnimatedSnippetType1(parent.context)
        return BaseTypedViewRenderer(view, view)
    }
}
