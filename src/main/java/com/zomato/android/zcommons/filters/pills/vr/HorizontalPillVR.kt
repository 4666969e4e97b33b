package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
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

    /**
     * A pill update replaces only the pill at its index inside the rail; the rest of the rail is
     * not rebound.
     */
    override fun rebindView(
        item: HorizontalPillRvData,
        holder: DataHolderViewHolder<HorizontalPillRvData, HorizontalPillView>?,
        payloads: MutableList<Any>
    ) {
        payloads.forEach { payload ->
            if (payload is Payload.PillUpdate) {
                payload.data?.let { holder?.view?.adapter?.setItemAt(payload.position, it) }
            }
        }
    }

    /**
     * Partial updates of a pill rail, sent through notifyItemChanged/updateItemAt on the rail's
     * row.
     */
    sealed class Payload {
        /** The pill at [position] inside the rail becomes [data]. */
        class PillUpdate(val position: Int, val data: UniversalRvData?) : Payload()
    }
}
