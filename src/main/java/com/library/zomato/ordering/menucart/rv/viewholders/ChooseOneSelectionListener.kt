/*
 * Turns a check change in a radio group into a MenuCustomisationModel and passes it to the
 * optional listener as a checked or unchecked item. The model takes the group, currency and suffix
 * flag from data, and its selection flag from the ZMenuItem itself.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.zomato.ui.android.buttonSet.ItemSelectionListener
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroupV2
import java.util.ArrayList

class ChooseOneSelectionListener(
    val items: ArrayList<ZMenuItem>,
    val data: ChooseOneCustomisationV2Data,
    val listener: ItemSelectionListener<MenuCustomisationModel>?
) : ZCheckableStripRadioGroupV2.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ZCheckableStripRadioGroupV2, selectedId: Int, isChecked: Boolean) {
        // selectedId is used directly as a position in items, so it must be within 0 until
        // items.size, or the lookup throws IndexOutOfBoundsException.
        val zMenuItem = items[selectedId]
        val menuCustomisationModel = MenuCustomisationModel(
            zMenuItem,
            data.zMenuGroup,
            data.currency,
            data.isCurrencySuffix,
            zMenuItem.isSelected,
            false
            )
        if (isChecked) {
            listener?.onItemChecked(menuCustomisationModel)
        } else {
            listener?.onItemUnchecked(menuCustomisationModel)
        }
    }
}
