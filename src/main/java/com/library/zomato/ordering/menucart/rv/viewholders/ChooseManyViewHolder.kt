/*
 * Rebuilds a multi-select group's rows on every bind. bindData keeps the group, clears the old
 * rows, sets the group's limits, adds one row per item, may collapse the tail, and only then
 * attaches the check and max-reached listeners. Row ids are item indexes, which is how the check
 * callback finds its item. Each callback builds a fresh MenuCustomisationModel from the item's
 * selection state at that moment.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.CheckableTextRow
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup
import com.zomato.ui.atomiclib.molecules.ZCheckableStripGroup
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Binds a V2 multi-select customisation group: one checkable row per menu item, the group's
 * min/max enforced by the strip group, and a toast once max is reached.
 */
class ChooseManyViewHolder(itemView: View, val listener: ChooseManyListener?) : RecyclerView.ViewHolder(itemView) {

    val stripGroup: ZCheckableStripGroup = itemView.findViewById(R.id.checkbox_group)
    /**
     * The last bound group; each bind replaces it.
     */
    var data: ChooseManyCustomisationV2Data? = null

    interface ChooseManyListener {
        /**
         * Gets the group, a position and the group's item config map.
         */
        fun onItemChecked(group: ZMenuGroup, position: Int, map: HashMap<String, ModifierItemConfigData>?)
    }

    /**
     * Callers pass nullable listeners; a null checkListener or imageClickListener simply drops
     * those events.
     */
    fun bindData(
        data: ChooseManyCustomisationV2Data,
        checkListener: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>?,
        imageClickListener: ZCheckableStripWithImageV2.ImageClickListener?
    ) {
        this.data = data
        val items = data.zMenuGroup.items
        // Holders are recycled, so the rows of an earlier bind are cleared first.
        stripGroup.removeAllViews()
        // Both limits come straight from the group; rows are added only after the limits are set.
        stripGroup.setMaxChecked(data.zMenuGroup.max)
        stripGroup.setMinChecked(data.zMenuGroup.min)
        items.forEachIndexed { index, zMenuItem ->
            val row = CheckableTextRow(itemView.context, reverseLayout = data.reverseLayout).apply {
                MenuItemImageBinder.bindItemImages(zMenuItem, this, false)
                primaryText = zMenuItem.name
                // The price is formatted with the currency either before or after it, depending on
                // isCurrencySuffix.
                secondaryText = ZUtil.formatPrice(data.currency, zMenuItem.price, data.isCurrencySuffix)
                // Taken from the item on every bind, so a recycled row shows the item's current
                // selection.
                isChecked = zMenuItem.getIsSelected()
                // The row id is the item's position; the check listener reads items[index] by it.
                id = index
                // primaryImageView can be null, and then no image tap is wired.
                primaryImageView?.setOnClickListener {
                    imageClickListener?.onImageClick(ImageData(url = zMenuItem.imageUrl), buildModel(data, zMenuItem))
                }
            }
            // Each row is full width and as tall as its content.
            stripGroup.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Collapsing happens only when the group has collapseData and is not yet expanded; an
        // expanded group shows all rows.
        if (data.zMenuGroup.collapseData != null && !data.zMenuGroup.isExpanded) {
            hideCollapsedChildren(data)
        }
        // Attached after every row's isChecked was set, so those initial states are in place
        // before any listener exists.
        stripGroup.setOnCheckedChangeListener(object : SushiCheckableStripGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: SushiCheckableStripGroup, index: Int, isChecked: Boolean) {
                // index is the row id set above, so items[index] is the row's own item.
                val model = buildModel(data, items[index])
                if (isChecked) checkListener?.onItemChecked(model) else checkListener?.onItemUnchecked(model)
            }
        })
        // Receives this holder and the bound data.
        stripGroup.setOnMaxCheckedReachedListener(MaxChoicesToastAction(this, data))
    }

    /**
     * Hides every row from the last one down to index collapseCount, so only the first
     * collapseCount rows stay visible.
     */
    fun hideCollapsedChildren(data: ChooseManyCustomisationV2Data) {
        // A null collapseCount counts as 0, which hides every row. With 5 rows and collapseCount
        // 2, positions 4, 3 and 2 are hidden and 0 and 1 stay. A count at or above the row count
        // hides nothing.
        val stopPos = data.zMenuGroup.collapseData.collapseCount ?: 0
        for (position in stripGroup.childCount - 1 downTo stopPos) {
            stripGroup.getChildAt(position)?.visibility = View.GONE
        }
    }

    /**
     * isSelected is read from the item when the model is built; the last argument is always false
     * here.
     */
    private fun buildModel(data: ChooseManyCustomisationV2Data, item: ZMenuItem) = MenuCustomisationModel(
        item,
        data.zMenuGroup,
        data.currency,
        data.isCurrencySuffix,
        item.getIsSelected(), false
    )
}
