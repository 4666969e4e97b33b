/*
 * Renders CircularHorizontalSnapRvData rows. It forwards its listeners, data provider and data
 * class to BaseHorizontalListSnapVR, which does the inflating, binding and payload handling, and
 * only decides which view holder to build.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder

class CircularHorizontalSnapVR(
    private val rendererList: MutableList<in ViewRenderer<UniversalRvData,
        RecyclerView.ViewHolder>>,
    impressionListener: HorizontalListVR.ImpressionListener? = null,
    snapListener: BaseHorizontalListSnapVR.SnapPositionListener? = null,
    private val dataProvider: LoadMoreCallback<HorizontalListContainer>? = null,
    private val lifecycleOwner: LifecycleOwner
) : BaseHorizontalListSnapVR<CircularHorizontalSnapRvData>(
    rendererList,
    impressionListener,
    snapListener,
    dataProvider,
    CircularHorizontalSnapRvData::class.java
) {

    /**
     * Called by the base createViewHolder with the inflated row. Items inside the list are drawn
     * with the same rendererList, and the holder also receives dataProvider and lifecycleOwner.
     */
    override fun createSnapHolder(view: View): BaseHorizontalListSnapViewHolder<CircularHorizontalSnapRvData> {
        return CircularHorizontalSnapViewHolder(view, rendererList, dataProvider, lifecycleOwner)
    }
}
