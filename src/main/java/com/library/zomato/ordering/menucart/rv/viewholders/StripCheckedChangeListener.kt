/*
 * Turns a strip check or uncheck into a selection event for a multi-choice customisation group.
 * The strip position selects the ZMenuItem at the same index, so every position must be a valid
 * index into zMenuItems. The model pairs that item with the group, currency and suffix flag from
 * the customisation data. It is passed to onItemChecked or onItemUnchecked, depending on the
 * checked flag.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup
import com.zomato.ui.atomiclib.molecules.ZCheckableStripGroupV2

class StripCheckedChangeListener(
    val zMenuItems: ArrayList<ZMenuItem>,
    val customisationData: ChooseManyCustomisationV2Data,
    val selectionCallback: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>?
) : ZCheckableStripGroupV2.OnStripCheckedListener {
    override fun onStripChecked(
        checkableStripGroup: ZCheckableStripGroupV2, position: Int, checked: Boolean
    ) {
        val item = zMenuItems[position]
        // The model takes the item's own isSelected value, not the checked flag passed in, so the
        // two can differ while this call runs.
        val selectionModel =
            MenuCustomisationModel(
                item,
                customisationData.zMenuGroup,
                customisationData.currency,
                customisationData.isCurrencySuffix,
                item.isSelected,
                false
            )
        if (checked) {
            selectionCallback?.onItemChecked(selectionModel)
        } else {
            selectionCallback?.onItemUnchecked(selectionModel)
        }
    }
}
