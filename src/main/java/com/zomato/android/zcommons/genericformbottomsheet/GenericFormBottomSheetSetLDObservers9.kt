/*
 * Deselects each type-6 radio item whose id differs from the observed one and writes it back at
 * its own index, while the matching item keeps its current state.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data

// Lambda from GenericFormBottomSheet.setLDObservers
class GenericFormBottomSheetSetLDObservers9(private val sheet: GenericFormBottomSheet) : (ZRadioButton6Data?) -> Unit {
    override fun invoke(it: ZRadioButton6Data?) {
        sheet.adapter?.items?.forEachIndexed { index, item ->
            (item as? ZRadioButton6Data)?.run {
                if (this.id != it?.id) {
                    this
                } else {
                    // Null here skips the run block that follows, so the match is never written
                    // back.
                    null
                }
            }?.run {
                this.isSelected = false
                sheet.adapter?.setItemAt(index, this)
            }
        }
    }
}
