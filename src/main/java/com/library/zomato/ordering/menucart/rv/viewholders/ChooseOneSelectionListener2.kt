/*
 * Turns a radio-group check change into a customisation event. The changed index picks a menu
 * item, which is wrapped with the group, currency and suffix setting from the choose-one data. The
 * result goes to the optional listener as either checked or unchecked.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout
import com.zomato.ui.android.buttonSet.ItemSelectionListener

class ChooseOneSelectionListener2(
    val items: ArrayList<ZMenuItem>,
    val data: ChooseOneCustomisationData,
    val listener: ItemSelectionListener<MenuCustomisationModel>?
) : SushiRadioGroupLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: SushiRadioGroupLayout, index: Int, isChecked: Boolean) {
        // The index is used directly on items, so radio order must match list order; an index
        // outside the list throws.
        val item = items[index]
        val customisationModel = MenuCustomisationModel(
            item,
            data.zMenuGroup,
            data.currency,
            data.isCurrencySuffix, item.isSelected, false
        )
        if (isChecked) {
            listener?.onItemChecked(customisationModel)
        } else {
            listener?.onItemUnchecked(customisationModel)
        }
    }

}
