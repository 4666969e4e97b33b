/*
 * Renders GameSnippetHeaderViewData rows with a SnippetHeaderView, which serves as both the item
 * view and the data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderView
import com.zomato.ui.lib.organisms.snippets.models.GameSnippetHeaderViewData

class GameHeaderSnippetViewRenderer : BaseViewRenderer<GameSnippetHeaderViewData> {
    /**
     * The no-argument constructor delegates with a spanCount of 1. The other constructor passes
     * the given span count to the base renderer.
     */
    constructor() : this(1)
    constructor(spanCount: Int) : super(GameSnippetHeaderViewData::class.java, spanCount)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SnippetHeaderView(parent.context)
        return BaseTypedViewRenderer(itemView = view, dataHolder = view)
    }
}
