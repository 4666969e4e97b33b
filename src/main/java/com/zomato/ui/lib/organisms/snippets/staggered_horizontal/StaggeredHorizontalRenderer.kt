/*
 * Binds a staggered-grid section. Each bind gives the view holder the section data, its list
 * height, a background image and an optional top-to-bottom gradient. Its inner list then gets a
 * vertical staggered grid layout and the holder's adapter, filled with the section's non-null
 * items. Child rows are drawn by the renderers passed in as list, which each new holder receives.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class StaggeredHorizontalRenderer(val list: List<ViewRenderer<UniversalRvData, out RecyclerView.ViewHolder?>>) :
    ViewRenderer<StaggeredHorizontalData, RecyclerView.ViewHolder>(StaggeredHorizontalData::class.java) {
    override fun bindView(item: StaggeredHorizontalData, holder: RecyclerView.ViewHolder?) {
        // The cast accepts a null holder; every step inside the safe call below is then skipped.
        val viewHolder = holder as StaggeredListViewHolder?
        super.bindView(item, holder)
        viewHolder?.run {
            this.data = item
            setRvHeight(item)
            ViewUtils.setImage(bgImageView, item.bgImage, null)
            with(item.gradientColorData) {
                // Without gradient data the background is set to null, so a recycled holder keeps
                // no gradient from an earlier section.
                if (this != null) {
                    rootLayout.background = getLinearGradientColorDrawable(viewHolder.itemView.context,
                                                                           orientation = GradientDrawable.Orientation.TOP_BOTTOM)
                } else {
                    rootLayout.background = null
                }
            }
            (recyclerView as? Container)?.run {
                // An item-level span count overrides the holder's default; for example, a null
                // item.spanCount and a holder value of 2 give 2.
                val spanCount = item.spanCount ?: viewHolder.spanCount
                val width = item.rvWidth

                val manager =
                        viewHolder.getStaggeredGridLayoutManager(spanCount, StaggeredGridRvLayoutManager.Orientation.VERTICAL, width)

                setLayoutManager(manager)
                adapter = viewHolder.getAdapter()
                // A null item list becomes an empty one, so the old rows are cleared rather than
                // left showing.
                viewHolder.getAdapter().replaceItems(item.itemList?.filterNotNull() ?: ArrayList<UniversalRvData>())
            }

        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching, and clipChildren is then turned off so children
        // may draw outside the root's bounds.
        val itemView = inflater.inflate(R.layout.item_staggered_list, parent, false)

        (itemView as? ViewGroup)?.clipChildren = false
        return StaggeredListViewHolder(itemView, list)
    }
}
