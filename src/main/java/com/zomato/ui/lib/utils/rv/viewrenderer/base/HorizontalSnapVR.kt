/*
 * Renders HorizontalSnapRvData as a snapping horizontal list. The base class
 * BaseHorizontalListSnapVR gets the child renderers, the impression and snap-position listeners,
 * the load-more callback and the data class. This class supplies only createSnapHolder, which
 * builds a HorizontalSnapAdapterViewHolder from the view with the same renderers and callback.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalSnapAdapterViewHolder

class HorizontalSnapVR(
    viewRenderers: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    clickListener: HorizontalListVR.ImpressionListener? = null,
    snapPositionListener: BaseHorizontalListSnapVR.SnapPositionListener? = null,
    private val renderer: LoadMoreCallback<HorizontalListContainer>? = null
) : BaseHorizontalListSnapVR<HorizontalSnapRvData>(
    viewRenderers,
    clickListener,
    snapPositionListener,
    renderer,
    HorizontalSnapRvData::class.java
) {
    /**
     * The callback is kept as a private property so the new holder gets the same instance that was
     * passed to the base class.
     */
    override fun createSnapHolder(view: View): BaseHorizontalListSnapViewHolder<HorizontalSnapRvData> {
        return HorizontalSnapAdapterViewHolder(view, viewRenderers, renderer)
    }
}
