/*
 * Binds ZMultiScrollViewRvData to a ZMultiScrollCarouselView in a RecyclerView, giving each
 * carousel the shared click listener. It also sizes the row from the screen height and
 * sectionCount.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ZMultiScrollViewRenderer(
    private val interaction: ZMultiScrollCarouselView.OnItemClickListener
) : BaseViewRenderer<ZMultiScrollViewRvData>(
    type = ZMultiScrollViewRvData::class.java
) {

    companion object {}

    override fun bindView(
        item: ZMultiScrollViewRvData,
        holder: BaseTypedViewRenderer<ZMultiScrollViewRvData>?
    ) {
        super.bindView(item, holder)
        holder?.itemView?.apply {
            val context =  holder?.itemView?.context
            // Example: on a 1920 px screen with sectionCount 2 the row is 960 px tall; with the
            // default of -1 it wraps its content.
            val height = if (holder == null ||context == null || item.sectionCount <= 0) ViewGroup.LayoutParams.WRAP_CONTENT else ViewUtils.getScreenHeight(context) / item.sectionCount
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val carouselView = ZMultiScrollCarouselView(context)
        carouselView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        carouselView.interaction = interaction
        // The carousel serves as both the item view and the data holder of the view holder.
        return BaseTypedViewRenderer(
            itemView = carouselView,
            dataHolder = carouselView
        )
    }
}
