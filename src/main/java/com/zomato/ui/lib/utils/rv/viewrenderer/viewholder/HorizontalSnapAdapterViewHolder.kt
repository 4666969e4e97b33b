/*
 * Horizontal snapping list holder. It hands the base class a UniversalAdapter built over the same
 * renderer list, and after the base bind it sets up the snap indicator.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

class HorizontalSnapAdapterViewHolder(
    view: View,
    list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    loadMoreCallback: LoadMoreCallback<HorizontalListContainer>? = null,
) : BaseHorizontalListSnapViewHolder<HorizontalSnapRvData>(
    view,
    list,
    loadMoreCallback,
) {
    /**
     * Created once per holder, so getAdapter returns the same instance on every bind.
     */
    private val adapter: UniversalAdapter = UniversalAdapter(list)

    override fun getAdapter(): UniversalAdapter = adapter

    /**
     * The base bind runs first, then setupSnapIndicator is given the same data.
     */
    override fun bind(data: HorizontalSnapRvData) {
        super.bind(data)
        setupSnapIndicator(data)
    }
}
