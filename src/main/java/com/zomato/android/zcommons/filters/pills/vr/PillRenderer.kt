package com.zomato.android.zcommons.filters.pills.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders one filter pill (a filter item or a filter button) as a PillView.
 */
class PillRenderer(private val listener: PillView.PillListener?) :
    ViewRenderer<PillRenderer.PillData, DataHolderViewHolder<PillRenderer.PillData, PillView>>(PillData::class.java) {

    /**
     * What one pill shows: its filter item or button, and how it looks.
     */
    open class PillData @JvmOverloads constructor(
        val data: FilterObject.FilterInterface? = null,
        var prefixImageResId: Int? = null,
        var prefixImageSize: Int? = null,
        var pillElevationResId: Int? = null,
        var isDisabled: Boolean? = null,
        var disableBackground: Boolean? = null,
        // Whether the pill animates in, and the id of the tab it filters (both from the filter item).
        val animate: Boolean? = null,
        val tabId: String? = null,
        val cornerRadiusRes: Int? = null
    ) : UniversalRvData {
        constructor(filterItem: FilterObject.FilterItem) : this(filterItem as FilterObject.FilterInterface)

        var trackingDataList: List<TrackingData>? = null

        /**
         * Paddings, in pixels, added around the pill's text on top of its own.
         */
        var textExtraLayoutConfig: LayoutConfigData? = null

        /**
         * The id of the pill's filter item; null for a filter button.
         */
        val id: String?
            get() = (data as? FilterObject.FilterItem)?.id
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PillView(parent.context, pillListener = listener)
        return DataHolderViewHolder(view, view)
    }

    override fun bindView(item: PillData, holder: DataHolderViewHolder<PillData, PillView>?) {
        holder?.setData(item)
    }
}
