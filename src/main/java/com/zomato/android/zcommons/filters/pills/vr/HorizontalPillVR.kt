package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders a HorizontalPillRvData as a HorizontalPillView; the rail listener is told when the rail
 * is first shown.
 */
class HorizontalPillVR @JvmOverloads constructor(
    private val listener: PillView.PillListener?,
    private val railListener: HorizontalListVR.HorizontalRvListener? = null
) : ViewRenderer<HorizontalPillRvData, DataHolderViewHolder<HorizontalPillRvData, HorizontalPillView>>(HorizontalPillRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = HorizontalPillView(parent.context, listener = listener)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataHolderViewHolder(view, view)
    }

    override fun bindView(item: HorizontalPillRvData, holder: DataHolderViewHolder<HorizontalPillRvData, HorizontalPillView>?) {
        holder?.setData(item)
    }
}
