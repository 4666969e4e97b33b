/*
 * Selects the radio item whose id matches the observed one, deselects all the rest and redraws the
 * list.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData

// Lambda from GenericFormBottomSheet.setLDObservers
class GenericFormBottomSheetSetLDObservers8(private val sheet: GenericFormBottomSheet) : (Pair<ZRadioButtonData, Int?>) -> Unit {
    override fun invoke(pair: Pair<ZRadioButtonData, Int?>) {
        sheet.adapter?.items
            ?.filterIsInstance<ZRadioButtonData>()
            ?.forEach {
                // Two null ids count as equal, so a null target id selects every item that has no
                // id.
                it.isSelected = (pair.first.radioButtonData?.id == it.radioButtonData?.id)
            }
        sheet.adapter?.notifyDataSetChanged()
    }
}
