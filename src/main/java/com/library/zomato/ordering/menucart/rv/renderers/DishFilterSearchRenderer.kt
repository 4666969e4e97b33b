/*
 * Renders the strip of dish filters and search above a menu. bindView shows one of two states: a
 * pure-veg banner, or the filters row, whose layout changes once there are more than two filters.
 * It then turns the filters into DishTagData for the holder's adapter and colours the strip and
 * search box from colorConfig. Each colour falls back to a resource colour when it is missing.
 * createViewHolder gives the listener and filterRendererList to every DishFilterViewHolder it
 * creates.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.DishFilterSearchData
import com.library.zomato.ordering.menucart.rv.viewholders.DishFilterViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DishFilterSearchRenderer(val interaction: DishFilterViewHolder.FilterListener,
    val filterRendererList: MutableList<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>) :
        ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>
            (DishFilterSearchData::class.java) {
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val dataType = data as DishFilterSearchData
        val viewHolder = holder as DishFilterViewHolder?
        super.bindView(dataType, viewHolder)
        viewHolder?.let {
            it.filterData = dataType
            // All eight radius values are the same, so every corner of the pure-veg box gets the
            // same large rounding, with a green fill and a lighter green border.
            val cornerRadius = AtomicLibGlobals.getDimension(R.dimen.corner_radius_large)
            it.pureVegContainer.setRoundedBackground(ContextCompat.getColor(viewHolder.itemView.context, R.color.sushi_green_050),
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                ContextCompat.getColor(viewHolder.itemView.context, R.color.sushi_green_100), it.spanCount)
            // In pure-veg mode the filters row is hidden and the menu text stays visible.
            if (dataType.pureVeg) {
                it.filtersContainer.visibility = View.GONE
                it.pureVegContainer.visibility = View.VISIBLE
                it.menuText.visibility = View.VISIBLE
            } else {
                it.filtersContainer.visibility = View.VISIBLE
                it.pureVegContainer.visibility = View.GONE
                val filters = dataType.availableFilters
                // With three or more filters the menu text is hidden to make room, and the filters
                // are pinned to the parent's start. With null, zero, one or two filters the menu
                // text stays, and a width of 0 lets the constraints size the filters row.
                if (filters != null && filters.size > 2) {
                    it.menuText.visibility = View.GONE
                    // Attach the filters to the parent's start once the menu text is hidden
                    val set = ConstraintSet()
                    set.clone(it.rootLayout)
                    set.connect(R.id.filters, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    set.applyTo(it.rootLayout)
                    // Only the right padding changes, to the femto spacing. The left, top and
                    // bottom padding are kept.
                    it.filtersContainer.setPadding(it.filtersContainer.getPaddingLeft(), it.filtersContainer.getPaddingTop(),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto), it.filtersContainer.getPaddingBottom())
                } else {
                    it.menuText.visibility = View.VISIBLE
                    it.filtersContainer.layoutParams.width = 0
                }
            }

            // A null or empty filter list leaves this list empty. The adapter still gets the empty
            // list, and each tag carries the same colorConfig.
            val list: ArrayList<DishTypeTagVR.DishTagData> = ArrayList()
            dataType.availableFilters?.let {
                if (it.isEmpty()) null else it
            }?.forEachIndexed{ _, item ->
                list.add(DishTypeTagVR.DishTagData(item, dataType.colorConfig))
            }
            it.adapter.setData(list)
            (dataType.colorConfig).let {
                // colorConfig may be null. Each colour read through it then comes out null from
                // the safe calls, and the resource default is used: transparent background, white
                // search box with a grey border, red icon and grey text.
                viewHolder.stickyRecyclerView.setBackgroundColor(viewHolder.itemView.context.getColorFromData(it?.bgColor)
                    ?: ResourceUtils.getColor(R.color.color_transparent))
                val cornerRadius = AtomicLibGlobals.getDimension(R.dimen.sushi_corner_radius_huge)
                viewHolder.searchIconContainer.setRoundedBackground(viewHolder.itemView.context.getColorFromData(it?.searchColorConfig?.bgColor) ?: ContextCompat.getColor(viewHolder.itemView.context, R.color.sushi_white),
                    floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                    viewHolder.itemView.context.getColorFromData(it?.searchColorConfig?.borderColor) ?: ContextCompat.getColor(viewHolder.itemView.context, R.color.sushi_grey_300),
                    viewHolder.spanCount)
                viewHolder.searchIcon.setTextColor(viewHolder.itemView.context.getColorFromData(it?.searchColorConfig?.iconColor) ?: ResourceUtils.getColor(R.color.sushi_red_500))
                viewHolder.searchText.setTextColor(viewHolder.itemView.context.getColorFromData(it?.searchColorConfig?.textColor) ?: ResourceUtils.getColor(R.color.sushi_grey_600))
            }
            // searchIconVisibility is applied on every bind, so a recycled holder never keeps the
            // previous row's visibility.
            if(dataType.searchIconVisibility) {
                viewHolder.searchIconContainer.visibility = View.VISIBLE
            }else
                viewHolder.searchIconContainer.visibility = View.GONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder gets filterRendererList and the listener, not this renderer.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dish_filter_search, parent, false)
        return DishFilterViewHolder(view, filterRendererList, interaction)
    }
}
