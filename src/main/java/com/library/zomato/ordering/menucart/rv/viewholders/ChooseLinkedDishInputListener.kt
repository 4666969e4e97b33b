package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.menucart.linkeddish.ChooseLinkedDishCustomisationData
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishCustomisationModel
import com.zomato.commons.helpers.ListUtils2
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout

class ChooseLinkedDishInputListener(
    val customisationData: ChooseLinkedDishCustomisationData,
    val viewHolder: ChooseLinkedDishCustomisationVH
) : SushiRadioGroupLayout.OnCheckedChangeListener {
    /**
     * Checking an option reports it as the selected linked dish and unchecking as a click on it,
     * both keyed by the item id.
     */
    override fun onCheckedChanged(group: SushiRadioGroupLayout, pos: Int, isChecked: Boolean) {
        val selectedField: LinkedDishCustomisationModel? =
            customisationData.items?.let { ListUtils2.getItemAt(pos, it) }
        if (isChecked) {
            val context = viewHolder.dishInteraction
            // An out-of-range position or missing id passes an empty string instead of skipping
            // the callback.
            context?.onLinkedDishSelected(selectedField?.itemId ?: "")
        } else {
            val context = viewHolder.dishInteraction
            context?.onLinkedDishClicked(selectedField?.itemId ?: "")
        }
    }

}
