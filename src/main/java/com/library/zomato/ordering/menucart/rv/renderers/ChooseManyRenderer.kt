/*
 * Renders a customisation group in which several options can be picked, as one list row backed by
 * ChooseManySectionVH. A full bind hands the group data, the checkbox listener and the optional
 * colour config to the holder, and reports the group to the section listener once per data item. A
 * payload rebind leaves the holder's views in place: it re-derives each row's checked state and
 * visibility from the current model instead of rebuilding the group.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseManySectionVH
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.views.CheckableTextRow
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The checkbox listener is passed into every bind, while the section listener is handed to each
 * holder once, when the holder is created.
 */
class ChooseManyRenderer(
    var chooseManyListener: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>,
    val itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig? = null,
    val sectionListener: ChooseManySectionVH.GroupActionListener? = null
) : ViewRenderer<ChooseManyCustomisationData, ChooseManySectionVH>(ChooseManyCustomisationData::class.java) {

    override fun bindView(item: ChooseManyCustomisationData, holder: ChooseManySectionVH?) {
        super.bindView(item, holder)
        holder?.bindData(item, chooseManyListener, itemColorConfig)
        // isTracked lives on the data item, not the holder, so the group action fires once per
        // item even when the row is scrolled away and rebound to another holder.
        if (!item.isTracked) {
            holder?.data?.let {
                holder.listener?.onGroupAction(it.zMenuGroup, it.groupIndex)
            }
            item.isTracked = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): ChooseManySectionVH {
        return ChooseManySectionVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.menu_custom_choose_many, parent, false
            ), sectionListener)
    }

    override fun rebindView(
        item: ChooseManyCustomisationData,
        holder: ChooseManySectionVH?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        if(holder != null) {
            val checkedPositions = mutableSetOf<Int>()
            // Selection is keyed by each option's index in zMenuGroup.items, so the check pass
            // below assumes row i of checkGroup shows option i.
            item.zMenuGroup.items?.forEachIndexed { index, item ->
                if (item?.isSelected == true) {
                    checkedPositions.add(index)
                }
            }

            // When expanded, show the rows that were hidden beyond the collapse count
            if (item.zMenuGroup.isExpanded) {
                // Example with collapseCount 3 and five rows: 5 - 3 = 2, so the loop runs over
                // indices 2 to 4 and shows them. If collapseCount is null it counts as 0, and the
                // loop starts at -1, which getChildAt answers with null.
                if (holder.checkGroup.childCount - (item.zMenuGroup.collapseData.collapseCount ?: 0) >= 1) {
                    for (i in (item.zMenuGroup.collapseData.collapseCount ?: 0) - 1 until holder.checkGroup.childCount) {
                        holder.checkGroup.getChildAt(i)?.visibility = View.VISIBLE
                    }
                }
            }
            else
                holder.hideCollapsedItems(item)

            // Children that are not CheckableTextRow are skipped. Every other row is set
            // explicitly, so a row whose option was deselected is cleared as well.
            for (i in 0 until holder.checkGroup.childCount) {
                (holder.checkGroup.getChildAt(i) as? CheckableTextRow)?.setChecked(checkedPositions.contains(i))
            }
        }
    }

}
