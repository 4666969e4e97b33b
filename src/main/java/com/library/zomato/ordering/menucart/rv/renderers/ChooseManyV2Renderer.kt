/*
 * Does the same work as the first renderer, for the second version of the multi-select
 * customisation group, whose rows live in stripGroup of ChooseManyViewHolder. A full bind hands
 * the group data, the checkbox listener and the image-click listener to the holder. It also calls
 * onItemChecked once per data item, carrying the group, its index and its item config. A payload
 * rebind re-derives each strip's visibility and checked state from the model's selection flags,
 * without rebuilding the group.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseManyViewHolder
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.views.CheckableTextRow
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * itemColorConfig is a plain constructor parameter, not a property, and no method here reads it.
 * Only the holder's own listener, set from groupListener at creation, receives the one-time
 * tracking call.
 */
class ChooseManyV2Renderer(
    var chooseManyListener: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>,
    itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig? = null,
    val groupListener: ChooseManyViewHolder.ChooseManyListener? = null,
    val checkImageV2interaction: ZCheckableStripWithImageV2.ImageClickListener
) : ViewRenderer<ChooseManyCustomisationV2Data, ChooseManyViewHolder>(ChooseManyCustomisationV2Data::class.java) {

    override fun bindView(item: ChooseManyCustomisationV2Data, holder: ChooseManyViewHolder?) {
        super.bindView(item, holder)
        holder?.bindData(item, chooseManyListener, checkImageV2interaction)
        // The isTracked flag on the data item makes this initial onItemChecked call happen at most
        // once per item, across repeated binds and recycled holders.
        if (!item.isTracked) {
            holder?.data?.let {
                holder.listener?.onItemChecked(
                    it.zMenuGroup, it.groupIndex, holder.data?.groupItemConfig)
            }
            item.isTracked = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): ChooseManyViewHolder {
        return ChooseManyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.menu_custom_choose_many_v2, parent, false
            ), groupListener)
    }

    override fun rebindView(
        item: ChooseManyCustomisationV2Data,
        holder: ChooseManyViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        if(holder != null) {
            val checkedPositions = mutableSetOf<Int>()
            // The set holds indices into zMenuGroup.items, and the checked-state loop below
            // matches them against strip positions.
            item.zMenuGroup.items?.forEachIndexed { index, item ->
                if (item?.isSelected == true) {
                    checkedPositions.add(index)
                }
            }

            // When expanded, show the rows that were hidden beyond the collapse count
            if (item.zMenuGroup.isExpanded) {
                // Example with collapseCount 2 and six strips: 6 - 2 = 4 ≥ 1, so strips 1 to 5 are
                // made visible. A null collapseCount counts as 0, so the range starts at -1, and
                // getChildAt returns null there.
                if (holder.stripGroup.childCount - (item.zMenuGroup.collapseData.collapseCount ?: 0) >= 1) {
                    for (i in (item.zMenuGroup.collapseData.collapseCount ?: 0) - 1 until holder.stripGroup.childCount) {
                        holder.stripGroup.getChildAt(i)?.visibility = View.VISIBLE
                    }
                }
            }
            else
                holder.hideCollapsedChildren(item)

            // Only strips that are CheckableTextRow instances get their state set. Each one is set
            // to true or false, so stale checks are cleared too.
            for (i in 0 until holder.stripGroup.childCount) {
                (holder.stripGroup.getChildAt(i) as? CheckableTextRow)?.setChecked(checkedPositions.contains(i))
            }
        }
    }

}
