/*
 * Hands each bottom-sheet payload to the tab's menu fragment listener and does nothing when no
 * listener is attached.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

internal class BottomSheetObserver(private val owner: MenuTabFragment) : (GenericBottomSheetData) -> Unit {
    override fun invoke(it: GenericBottomSheetData) {
        owner.menuFragmentListener?.openGenericBottomSheet(it)
    }
}
