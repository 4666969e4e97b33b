package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererConfig
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData

/**
 * Snap list holder that backs the list with a UniversalAdapter and adds a snap indicator on bind.
 */
class HorizontalSnapAdapterViewHolder(
    view: View,
    list: List<*>,
    itemAnimator: ViewRendererConfig? = null,
) : BaseHorizontalListSnapViewHolder(
    view,
    list,
    itemAnimator,
) {
    override val adapter: UniversalAdapter = UniversalAdapter(list)

    override fun bind(data: BaseHorizontalSnapRvData) {
        super.bind(data)
        // The cast throws if data is some other BaseHorizontalSnapRvData subtype.
        setupSnapIndicator(data as HorizontalSnapRvData)
    }
}
